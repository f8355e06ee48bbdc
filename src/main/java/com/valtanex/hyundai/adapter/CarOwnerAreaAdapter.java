/*
 * Shows a list of CarOwnerAreaModel entries as rows with an icon and a name, and reports taps back
 * to the caller by position. The RecyclerView calls onCreateViewHolder to inflate an item binding
 * and copy its views into a ViewHolder, then onBindViewHolder to fill those views from the entry
 * at each position. getItemCount sizes the list from the same list. The list is held by reference,
 * so edits the caller makes to it only appear after a notify call; setData swaps in a new list and
 * redraws every row.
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
import androidx.recyclerview.widget.RecyclerView;

import com.valtanex.hyundai.databinding.ItemCarServiceBinding;
import com.valtanex.hyundai.model.CarOwnerAreaModel;

import java.util.ArrayList;

public class CarOwnerAreaAdapter extends RecyclerView.Adapter<CarOwnerAreaAdapter.ViewHolder> {
    private ArrayList<CarOwnerAreaModel> mCarOwnerAreas;
    private ItemCarServiceBinding binding;
    private OnItemListener mOnItemListener;
    private Context mContext;

    /**
     * Callback for row taps; pos is the adapter position read when the click happens, not the
     * position at bind time.
     */
    public interface OnItemListener{
        void onItemClick(int pos);
    }


    public CarOwnerAreaAdapter(Context mContext, ArrayList<CarOwnerAreaModel> carOwnerAreas, OnItemListener listener) {
        this.mContext = mContext;
        this.mCarOwnerAreas = carOwnerAreas;
        this.mOnItemListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        binding = ItemCarServiceBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.ivIcon = binding.ivIcon;
        viewHolder.tvName = binding.tvName;
        viewHolder.llMain = binding.llMain;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CarOwnerAreaModel carOwnerArea = mCarOwnerAreas.get(position);
        holder.ivIcon.setImageResource(carOwnerArea.getResourceImage());
        holder.tvName.setText(carOwnerArea.getName());
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemListener!=null){
                    // getBindingAdapterPosition is read at click time instead of capturing
                    // position, so a row that has moved since it was bound still reports its
                    // current index. It can be NO_POSITION (-1) while a layout update is pending.
                    mOnItemListener.onItemClick(holder.getBindingAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mCarOwnerAreas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        LinearLayout llMain;

        public ViewHolder(View v) {
            super(v);
        }
    }

    public void setData(ArrayList<CarOwnerAreaModel> carOwnerAreas){
        mCarOwnerAreas = carOwnerAreas;
        // notifyDataSetChanged rebinds all rows, since the new list may differ from the old one in
        // size and order.
        notifyDataSetChanged();
    }
}
