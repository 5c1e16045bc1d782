/*
 * Shows the user's non-zero fee rates in a two-column grid. initialize attaches the adapter to
 * mList and fetches the rates once with a GET signed over the authorization token. On success,
 * each of eight rate strings in the response's info is compared with "0.00" and, when different,
 * appended to mList with a fixed label. The container is hidden when nothing was added; otherwise
 * it is shown and refreshed. The adapter renders each entry as its label and its number followed
 * by a percent sign.
 */
package com.lorneria.linkconnect.ui.person;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.base.ToolbarActivity;
import com.lorneria.linkconnect.bean.user.MineRate;
import com.lorneria.linkconnect.bean.user.MyRateBean;
import com.lorneria.linkconnect.utils.ParamsContentUtils;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.dorrivex.baselibrary.network.ApiException;
import com.dorrivex.baselibrary.network.NetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.SPUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RateAllotActivity extends ToolbarActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_rate)
    LinearLayout ll_rate;
    RateAdapter mAdapter;
    /**
     * The same list instance is held by the adapter and filled by the network callback.
     */
    List<MyRateBean> mList = new ArrayList<>();

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white), 1);//设置状态栏的颜色和透明度
        StatusBarUtil.setStatusBarLightMode(this);//修改状态栏字体颜色为深
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new RateAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        // Called only here, so rates load once per creation; mList is never cleared, and a second
        // call would append duplicates.
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rate_allot;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("费率分配").setBackButton(R.mipmap.actionbar_dark_back_icon).setBackgroundColor(getResources().getColor(R.color.white));
    }

    private class RateAdapter extends BaseQuickAdapter<MyRateBean, BaseViewHolder> {

        public RateAdapter(@Nullable List<MyRateBean> data) {
            super(R.layout.item_rate, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyRateBean item) {
            TextView tv_pay_num = helper.getView(R.id.tv_pay_num);
            TextView tv_pay_money = helper.getView(R.id.tv_pay_money);
            tv_pay_num.setText(item.getName());
            // The number is shown exactly as the server sent it, so "0.38" becomes "0.38%".
            tv_pay_money.setText(item.getNum() + "%");
        }
    }

    private void getData() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("authorization", SPUtil.getString("authorization"));
        // Only the token is signed here, with GET as the method.
        String encryptContent = ParamsContentUtils.encryptSign("/mine/rate", ParamsContentUtils.paramsList(params), "GET");
        Log.e("加密数据", "" + encryptContent);
        RetrofitClient.getMineService().getMineRate("10000", SPUtil.getString("authorization"), encryptContent)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<MineRate>() {
                    @Override
                    public void onSuccess(MineRate data) {
                        // On null data or null info the method returns without touching ll_rate,
                        // so the container keeps its layout visibility.
                        if (data == null) {
                            return;
                        } else {
                            if (data.getInfo() == null) {
                                return;
                            }
                            String wechat = data.getInfo().getWechat();
                            String alipay = data.getInfo().getAlipay();
                            String debit_card = data.getInfo().getDebit_card();
                            String credit_card = data.getInfo().getCredit_card();
                            String local_score = data.getInfo().getLocal_score();
                            String mall_score = data.getInfo().getMall_score();
                            String league_score = data.getInfo().getLeague_score();
                            String public_score = data.getInfo().getPublic_score();
                            // The test is exact text, so "0.00" is skipped but "0" or "0.0" would
                            // be listed. Each of the eight strings must be non-null, or equals
                            // throws. Entries go in the fixed order wechat, alipay, debit, credit,
                            // local, mall, league, public, which fills the grid row by row. For
                            // example, wechat "0.38" with all others "0.00" yields a single 微信费率
                            // 0.38% cell.
                            if (!wechat.equals("0.00")) {
                                MyRateBean mMyRate = new MyRateBean();
                                mMyRate.setName("微信费率");
                                mMyRate.setNum(wechat);
                                mList.add(mMyRate);
                            }
                            if (!alipay.equals("0.00")) {
                                MyRateBean mMyRate = new MyRateBean();
                                mMyRate.setName("支付宝费率");
                                mMyRate.setNum(alipay);
                                mList.add(mMyRate);
                            }
                            if (!debit_card.equals("0.00")) {
                                MyRateBean mMyRate = new MyRateBean();
                                mMyRate.setName("借记卡费率");
                                mMyRate.setNum(debit_card);
                                mList.add(mMyRate);
                            }
                            if (!credit_card.equals("0.00")) {
                                MyRateBean mMyRate = new MyRateBean();
                                mMyRate.setName("信用卡费率");
                                mMyRate.setNum(credit_card);
                                mList.add(mMyRate);
                            }
                            if (!local_score.equals("0.00")) {
                                MyRateBean mMyRate = new MyRateBean();
                                mMyRate.setName("本店积分费率");
                                mMyRate.setNum(local_score);
                                mList.add(mMyRate);
                            }
                            if (!mall_score.equals("0.00")) {
                                MyRateBean mMyRate = new MyRateBean();
                                mMyRate.setName("在线商城费率");
                                mMyRate.setNum(mall_score);
                                mList.add(mMyRate);
                            }
                            if (!league_score.equals("0.00")) {
                                MyRateBean mMyRate = new MyRateBean();
                                mMyRate.setName("联盟积分费率");
                                mMyRate.setNum(league_score);
                                mList.add(mMyRate);
                            }
                            if (!public_score.equals("0.00")) {
                                MyRateBean mMyRate = new MyRateBean();
                                mMyRate.setName("通兑积分费率");
                                mMyRate.setNum(public_score);
                                mList.add(mMyRate);
                            }
                            // The list is empty only when all eight rates equal "0.00".
                            if (mList == null || mList.isEmpty()) {
                                ll_rate.setVisibility(View.GONE);
                            } else {
                                ll_rate.setVisibility(View.VISIBLE);
                                // setNewData receives the same list the adapter already holds,
                                // which makes it redraw the appended entries.
                                mAdapter.setNewData(mList);
                            }
                        }
                    }

                    @Override
                    public void onApiException(ApiException e) {
                        // No onError override here, so transport errors use the callback's default
                        // handling.
                        super.onApiException(e);
                    }

                });
    }
}
