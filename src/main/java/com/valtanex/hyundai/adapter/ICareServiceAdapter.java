/*
 * Lists CarOwnerAreaModel entries as rows with an icon and a name, where the icon is chosen by
 * matching the entry's name against a fixed set of strings rather than read from the model.
 * onCreateViewHolder copies views from the inflated binding into the ViewHolder. onBindViewHolder
 * reads the entry at the position, picks the drawable, sets the text and installs a click listener
 * that reports the current adapter position. The list is held by reference and there is no setter,
 * so the caller must notify the adapter after changing it.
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

import com.valtanex.hyundai.R;
import com.valtanex.hyundai.databinding.ItemIcareServiceBinding;
import com.valtanex.hyundai.model.CarOwnerAreaModel;

import java.util.List;

public class ICareServiceAdapter extends RecyclerView.Adapter<ICareServiceAdapter.ViewHolder> {
    private List<CarOwnerAreaModel> mCarOwnerAreas;
    private ItemIcareServiceBinding binding;
    private OnItemListener mOnItemListener;
    private Context mContext;

    public interface OnItemListener{
        void onItemClick(int pos);
    }


    public ICareServiceAdapter(Context mContext, List<CarOwnerAreaModel> carOwnerAreas, OnItemListener listener) {
        this.mContext = mContext;
        this.mCarOwnerAreas = carOwnerAreas;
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
        final CarOwnerAreaModel carOwnerArea = mCarOwnerAreas.get(position);
        // Each comparison calls equals on the literal, so a null name matches nothing and falls
        // through to the default icon instead of throwing. Matching is exact: any other spelling,
        // spacing or case also gets the default. Several names share a drawable, for example two
        // branches both use ic_icon7_blue and two use ic_icon1_blue.
        if("i-Care".equals(carOwnerArea.getName())){
            holder.ivIcon.setImageResource(R.drawable.ic_icon5_blue);
        }else if("維修進度查詢".equals(carOwnerArea.getName())){
            holder.ivIcon.setImageResource(R.drawable.ic_icon8_blue);
        }else if("預約回廠".equals(carOwnerArea.getName())){
            holder.ivIcon.setImageResource(R.drawable.ic_icon7_blue);
        }else if("預約查詢".equals(carOwnerArea.getName())){
            holder.ivIcon.setImageResource(R.drawable.ic_icon1_blue);
        }else if("維修履歷".equals(carOwnerArea.getName())){
            holder.ivIcon.setImageResource(R.drawable.ic_icon3_blue);
        }else if("定保套餐".equals(carOwnerArea.getName())){
            holder.ivIcon.setImageResource(R.drawable.ic_icon7_blue);
        }else if("車主手冊".equals(carOwnerArea.getName())){
            holder.ivIcon.setImageResource(R.drawable.ic_icon1_blue);
        }else if("我的保單".equals(carOwnerArea.getName())){
            holder.ivIcon.setImageResource(R.drawable.icon_owner_policy_blue);
        }else if("我的保固".equals(carOwnerArea.getName())){
            holder.ivIcon.setImageResource(R.drawable.ic_icon6_blue);
        }else{
            // The default branch guarantees an icon is set on every bind; without it, a recycled
            // holder would keep the icon of the row it showed before.
            holder.ivIcon.setImageResource(R.drawable.ic_icon1_blue);
        }
        holder.tvName.setText(carOwnerArea.getName());
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemListener!=null){
                    // Reads the position at click time, so a row that moved since binding reports
                    // its current index; the value can be NO_POSITION (-1) during a pending
                    // layout.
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
        RelativeLayout rlMain;

        public ViewHolder(View v) {
            super(v);
        }
    }


}
