/*
 * Shows shopping items as rows with a picture, a title and a description, and reports taps by
 * position. onCreateViewHolder copies three views from the inflated binding into the ViewHolder.
 * onBindViewHolder loads the picture through Glide using the adapter's context, sets both texts
 * and attaches a click listener to the row. The list is held by reference, so the caller must
 * notify the adapter after changing it.
 */
package com.valtanex.hyundai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtanex.hyundai.databinding.ItemProductionBinding;
import com.valtanex.hyundai.model.OnlineShoppingItemDataModel;

import java.util.List;

public class OnlineShoppingAdapter extends RecyclerView.Adapter<OnlineShoppingAdapter.ViewHolder> {
    private List<OnlineShoppingItemDataModel> mOnlineShoppingItemDataModels;
    private ItemProductionBinding binding;
    private OnItemListener mOnItemListener;
    private Context mContext;

    public interface OnItemListener{
        void onItemClick(int pos);
    }


    public OnlineShoppingAdapter(Context mContext, List<OnlineShoppingItemDataModel> onlineShoppingItemDataModels, OnItemListener listener) {
        this.mContext = mContext;
        this.mOnlineShoppingItemDataModels = onlineShoppingItemDataModels;
        this.mOnItemListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        binding = ItemProductionBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.ivIcon = binding.ivIcon;
        viewHolder.tvTitle = binding.tvTitle;
        viewHolder.tvDesc = binding.tvDesc;

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final OnlineShoppingItemDataModel onlineShoppingItemDataModel = mOnlineShoppingItemDataModels.get(position);
        // Glide loads the picture asynchronously and replaces any earlier request on this
        // ImageView, so recycled rows show the picture of their current item.
        Glide.with(mContext).load(onlineShoppingItemDataModel.getPic()).into(holder.ivIcon);

        holder.tvTitle.setText(onlineShoppingItemDataModel.getTitle());
        holder.tvDesc.setText(onlineShoppingItemDataModel.getDescription());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemListener!=null){
                    // Passes the adapter position as it is at click time, which can be NO_POSITION
                    // (-1) during a pending layout.
                    mOnItemListener.onItemClick(holder.getBindingAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mOnlineShoppingItemDataModels.size();
    }

    /**
     * This ViewHolder is a non-static inner class, unlike the other adapters here, so each holder
     * keeps a reference to its enclosing adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvDesc;
        public ViewHolder(View v) {
            super(v);
        }
    }


}
