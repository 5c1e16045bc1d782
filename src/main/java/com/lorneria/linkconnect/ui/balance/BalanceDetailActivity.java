/*
 * Shows the balance passed in by the launching screen and sends the user onward. A tap on the
 * withdraw button first fetches the user profile, then opens either the binding QR screen or the
 * withdrawal form; the detail button opens the withdrawal record list. The activity registers with
 * EventBus in initialize and unregisters in onDestroy. While it is registered, a "money"-tagged
 * event makes it refetch the balance and replace both the shown text and the money field. Each
 * request signs its ordered parameters together with the endpoint path and HTTP method before
 * calling the mine service.
 */
package com.lorneria.linkconnect.ui.balance;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.base.ToolbarActivity;
import com.lorneria.linkconnect.bean.balance.BalanceMoneyBean;
import com.lorneria.linkconnect.bean.user.UserBean;
import com.lorneria.linkconnect.utils.ParamsContentUtils;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.dorrivex.baselibrary.network.ApiException;
import com.dorrivex.baselibrary.network.NetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.SPUtil;

import java.util.LinkedHashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class BalanceDetailActivity extends ToolbarActivity {

    @BindView(R.id.tv_balance_num)
    TextView tv_balance_num;
    @BindView(R.id.tv_balance_detail)
    TextView tv_balance_detail;
    @BindView(R.id.tv_draw_money)
    TextView tv_draw_money;
    /**
     * Balance string as received in the "money" extra, overwritten by each successful refresh in
     * getBalanceMoney; it is only shown here, never parsed.
     */
    String money;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_detail;
    }

    @Override
    protected void initialize() {

        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white),1);
        StatusBarUtil.setStatusBarLightMode(this);

        // Paired with the unregister in onDestroy; without it the "money" event posted after a
        // completed withdrawal would not reach getBalanceMoney.
        EventBus.getDefault().register(this);

        // A launcher that omits the extra leaves the balance view empty until a refresh arrives.
        money = getIntent().getStringExtra("money");
        tv_balance_num.setText(money);

        tv_draw_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next screen is chosen only when the profile request answers, so nothing
                // opens if that request fails.
                getIsBindPhone();
            }
        });

        tv_balance_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BalanceDetailActivity.this,DrawMoneyRecordActivity.class);
                startActivity(intent);
            }
        });
    }



    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("账户详情")
                .setBackButton(R.mipmap.actionbar_dark_back_icon)
                .setBackgroundColor(getResources().getColor(R.color.white));
    }



    /**
     * Fetches the user profile and uses the getWechat binding entry of its bind list to choose
     * between the binding screen and the withdrawal form.
     */
    private void getIsBindPhone() {

        // Only the authorization token is signed; a LinkedHashMap keeps insertion order, so the
        // signed parameter list is built in a fixed order.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        // 头信息参数
        linkedHashMap.put("authorization", SPUtil.getString("authorization"));

        // The path and method given to the signer must match the request actually sent, here the
        // GET profile call made through getData.
        String sign = ParamsContentUtils.encryptSign("/mine", ParamsContentUtils.paramsList(linkedHashMap), "GET");

        Log.e("加密数据",""+sign);


        RetrofitClient.getMineService()
                .getData("10000", SPUtil.getString("authorization"), sign)
                .compose(new NetworkTransformer<UserBean>(this))
                .subscribe(new RxCallback<UserBean>() {

                    @Override
                    public void onSuccess(UserBean bean) {
                        // An unbound entry opens the binding screen with the server-supplied URL,
                        // which that screen draws as a QR code; a bound one goes straight to
                        // withdrawal.
                        if (!bean.getBind_list().getWechat().isBind()) {
                            Intent intent = new Intent(BalanceDetailActivity.this,BindPhoneActivity.class);
                            intent.putExtra("url",bean.getBind_list().getWechat().getUrl());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(BalanceDetailActivity.this,DrawMoneyActivity.class);
                            // The shown text is passed rather than the original extra, so a
                            // balance refreshed by getBalanceMoney becomes the limit the
                            // withdrawal form checks against.
                            intent.putExtra("money",tv_balance_num.getText().toString());
                            startActivity(intent);
                        }
                    }


                    @Override
                    public void onApiException(ApiException e) {
                        // Failures fall through to the base callback's handling, and no screen is
                        // opened.
                        super.onApiException(e);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Reached through EventBus for events tagged "money", such as the one DrawMoneyActivity posts
     * after a successful withdrawal; the posted string is ignored and the balance is refetched.
     */
    @Subscriber(tag = "money")
    private void getBalanceMoney(String status) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        // 头信息参数
        linkedHashMap.put("authorization", SPUtil.getString("authorization"));

        // Signed as a POST to the balance path, matching the getMoney call below.
        String sign = ParamsContentUtils.encryptSign("/mine/money", ParamsContentUtils.paramsList(linkedHashMap), "POST");

        Log.e("加密数据",""+sign);


        RetrofitClient.getMineService()
                .getMoney("10000", SPUtil.getString("authorization"), sign)
                .compose(new NetworkTransformer<BalanceMoneyBean>(this))
                .subscribe(new RxCallback<BalanceMoneyBean>() {

                    @Override
                    public void onSuccess(BalanceMoneyBean bean) {

                        // The view and the field are updated together, so later taps and the
                        // withdrawal form see the same value.
                        tv_balance_num.setText(bean.getInfo().getMoney());
                        money = bean.getInfo().getMoney();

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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the bus's reference so events are no longer delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
