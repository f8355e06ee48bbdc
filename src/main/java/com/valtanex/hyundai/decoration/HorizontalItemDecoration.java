package com.valtanex.hyundai.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a horizontal list: top and bottom on every item, left before the first item, right
 * after the last one, and divider between neighbours. All values are in pixels.
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private final int top;
    private final int bottom;
    private final int left;
    private final int right;
    private final int divider;

    public HorizontalItemDecoration(int top, int bottom, int left, int right, int divider) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
        this.divider = divider;
    }

    /**
     * Each item but the first gets the divider on its left, so two neighbours are one divider
     * apart.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.top = top;
        outRect.bottom = bottom;
        outRect.left = position == 0 ? left : divider;
        outRect.right = position == state.getItemCount() - 1 ? right : 0;
    }
}
