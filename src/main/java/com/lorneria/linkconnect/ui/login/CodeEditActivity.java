/*
 * Second step of SMS-code login. It takes the phone number from the "mobile" extra, shows it
 * highlighted in a prompt, and lets the user type the code and log in. A TimeCount countdown
 * starts at once because a code was already sent, and it keeps the resend button disabled until it
 * finishes; sendCode restarts it after each successful resend. onLoginForCode signs the code and
 * number, posts them, saves the returned session values through SPUtil, and then opens
 * HomeActivity or IDAuthActivity depending on the finish flag. onDestroy cancels the shared timer.
 */
package com.lorneria.linkconnect.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.base.ToolbarActivity;
import com.lorneria.linkconnect.bean.login.CodeBean;
import com.lorneria.linkconnect.bean.login.CodeLoginBean;
import com.lorneria.linkconnect.ui.main.HomeActivity;
import com.lorneria.linkconnect.ui.webView.WebViewActivity;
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

/**
 * 手机验证码登录
 */
public class CodeEditActivity extends ToolbarActivity {
    @BindView(R.id.tv_send_code)
    BorderTextView tv_send_code;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_protocol)
    TextView tv_protocol;
    @BindView(R.id.verifyCodeView)
    VerifyCodeView verifyCodeView;
    /**
     * Shared by initialize, sendCode and onDestroy. It starts on entry and after each successful
     * resend, and it drives the resend button's label and enabled state.
     */
    private TimeCount mTimer;
    /**
     * Phone number from the launching intent, used by the prompt, the resend and the login; it is
     * null if the extra is absent.
     */
    String mobile;
    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white), 1);
        StatusBarUtil.setStatusBarLightMode(this);
        mobile = getIntent().getStringExtra("mobile");
        // Runs 61000 ms in total with a tick every 1000 ms; the minus one in onTick offsets the
        // extra second, so the label counts down from about 60.
        mTimer = new TimeCount(61000, 1000);// 验证码倒计时
        mTimer.start();
        // Disabled on entry because a code was just sent; only TimeCount.onFinish enables it
        // again.
        tv_send_code.setEnabled(false);
        // The login button is enabled once the code view reports complete input; invalid content
        // leaves the button as it is.
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                tv_login.setEnabled(true);
            }
            @Override
            public void invalidContent() {
            }
        });
        // The prompt is "已向" + number + "发送验证码", and the span offsets below are fixed to that
        // layout.
        String text = "已向"+mobile+"发送验证码";
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        ForegroundColorSpan leadColor = new ForegroundColorSpan(getResources().getColor(R.color.name_text));
        ForegroundColorSpan numberColor = new ForegroundColorSpan(getResources().getColor(R.color.main_app));
        ForegroundColorSpan tailColor = new ForegroundColorSpan(getResources().getColor(R.color.name_text));
        // With an 11-digit number the text is 18 characters: 0–2 is "已向", 2–13 is the number in
        // the app colour, and 13–18 is the five trailing characters.
        style.setSpan(leadColor, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(numberColor, 2, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(tailColor, 13, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_phone.setText(style);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_edit;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder
                .setBackgroundColor(Color.WHITE)
                .setBackButton(R.mipmap.lf_cancel);
    }


    /**
     * Opens the web view screen with no extras.
     */
    @OnClick(R.id.tv_protocol)
    public void protocol() {
        startActivity(new Intent(CodeEditActivity.this, WebViewActivity.class));
    }



    /**
     * Resend handler, usable only after TimeCount.onFinish enables the button. An empty number, or
     * one shorter than 11 characters, shows a toast and sends nothing.
     */
    @OnClick(R.id.tv_send_code)
    public void sendCode() {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showFailLong(this, "手机号码不能为空");
            return;
        }
        if(mobile.length()<11){
            ToastUtils.showFailLong(this, "手机号码有误");
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("mobile", mobile);
        // The signature covers the endpoint path, the ordered parameter list and the HTTP method;
        // LinkedHashMap keeps insertion order for paramsList.
        String sign = ParamsContentUtils.encryptSign("/login/sendcode", ParamsContentUtils.paramsList(params), "POST");
        Log.e("加密数据", sign + "");
        // NetworkTransformer is bound to this activity; failures are left to RxCallback's default
        // handling through the super calls.
        RetrofitClient.getLoginService().getMsgCode("10000", mobile, sign)
                .compose(new NetworkTransformer<>(CodeEditActivity.this))
                .subscribe(new RxCallback<CodeBean>() {
                    @Override
                    public void onSuccess(CodeBean result) {
                        ToastUtils.showDrawableSucesss(getActivity(), "发送成功");
                        // Restarts the countdown and locks the button again, so no new code can be
                        // requested for another 61 seconds.
                        mTimer.start();
                        tv_send_code.setEnabled(false);
                    }

                    @Override
                    public void onApiException(ApiException e) {
                        super.onApiException(e);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so onTick and onFinish don't touch the views of a destroyed
        // activity.
        mTimer.cancel();
    }

    /**
     * Login handler; an empty trimmed code shows an error toast and sends nothing.
     */
    @OnClick(R.id.tv_login)
    public void onLoginForCode() {
        String code = verifyCodeView.getEditContent().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showFailLong(this, "验证码错误");
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // The parameters are signed in the order code then mobile against "/login/smscode", while
        // the request itself passes mobile before code.
        params.put("code", code);
        params.put("mobile", mobile);
        String sign = ParamsContentUtils.encryptSign("/login/smscode", ParamsContentUtils.paramsList(params), "POST");
        Log.e("加密数据", sign + "");
        RetrofitClient.getLoginService().OnloginForCode("10000",mobile,code, sign)
                .compose(new NetworkTransformer<>(CodeEditActivity.this))
                .subscribe(new RxCallback<CodeLoginBean>() {
                    @Override
                    public void onSuccess(CodeLoginBean result) {
                        ToastUtils.showDrawableSucesss(getActivity(), "登录成功");
                        String account_name = result.getAccount_name();
                        String authorization = result.getAuthorization();
                        String expire = result.getExpire();
                        String user_type = result.getUser_type();
                        boolean finish = result.isFinish();
                        // Saves the session fields for later screens; finish is stored as a
                        // boolean.
                        SPUtil.put("account_name",account_name);
                        SPUtil.put("authorization",authorization);
                        SPUtil.put("user_type",user_type);
                        SPUtil.put("expire",expire);
                        SPUtil.put("finish",finish);
                        // When finish is true, the user goes home and this screen closes.
                        // Otherwise IDAuthActivity opens on top and this screen stays in the back
                        // stack.
                        if(finish){
                            Intent intent = new Intent(CodeEditActivity.this, HomeActivity.class);
                            startActivity(intent);
                            finish();
                        }else{
                            ToastUtils.showText(CodeEditActivity.this, "请完善您的身份信息");
                            Intent intent = new Intent(CodeEditActivity.this, IDAuthActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onApiException(ApiException e) {
                        super.onApiException(e);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 验证码倒计时
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Restores the label and enables the button again so sendCode can run.
            tv_send_code.setText("获取验证码");
            tv_send_code.setTextColor(getResources().getColor(R.color.white));
            tv_send_code.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            // The int cast applies to millisUntilFinished before the division. For example, 45300
            // ms left gives 45300/1000 = 45, minus 1, so the label reads "44秒后重新获取".
            tv_send_code.setText((int) millisUntilFinished / 1000-1 + "秒后重新获取");
            tv_send_code.setTextColor(getResources().getColor(R.color.white));
        }
    }
}
