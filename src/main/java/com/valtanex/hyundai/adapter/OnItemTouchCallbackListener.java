package com.valtanex.hyundai.adapter;

/**
 * Positions are adapter positions read when the gesture reports them, and either may be
 * NO_POSITION (-1). TouchCallback passes the onMove result back to ItemTouchHelper.
 */
public interface OnItemTouchCallbackListener {
    boolean onMove(int srcPosition, int targetPosition);

    void onSwiped(int adapterPosition);
}
