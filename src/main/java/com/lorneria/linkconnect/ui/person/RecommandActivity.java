/*
 * Shows the inviter summary for the stored authorization token (store count, user count, total
 * income) above a paged list of users, and lets the user share an invite through the OnekeyShare
 * dialog. initialize wires the list, adapter and empty view, and starts loading. It also fetches
 * share info into four fields that the share button reads later. loadData builds a signed GET
 * request for the current page and hands that page's list to setLoadMore together with the
 * adapter. Tapping a row opens RecommandShopActivity with that user's id and mobile number as
 * extras.
 */
package com.lorneria.linkconnect.ui.person;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.app.EmptyConfig;
import com.lorneria.linkconnect.base.RefreshActivity;
import com.lorneria.linkconnect.bean.user.RecommandBean;
import com.lorneria.linkconnect.bean.user.ShareInfobean;
import com.lorneria.linkconnect.utils.GlideUtils;
import com.lorneria.linkconnect.utils.ParamsContentUtils;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.mob.MobSDK;
import com.dorrivex.baselibrary.network.ApiException;
import com.dorrivex.baselibrary.network.NetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.SPUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RecommandActivity extends RefreshActivity {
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
    @BindView(R.id.iv_share)
    ImageView iv_share;
    /**
     * Written by getShareinfo's success callback and read on each share tap; they stay null until
     * that response arrives.
     */
    private String shareUrl,title,shareImg,desc;
    /**
     * Passed to the adapter constructor as its initial, empty data.
     */
    private List<RecommandBean.ListBean> mList = new ArrayList();

    RecommandAdapter mAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        getIntent().getStringExtra("name");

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
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecommandAdapter(mList);
        // mAdapter must be assigned before any page load completes, because loadData's callback
        // passes it to setLoadMore.
        mAdapter.bindToRecyclerView(mRecyclerView);
        setEnableEmptyView(true, EmptyConfig.NO_CONTENT);
        // Matches the page_size of "10" and the literal 10 sent in loadData, so a page-size change
        // has to be made in all three places together.
        setPageCount(10);
        autoRefresh();
        // Called only from initialize, so refreshing or paging the list does not fetch share info
        // again.
        getShareinfo();
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new OnekeyShare is built on every tap from the current field values, so it
                // picks up share info that arrived after initialize.
                OnekeyShare oks = new OnekeyShare();
                oks.setTitle(title);
                // The title link is a fixed literal, unlike title, text, image and url, which come
                // from the share info response.
                oks.setTitleUrl("http://sharesdk.cn");
                oks.setText(desc);
                oks.setImageUrl(shareImg);
                oks.setUrl(shareUrl);
                // The callback only logs the outcome; the screen does not change on success, error
                // or cancel.
                oks.setCallback(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, final int i, HashMap<String, Object> hashMap) {
                        Log.d("ShareLogin", "onComplete ---->  分享成功");
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        Log.d("ShareLogin", "onError ---->  失败"+throwable.getStackTrace());
                        Log.d("ShareLogin", "onError ---->  失败"+throwable.getMessage());
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        Log.d("ShareLogin", "onCancel ---->  分享取消");
                    }
                });
                // 启动分享GUI
                oks.show(MobSDK.getContext());
            }
        });
        tv_title.setText("推荐好友");
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The row is read from the adapter's current data at the clicked position, so rows
                // appended by later pages are reachable.
                RecommandBean.ListBean commBean = (RecommandBean.ListBean) baseQuickAdapter.getData().get(position);
                int id = commBean.getId();
                // The mobile number travels under the "title" extra and becomes
                // RecommandShopActivity's title; the "id" and "title" keys must match what that
                // activity reads.
                String title = commBean.getMobile();
                Intent intent = new Intent(RecommandActivity.this,RecommandShopActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("title",title);
                startActivity(intent);
            }
        });
    }

    /**
     * Overrides the base class's load hook; each call requests page mPage, 10 rows at a time, for
     * the stored authorization token.
     */
    @Override
    public void loadData() {
        // LinkedHashMap keeps insertion order, so paramsList sees authorization, page and
        // page_size in that order, and the signature depends on that ordered string.
        Map<String ,String > params = new LinkedHashMap<>();
        params.put("authorization", SPUtil.getString("authorization"));
        params.put("page",mPage+"");
        params.put("page_size","10");
        String paramsList = ParamsContentUtils.paramsList(params);
        // The signature covers the path "/inviter/user", the parameter string and "GET". For mPage
        // = 2 the signed values are page "2" and page_size "10", which must equal the mPage and 10
        // passed to getRecommandShop below.
        String sign = ParamsContentUtils.encryptSign("/inviter/user",paramsList, "GET");
        Log.e("加密数据",sign + "");
        // The token is read from SPUtil again rather than taken from params; both reads have to
        // return the same value for the signature to describe this request.
        RetrofitClient.getMineService().getRecommandShop("10000", SPUtil.getString("authorization"),mPage, 10,sign)
                .compose(new NetworkTransformer<RecommandBean>(RecommandActivity.this))
                .subscribe(new RxCallback<RecommandBean>() {
                    @Override
                    public void onSuccess(RecommandBean response) {
                        // A null response leaves the header totals and the list as they were.
                        if (response != null){
                            tv_income_shop.setText(response.getStore_count()+"");
                            tv_recommand_num.setText(response.getUser_count()+"");
                            tv_reward.setText(response.getTotal_income_money()+"");
                            // The header totals are rewritten on every page, not only the first.
                            setLoadMore(mAdapter,response.getList());
                        }

                    }

                    // Both error overrides just defer to RxCallback's own handling; header and
                    // list keep their previous contents.
                    @Override
                    public void onApiException(ApiException e) {
                        super.onApiException(e);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });

    }

    /**
     * Uses the same signing scheme as loadData, with only the authorization parameter, signed for
     * path "/share/join".
     */
    private void getShareinfo() {
        Map<String ,String > params = new LinkedHashMap<>();
        params.put("authorization", SPUtil.getString("authorization"));
        String paramsList = ParamsContentUtils.paramsList(params);
        String sign = ParamsContentUtils.encryptSign("/share/join",paramsList, "GET");
        Log.e("加密数据",sign + "");
        RetrofitClient.getMineService().getShareInFO("10000", SPUtil.getString("authorization"),sign)
                .compose(new NetworkTransformer<ShareInfobean>(RecommandActivity.this))
                .subscribe(new RxCallback<ShareInfobean>() {
                    @Override
                    public void onSuccess(ShareInfobean response) {
                        if (response != null){
                            shareUrl = response.getInfo().getUrl();
                            title = response.getInfo().getTitle();
                            shareImg = response.getInfo().getImg();
                            desc = response.getInfo().getDesc();
                        }

                    }

                    @Override
                    public void onApiException(ApiException e) {
                        super.onApiException(e);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });

    }


    /**
     * Row adapter on layout_recommand_item; convert runs for each bound row with that row's bean.
     */
    class RecommandAdapter extends BaseQuickAdapter<RecommandBean.ListBean, BaseViewHolder> {

        public RecommandAdapter(@Nullable List<RecommandBean.ListBean> data) {
            super(R.layout.layout_recommand_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecommandBean.ListBean item) {
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_money = helper.getView(R.id.tv_money);
            CircleImageView iv_logo = helper.getView(R.id.iv_logo);
            TextView tv_mobile = helper.getView(R.id.tv_mobile);
            TextView tv_trade_money = helper.getView(R.id.tv_trade_money);
            TextView tv_shop_num = helper.getView(R.id.tv_shop_num);
            tv_name.setText(item.getName());
            // The mobile number is shown wrapped in parentheses.
            tv_mobile.setText("("+item.getMobile()+")");
            // The order amount gets a full-width currency sign prefix and the income amount the
            // unit 元 as suffix; neither is formatted, so each value appears exactly as its string
            // concatenation gives it.
            tv_money.setText("\uffe5"+item.getOrder_money());
            tv_trade_money.setText(item.getIncome_money()+"元");

            // The avatar is loaded into the circular view through GlideUtils with the adapter's
            // mContext.
            GlideUtils.setAvatarNoAnimator(mContext,item.getAvatar(), iv_logo);
        }
    }

}
