// Stand-in for SmartRefreshLayout: pull to refresh through SwipeRefreshLayout, load more when the list reaches its end
// or a drag up goes past it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    // Spelled out: inside this class the simple name would be SwipeRefreshLayout's own listener.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean loadingMore;
    private boolean noMoreData;
    private RecyclerView recyclerView;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                } else {
                    setRefreshing(false);
                }
            }
        });
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** A refresh shows the first page again, so loading more may go on past an earlier end. */
    @Override
    public void finishRefresh() {
        setRefreshing(false);
        noMoreData = false;
    }

    @Override
    public void finishLoadMore() {
        loadingMore = false;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        loadingMore = false;
        noMoreData = true;
    }

    /** An inflated child comes with its own children, so a nested list is found here too. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        findList(child);
    }

    /** The list may sit deeper than the direct child, so pulling down asks the list itself. */
    @Override
    public boolean canChildScrollUp() {
        return recyclerView != null ? recyclerView.canScrollVertically(-1) : super.canChildScrollUp();
    }

    /** A drag up that the list can't take: it is at its end, also when it doesn't fill the screen. */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (dyUnconsumed > 0) {
            loadMoreAtEnd();
        }
    }

    private void loadMoreAtEnd() {
        if (enableLoadMore && !loadingMore && !noMoreData && loadMoreListener != null && recyclerView != null
                && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0
                && !recyclerView.canScrollVertically(1)) {
            loadingMore = true;
            loadMoreListener.onLoadMore(this);
        }
    }

    private void findList(View view) {
        if (recyclerView != null) {
            return;
        }
        if (view instanceof RecyclerView) {
            recyclerView = (RecyclerView) view;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView list, int dx, int dy) {
                    if (dy > 0 || list.canScrollVertically(-1)) {
                        loadMoreAtEnd();
                    }
                }
            });
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findList(group.getChildAt(i));
            }
        }
    }
}
