// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener.OnRefreshListener):
// a small working replacement written from the app's callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    /**
     * Called on the UI thread when a pull is released past the header; the listener must call
     * refreshLayout.finishRefresh() when its work is done.
     */
    void onRefresh(RefreshLayout refreshLayout);
}
