/*
 * Shows one supplier's stores as a paged, pull-to-refresh list and opens a store's income records
 * when a row is tapped. The supplier id comes in as the "shopid" extra, which
 * ServerShopListActivity sets. initialize reads the id, builds the list and adapter, and calls
 * autoRefresh last. loadData signs the page query for "/store", fetches it through getShopList,
 * and hands each page to setLoadMore together with the adapter.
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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class BussinessShopListActivity extends RefreshActivity{

    /**
     * The adapter is built on this list. Each successful page then points this field at that
     * page's list rather than adding to it.
     */
    private List<ShopInfoListBean.ListBean> mList = new ArrayList<>();
    ServerShopListAdapter mAdapter;
    /**
     * Supplier id for the whole screen, read once in initialize. loadData parses it with
     * Integer.valueOf for the request, so it must be numeric text.
     */
    String supplierId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bussiness_shop_list;
    }

    @Override
    protected void initialize() {

        // Read before autoRefresh at the end of initialize, so the id is set before any load is
        // started.
        supplierId = getIntent().getStringExtra("shopid");
        StatusBarUtil.setStatusBarColor(this, this.getResources().getColor(R.color.divider), 1);
        StatusBarUtil.setStatusBarLightMode(this);
        initRecyclerView();
        initRefreshLayout();

        setEnableEmptyView(true, EmptyConfig.NO_CONTENT);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ServerShopListAdapter(mList);
        mAdapter.bindToRecyclerView(mRecyclerView);

        // The page count is the 20 rows per page that loadData asks the server for.
        setPageCount(20);
        // The row's id is taken from the adapter's current data, not from mList. It goes to
        // IncomeRecordActivity as "storeid", along with an income extra of 0.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopInfoListBean.ListBean listBean = (ShopInfoListBean.ListBean) adapter.getData().get(position);
                String shopid = listBean.getId();
                Intent intent = new Intent(getActivity(),IncomeRecordActivity.class);
                intent.putExtra("type","收益记录");
                intent.putExtra("storeid",shopid);
                intent.putExtra("income",0);
                startActivity(intent);
            }
        });
        autoRefresh();
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("服务门店")
                .setBackgroundColor(this.getResources().getColor(R.color.divider))
                .setBackButton(R.mipmap.actionbar_dark_back_icon);
    }

    /**
     * 获取服务门店列表信息
     */
    @Override
    public void loadData() {

        // Insertion order is the order in which paramsList receives the fields for the signature.
        // Each value here must equal what getShopList sends, or the signature won't describe the
        // request.
        LinkedHashMap<String, String> paramsAndValue = new LinkedHashMap<>();
        paramsAndValue.put("authorization", SPUtil.getString("authorization"));
        paramsAndValue.put("page",""+mPage);
        // page_size is text here, but it is the literal 20 in getShopList and in setPageCount. All
        // three must change together.
        paramsAndValue.put("page_size","20");
        // String concatenation turns a null supplierId into the text "null", so the signature and the
        // request can differ in that case.
        paramsAndValue.put("supplier_id",""+supplierId);
        String encryption = ParamsContentUtils.encryptSign("/store",ParamsContentUtils.paramsList(paramsAndValue),"GET");
        Log.e("加密数据",""+encryption);
        //请求接口数据
        RetrofitClient.getHomeService()
                .getShopList("10000", SPUtil.getString("authorization"),mPage,20,Integer.valueOf(supplierId),encryption)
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
