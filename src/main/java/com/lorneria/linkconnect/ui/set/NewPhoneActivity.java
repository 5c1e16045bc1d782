/*
 * Lets the user enter a new mobile number and request a verification code for it, then hands the
 * number on to PhoneCodeActivity. initialize fills the field from the "phone" extra and attaches a
 * watcher that enables the send button only while the text is exactly 11 characters long. A tap on
 * that button runs modifyPhoneNumber. That method checks the trimmed text, signs the authorization
 * token and the number against the send-code path, and calls sendCode. On success it shows a toast
 * and starts PhoneCodeActivity with the number under the same "phone" key this screen reads.
 */
package com.lorneria.linkconnect.ui.set;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.base.ToolbarActivity;
import com.lorneria.linkconnect.bean.user.UpdatePhoneBean;
import com.lorneria.linkconnect.ui.person.PhoneCodeActivity;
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

public class NewPhoneActivity extends ToolbarActivity {

    /**
     * Filled in by NewPhoneActivity_ViewBinding from R.id.et_phone before initialize reads it.
     */
    @BindView(R.id.et_phone)
    EditText et_phone;
    /**
     * Bound to R.id.tv_phone_code, which is also the view whose click calls sendPhoneCode.
     */
    @BindView(R.id.tv_phone_code)
    BorderTextView tv_phone_modify;
    String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_phone;
    }

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white), 1);
        StatusBarUtil.setStatusBarLightMode(this);
        // PhoneActivity starts this screen with no extras, so phone is null there and the button
        // starts disabled.
        phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            // The watcher is added only after this setText, so a prefilled number enables the
            // button whatever its length, without the 11-character test.
            et_phone.setText(phone);
            tv_phone_modify.setEnabled(true);
        } else {
            tv_phone_modify.setEnabled(Boolean.FALSE);
        }
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // This tests the raw text, not the trimmed one. For example, ten digits plus a
                // trailing space count as 11 and enable the button, but modifyPhoneNumber trims
                // that to 10 and shows the error toast.
                if (s.toString().length() == 11) {
                    tv_phone_modify.setEnabled(Boolean.TRUE);
                } else {
                    tv_phone_modify.setEnabled(Boolean.FALSE);
                }
            }
        });
    }

    @OnClick(R.id.tv_phone_code)
    public void sendPhoneCode() {
        modifyPhoneNumber();
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {

        return builder
                .setTitle("更换手机号")
                .setBackButton(R.mipmap.actionbar_dark_back_icon)
                .setBackgroundColor(getResources().getColor(R.color.white));
    }

    private void modifyPhoneNumber() {
        // Trimmed here, so the checks below and the request see the number without surrounding
        // spaces.
        final String mobile = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showFailLong(this, "手机号码不能为空");
            return;
        }
        // Only shorter input is rejected, so a trimmed value of 12 or more characters still goes
        // to the server.
        if (mobile.length() < 11) {
            ToastUtils.showFailLong(this, "手机号码有误");
            return;
        }
        // A LinkedHashMap keeps insertion order, so paramsList sees authorization before mobile.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("authorization", SPUtil.getString("authorization"));
        map.put("mobile", mobile + "");
        // The sign covers the path, the parameter list and the POST method. The same token and
        // mobile are then passed to sendCode as separate arguments.
        String sign = ParamsContentUtils.encryptSign("/mine/mobile/sendcode", ParamsContentUtils.paramsList(map), "POST");
        Log.e("加密数据", "" + sign);
        RetrofitClient.getMineService().sendCode("10000", SPUtil.getString("authorization"), mobile, sign)
                .compose(new NetworkTransformer<UpdatePhoneBean>(this))
                .subscribe(new RxCallback<UpdatePhoneBean>() {
                    @Override
                    public void onSuccess(UpdatePhoneBean bean) {
                        // mobile is final, so this callback can read it and forward it in the
                        // intent below.
                        ToastUtils.showDrawableSucesss(NewPhoneActivity.this.getActivity(), "发送成功");
                        Intent intent = new Intent(NewPhoneActivity.this, PhoneCodeActivity.class);
                        intent.putExtra("phone",mobile);
                        startActivity(intent);
                    }

                    @Override
                    public void onApiException(ApiException e) {
                        // Both error handlers only delegate to RxCallback, so on failure the user
                        // stays on this screen with the input unchanged.
                        super.onApiException(e);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
