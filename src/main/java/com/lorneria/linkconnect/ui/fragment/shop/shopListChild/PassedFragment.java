/*
 * Shows a paged list of shops requested with an audit type of 2. It is one tab driven by the
 * RefreshFragment base class. onCreate turns on lazy loading, and lazyLoad then clears the adapter
 * on page 1 and calls netPassed with the current mPage. netPassed signs the query, requests that
 * page, and posts the reported total on the "title2" tag. It then hands the rows to setLoadMore,
 * ends loading, shows the empty view or steps mPage back. shopInfos and mAdapter are shared by
 * these steps, and the list is replaced rather than edited.
 */
package com.lorneria.linkconnect.ui.fragment.shop.shopListChild;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.app.EmptyConfig;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.base.RefreshFragment;
import com.lorneria.linkconnect.bean.shop.ShopInfoListBean;
import com.lorneria.linkconnect.ui.shop.ShopBuildActivity;
import com.lorneria.linkconnect.utils.GlideUtils;
import com.lorneria.linkconnect.utils.ParamsContentUtils;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;
import com.dorrivex.baselibrary.network.ApiException;
import com.dorrivex.baselibrary.network.ListNetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.SPUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 说明： 已审核
 */
public class PassedFragment extends RefreshFragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Holds the rows of the latest response; lazyLoad and onSuccess replace the whole list instead
     * of appending to it.
     */
    List<ShopInfoListBean.ListBean> shopInfos = new ArrayList<>();
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    BaseRVAdapter mAdapter;

    /**
     * The cast throws ClassCastException if any other activity hosts this fragment, and yields
     * null while the fragment is detached.
     */
    public ShopBuildActivity getAct() {
        return (ShopBuildActivity) getActivity();
    }

    public static PassedFragment newInstance(String param1, String param2) {
        PassedFragment fragment = new PassedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanLazyLoad(true);
        // Arguments are absent when the plain constructor is used instead of newInstance, and the
        // two fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initialize() {
        initRecyclerView();
        initRefreshLayout();
        autoRefresh();
        setEnableEmptyView(true, EmptyConfig.NO_CONTENT);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // mAdapter is only assigned here, after the refresh above has been started.
        mAdapter = new BaseRVAdapter<ShopInfoListBean.ListBean>(R.layout.shop_info_item) {
            @Override
            public void onBindVH(BaseRVHolder holder, ShopInfoListBean.ListBean data, int position) {
                holder.setText(R.id.tv_shop_name, data.getName());
                holder.setText(R.id.tv_location, data.getAddress());
                // The contact line is hidden for every row in this tab.
                holder.getView(R.id.tv_contact_tell).setVisibility(View.GONE);
                // create_time is shown exactly as the server sends it, without date formatting.
                holder.setText(R.id.tv_last_change_time, "注册时间:" + data.getCreate_time());
                GlideUtils.setImageCover(mContext, data.getImg(), (ImageView) holder.getView(R.id.iv_shop_logo));
                // The status text is blanked on each bind so a reused view keeps no earlier text.
                holder.setText(R.id.tv_status, "");
                TextView tvStatus = holder.getView(R.id.tv_status);
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.name_text_small));
            }
        };
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void initEventAndData() {
        // Starts from a fresh empty list that is handed to setLoadData together with the adapter.
        shopInfos = new ArrayList<>();
        setLoadData(mAdapter, shopInfos);
    }

    @Override
    protected void lazyLoad() {
        // Page 1 is treated as a refresh: the adapter gets a new empty list so earlier rows vanish
        // before the request, while later pages keep the current rows.
        if (mPage == 1) {
            shopInfos = new ArrayList<>();
            mAdapter.setNewData(shopInfos);
        }
        netPassed(mPage);

    }

    public void netPassed(int page) {

        // LinkedHashMap keeps insertion order, so paramsList sees the parameters in this order;
        // the values must match those passed to getShopListData below, e.g. audit type 2 and page
        // size 20 in both.
        LinkedHashMap map = new LinkedHashMap();
        map.put("authorization", SPUtil.getString("authorization"));
        map.put("audit_type", "2");
        map.put("page", "" + page);
        map.put("page_size", "20");
        // The signature covers the request path, the ordered parameters and the GET method
        // together.
        String sign = ParamsContentUtils.encryptSign("/mine/supplier", ParamsContentUtils.paramsList(map), "GET");
        Log.e("加密数据", sign + "");
        // Page, page size and audit type go in as numbers here but as strings in the signed map.
        RetrofitClient.getShopBuildService().getShopListData("10000", SPUtil.getString("authorization"), page, 20, 2, sign)
                .compose(new ListNetworkTransformer<ShopInfoListBean>(this))
                .subscribe(new RxCallback<ShopInfoListBean>() {
                    @Override
                    public void onSuccess(ShopInfoListBean shopInfoListBean) {

                        Log.e("通过的","打印了");
                        // getList may return null, and the branches below check for that.
                        shopInfos = shopInfoListBean.getList();

                        // The total is posted before the rows are checked, so the tab title
                        // updates even when this page is empty.
                        EventBus.getDefault().post(shopInfoListBean.getTotal(), "title2");
                        // A non-empty page goes to setLoadMore. An empty list past page 1 ends
                        // loading. On page 1, a null or empty list shows the empty view. A null
                        // list past page 1 steps mPage back by one, e.g. from 3 to 2.
                        if (shopInfos != null && shopInfos.size() > 0) {
                            setLoadMore(mAdapter, shopInfos);
                        } else if (shopInfos != null && shopInfos.size() == 0 && mPage > 1) {
                            mAdapter.loadMoreEnd(true);
                            mAdapter.loadMoreEnd();
                        } else if (mPage == 1) {
                            setEmptyView(mAdapter);
                        } else {
                            mPage--;
                        }
                    }

                    @Override
                    public void onApiException(ApiException e) {
                        // Whatever page failed, loading is ended. Page 1 then shows the empty
                        // view, and any later page steps mPage back by one.
                        super.onApiException(e);
                        mAdapter.loadMoreEnd(true);
                        mAdapter.loadMoreEnd();
                        if (mPage == 1) {
                            setEmptyView(mAdapter);
                        } else {
                            mPage--;
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // All three tabs share this layout.
        return R.layout.fragment_unchecked_shop_list;
    }
}
