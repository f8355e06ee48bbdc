/*
 * Tells ItemTouchHelper which gestures each row allows and passes finished moves and swipes on to
 * an OnItemTouchCallbackListener. getMovementFlags picks drag and swipe directions from the
 * RecyclerView's layout manager. onMove and onSwiped turn view holders into adapter positions for
 * the listener. isLongPressDragEnabled and isItemViewSwipeEnabled return two flags that start
 * false and change only through the setters, which ICareServiceTouchHelper calls.
 */
package com.valtanex.hyundai.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TouchCallback extends ItemTouchHelper.Callback {

    //item是否能够被拖动
    private boolean isEnableDrag;
    //item是否能够侧滑删除
    private boolean isEnableSwipe;
    private OnItemTouchCallbackListener callbackListener;

    public TouchCallback(OnItemTouchCallbackListener listener) {
        this.callbackListener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        //判断是GridLayoutManager还是LinearLayoutManager
        if (layoutManager instanceof GridLayoutManager) {
            //如果是GridLayoutManager
            int dragFlags = ItemTouchHelper.UP
                    | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT
                    | ItemTouchHelper.RIGHT;   //允许上下左右拖动
            return makeMovementFlags(dragFlags, 0);
        } else if (layoutManager instanceof LinearLayoutManager) {
            //如果是LinearLayoutManager
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();

            int dragFlags = 0;
            int swipeFlags = 0;

            // In a linear list, drag follows the scroll axis and swipe goes across it. A vertical
            // list drags up and down and swipes left and right; a horizontal list does the
            // reverse.
            if(orientation == LinearLayoutManager.HORIZONTAL){
                //如果是横向
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }else if(orientation == LinearLayoutManager.VERTICAL){
                //如果是竖向
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }

            return makeMovementFlags(dragFlags, swipeFlags);

        }

        // Any other layout manager, such as StaggeredGridLayoutManager, gets 0, which disables
        // both drag and swipe for every row.
        return 0;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder srcViewHolder, @NonNull RecyclerView.ViewHolder targetViewHolder) {
        // The listener moves the data and notifies the adapter; its answer lets the helper call
        // onMoved, which keeps the dragged row under the finger.
        return callbackListener != null
                && callbackListener.onMove(srcViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (callbackListener != null) {
            // The swipe direction i is not passed on; the listener gets only the position, which
            // may be NO_POSITION (-1).
            callbackListener.onSwiped(viewHolder.getAdapterPosition());
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Uninitialised boolean fields default to false, so long-press drag stays off until
        // setEnableDrag(true) is called, and swipe stays off until setEnableSwipe(true).
        return isEnableDrag;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return isEnableSwipe;
    }


    /**
     * 手动开启或禁用拖动item功能
     *
     * @param enableDrag 是否允许拖动
     */
    public void setEnableDrag(boolean enableDrag) {
        this.isEnableDrag = enableDrag;
    }

    /**
     * 手动开启或禁用侧滑功能
     *
     * @param enableSwipe 是否允许侧滑
     */
    public void setEnableSwipe(boolean enableSwipe) {
        this.isEnableSwipe = enableSwipe;
    }
}
