/*
 * Shows the totals for one user picked on RecommandActivity: three header figures and a paged list
 * of rows from "/inviter/user/store" for that user's id. initialize reads the "id" and "title"
 * extras, sets the title, wires the adapter and starts loading. loadData builds a signed GET
 * request for the current page and passes the list to setLoadMore. The id is kept in a field so
 * every page request sends it.
 */
package com.lorneria.linkconnect.ui.person;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.app.EmptyConfig;
import com.lorneria.linkconnect.base.RefreshActivity;
import com.lorneria.linkconnect.bean.user.RecommandShopBean;
import com.lorneria.linkconnect.utils.GlideUtils;
import com.lorneria.linkconnect.utils.ParamsContentUtils;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.dorrivex.baselibrary.network.ApiException;
import com.dorrivex.baselibrary.network.NetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.SPUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RecommandShopActivity extends RefreshActivity {
    @BindView(R.id.tv_income_shop)
    TextView tv_income_shop;
    @BindView(R.id.tv_recommand_num)
    TextView tv_recommand_num;
    @BindView(R.id.tv_reward)
    TextView tv_reward;
    @BindView(R.id.tv_back)
    ImageView tv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private List<RecommandShopBean.ListBean> mList = new ArrayList();

    RecommandAdapter mAdapter;
    /**
     * Set from the intent in initialize; with no "id" extra it stays 0, and 0 is then sent as
     * agency_id.
     */
    int id = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommand_shop;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {


        return null;
    }

    @Override
    protected void initialize() {
        //透明状态栏,记得加上
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        //状态栏亮色模式，记得加上
        StatusBarUtil.setStatusBarLightMode(this);
        initRecyclerView();
        initRefreshLayout();
        // Read before autoRefresh, so any load started from there already has the right agency_id.
        id = getIntent().getIntExtra("id",0);
        // Holds the mobile number that RecommandActivity puts under "title".
        String title = getIntent().getStringExtra("title");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecommandAdapter(mList);
        mAdapter.bindToRecyclerView(mRecyclerView);
        setEnableEmptyView(true, EmptyConfig.NO_CONTENT);
        // Matches the page_size of "10" and the literal 10 in loadData; all three change together.
        setPageCount(10);
        autoRefresh();
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        tv_title.setText(title);
    }

    @Override
    public void loadData() {
        // Parameters are kept in insertion order (authorization, agency_id, page, page_size)
        // because the signature is computed from that ordered string.
        Map<String ,String > params = new LinkedHashMap<>();
        params.put("authorization", SPUtil.getString("authorization"));
        params.put("agency_id",id+"");
        params.put("page",mPage+"");
        params.put("page_size","10");
        String paramsList = ParamsContentUtils.paramsList(params);
        // For id 7 and mPage 1 the signed values are agency_id "7", page "1" and page_size "10",
        // which must match the id, mPage and 10 passed to getRecommandFriendShop below.
        String sign = ParamsContentUtils.encryptSign("/inviter/user/store",paramsList, "GET");
        Log.e("加密数据",sign + "");
        RetrofitClient.getMineService().getRecommandFriendShop("10000", SPUtil.getString("authorization"),id,mPage, 10,sign)
                .compose(new NetworkTransformer<RecommandShopBean>(RecommandShopActivity.this))
                .subscribe(new RxCallback<RecommandShopBean>() {
                    @Override
                    public void onSuccess(RecommandShopBean response) {
                        // A null response leaves the header and list unchanged.
                        if (response != null){
                            tv_income_shop.setText(response.getStore_count()+"");
                            // The middle header field shows the order count here, where
                            // RecommandActivity shows a user count.
                            tv_recommand_num.setText(response.getOrder_count()+"");
                            tv_reward.setText(response.getTotal_income_money()+"");
                            setLoadMore(mAdapter,response.getList());
                        }

                    }

                    @Override
                    public void onApiException(ApiException e) {
                        // Both error overrides just defer to RxCallback's handling.
                        super.onApiException(e);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });

    }


    /**
     * Uses the same row layout as RecommandActivity's adapter, but sets no mobile text and takes
     * the image from getImg.
     */
    class RecommandAdapter extends BaseQuickAdapter<RecommandShopBean.ListBean, BaseViewHolder> {

        public RecommandAdapter(@Nullable List<RecommandShopBean.ListBean> data) {
            super(R.layout.layout_recommand_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecommandShopBean.ListBean item) {
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_money = helper.getView(R.id.tv_money);
            CircleImageView iv_logo = helper.getView(R.id.iv_logo);
            TextView tv_mobile = helper.getView(R.id.tv_mobile);
            TextView tv_trade_money = helper.getView(R.id.tv_trade_money);
            TextView tv_shop_num = helper.getView(R.id.tv_shop_num);
            tv_name.setText(item.getName());
            // Amounts are concatenated unformatted, with a currency-sign prefix and a 元 suffix.
            tv_money.setText("\uffe5"+item.getOrder_money());
            tv_trade_money.setText(item.getIncome_money()+"元");

            GlideUtils.setAvatarNoAnimator(mContext,item.getImg(), iv_logo);
        }
    }

}
