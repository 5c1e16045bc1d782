/*
 * Edits an existing merchant. The id passed under REQ_DO_PUBLISH_KEY is sent to getShopInfo. When
 * a response arrives, a ShopApplyFragment is switched into update mode with the fetched data and
 * placed in fl_update. The fragment is created before the request but is added only on success, so
 * nothing is put into fl_update until then.
 */
package com.lorneria.linkconnect.ui.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.base.ToolbarActivity;
import com.lorneria.linkconnect.bean.shop.ReqDoPublish;
import com.lorneria.linkconnect.bean.shop.ReqPublishEdit;
import com.lorneria.linkconnect.ui.fragment.shop.ShopApplyFragment;
import com.lorneria.linkconnect.utils.FragmentUtils;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.dorrivex.baselibrary.network.NetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.DisplayUtil;

public class UpdateShopActivity extends ToolbarActivity {

    @BindView(R.id.fl_update)
    FrameLayout fl_update;
    ShopApplyFragment shopApplyFragment;
    ReqDoPublish reqDoPublish;
    /**
     * Callers that start this activity use this key, and the extra stored under it is read as a
     * String id.
     */
    public static String REQ_DO_PUBLISH_KEY = "REQ_DO_PUBLISH_KEY";
    String shopFirst;
    String shopSecond;
    String shopThird;
    String province;
    String city;
    String area;

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white), 1);
        StatusBarUtil.setStatusBarLightMode(this);
        initView();
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder
                .setBottomDivider(Color.parseColor("#F9F9F9"), DisplayUtil.dip2px(this, 1))
                .setTitleTextColor(0xff000000)
                .setTitle("修改商家信息")
                .setBackgroundColor(Color.WHITE)
                .setBackButton(R.mipmap.actionbar_dark_back_icon);
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_shop;
    }


    private void initView() {
        shopApplyFragment = ShopApplyFragment.newInstance("", "");
        Bundle extras = getIntent().getExtras();
        // Callers must supply extras, because getExtras() returns null for an Intent without any,
        // and this call would then throw NullPointerException.
        String shopId = extras.getString(REQ_DO_PUBLISH_KEY);
        ReqPublishEdit reqPublishEdit = new ReqPublishEdit();
        reqPublishEdit.setData_id(shopId);
        RetrofitClient.getShopBuildService().getShopInfo(reqPublishEdit).compose(new NetworkTransformer<>(UpdateShopActivity.this))
                .subscribe(new RxCallback<ReqDoPublish>() {
                    @Override
                    public void onSuccess(ReqDoPublish reqDoPublishData) {
                        reqDoPublish = reqDoPublishData;
                          /*设置数据*/
                        shopApplyFragment.setUpdate(true, reqDoPublish);
                        FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.fl_update, shopApplyFragment, false);
                    }
                });
    }
}
