/*
 * A scroll listener that, once a LinearLayoutManager-backed list comes to rest, checks the last
 * non-zero scroll direction. It fires onUpLoadMore when the list rests at its final item, or
 * onDownRefreshMore when it rests with the first item fully in view. onScrolled records the
 * direction and onScrollStateChanged acts on it, so the two work only as a pair.
 */
package com.welnelio.test.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表停止滚动时：上滑到最后一项(底部加载行)回调 onUpLoadMore，下拉到第一项回调 onDownRefreshMore。
 * 需要 LinearLayoutManager。
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    // 最近一次滚动的方向：>0 上滑(看后面的数据)，<0 下拉
    private int lastDy = 0;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state is handled, so a single fling triggers at most one callback, when it
        // stops.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int itemCount = manager.getItemCount();
        // The last item only has to be partly visible, but the first must be fully visible, so
        // loading starts as soon as the bottom row peeks in.
        if (lastDy > 0 && manager.findLastVisibleItemPosition() == itemCount - 1) {
            onUpLoadMore();
        } else if (lastDy < 0 && manager.findFirstCompletelyVisibleItemPosition() == 0) {
            onDownRefreshMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Zero-distance calls are ignored so they cannot erase the direction of the real scroll
        // before the idle check runs.
        if (dy != 0) {
            lastDy = dy;
        }
    }

    /**
     * 上拉加载更多
     */
    public abstract void onUpLoadMore();

    /**
     * 下拉刷新
     */
    public abstract void onDownRefreshMore();
}
