/*
 * New-orders list page built on RefreshFragment. initEventAndData sets up the recycler view and
 * refresh layout, starts a refresh, turns on the no-order empty view, and attaches a
 * NewOrderListAdapter to the list. lazyLoad builds ten default-constructed NewOrderBean items and
 * passes them to setLoadData together with the adapter.
 */
package com.lorneria.linkconnect.ui.fragment.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.adapter.NewOrderListAdapter;
import com.lorneria.linkconnect.app.EmptyConfig;
import com.lorneria.linkconnect.base.RefreshFragment;
import com.lorneria.linkconnect.bean.order.NewOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 【首页】 ——》【新订单】页面
 *
 */
public class NewOrderFragment extends RefreshFragment{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String mParam1;
    private String mParam2;

    /**
     * Each lazyLoad call points this field at a new list.
     */
    List<NewOrderBean> mList; // 新订单列表
    private NewOrderListAdapter mAdapter;


    public NewOrderFragment() {
    }


    public static NewOrderFragment newInstance(String param1, String param2) {
        NewOrderFragment fragment = new NewOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_order;
    }

    @Override
    protected void initEventAndData() {
        initRecyclerView();
        initRefreshLayout();
        autoRefresh();
        setEnableEmptyView(true, EmptyConfig.NO_ORDER);

        // Lays the orders out as a single vertical list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter receives whatever mList references at this moment, which is null if lazyLoad
        // has not run yet. Because lazyLoad later assigns a new list object, later items reach the
        // adapter through setLoadData rather than through this reference.
        mAdapter = new NewOrderListAdapter(mList);
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    /**
     * mock数据
     */
    @Override
    protected void lazyLoad() {
        mList = new ArrayList<NewOrderBean>();
        // Every call yields the same ten default-constructed entries, replacing any earlier list.
        for (int i = 0; i < 10; i++) {
            NewOrderBean info = new NewOrderBean();
            mList.add(info);
        }
        //模拟分页加载
        setLoadData(mAdapter, mList);
    }

}
