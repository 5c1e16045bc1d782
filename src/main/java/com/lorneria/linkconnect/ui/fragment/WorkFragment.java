/*
 * Fills the workbench counters from two independent signed GET requests, both using the
 * authorization string stored in preferences. Each request carries a signature computed by sign
 * for its own path. Its callback writes its numbers into the bound text views. The two requests
 * run separately, so either may finish first, and a null body leaves the views unchanged.
 */
package com.lorneria.linkconnect.ui.fragment;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivex.baselibrary.base.BaseFragment;
import com.dorrivex.baselibrary.network.NetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.SPUtil;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.bean.find.FindDataBean;
import com.lorneria.linkconnect.bean.home.SummarizeBean;
import com.lorneria.linkconnect.utils.ParamsContentUtils;
import com.mirkowu.statusbarutil.StatusBarUtil;

import java.util.LinkedHashMap;

/**
 * 工作台: the agent's stores, today's trades and passed merchants (from /userinfo), partners and
 * cities (from /find).
 */
public class WorkFragment extends BaseFragment {

    @BindView(R.id.status_bar)
    TextView status_bar;
    @BindView(R.id.rl_connect)
    RelativeLayout rl_connect;
    @BindView(R.id.tv_all_shop_num)
    TextView tv_all_shop_num;
    @BindView(R.id.tv_today_num)
    TextView tv_today_num;
    @BindView(R.id.tv_city_shop_num)
    TextView tv_city_shop_num;
    @BindView(R.id.tv_all_partner)
    TextView tv_all_partner;
    @BindView(R.id.tv_city_partner)
    TextView tv_city_partner;
    @BindView(R.id.tv_city_shop)
    TextView tv_city_shop;
    @BindView(R.id.tv_audit)
    TextView tv_audit;
    @BindView(R.id.tv_audit_wait)
    TextView tv_audit_wait;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    protected void initialize() {
        // Gives the spacer view the status bar's height. The cast requires its parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) status_bar.getLayoutParams();
        lp.height = StatusBarUtil.getStatusBarHeight();
        status_bar.setLayoutParams(lp);
        String authorization = SPUtil.getString("authorization");
        // The signature covers the path and the authorization parameter. It has to be computed
        // with the same path that the service call targets.
        RetrofitClient.getHomeService().getHomeData("10000", authorization, sign("/userinfo", authorization))
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<SummarizeBean>() {
                    @Override
                    public void onSuccess(@Nullable SummarizeBean bean) {
                        // A null body leaves whatever text the layout already shows.
                        if (bean == null) return;
                        tv_all_shop_num.setText(String.valueOf(bean.getStoreNums()));
                        tv_today_num.setText(bean.getTodayCount());
                        tv_audit.setText(String.valueOf(bean.getSupplierNums()));
                    }
                });
        // Sent right after the first request without waiting for it, so the two responses can
        // arrive in either order.
        RetrofitClient.getHomeService().getFindData("10000", authorization, sign("/find", authorization))
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<FindDataBean>() {
                    @Override
                    public void onSuccess(@Nullable FindDataBean bean) {
                        if (bean == null) return;
                        // Only the partner total and the city-store total are filled from this
                        // response.
                        tv_all_partner.setText(bean.getAgency_total());
                        tv_city_shop_num.setText(bean.getLocation_total());
                    }
                });
    }

    /**
     * Builds the signature for a GET with one parameter. The LinkedHashMap keeps insertion order,
     * so the parameter list handed to ParamsContentUtils is in a fixed order.
     */
    private static String sign(String path, String authorization) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("authorization", authorization);
        return ParamsContentUtils.encryptSign(path, ParamsContentUtils.paramsList(map), "GET");
    }
}
