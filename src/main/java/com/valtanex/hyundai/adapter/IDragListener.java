/*
 * Lets a row ask its owner to start dragging a given ViewHolder, for example by passing it to
 * ItemTouchHelper.startDrag.
 */
package com.valtanex.hyundai.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface IDragListener {
    void startDrag(RecyclerView.ViewHolder viewHolder);
}
