package com.lorneria.linkconnect.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivex.baselibrary.base.BaseLazyFragment;
import com.dorrivex.baselibrary.base.IBasePresenter;
import com.lorneria.linkconnect.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Page with a paged list: the layout holds R.id.refreshLayout (SmartRefreshLayout) around
 * R.id.recyclerView. A pull down (or autoRefresh) loads page 1, reaching the end of the list loads
 * page mPage + 1; each time lazyLoad() asks for page mPage and hands the rows to setLoadMore or
 * setLoadData. On a lazy page (setCanLazyLoad) autoRefresh waits until the page is first shown.
 */
public abstract class RefreshFragment<P extends IBasePresenter> extends BaseLazyFragment<P> {

    protected int mPage = 1;
    protected RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private BaseQuickAdapter mPagedAdapter;
    private int mPageCount = 10;
    private boolean mEnableEmptyView;
    private int mEmptyType;
    /**
     * Set when autoRefresh is asked for before a lazy page is first shown.
     */
    private boolean mRefreshWaiting;

    protected void initRecyclerView() {
        // getView() must already exist, so call this once the fragment's view is created, as with
        // initRefreshLayout.
        mRecyclerView = getView().findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    protected void initRefreshLayout() {
        mRefreshLayout = getView().findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                // lazyLoad serves both as the first load and as the page loader, and reads mPage.
                lazyLoad();
            }
        });
    }

    /** Starts loading page 1 as if pulled down (on a lazy page not yet shown: once it is shown). */
    protected void autoRefresh() {
        // The refresh is kept and run by onFirstVisible.
        if (isWaitingToBeShown()) mRefreshWaiting = true;
        else mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onFirstVisible() {
        // A pending refresh takes the place of the base class's first-visible handling, and its
        // onRefresh loads page 1. The base handling is then not called as well.
        if (mRefreshWaiting) {
            mRefreshWaiting = false;
            mRefreshLayout.autoRefresh();
        } else {
            super.onFirstVisible();
        }
    }

    protected void setEnableRefresh(boolean enable) {
        // Needs initRefreshLayout first.
        mRefreshLayout.setEnableRefresh(enable);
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
        showPage(adapter, list, mPageCount);
    }

    /** Shows page mPage; an empty page ends the list. */
    protected void setLoadData(BaseQuickAdapter adapter, List list) {
        showPage(adapter, list, 0);
    }

    /** The load brought nothing to show: ends the refresh and, when enabled, shows the empty view. */
    protected void setEmptyView(BaseQuickAdapter adapter) {
        finishRefresh();
        // Leaves the adapter's rows as they are. The empty view is set only when enabled.
        if (adapter != null && mEnableEmptyView) adapter.setEmptyView(Pages.emptyView(getActivity(), mEmptyType));
    }

    private void showPage(BaseQuickAdapter adapter, List list, int pageCount) {
        finishRefresh();
        if (adapter == null) return;
        // Only one listener per adapter. Handing over a different adapter moves paging to it, and
        // mPage keeps counting.
        if (adapter != mPagedAdapter) {
            mPagedAdapter = adapter;
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Raised before the request, so lazyLoad must read mPage.
                    mPage++;
                    lazyLoad();
                }
            }, mRecyclerView);
        }
        Pages.show(adapter, list, mPage, pageCount, mEnableEmptyView ? Pages.emptyView(getActivity(), mEmptyType) : null);
    }

    private void finishRefresh() {
        // The null check covers pages shown before initRefreshLayout.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) mRefreshLayout.finishRefresh();
    }

    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        finishRefresh();
    }
}
