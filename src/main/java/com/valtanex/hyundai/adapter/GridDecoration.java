/*
 * Adds spacing around each grid cell: half of distance on the left and right, none above and the
 * full distance below. With distance 20 that is 10, 0, 10, 20, so side-by-side cells end up 20
 * apart; integer division turns 7 into 3 per side.
 */
package com.valtanex.hyundai.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridDecoration extends RecyclerView.ItemDecoration {
    int span;
    int distance;

    public GridDecoration(int span, int distance) {
        this.span = span;
        this.distance = distance;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //每个item之间有哪些间隔
        outRect.set(distance / 2, 0, distance / 2, distance);

    }

}
