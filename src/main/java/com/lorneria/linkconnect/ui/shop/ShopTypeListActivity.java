/*
 * Lists the stores of one type in a paged, pull-to-refresh list and opens IncomeRecordActivity for
 * a tapped store. setToolbar reads the title and the type code (silent) from the Intent.
 * initialize builds the list and adapter and calls autoRefresh. loadData signs the request and
 * fetches one page of 20 for that type, then passes each page to setLoadMore with the adapter.
 * loadData relies on silent having been read in setToolbar, and until then it holds 0.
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

public class ShopTypeListActivity extends RefreshActivity {
    ServerShopListAdapter mAdapter;
    private List<ShopInfoListBean.ListBean> mList = new ArrayList<>();
    String title;
    int silent;

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.divider), 1);
        StatusBarUtil.setStatusBarLightMode(this);
        initRecyclerView();
        initRefreshLayout();
        // The page size of 20 set here also appears as page_size and as the size argument in
        // loadData, so all three must change together.
        setPageCount(20);
        setEnableEmptyView(true, EmptyConfig.NO_CONTENT);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ServerShopListAdapter(mList);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is taken from the adapter's current data at the tapped position. It is
                // passed on as the storeid extra, with type set to 收益记录.
                String storeid = ((ShopInfoListBean.ListBean) adapter.getData().get(position)).getId();
                Intent intent = new Intent(getActivity(), IncomeRecordActivity.class);
                intent.putExtra("type", "收益记录");
                intent.putExtra("storeid", storeid);
                startActivity(intent);
            }
        });
        autoRefresh();
    }

    @Override
    public void loadData() {
        //签名生成
        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        hashMap.put("authorization", SPUtil.getString("authorization"));
        // Every value is a string. For example, page 2 of type 1 gives page "2", page_size "20"
        // and silent_type "1".
        hashMap.put("page", "" + mPage);
        hashMap.put("page_size", "20");
        hashMap.put("silent_type", silent + "");//门店类型
        String signPramas = ParamsContentUtils.paramsList(hashMap);
        String requestURL = "/home/store";
        // encryptSign receives the path, the parameter string and the method name. The request
        // below passes the same authorization, page, size and type values together with the
        // signature.
        String encryptSign = ParamsContentUtils.encryptSign(requestURL, signPramas, "GET");
        Log.e("加密数据", encryptSign + "");
        RetrofitClient.getShopBuildService()
                .getServerShoptypeListData("10000", SPUtil.getString("authorization"), mPage, 20, silent, encryptSign)
                .compose(new ListNetworkTransformer<>(this))
                .subscribe(new RxCallback<ShopInfoListBean>() {
                    @Override
                    public void onSuccess(ShopInfoListBean bean) {
                        // mList is replaced by the new page rather than appended to, and
                        // setLoadMore receives the adapter together with that page.
                        mList = bean.getList();
                        setLoadMore(mAdapter, mList);
                    }

                    @Override
                    public void onApiException(ApiException e) {
                        super.onApiException(e);
                    }
                });
    }


    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_type_list;
    }


    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        title = getIntent().getStringExtra("title");
        silent = getIntent().getIntExtra("silent", 1);
        return builder.setTitle(title)
                .setBackButton(R.mipmap.actionbar_dark_back_icon)
                .setBackgroundColor(getResources().getColor(R.color.divider));
    }
}
