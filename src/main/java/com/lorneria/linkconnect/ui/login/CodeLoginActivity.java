/*
 * First step of SMS-code login. The user types a phone number, and the send button becomes usable
 * once the field has any text. sendCode checks the number, signs it with the "/login/sendcode"
 * path and the POST method, and requests a code. On success it opens CodeEditActivity with the
 * number in the "mobile" extra, where the code is entered. The password-login link just closes
 * this screen.
 */
package com.lorneria.linkconnect.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.base.ToolbarActivity;
import com.lorneria.linkconnect.bean.login.CodeBean;
import com.lorneria.linkconnect.utils.ParamsContentUtils;
import com.lorneria.linkconnect.widget.BorderTextView;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.dorrivex.baselibrary.customtoast.ToastUtils;
import com.dorrivex.baselibrary.network.ApiException;
import com.dorrivex.baselibrary.network.NetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;

import java.util.LinkedHashMap;

/**
 * 获取验证码界面
 */
public class CodeLoginActivity extends ToolbarActivity {

    @BindView(R.id.tv_pass_login)
    TextView tv_pass_login;

    @BindView(R.id.tv_send_code)
    BorderTextView tv_send_code;


    @BindView(R.id.et_account)
    TextInputEditText et_account;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_login;
    }


    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder
                .setBackgroundColor(Color.WHITE)
                .setBackButton(R.mipmap.lf_cancel);
    }

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white), 1);
        StatusBarUtil.setStatusBarLightMode(this);
        // Only enables and recolours the send button; clearing the field afterwards does not
        // disable it again.
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, even one character, enables sending; sendCode checks the
                // length.
                if(s.length()>0){
                    tv_send_code.setEnabled(true);
                    tv_send_code.setContentColorResource(R.color.main_app);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Closes this screen and returns to the one that launched it.
     */
    @OnClick(R.id.tv_pass_login)
    public void passlogin() {
       finish();
    }

    @OnClick(R.id.tv_send_code)
    public void sendCode() {
        // Trimmed so surrounding spaces neither count toward the 11-character minimum nor reach
        // the server.
        String mobile = et_account.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showFailLong(this, "手机号码不能为空");
            return;
        }
        // Only a minimum length is enforced: 10 characters are rejected, 11 or more pass, and
        // nothing checks for digits.
        if(mobile.length()<11){
            ToastUtils.showFailLong(this, "手机号码有误");
            return;
        }
        // LinkedHashMap keeps insertion order for the signed parameter list; here it holds only
        // the mobile entry.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("mobile", mobile);
        String sign = ParamsContentUtils.encryptSign("/login/sendcode", ParamsContentUtils.paramsList(params), "POST");
        Log.e("加密数据", sign + "");
        // The first argument is the fixed "10000", followed by the number and the signature;
        // failures fall through to RxCallback's default handling.
        RetrofitClient.getLoginService().getMsgCode("10000", mobile, sign)
                .compose(new NetworkTransformer<>(CodeLoginActivity.this))
                .subscribe(new RxCallback<CodeBean>() {
                    @Override
                    public void onSuccess(CodeBean result) {
                        ToastUtils.showDrawableSucesss(getActivity(), "发送成功");
                        // This screen is not finished here, so backing out of CodeEditActivity
                        // returns to it with the number still typed.
                        Intent intent = new Intent(CodeLoginActivity.this, CodeEditActivity.class);
                        intent.putExtra("mobile", mobile);
                        startActivity(intent);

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
}
