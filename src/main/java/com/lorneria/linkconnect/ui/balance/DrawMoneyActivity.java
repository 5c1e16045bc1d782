/*
 * Collects a withdrawal amount and an SMS code and submits them to the withdraw endpoint. The
 * balance string from the "money" extra is shown, copied into the amount box by the all-money
 * button, and used as the upper bound in drawMoney's checks. Tapping send code asks the server to
 * text a code and shows the number it went to. It then starts a 61-second timer that keeps the
 * button disabled until onFinish enables it again. After a successful withdrawal it posts a
 * "money"-tagged event, so a registered balance screen refetches its balance.
 */
package com.lorneria.linkconnect.ui.balance;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.base.ToolbarActivity;
import com.lorneria.linkconnect.bean.balance.DrawMoney;
import com.lorneria.linkconnect.bean.balance.DrawmoneySms;
import com.lorneria.linkconnect.utils.ParamsContentUtils;
import com.lorneria.linkconnect.widget.BorderTextView;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.dorrivex.baselibrary.customtoast.ToastUtils;
import com.dorrivex.baselibrary.network.ApiException;
import com.dorrivex.baselibrary.network.NetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.SPUtil;

import java.util.LinkedHashMap;

import org.simple.eventbus.EventBus;

public class DrawMoneyActivity extends ToolbarActivity {


    @BindView(R.id.tv_bind_card)
    TextView tv_bind_card;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.et_draw_money)
    EditText et_draw_money;
    @BindView(R.id.tv_all_money)
    TextView tv_all_money;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_send_code)
    BorderTextView tv_send_code;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.ll_draw_money)
    LinearLayout ll_draw_money;
    @BindView(R.id.et_real_name)
    EditText et_real_name;
    /**
     * Balance from the launching screen; when it is null, drawMoney refuses every amount.
     */
    String money;
    private String mMoney;
    String phone = "";
    private TimeCount mTimer; //计时器

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_money;
    }

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white),1);
        StatusBarUtil.setStatusBarLightMode(this);


        money = getIntent().getStringExtra("money");
        // 61000 ms with 1000 ms ticks; created once, started after each successful code send and
        // cancelled in onDestroy.
        mTimer = new TimeCount(61000, 1000);
        tv_balance.setText("可用余额¥ " + money);

        tv_all_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the full balance string, which equals the limit and so passes the
                // over-balance check.
                et_draw_money.setText(money);
            }
        });

    }

    /**
     * Countdown shown on tv_send_code; as an inner class it holds the activity and touches its
     * views, which is why onDestroy cancels it.
     */
    private class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //计时结束执行 tv_send_code可点击
        @Override
        public void onFinish() {
            tv_send_code.setText("获取验证码");
            tv_send_code.setTextColor(getResources().getColor(R.color.white));
            // Undoes the setEnabled(false) applied after a successful send, allowing a new
            // request.
            tv_send_code.setEnabled(true);
        }


        //计时过程显示
        @Override
        public void onTick(long millisUntilFinished) {
            // The cast binds before the division, so the milliseconds become an int, are divided
            // by 1000, and one is subtracted: 60500 ms left shows 60 - 1 = 59.
            int time = (int) millisUntilFinished / 1000 - 1;
            tv_send_code.setText(time + "秒后重新获取");
            // Greyed text during the countdown; onFinish restores white.
            tv_send_code.setTextColor(getResources().getColor(R.color.name_text_small));
        }
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {

        return builder.setTitle("提现")
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setBackButton(R.mipmap.actionbar_dark_back_icon)
                .addRightText("提现记录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DrawMoneyActivity.this, DrawMoneyRecordActivity.class);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Asks the server to send a withdrawal code; the button is disabled only once the server
     * accepts, and the countdown then blocks resends for about a minute.
     */
    @OnClick(R.id.tv_send_code)
    public void sendSms() {


        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        // 头信息参数
        linkedHashMap.put("authorization", SPUtil.getString("authorization"));

        // Path and method must match the sendDrawMoneySms call for the signature to describe the
        // request sent.
        String sign = ParamsContentUtils.encryptSign("/mine/withdraw/sendcode", ParamsContentUtils.paramsList(linkedHashMap), "POST");

        Log.e("加密数据",""+sign);


        RetrofitClient.getMineService()
                .sendDrawMoneySms("10000", SPUtil.getString("authorization"), sign)
                .compose(new NetworkTransformer<DrawmoneySms>(this))
                .subscribe(new RxCallback<DrawmoneySms>() {

                    @Override
                    public void onSuccess(DrawmoneySms bean) {

                        // The reply names the number the code was sent to, which is shown so the
                        // user knows where to look.
                        String mobile = bean.getInfo().getMobile();
                        tv_phone.setVisibility(View.VISIBLE);
                        tv_phone.setText("已经向" + mobile+"发送验证码");
                        mTimer.start();
                        tv_send_code.setEnabled(false);
                    }



                    @Override
                    public void onApiException(ApiException e) {
                        // On failure the button stays enabled and no countdown starts, so the user
                        // can retry at once.
                        super.onApiException(e);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });

    }

    /**
     * Checks run in order: empty or non-numeric amount, amount over balance, empty code; the first
     * failure sets an error and stops.
     */
    @OnClick(R.id.tv_tranfer)
    public void drawMoney() {
        String drawMoney = et_draw_money.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(drawMoney)) {
            et_draw_money.setError("请输入提现金额");
            et_draw_money.requestFocus();
            return;
        }

        // Text that is not a number, such as a lone ".", is refused like an empty amount; without
        // the balance extra there is nothing to check against, so no amount passes.
        double amount;
        try {
            amount = Double.valueOf(drawMoney);
        } catch (NumberFormatException e) {
            et_draw_money.setError("请输入提现金额");
            et_draw_money.requestFocus();
            return;
        }
        if (money == null || amount > Double.valueOf(money)) {
            et_draw_money.setError("提现超额");
            et_draw_money.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(code)) {
            et_code.setError("请输入验证码");
            et_code.requestFocus();
            return;
        }







        // Parameters go in as authorization, money, code; the LinkedHashMap keeps that order for
        // the signed list.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        // 头信息参数
        linkedHashMap.put("authorization", SPUtil.getString("authorization"));
        linkedHashMap.put("money", drawMoney);
        linkedHashMap.put("code", code);

        // The signature covers the trimmed amount and code, so the same strings must be passed to
        // drawMoney below.
        String sign = ParamsContentUtils.encryptSign("/mine/withdraw", ParamsContentUtils.paramsList(linkedHashMap), "POST");

        Log.e("加密数据",""+sign);


        RetrofitClient.getMineService()
                .drawMoney("10000", SPUtil.getString("authorization"),drawMoney, sign, code)
                .compose(new NetworkTransformer<DrawMoney>(this))
                .subscribe(new RxCallback<DrawMoney>() {

                    @Override
                    public void onSuccess(DrawMoney bean) {
                        ToastUtils.showDrawableSucesss(getActivity(),"提现成功");

                        // The posted value is this screen's money field; BalanceDetailActivity's
                        // subscriber ignores it and refetches, so only the tag matters.
                        EventBus.getDefault().postSticky(money,"money");

                    }

                    @Override
                    public void onApiException(ApiException e) {
                        // Failures leave the form filled so the user can correct it and resubmit.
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
        // Cancelling stops pending ticks and onFinish from touching the views of a destroyed
        // activity.
        mTimer.cancel();
    }
}
