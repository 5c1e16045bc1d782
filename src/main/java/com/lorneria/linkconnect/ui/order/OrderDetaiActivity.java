/*
 * Shows the details of one earnings order, identified by the "orderid" intent extra. initialize
 * reads the id, starts a signed request through getDetailData and sets up three lists, each with
 * its own inner adapter over an initially empty list. When the response arrives, onSuccess fills
 * the header text views and feeds the same payment list to both the pay-type and commission
 * adapters. It also sums that list's money into tv_recevier_fenyong and fills the score list,
 * hiding any list that is null or empty. onSuccess uses the adapters, so they have to exist before
 * the response is handled.
 */
package com.lorneria.linkconnect.ui.order;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.base.ToolbarActivity;
import com.lorneria.linkconnect.bean.shop.OrderDetailBean;
import com.lorneria.linkconnect.utils.GlideUtils;
import com.lorneria.linkconnect.utils.NumberUtils;
import com.lorneria.linkconnect.utils.ParamsContentUtils;
import com.lorneria.linkconnect.widget.FullyLinearLayoutManager;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.dorrivex.baselibrary.network.ApiException;
import com.dorrivex.baselibrary.network.NetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.SPUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderDetaiActivity extends ToolbarActivity {
    @BindView(R.id.recyclerview_pay_type)
    RecyclerView recycler_pay_type;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;
    @BindView(R.id.tv_trade_time)
    TextView tv_trade_time;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_recevier_fenyong)
    TextView tv_recevier_fenyong;
    @BindView(R.id.tv_recevier_score)
    TextView tv_recevier_score;
    @BindView(R.id.recycler_score)
    RecyclerView recycler_score;
    @BindView(R.id.recycler_fenyong)
    RecyclerView recyclerView_fenyong;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.rl_fenyong)
    RelativeLayout rl_fenyong;
    /**
     * These adapters are created in initialize after the request has been started; onSuccess later
     * replaces their data with setNewData.
     */
    PayTypeAdapter payTypeAdapter;
    PayFenrunAdapter payFenrunAdapter;
    ScoreAdapter scoreAdapter;
    /**
     * Taken from the intent, and 0 when the extra is absent. It is sent to the server and signed
     * as is.
     */
    int orderid;
    /**
     * Empty starting lists handed to the adapters. onSuccess points these fields at the server's
     * lists, and the adapters then take those lists through setNewData.
     */
    private List<OrderDetailBean.ScoreInfoBean> scoreList = new ArrayList<>();
    private List<OrderDetailBean.ListBean> fenrunList = new ArrayList<>();
    private List<OrderDetailBean.ListBean> payTypeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_detai;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder
                .setBackButton(R.mipmap.actionbar_dark_back_icon)
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setTitle("收益详情");
    }

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white), 1);
        StatusBarUtil.setStatusBarLightMode(this);

        // The id has to be read before getDetailData, because both the request and its signature
        // include it.
        orderid = getIntent().getIntExtra("orderid", 0);
        getDetailData();
        payFenrunAdapter = new PayFenrunAdapter(fenrunList);
        scoreAdapter = new ScoreAdapter(scoreList);
        payTypeAdapter = new PayTypeAdapter(payTypeList);
        // All three lists get the same setup: a FullyLinearLayoutManager, nested scrolling turned
        // off, and the adapter bound to its RecyclerView.
        recycler_pay_type.setLayoutManager(new FullyLinearLayoutManager(this));
        recycler_pay_type.setNestedScrollingEnabled(false);
        payTypeAdapter.bindToRecyclerView(recycler_pay_type);

        recycler_score.setLayoutManager(new FullyLinearLayoutManager(this));
        recycler_score.setNestedScrollingEnabled(false);
        scoreAdapter.bindToRecyclerView(recycler_score);

        recyclerView_fenyong.setLayoutManager(new FullyLinearLayoutManager(this));
        recyclerView_fenyong.setNestedScrollingEnabled(false);
        payFenrunAdapter.bindToRecyclerView(recyclerView_fenyong);
    }

    private void getDetailData() {
        // LinkedHashMap keeps insertion order, so paramsList sees authorization first and orderId
        // second when it builds the string that is signed.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("authorization", SPUtil.getString("authorization"));
        map.put("orderId", "" + orderid);
        String paramsSort = ParamsContentUtils.paramsList(map);
        // The signature covers the endpoint path, the ordered parameter string and the method
        // name. getIncomeDetail below sends the same authorization and orderId values that were
        // signed, so changing one side without the other changes what the signature describes.
        String sign = ParamsContentUtils.encryptSign("/income/details", paramsSort, "POST");
        Log.e("加密数据sign", "" + sign);
        // The call is composed with a NetworkTransformer bound to this activity, and its result is
        // delivered through RxCallback, whose onSuccess receives the parsed OrderDetailBean.
        RetrofitClient.getHomeService().getIncomeDetail("10000", SPUtil.getString("authorization"), orderid + "", sign)
                .compose(new NetworkTransformer<>(OrderDetaiActivity.this))
                .subscribe(new RxCallback<OrderDetailBean>() {
                    @Override
                    public void onSuccess(@Nullable OrderDetailBean orderDetailBean) {
                        GlideUtils.setImageCover(OrderDetaiActivity.this, orderDetailBean.getPreview(), iv_avatar);
                        tv_money.setText("¥" + orderDetailBean.getTrans_money());
                        tv_order_num.setText(orderDetailBean.getOrder_nums());
                        tv_trade_time.setText(orderDetailBean.getTrans_time());
                        tv_recevier_score.setText(orderDetailBean.getEarn_points());
                        tv_order_status.setText(orderDetailBean.getTrans_status());
                        tv_user_name.setText(orderDetailBean.getName());
                        // The server's list becomes the data of both the pay-type and the
                        // commission adapters. When it is null or empty, both lists and the
                        // commission block rl_fenyong are hidden.
                        payTypeList = orderDetailBean.getList();
                        if (payTypeList == null || payTypeList.isEmpty()) {
                            recycler_pay_type.setVisibility(View.GONE);
                            recyclerView_fenyong.setVisibility(View.GONE);
                            rl_fenyong.setVisibility(View.GONE);
                        } else {
                            recycler_pay_type.setVisibility(View.VISIBLE);
                            recyclerView_fenyong.setVisibility(View.VISIBLE);
                            payFenrunAdapter.setNewData(payTypeList);
                            payTypeAdapter.setNewData(payTypeList);
                            rl_fenyong.setVisibility(View.VISIBLE);
                            // For the commission total, each item's money is converted with
                            // Double.valueOf, passed through NumberUtils.formatNumber with 2 and
                            // true, and then added. The sum goes through the same call before it
                            // is shown with a ¥ prefix. With no items this branch is skipped, so
                            // tv_recevier_fenyong keeps its previous text.
                            double fenrunsum = 0.00;
                            for (int i = 0; i < payTypeList.size(); i++) {
                                fenrunsum += NumberUtils.formatNumber(Double.valueOf(payTypeList.get(i).getMoney()), 2, true);
                            }

                            tv_recevier_fenyong.setText("¥" + NumberUtils.formatNumber(fenrunsum, 2, true));
                        }

                        // Scores are handled on their own: only recycler_score is hidden when this
                        // list is null or empty.
                        scoreList = orderDetailBean.getScore_info();
                        if (scoreList == null || scoreList.isEmpty()) {
                            recycler_score.setVisibility(View.GONE);
                        } else {
                            recycler_score.setVisibility(View.VISIBLE);
                            scoreAdapter.setNewData(scoreList);
                        }
                    }

                    // Both failure paths defer to RxCallback's default handling, so the views keep
                    // the contents they had before the request.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onApiException(ApiException e) {
                        super.onApiException(e);
                    }
                });

    }

    /**
     * Fills layout_pay_type rows with each payment's type name and its pay_money, shown with a ¥
     * prefix.
     */
    private class PayTypeAdapter extends BaseQuickAdapter<OrderDetailBean.ListBean,BaseViewHolder>{


        public PayTypeAdapter(@Nullable List<OrderDetailBean.ListBean> data) {
            super(R.layout.layout_pay_type, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailBean.ListBean item) {
            TextView tv_pay_type = helper.getView(R.id.tv_pay_type);
            TextView tv_wechat_pay = helper.getView(R.id.tv_wechat_pay);

            tv_pay_type.setText(item.getPay_type_name());
            tv_wechat_pay.setText("¥" + item.getPay_money());
        }
    }

    /**
     * Takes the same ListBean items as PayTypeAdapter but shows commission_type and money in
     * layout_fenrun rows.
     */
    private class PayFenrunAdapter extends BaseQuickAdapter<OrderDetailBean.ListBean,BaseViewHolder>{


        public PayFenrunAdapter(@Nullable List<OrderDetailBean.ListBean> data) {
            super(R.layout.layout_fenrun, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailBean.ListBean item) {
            TextView tv_pay_type = helper.getView(R.id.tv_pay_type);
            TextView tv_wechat_pay = helper.getView(R.id.tv_wechat_pay);
            tv_pay_type.setText(item.getCommission_type());
            tv_wechat_pay.setText("¥" + item.getMoney());
        }
    }

    /**
     * Reuses layout_fenrun and its two text views for the store name and the score; the score is
     * shown without the ¥ prefix.
     */
    private class ScoreAdapter extends BaseQuickAdapter<OrderDetailBean.ScoreInfoBean,BaseViewHolder>{


        public ScoreAdapter(@Nullable List<OrderDetailBean.ScoreInfoBean> data) {
            super(R.layout.layout_fenrun, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailBean.ScoreInfoBean item) {
            TextView tv_pay_type = helper.getView(R.id.tv_pay_type);
            TextView tv_wechat_pay = helper.getView(R.id.tv_wechat_pay);

            tv_pay_type.setText(item.getStore_name());
            tv_wechat_pay.setText(item.getScore());
        }
    }
}
