/*
 * Lists service suppliers page by page, with pull-to-refresh and an empty view, and opens a
 * supplier's stores when a row is tapped. initialize builds the adapter, sets the page size and
 * the click handler, then starts a refresh. loadData signs the page query for "/home/supplier",
 * fetches it through getShopBuildService, and passes each page to setLoadMore together with the
 * adapter.
 */
package com.lorneria.linkconnect.ui.shop;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.app.EmptyConfig;
import com.lorneria.linkconnect.adapter.business.ServerShopListAdapter;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.base.RefreshActivity;
import com.lorneria.linkconnect.bean.shop.ShopInfoListBean;
import com.lorneria.linkconnect.utils.ParamsContentUtils;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.dorrivex.baselibrary.network.ApiException;
import com.dorrivex.baselibrary.network.ListNetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.SPUtil;

import java.util.LinkedHashMap;
import java.util.List;

public class ServerShopListActivity extends RefreshActivity {

    private ServerShopListAdapter mAdapter;
    /**
     * Null until the first successful page, and the adapter is created with that null value. Each
     * page later replaces this field.
     */
    private List<ShopInfoListBean.ListBean> mList;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_shop_list;
    }

    @Override
    protected void initialize() {

        StatusBarUtil.setStatusBarColor(this, this.getResources().getColor(R.color.divider), 1);
        StatusBarUtil.setStatusBarLightMode(this);

        initRecyclerView();
        initRefreshLayout();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ServerShopListAdapter(mList);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // The supplier's id becomes the "shopid" extra. BussinessShopListActivity reads it as its
        // supplier id and parses it as a number for its own request.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopInfoListBean.ListBean listBean = (ShopInfoListBean.ListBean) adapter.getData().get(position);
                String shopid = listBean.getId();
                Intent intent = new Intent(getActivity(),BussinessShopListActivity.class);
                intent.putExtra("shopid",shopid);
                startActivity(intent);
            }
        });

        // Must stay equal to the page_size of 20 that loadData both signs and sends.
        setPageCount(20);
        // Starts the first load here.
        autoRefresh();
        setEnableEmptyView(true, EmptyConfig.NO_CONTENT);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("服务商家")
                .setBackgroundColor(this.getResources().getColor(R.color.divider))
                .setBackButton(R.mipmap.actionbar_dark_back_icon);
    }

    /**
     * 获取服务商家列表信息
     */
    @Override
    public void loadData() {

        // Signed fields are authorization, page and page_size, in that order, with no supplier
        // filter. page and size must equal the mPage and 20 passed to getServerShopListData.
        LinkedHashMap<String, String> paramsAndValue = new LinkedHashMap<>();
        paramsAndValue.put("authorization", SPUtil.getString("authorization"));
        paramsAndValue.put("page",""+mPage);
        paramsAndValue.put("page_size","20");
        String encryption = ParamsContentUtils.encryptSign("/home/supplier",ParamsContentUtils.paramsList(paramsAndValue),"GET");
        Log.e("加密数据",""+encryption);
        //请求接口数据
        RetrofitClient.getShopBuildService()
                .getServerShopListData("10000", SPUtil.getString("authorization"),mPage,20,encryption)
                .compose(new ListNetworkTransformer<ShopInfoListBean>(this))
                .subscribe(new RxCallback<ShopInfoListBean>() {
                    @Override
                    public void onSuccess(ShopInfoListBean bean) {
                        // Only the newly fetched page reaches setLoadMore, not the rows
                        // accumulated so far.
                        mList = bean.getList();
                        setLoadMore(mAdapter,mList);
                    }

                    @Override
                    public void onApiException(ApiException e) {
                        super.onApiException(e);
                    }

                });
    }

}
