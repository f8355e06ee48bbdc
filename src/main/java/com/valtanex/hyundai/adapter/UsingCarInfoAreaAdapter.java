/*
 * Shows a list of UsingCarInfoModel entries as tag-style text views in a RecyclerView, styling
 * each by its selected flag and reporting taps to an OnItemListener as the row's current adapter
 * position. The adapter keeps the list reference it is given and reads it on every bind and count,
 * but never changes selection itself; after the models change, a caller must call setData or a
 * notify method for the rows to redraw.
 */
package com.valtanex.hyundai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtanex.hyundai.R;
import com.valtanex.hyundai.databinding.ItemUsingCarInfoBinding;
import com.valtanex.hyundai.model.UsingCarInfoModel;

import java.util.ArrayList;

public class UsingCarInfoAreaAdapter extends RecyclerView.Adapter<UsingCarInfoAreaAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<UsingCarInfoModel> mUsingCarInfoModels;
    private OnItemListener mOnItemListener;

    /**
     * Overwritten on each onCreateViewHolder call, so it points at the last inflated row only;
     * each holder keeps its own tvTag reference.
     */
    private ItemUsingCarInfoBinding binding;

    public UsingCarInfoAreaAdapter(Context mContext, ArrayList<UsingCarInfoModel> mUsingCarInfoModels, OnItemListener mOnItemListener) {
        this.mContext = mContext;
        this.mUsingCarInfoModels = mUsingCarInfoModels;
        this.mOnItemListener = mOnItemListener;
    }

    @NonNull
    @Override
    public UsingCarInfoAreaAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        binding = ItemUsingCarInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        UsingCarInfoAreaAdapter.ViewHolder holder = new ViewHolder(binding.getRoot());
        holder.tvTag = binding.tvTag;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull UsingCarInfoAreaAdapter.ViewHolder holder, int position) {
        UsingCarInfoModel model = mUsingCarInfoModels.get(position);
        holder.tvTag.setText(model.getName());

        // Both branches set the background and the text colour because a recycled holder keeps the
        // styling of the row it last showed. A selected model gives a blue-bordered tag with white
        // text, and an unselected one gives a white tag with grey2 text.
        holder.tvTag.setBackgroundResource(model.isSelected() ? R.drawable.shape_blue_border : android.R.color.white);
        holder.tvTag.setTextColor(model.isSelected() ? mContext.getResources().getColor(android.R.color.white) : mContext.getResources().getColor(R.color.grey2));

        holder.tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemListener != null) {
                    // The position is read at click time, not captured at bind time, so it stays
                    // right after items move; it is RecyclerView.NO_POSITION (-1) if the row was
                    // removed, and that value is passed on unchanged.
                    mOnItemListener.onItemClick(holder.getBindingAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mUsingCarInfoModels.size();
    }

    /**
     * Replaces the whole list and redraws every row; the listener is kept.
     */
    public void setData(ArrayList<UsingCarInfoModel> mUsingCarInfoModels) {
        this.mUsingCarInfoModels = mUsingCarInfoModels;
        notifyDataSetChanged();
    }

    public interface OnItemListener {
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
