package com.lorneria.linkconnect.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivex.baselibrary.base.IBasePresenter;
import com.lorneria.linkconnect.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Toolbar screen with a paged list: the layout holds R.id.refreshLayout (SmartRefreshLayout) around
 * R.id.recyclerView. A pull down (or autoRefresh) loads page 1, reaching the end of the list loads
 * page mPage + 1; each time loadData() asks for page mPage and hands the rows to setLoadMore or
 * setLoadData.
 */
public abstract class RefreshActivity<P extends IBasePresenter> extends ToolbarActivity<P> {

    /**
     * Pull down resets this to 1, and load more raises it before loadData runs, so loadData must
     * read mPage.
     */
    protected int mPage = 1;
    protected RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private BaseQuickAdapter mPagedAdapter;
    private int mPageCount = 10;
    private boolean mEnableEmptyView;
    private int mEmptyType;

    /** Requests page mPage. */
    public abstract void loadData();

    protected void initRecyclerView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    protected void initRefreshLayout() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        // The layout's own load more stays off; further pages come from the adapter's load-more
        // listener set in showPage.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                loadData();
            }
        });
    }

    /** Starts loading page 1 as if pulled down. */
    protected void autoRefresh() {
        // Needs initRefreshLayout first.
        mRefreshLayout.autoRefresh();
    }

    /** Rows per page: a shorter page given to setLoadMore is the last one. */
    protected void setPageCount(int pageCount) {
        mPageCount = pageCount;
    }

    /** Whether an empty first page shows the empty view, and of which EmptyConfig type. */
    protected void setEnableEmptyView(boolean enable, int emptyType) {
        mEnableEmptyView = enable;
        mEmptyType = emptyType;
    }

    /** Shows page mPage; a page shorter than the page count ends the list. */
    protected void setLoadMore(BaseQuickAdapter adapter, List list) {
        setLoadMore(adapter, list, mEmptyType);
    }

    /** As setLoadMore, with the empty view of the given type. */
    protected void setLoadMore(BaseQuickAdapter adapter, List list, int emptyType) {
        showPage(adapter, list, mPageCount, emptyType);
    }

    /** Shows page mPage; an empty page ends the list. */
    protected void setLoadData(BaseQuickAdapter adapter, List list) {
        showPage(adapter, list, 0, mEmptyType);
    }

    private void showPage(BaseQuickAdapter adapter, List list, int pageCount, int emptyType) {
        // Runs before the null check, so a pull animation ends even when no adapter is given.
        finishRefresh();
        if (adapter == null) return;
        // Only one listener per adapter. Handing over a different adapter moves paging to it.
        if (adapter != mPagedAdapter) {
            mPagedAdapter = adapter;
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    mPage++;
                    loadData();
                }
            }, mRecyclerView);
        }
        // The empty view is built only when enabled, and Pages uses it only for an empty page 1.
        Pages.show(adapter, list, mPage, pageCount, mEnableEmptyView ? Pages.emptyView(this, emptyType) : null);
    }

    private void finishRefresh() {
        // The null check covers pages shown before initRefreshLayout.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) mRefreshLayout.finishRefresh();
    }

    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        // A finished request also ends the pull animation when no page was shown, for example
        // after a failure.
        finishRefresh();
    }
}
