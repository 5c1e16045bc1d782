/*
 * Collects the bank name and card number, checks them, and posts them to /mine/identity. The post
 * also carries the name and ID number received as extras and the stored authorization, with a
 * signature built from the same values in a fixed order. On success it stores the returned finish
 * flag and starts HomeActivity in a fresh task, so the verification screens are cleared.
 */
package com.lorneria.linkconnect.ui.login;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.base.ToolbarActivity;
import com.lorneria.linkconnect.bean.ocr.BankInfoBean;
import com.lorneria.linkconnect.ui.main.HomeActivity;
import com.lorneria.linkconnect.utils.ParamsContentUtils;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.dorrivex.baselibrary.customtoast.ToastUtils;
import com.dorrivex.baselibrary.network.NetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.SPUtil;

import java.util.LinkedHashMap;

/**
 * 银行卡认证: the second step of identity verification. Sends the name and ID number from
 * IDAuthActivity (extras "name" and "id") with the bank card, then opens the home screen.
 */
public class BandCardAuthActivity extends ToolbarActivity {

    /**
     * Looked up with findViewById in initialize. They are null before that runs.
     */
    EditText et_bank_name;
    EditText et_bank_card;
    /**
     * Received as extras. If an extra is missing, the value is null, so the header reads "null"
     * and null is sent to the server.
     */
    String name;
    String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_band_card_auth;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setBackButton(R.mipmap.lf_cancel)
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setTitle("");
    }

    @Override
    protected void initialize() {
        // A white status bar with light mode gives dark status icons on the white toolbar.
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white), 1);
        StatusBarUtil.setStatusBarLightMode(this);
        name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        et_bank_name = findViewById(R.id.et_bank_name);
        et_bank_card = findViewById(R.id.et_bank_card);
        ((TextView) findViewById(R.id.tv_name)).setText(name + "  " + id);
        findViewById(R.id.tv_next).setOnClickListener(v -> onSubmit());
    }

    public void onSubmit() {
        String bankName = et_bank_name.getText().toString().trim();
        String bankCard = et_bank_card.getText().toString().trim();
        // The checks run in order and stop at the first failure, which gets an error message and
        // focus.
        if (TextUtils.isEmpty(bankName)) {
            et_bank_name.setError("开户银行不能为空");
            et_bank_name.requestFocus();
            return;
        }
        // Only the length is checked. For example, 11 characters is rejected while 12 passes, and
        // the characters are not checked to be digits.
        if (bankCard.length() < 12) {
            et_bank_card.setError("银行卡号有误");
            et_bank_card.requestFocus();
            return;
        }
        // The insertion order sets the order of the signed parameter list. The signature is built
        // from the same five values that updateInfo sends.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("authorization", SPUtil.getString("authorization"));
        params.put("id_num", id);
        params.put("nick_name", name);
        params.put("bank_name", bankName);
        params.put("bank_info", bankCard);
        // Signed as a POST to /mine/identity. The path and method must match the request below.
        String sign = ParamsContentUtils.encryptSign("/mine/identity", ParamsContentUtils.paramsList(params), "POST");
        Log.e("加密数据", sign + "");
        RetrofitClient.getMineService()
                .updateInfo("10000", SPUtil.getString("authorization"), id, name, bankName, bankCard, sign)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<BankInfoBean>() {
                    @Override
                    public void onSuccess(@Nullable BankInfoBean data) {
                        ToastUtils.showDrawableSucesss(getActivity(), "认证成功");
                        // Stores true only when a body came back and it reports finished. A null
                        // body stores false.
                        SPUtil.put("finish", data != null && data.isFinish());
                        Intent intent = new Intent(BandCardAuthActivity.this, HomeActivity.class);
                        // NEW_TASK with CLEAR_TASK removes every earlier activity, so Back from
                        // the home screen cannot return to these verification screens.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
    }
}
