/*
 * Shows a list of UsingCarInfoServiceModel entries as rows with a name and a drawable image that
 * Glide loads with rounded corners. Taps on a row go to an OnItemListener as the row's current
 * adapter position. The list and the listener are kept by reference and read on every bind, and
 * setData swaps both and redraws all rows.
 */
package com.valtanex.hyundai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valtanex.hyundai.databinding.ItemUsingCarInfoServiceBinding;
import com.valtanex.hyundai.model.UsingCarInfoServiceModel;
import com.valtanex.hyundai.utils.Util;

import java.util.ArrayList;

public class UsingCarInfoServiceListAdapter extends RecyclerView.Adapter<UsingCarInfoServiceListAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<UsingCarInfoServiceModel> mUsingCarInfoModels;
    private OnItemListener mOnItemListener;

    /**
     * Overwritten on each onCreateViewHolder call, so it refers only to the last inflated row;
     * each holder keeps its own view references.
     */
    private ItemUsingCarInfoServiceBinding binding;

    /**
     * Corner radius of 15 pixels, created once and reused by every bind.
     */
    private final RoundedCorners roundedCorners = new RoundedCorners(15);

    public UsingCarInfoServiceListAdapter(Context mContext, ArrayList<UsingCarInfoServiceModel> mUsingCarInfoModels, OnItemListener mOnItemListener) {
        this.mContext = mContext;
        this.mUsingCarInfoModels = mUsingCarInfoModels;
        this.mOnItemListener = mOnItemListener;
    }

    @NonNull
    @Override
    public UsingCarInfoServiceListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        binding = ItemUsingCarInfoServiceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        UsingCarInfoServiceListAdapter.ViewHolder holder = new ViewHolder(binding.getRoot());
        holder.llItem = binding.llItem;
        holder.tvItem = binding.tvItem;
        holder.ivItem = binding.ivItem;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull UsingCarInfoServiceListAdapter.ViewHolder holder, int position) {
        UsingCarInfoServiceModel model = mUsingCarInfoModels.get(position);
        // Built on each bind. The image is sized to Util.dp2px(mContext, 72) by
        // Util.dp2px(mContext, 56) pixels, as width by height, and its corners are rounded at that
        // size.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(roundedCorners).override(Util.dp2px(mContext, 72), Util.dp2px(mContext, 56));

        holder.tvItem.setText(model.getName());
        // getResourceImage must be a drawable resource ID, which AppCompatResources resolves,
        // vector drawables included. Glide.with(holder.ivItem) ties the load to the view, so a new
        // load on a recycled holder replaces the earlier one.
        Glide.with(holder.ivItem).load(AppCompatResources.getDrawable(mContext, model.getResourceImage())).apply(requestOptions).into(holder.ivItem);

        // The whole row is the tap target; the position is read at click time, so it follows moves
        // and is RecyclerView.NO_POSITION (-1) if the row has been removed.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemListener != null) {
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
     * Unlike setData in the area adapter, this one also swaps the listener; a null listener makes
     * taps do nothing because of the null check in the click handler.
     */
    public void setData(ArrayList<UsingCarInfoServiceModel> mUsingCarInfoModels, OnItemListener mOnItemListener) {
        this.mUsingCarInfoModels = mUsingCarInfoModels;
        this.mOnItemListener = mOnItemListener;
        notifyDataSetChanged();
    }

    public interface OnItemListener {
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llItem;
        TextView tvItem;
        ImageView ivItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
