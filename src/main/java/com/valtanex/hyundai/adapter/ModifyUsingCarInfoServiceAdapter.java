/*
 * Shows UsingCarInfoModel entries in the same icon-and-name row layout that ICareServiceAdapter
 * uses, and reports taps by position. onCreateViewHolder copies the icon, name and container views
 * from the inflated binding into the ViewHolder. onBindViewHolder fills them from the entry at the
 * position and attaches a click listener to the container. The list is held by reference, so the
 * caller must notify the adapter after changing it.
 */
package com.valtanex.hyundai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtanex.hyundai.databinding.ItemIcareServiceBinding;
import com.valtanex.hyundai.model.UsingCarInfoModel;

import java.util.List;

public class ModifyUsingCarInfoServiceAdapter extends RecyclerView.Adapter<ModifyUsingCarInfoServiceAdapter.ViewHolder> {
    private List<UsingCarInfoModel> mUsingCarInfoModels;
    private ItemIcareServiceBinding binding;
    private OnItemListener mOnItemListener;
    private Context mContext;

    public interface OnItemListener{
        void onItemClick(int pos);
    }


    public ModifyUsingCarInfoServiceAdapter(Context mContext, List<UsingCarInfoModel> usingCarInfoModels, OnItemListener listener) {
        this.mContext = mContext;
        this.mUsingCarInfoModels = usingCarInfoModels;
        this.mOnItemListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        binding = ItemIcareServiceBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.ivIcon = binding.ivIcon;
        viewHolder.tvName = binding.tvName;
        viewHolder.rlMain= binding.rlMain;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final UsingCarInfoModel usingCarInfoModel = mUsingCarInfoModels.get(position);
        // The model supplies the drawable resource id directly, so unlike ICareServiceAdapter no
        // name matching decides the icon.
        holder.ivIcon.setImageResource(usingCarInfoModel.getResourceImage());
        holder.tvName.setText(usingCarInfoModel.getName());
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemListener!=null){
                    // Only the container layout is clickable, and the position is read at click
                    // time; it can be NO_POSITION (-1) while a layout update is pending.
                    mOnItemListener.onItemClick(holder.getBindingAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mUsingCarInfoModels.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        RelativeLayout rlMain;

        public ViewHolder(View v) {
            super(v);
        }
    }


}
