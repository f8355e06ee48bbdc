/*
 * Shows used-car listings as rows with a photo, location, an optional coloured label, year,
 * mileage, model and price, and reports taps on the whole row by position. onCreateViewHolder
 * copies seven views from the inflated binding into the ViewHolder. onBindViewHolder loads the
 * photo through Glide using the adapter's context, fills the texts and shows or hides the label.
 * The list is held by reference and is read on every bind and count.
 */
package com.valtanex.hyundai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtanex.hyundai.databinding.ItemOldCarBinding;
import com.valtanex.hyundai.model.UsedCarsItemDataModel;
import com.valtanex.hyundai.utils.Util;

import java.util.List;

public class OldCarAdapter extends RecyclerView.Adapter<OldCarAdapter.ViewHolder> {
    private List<UsedCarsItemDataModel> mUsedCarsItemDataModels;
    private ItemOldCarBinding binding;
    private OnItemListener mOnItemListener;
    private Context mContext;

    public interface OnItemListener{
        void onItemClick(int pos);
    }


    public OldCarAdapter(Context mContext, List<UsedCarsItemDataModel> usedCarsItemDataModelList, OnItemListener listener) {
        this.mContext = mContext;
        this.mUsedCarsItemDataModels = usedCarsItemDataModelList;
        this.mOnItemListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        binding = ItemOldCarBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.ivImage = binding.ivImage;
        viewHolder.tvLocation = binding.tvLocation;
        viewHolder.tvLabel = binding.tvLabel;
        viewHolder.tvYear = binding.tvYear;
        viewHolder.tvDistance = binding.tvDistance;
        viewHolder.tvModel = binding.tvModel;
        viewHolder.tvPrice = binding.tvPrice;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final UsedCarsItemDataModel usedCarsItemDataModel = mUsedCarsItemDataModels.get(position);
        // Glide loads the image asynchronously. Rebinding a recycled holder starts a new request
        // for the same ImageView, and Glide replaces the earlier request for that view, so an
        // older image does not land in the wrong row.
        Glide.with(mContext).load(usedCarsItemDataModel.getImage()).into(holder.ivImage);
        holder.tvLocation.setText(usedCarsItemDataModel.getLocation());
        // The label shows only when both the label object and its text are non-null. Every other
        // path sets it to GONE, so a recycled row never keeps the previous listing's label.
        if(usedCarsItemDataModel.getLabel() != null){
            if(usedCarsItemDataModel.getLabel().getText() != null){
                holder.tvLabel.setVisibility(View.VISIBLE);
                holder.tvLabel.setText(usedCarsItemDataModel.getLabel().getText());
                // Color.parseColor throws on a colour string it cannot read, including null. The
                // catch keeps the row binding: the label stays visible with its text and keeps
                // whatever colours it had. If the text colour fails, the background line is
                // skipped too.
                try{
                    holder.tvLabel.setTextColor(Color.parseColor(usedCarsItemDataModel.getLabel().getTextColor()));
                    holder.tvLabel.setBackgroundColor(Color.parseColor(usedCarsItemDataModel.getLabel().getBgColor()));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                holder.tvLabel.setVisibility(View.GONE);
            }
        }else{
            holder.tvLabel.setVisibility(View.GONE);
        }
        holder.tvYear.setText(usedCarsItemDataModel.getYears());
        holder.tvDistance.setText(usedCarsItemDataModel.getMileage());
        holder.tvModel.setText(usedCarsItemDataModel.getModel());

        // The fixed "NT$ " prefix is joined to the price as formatted by Util.fmtMicrometer.
        final String price = "NT$ "+ Util.fmtMicrometer(usedCarsItemDataModel.getPrice());
        holder.tvPrice.setText(price);

        // The whole item view takes the click, not an inner layout, and the position is read when
        // the click happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemListener!=null){
                    mOnItemListener.onItemClick(holder.getBindingAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mUsedCarsItemDataModels.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvLocation;
        TextView tvLabel;
        TextView tvYear;
        TextView tvDistance;
        TextView tvModel;
        TextView tvPrice;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
