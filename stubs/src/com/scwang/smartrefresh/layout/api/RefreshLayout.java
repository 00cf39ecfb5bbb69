// Stand-in for SmartRefreshLayout's RefreshLayout: the layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishRefresh();

    void finishLoadMore();

    void setEnableLoadMore(boolean enabled);

    void finishLoadMoreWithNoMoreData();
}
