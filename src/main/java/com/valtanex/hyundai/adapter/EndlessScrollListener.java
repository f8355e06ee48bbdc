package com.valtanex.hyundai.adapter;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Listener for endless scrolling
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * The minimum number of items remaining before loading more.
     */
    private int visibleThreshold = 5;
    /**
     * The current offset index of data you have loaded
     */
    private int currentPage = 0;
    /**
     * The total number of items in the dataset after the last load
     */
    private int previousTotalItemCount = 0;
    /**
     * True if it is loading now
     */
    private boolean loading = true;
    /**
     * Starting PageIndex index
     */
    private int startingPageIndex = 0;

    RecyclerView.LayoutManager mLayoutManager;

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        // The threshold counts items, so for grids it is scaled to rows. For example, 5 rows × 3
        // spans = 15 items.
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    public EndlessScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    /**
     * Returns the largest of the per-span last positions. An empty array gives 0.
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    /**
     * Starts with loading true and a count of 0, so the first callback that sees items only
     * records the count. The first page is expected to come from the caller, not from onLoadMore.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int lastVisibleItemPosition = 0;
        int totalItemCount = mLayoutManager.getItemCount();

        // GridLayoutManager extends LinearLayoutManager, so grids are matched by the Linear check
        // below.
        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null);
            // get maximum element within the list
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
        } else if (mLayoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        } else if (mLayoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        }

        // If the total item count has shrunk, assume the list is invalidated
        // and should be reset back to initial state
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            // Only an empty list re-arms loading. A shrink to a nonzero count leaves the loading
            // flag as it was.
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
            Log.e("Kai", "previousTotalItemCount = " + previousTotalItemCount);
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            // The page advances before the call, so the first request gets startingPageIndex + 1.
            // Loading stays true until the count grows. A load that adds nothing blocks further
            // requests until resetPage runs or the list empties.
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
            loading = true;
            Log.e("Kai", "6");
        }
    }

    /**
     * Reset the loading state, page number and total items count
     */
    public void resetPage() {
        // Call when the list is replaced, so the next growth in count is taken as the end of a
        // load.
        this.loading = true;
        this.currentPage = 0;
        this.previousTotalItemCount = 0;
    }

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int page, int totalItemsCount);


}
