/*
 * Shows a paged list of shops requested with is_publish set to 2, and each row has a button that
 * opens UpdateShopActivity for that shop. The RefreshFragment base class drives loading: lazyLoad
 * clears the adapter on page 1 and calls netRefused with mPage. The callback feeds the rows to
 * setLoadMore, ends loading, shows the empty view or steps mPage back. When the edit screen
 * returns result code 200 for request code 200, the list is refreshed again.
 */
package com.lorneria.linkconnect.ui.fragment.shop.shopListChild;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.app.EmptyConfig;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.base.RefreshFragment;
import com.lorneria.linkconnect.bean.shop.ReqSupplierPublish;
import com.lorneria.linkconnect.bean.shop.ShopInfo;
import com.lorneria.linkconnect.ui.shop.ShopBuildActivity;
import com.lorneria.linkconnect.ui.shop.UpdateShopActivity;
import com.lorneria.linkconnect.utils.GlideUtils;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;
import com.dorrivex.baselibrary.network.ApiException;
import com.dorrivex.baselibrary.network.NetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 说明： 已拒绝
 */
public class RefusedFragment extends RefreshFragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Rows of the latest response; it is replaced as a whole by lazyLoad and onSuccess.
     */
    List<ShopInfo> shopInfos = new ArrayList<>();
    /**
     * Used only by the row binder below, so every row shares this one formatter.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    BaseRVAdapter mAdapter;

    /**
     * The cast throws ClassCastException if any other activity hosts this fragment, and yields
     * null while the fragment is detached.
     */
    public ShopBuildActivity getAct() {
        return (ShopBuildActivity) getActivity();
    }

    public static RefusedFragment newInstance(String param1, String param2) {
        RefusedFragment fragment = new RefusedFragment();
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
        mAdapter = new BaseRVAdapter<ShopInfo>(R.layout.shop_info_item) {
            @Override
            public void onBindVH(BaseRVHolder holder, ShopInfo data, int position) {
                TextView tvStatus = holder.getView(R.id.tv_status);
                holder.setText(R.id.tv_shop_name, data.getName());
                holder.setText(R.id.tv_location, data.getAddress());
                // String concatenation prints a null name or phone as the text null.
                holder.setText(R.id.tv_contact_tell, data.getH_user_name() + "(" + data.getTel() + ")");
                // seconds to milliseconds; the format shows it in the device's time zone
                Date date = new Date(Long.valueOf(data.getCreate_time()) * 1000);
                holder.setText(R.id.tv_last_change_time, "注册时间:" + simpleDateFormat.format(date));
                GlideUtils.setImageCover(mContext, data.getH_supplier_image(), (ImageView) holder.getView(R.id.iv_shop_logo));
                // In this tab the status slot acts as the edit button.
                holder.setText(R.id.tv_status, "修改");
                tvStatus.setTextColor(getResources().getColor(R.color.name_text_small));
                // A new listener is set on each bind, so a click always uses the data bound most
                // recently to this holder.
                holder.setOnClickListener(R.id.tv_status, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), UpdateShopActivity.class);
                        Bundle bundle = new Bundle();
                        // Only the shop id is passed, under the key that UpdateShopActivity
                        // defines.
                        bundle.putString(UpdateShopActivity.REQ_DO_PUBLISH_KEY, data.getId());
                        intent.putExtras(bundle);
                        // Request code 200 is the value onActivityResult checks before it
                        // refreshes.
                        startActivityForResult(intent, 200);
                    }
                });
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
        netRefused(mPage);

    }

    public void netRefused(int page) {
        // The request is a bean rather than a signed query map; is_publish 2 selects this tab's
        // rows and page carries the caller's mPage.
        ReqSupplierPublish reqSupplierPublish = new ReqSupplierPublish();
        reqSupplierPublish.setIs_publish(2);
        reqSupplierPublish.setPage(page);
        RetrofitClient.getShopBuildService()
                .getShopList(reqSupplierPublish)
                .compose(new NetworkTransformer<List<ShopInfo>>(this))
                .subscribe(new RxCallback<List<ShopInfo>>() {
                    // Fills the list as the sibling tabs do and posts the rows shown on "title3".
                    @Override
                    public void onSuccess(List<ShopInfo> shopInfo) {
                        // The list may be null, and the branches below check for that.
                        shopInfos = shopInfo;
                        if (shopInfos != null && shopInfos.size() > 0) {
                            setLoadMore(mAdapter, shopInfos);
                        } else if (shopInfos != null && shopInfos.size() == 0 && mPage > 1) {
                            // An empty list past page 1 only calls loadMoreEnd(true) here.
                            mAdapter.loadMoreEnd(true);
                        } else if (mPage == 1) {
                            setEmptyView(mAdapter);
                        } else {
                            // Reached only for a null list past page 1; mPage goes back by one,
                            // e.g. from 3 to 2.
                            mPage--;
                        }
                        // The count comes from the adapter after the branches, not from this
                        // response, e.g. 0 is posted after an empty first page.
                        EventBus.getDefault().post(String.valueOf(mAdapter.getData().size()), "title3");
                    }



                @Override
                    public void onApiException(ApiException e) {
                    // Whatever page failed, loading is ended. Page 1 then shows the empty view,
                    // and any later page steps mPage back by one.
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
        // The same layout is used as in the other two tabs.
        return R.layout.fragment_unchecked_shop_list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 200; any other result, including a cancel, leaves the list unchanged.
        if (requestCode == 200 && resultCode == 200) {
            autoRefresh();
        }
    }
}
