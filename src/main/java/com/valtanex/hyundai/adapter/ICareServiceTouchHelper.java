/*
 * An ItemTouchHelper that keeps a reference to its TouchCallback, so drag and swipe can be
 * switched on or off while the list is showing. The setters write the callback's flags, and the
 * helper reads those flags back through the callback's isLongPressDragEnabled and
 * isItemViewSwipeEnabled. startDrag only delegates to the base class.
 */
package com.valtanex.hyundai.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ICareServiceTouchHelper extends ItemTouchHelper {
    private TouchCallback callback;

    public ICareServiceTouchHelper(TouchCallback callback) {
        super(callback);
        this.callback = callback;
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        super.startDrag(viewHolder);
        }

        /**
         * 手动开启或禁用拖动item功能
         * @param enableDrag    是否允许拖动
         */
        public void setEnableDrag(boolean enableDrag) {
            this.callback.setEnableDrag(enableDrag);
        }

        /**
         * 手动开启或禁用侧滑功能
         * @param enableSwipe   是否允许侧滑
         */
        public void setEnableSwipe(boolean enableSwipe) {
            this.callback.setEnableSwipe(enableSwipe);
        }
}
