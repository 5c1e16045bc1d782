/*
 * Shows the account's current mobile number and offers a button to change it. initialize sets the
 * status bar, loads the number and makes change_phone open NewPhoneActivity. getPhoneNum signs a
 * GET of /mine/info with the stored authorization token, calls getUserInfo with the same token,
 * and on success copies the mobile from the returned info into tv_phone_num. On failure the view
 * keeps whatever text the layout gave it.
 */
package com.lorneria.linkconnect.ui.set;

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
import com.lorneria.linkconnect.bean.user.UserInfoBean;
import com.lorneria.linkconnect.utils.ParamsContentUtils;
import com.lorneria.linkconnect.widget.BorderTextView;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.dorrivex.baselibrary.network.ApiException;
import com.dorrivex.baselibrary.network.NetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.SPUtil;

import java.util.LinkedHashMap;

public class PhoneActivity extends ToolbarActivity {

    @BindView(R.id.tv_phone_num)
    TextView tv_phone_num;
    @BindView(R.id.change_phone)
    BorderTextView change_phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone;
    }

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.divider), 1);
        StatusBarUtil.setStatusBarLightMode(this);
        // The number is requested only here in initialize, not when the user comes back from
        // changing it.
        getPhoneNum();
        change_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No "phone" extra is added, so NewPhoneActivity opens with an empty field and a
                // disabled send button.
                Intent intent = new Intent(PhoneActivity.this, NewPhoneActivity.class);
                startActivity(intent);
            }
        });
    }

    //获取手机号
    private void getPhoneNum() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("authorization", SPUtil.getString("authorization"));
        // The parameter map holds only the token, so the sign covers just authorization, the path
        // and GET.
        String sign = ParamsContentUtils.encryptSign("/mine/info", ParamsContentUtils.paramsList(map), "GET");
        Log.e("加密数据", "" + sign);
        RetrofitClient.getMineService().getUserInfo("10000", SPUtil.getString("authorization"), sign)
                .compose(new NetworkTransformer<UserInfoBean>(this))
                .subscribe(new RxCallback<UserInfoBean>() {

                    @Override
                    public void onSuccess(@Nullable UserInfoBean bean) {
                        // The callback is marked nullable: a missing bean or info leaves the
                        // number as it was.
                        if (bean != null && bean.getInfo() != null) {
                            tv_phone_num.setText(bean.getInfo().getMobile());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both handlers only delegate to RxCallback. They never touch
                        // tv_phone_num.
                        super.onError(e);
                    }

                    @Override
                    public void onApiException(ApiException e) {
                        super.onApiException(e);
                    }
                });
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder
                .setBackButton(R.mipmap.actionbar_dark_back_icon)
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setTitle("更换手机号");
    }
}
