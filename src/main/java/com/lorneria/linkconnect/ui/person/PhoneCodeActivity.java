/*
 * Confirms a new mobile number with a verification code. On start it reads the number from the
 * "phone" intent extra and shows it. It starts a 61-second countdown that keeps the resend button
 * disabled, and it keeps the confirm button disabled until the code view reports complete input.
 * The resend and confirm clicks each build an ordered parameter map around the stored
 * authorization token, sign it for a path with POST, and call the mine service with the same
 * token, number and signature. On success each call shows a toast and restarts the shared
 * countdown, and onDestroy cancels it.
 */
package com.lorneria.linkconnect.ui.person;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.base.ToolbarActivity;
import com.lorneria.linkconnect.bean.user.UpdatePhoneBean;
import com.lorneria.linkconnect.utils.ParamsContentUtils;
import com.lorneria.linkconnect.widget.BorderTextView;
import com.lorneria.linkconnect.widget.VerifyCodeView;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.dorrivex.baselibrary.customtoast.ToastUtils;
import com.dorrivex.baselibrary.network.ApiException;
import com.dorrivex.baselibrary.network.NetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.SPUtil;

import java.util.LinkedHashMap;

public class PhoneCodeActivity extends ToolbarActivity {

    @BindView(R.id.tv_bind)
    BorderTextView tv_bind;
    @BindView(R.id.codeView)
    VerifyCodeView codeView;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    /**
     * One timer instance is shared by initialize and both success callbacks; calling start again
     * restarts it from the full 61 seconds rather than adding a second countdown.
     */
    private TimeCount mTimer;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    /**
     * The number to bind, set only from the intent extra; if the extra is absent it stays null,
     * the signed params then carry the text "null", and the request gets null.
     */
    String newPhone;

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white), 1);//设置状态栏的颜色和透明度
        StatusBarUtil.setStatusBarLightMode(this);//修改状态栏字体颜色为深
        Intent intent = getIntent();
        if (intent != null) {
            tv_phone.setText(intent.getStringExtra("phone"));
            newPhone = intent.getStringExtra("phone");
        }
        // Resend starts disabled and only TimeCount.onFinish re-enables it, about 61 seconds later
        // with ticks every second.
        mTimer = new TimeCount(61000, 1000);//构造CountDownTimer对象
        mTimer.start();
        tv_send_code.setEnabled(false);
        // Only inputComplete enables the confirm button; invalidContent is empty, so once enabled
        // it stays enabled even if the code is edited.
        tv_bind.setEnabled(false);
        codeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
               tv_bind.setEnabled(true);
            }

            @Override
            public void invalidContent() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_code;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("更换手机号").setBackgroundColor(this.getResources().getColor(R.color.white)).setBackButton(R.mipmap.actionbar_dark_back_icon);
    }

    @OnClick(R.id.tv_send_code)
    public void sendPhoneCode() {
        sendCode();
    }

    @OnClick(R.id.tv_bind)
    public void bindPhoneNum() {
        // The typed code is used twice: as text in the signed map and as the raw value in the
        // request.
        String code = codeView.getEditContent();
        // LinkedHashMap keeps insertion order, so the list handed to the signer follows the order
        // authorization, code, mobile.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("authorization", SPUtil.getString("authorization"));
        params.put("code", "" + code);
        params.put("mobile", "" + newPhone);
        // Path and method are literals here, apart from the Retrofit call below, so changing the
        // endpoint means changing both places.
        String encryptContent = ParamsContentUtils.encryptSign("/mine/mobile", ParamsContentUtils.paramsList(params), "POST");
        Log.e("加密数据", "" + encryptContent);
        // The token is sent again as its own argument next to the signature; NetworkTransformer is
        // built with this activity before subscribing.
        RetrofitClient.getMineService()
                .updateMobilePhone("10000", SPUtil.getString("authorization"), newPhone, code, encryptContent)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<UpdatePhoneBean>() {
                    @Override
                    public void onSuccess(UpdatePhoneBean data) {
                        ToastUtils.showDrawableSucesss(getActivity(), "更换成功");
                        // A successful change also restarts the countdown and disables resend, the
                        // same as after sending a code.
                        mTimer.start();
                        tv_send_code.setEnabled(false);
                    }

                    @Override
                    public void onApiException(ApiException e) {
                        // Errors are left entirely to the base callback's handling.
                        super.onApiException(e);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Same flow as bindPhoneNum but without the code: signs only authorization and mobile for the
     * send-code path.
     */
    private void sendCode() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("authorization", SPUtil.getString("authorization"));
        params.put("mobile", "" + newPhone);
        String encryptContent = ParamsContentUtils.encryptSign("/mine/mobile/sendcode", ParamsContentUtils.paramsList(params), "POST");
        Log.e("加密数据", "" + encryptContent);
        RetrofitClient.getMineService()
                .sendCode("10000", SPUtil.getString("authorization"), newPhone, encryptContent)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<UpdatePhoneBean>() {
                    @Override
                    public void onSuccess(UpdatePhoneBean data) {
                        ToastUtils.showDrawableSucesss(getActivity(), "发送成功");
                        // Because resend is only clickable after onFinish, disabling it here
                        // blocks further requests until the next 61-second count ends.
                        mTimer.start();
                        tv_send_code.setEnabled(false);
                    }

                    @Override
                    public void onApiException(ApiException e) {
                        super.onApiException(e);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick touches views after the activity is gone.
        mTimer.cancel();
    }

    /**
     * Non-static inner class, so its callbacks reach the activity's views and resources directly.
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Restores the label and colour and re-enables resend; this is the only place resend is
         * enabled.
         */
        public void onFinish() {
            tv_send_code.setText("获取验证码");
            tv_send_code.setTextColor(getResources().getColor(R.color.main_app));
            tv_send_code.setEnabled(true);
        }

        public void onTick(long millisUntilFinished) {
            // The cast binds to millisUntilFinished before the division, so 45500 ms left gives 45
            // - 1 = 44 and shows "44秒后重新获取".
            tv_send_code.setText((int) millisUntilFinished / 1000 - 1 + "秒后重新获取");
            tv_send_code.setTextColor(getResources().getColor(R.color.name_text_small));
        }
    }
}
