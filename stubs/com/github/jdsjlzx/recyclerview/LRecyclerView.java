// Stand-in for the unserved LRecyclerView library (com.github.jdsjlzx): a RecyclerView with
// pull-to-refresh (drag down at the top, release past the threshold) and load-more (fired when the
// last row becomes visible while load-more is on, no load is running and there is more data).
// It needs an LRecyclerViewAdapter: the refresh header is its row 0, the load-more footer its last row.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.view.LoadingFooter;

public class LRecyclerView extends RecyclerView {

    private final TextView refreshHeader;
    private final LoadingFooter loadingFooter;
    private final int refreshThreshold;
    private LRecyclerViewAdapter wrapAdapter;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private float lastY = -1;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshThreshold = (int) (50 * context.getResources().getDisplayMetrics().density);
        // The refresh header in this stub is a plain centred TextView whose text and height are
        // all that change as it is pulled and released, unlike the library's, which uses its own
        // header view with an arrow and a progress indicator.
        refreshHeader = new TextView(context);
        refreshHeader.setGravity(Gravity.CENTER);
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        loadingFooter = new LoadingFooter(context);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = (LRecyclerViewAdapter) adapter;
        wrapAdapter.setRefreshHeader(refreshHeader);
        wrapAdapter.setLoadMoreFooter(loadMoreEnabled ? loadingFooter : null);
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (wrapAdapter != null) {
            wrapAdapter.setLoadMoreFooter(enabled ? loadingFooter : null);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public LoadingFooter getLoadingFooter() {
        return loadingFooter;
    }

    /** Shows the refresh header and calls the refresh listener (the first load of a list). */
    public void refresh() {
        if (refreshing || onRefreshListener == null) {
            return;
        }
        refreshing = true;
        loadingMore = false;
        noMore = false;
        loadingFooter.onComplete();
        setHeader(refreshThreshold, "正在刷新...");
        scrollToPosition(0);
        onRefreshListener.onRefresh();
    }

    public void forceToRefresh() {
        refresh();
    }

    /** Ends a running refresh or load-more. */
    public void refreshComplete() {
        if (refreshing) {
            refreshing = false;
            setHeader(0, null);
        }
        loadingMore = false;
        if (noMore) {
            loadingFooter.onNoMore();
        } else {
            loadingFooter.onComplete();
        }
    }

    public void refreshComplete(int pageSize) {
        refreshComplete();
    }

    /**
     * Ends a running refresh or load-more; once the inner adapter holds {@code total} rows there is
     * no more to load. pageSize is not needed here.
     */
    public void refreshComplete(int pageSize, int total, boolean showNoMoreFooter) {
        if (wrapAdapter != null && wrapAdapter.getInnerAdapter().getItemCount() >= total) {
            noMore = true;
        }
        refreshComplete();
        if (noMore && !showNoMoreFooter) {
            loadingFooter.onComplete();
        }
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        if (noMore) {
            loadingFooter.onNoMore();
        } else {
            loadingFooter.onComplete();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (!loadMoreEnabled || onLoadMoreListener == null || loadingMore || refreshing || noMore
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int itemCount = layoutManager.getItemCount();
        int visibleCount = layoutManager.getChildCount();
        // the last data row is the one before the (collapsed) load-more footer
        if (visibleCount > 0 && itemCount > visibleCount
                && layoutManager.findLastVisibleItemPosition() >= itemCount - 2) {
            loadingMore = true;
            loadingFooter.onLoading();
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!pullRefreshEnabled || refreshing || onRefreshListener == null || wrapAdapter == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY < 0) {
                    lastY = e.getRawY();
                }
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                int height = refreshHeader.getLayoutParams().height;
                // at the top of the list the refresh header (row 0) is laid out at the top edge
                boolean atTop = refreshHeader.getParent() == this && refreshHeader.getTop() >= getPaddingTop();
                if (atTop && (dy > 0 || height > 0)) {
                    height = Math.max(0, height + (int) (dy / 2));
                    setHeader(height, height >= refreshThreshold ? "释放立即刷新" : "下拉刷新");
                    if (height > 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                int pulled = refreshHeader.getLayoutParams().height;
                if (pulled >= refreshThreshold) {
                    refresh();
                } else if (pulled > 0) {
                    setHeader(0, null);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    private void setHeader(int height, String text) {
        refreshHeader.setText(text);
        refreshHeader.getLayoutParams().height = height;
        refreshHeader.requestLayout();
    }
}
