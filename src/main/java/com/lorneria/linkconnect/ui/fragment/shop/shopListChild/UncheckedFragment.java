/*
 * Shows a paged list of shops requested with an audit type of 1, and labels each row by its
 * audit_status. The RefreshFragment base class drives loading: onCreate turns on lazy loading, and
 * lazyLoad clears the adapter on page 1 and calls netUnChecked with mPage. netUnChecked signs the
 * query, requests the page, and posts the reported total on the "title1" tag. It then hands the
 * rows to setLoadMore, ends loading, shows the empty view or steps mPage back. shopInfos and
 * mAdapter are shared by these steps.
 */
package com.lorneria.linkconnect.ui.fragment.shop.shopListChild;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.app.EmptyConfig;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.base.RefreshFragment;
import com.lorneria.linkconnect.bean.shop.ShopInfoListBean;
import com.lorneria.linkconnect.ui.shop.ShopBuildActivity;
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
 * 说明： 未审核
 */
public class UncheckedFragment extends RefreshFragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Rows of the latest response; it is replaced as a whole, never appended to.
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

    public static UncheckedFragment newInstance(String param1, String param2) {
        UncheckedFragment fragment = new UncheckedFragment();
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
        // Without newInstance there are no arguments, and both fields stay null.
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
                TextView tvStatus = holder.getView(R.id.tv_status);
                // audit_status "0" gets the shop_status_text colour. "1" and every other value get
                // name_text_small, and each of the three cases gets its own label.
                if(data.getAudit_status().equals("0")){

                    tvStatus.setText("未审核");
                    tvStatus.setTextColor(getResources().getColor(R.color.shop_status_text));
                }else if(data.getAudit_status().equals("1")){
                    tvStatus.setText("已通过");
                    tvStatus.setTextColor(getResources().getColor(R.color.name_text_small));
                }else {
                    tvStatus.setText("已拒绝");
                    tvStatus.setTextColor(getResources().getColor(R.color.name_text_small));
                }
                // The image is loaded through Glide directly as a bitmap, not through GlideUtils
                // as in the sibling tabs.
                Glide.with(mContext).asBitmap()
                        .load(data.getImg())
                        .into((ImageView) holder.getView(R.id.iv_shop_logo));
                holder.setText(R.id.tv_shop_name, data.getName());
                holder.setText(R.id.tv_location, data.getAddress());
                // String concatenation prints a null user name or mobile as the text null.
                holder.setText(R.id.tv_contact_tell, data.getUsername() + "(" + data.getMobile() + ")");
                // create_time is shown exactly as received, without date formatting.
                holder.setText(R.id.tv_last_change_time, "注册时间:" + data.getCreate_time());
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
        // Page 1 is a refresh: the adapter gets a new empty list before the request, while later
        // pages keep the current rows.
        if (mPage == 1) {
            shopInfos = new ArrayList<>();
            mAdapter.setNewData(shopInfos);
        }
        netUnChecked(mPage);

    }

    public void netUnChecked(int page) {

        // The insertion order of the LinkedHashMap fixes the order that paramsList signs. Its
        // values must match the call below, e.g. audit type 1 and page size 20 in both.
        LinkedHashMap map = new LinkedHashMap();
        map.put("authorization", SPUtil.getString("authorization"));
        map.put("audit_type", "1");
        map.put("page", "" + page);
        map.put("page_size", "20");
        String sign = ParamsContentUtils.encryptSign("/mine/supplier", ParamsContentUtils.paramsList(map), "GET");
        Log.e("加密数据", sign + "");
        // Page, page size and audit type go in as numbers here but as strings in the signed map.
        RetrofitClient.getShopBuildService().getShopListData("10000", SPUtil.getString("authorization"), page, 20, 1, sign)
                .compose(new ListNetworkTransformer<ShopInfoListBean>(this))
                .subscribe(new RxCallback<ShopInfoListBean>() {
                    @Override
                    public void onSuccess(ShopInfoListBean shopInfoListBean) {

                        // getList may return null, and the branches below check for that.
                        shopInfos = shopInfoListBean.getList();

                        // The total is posted before the rows are checked, so the "title1" tab
                        // updates even when this page is empty.
                        EventBus.getDefault().post(shopInfoListBean.getTotal(), "title1");
                        // A non-empty page goes to setLoadMore. An empty list past page 1 ends
                        // loading. Page 1 with no rows shows the empty view. A null list past page
                        // 1 steps mPage back by one, e.g. from 2 to 1.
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
        // The layout is shared with the passed and refused tabs.
        return R.layout.fragment_unchecked_shop_list;
    }

}
