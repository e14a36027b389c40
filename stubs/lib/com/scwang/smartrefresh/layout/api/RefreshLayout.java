// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout): a small
// working replacement written from the app's callers.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as its OnRefreshListener sees it.
 */
public interface RefreshLayout {

    /**
     * Ends the running refresh: the header shows "刷新完成" and slides back. Any thread may call it.
     */
    RefreshLayout finishRefresh();
}
