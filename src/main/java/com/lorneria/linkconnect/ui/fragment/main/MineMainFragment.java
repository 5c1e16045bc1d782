/*
 * Shows the "mine" page. On setup it sizes a spacer view to the status-bar height, asks the home
 * service for the user's info, and fills the name label and the round avatar from the reply. Two
 * click handlers either open the shop-building screen or post a logout event on the event bus. The
 * @BindView fields are filled by MineMainFragment_ViewBinding and stay null until that binding has
 * run.
 */
package com.lorneria.linkconnect.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.bean.home.UserInfoBean;
import com.lorneria.linkconnect.ui.shop.ShopBuildActivity;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.dorrivex.baselibrary.base.BaseLazyFragment;
import com.dorrivex.baselibrary.bean.UnLoginEvent;
import com.dorrivex.baselibrary.network.ApiException;
import com.dorrivex.baselibrary.network.NetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.L;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 *
 * 【我的】主页
 *
 */
public class MineMainFragment extends BaseLazyFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.status_bar)
    TextView status_bar;

    @BindView(R.id.civ_user_ico)
    CircleImageView circleImageView;

    @BindView(R.id.tv_name)
    TextView tv_name;

    public MineMainFragment() {
    }

    /**
     * Stores both strings in the argument bundle, which the platform keeps when it re-creates the
     * fragment. onCreate reads them back into mParam1 and mParam2.
     */
    public static MineMainFragment newInstance(String param1, String param2) {
        MineMainFragment fragment = new MineMainFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No arguments exist when the fragment is built with the plain constructor, and then both
        // params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_main;
    }

    @Override
    protected void initEventAndData() {
        // The cast requires status_bar's parent to be a LinearLayout, or it throws
        // ClassCastException. Giving the view the status-bar height pushes the page content below
        // the system bar.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) status_bar.getLayoutParams();
        lp.height = StatusBarUtil.getStatusBarHeight();
        status_bar.setLayoutParams(lp);

        initUserInfo();
    }

    /**
     * 请求数据
     */
    private void initUserInfo() {
        // Parameter map for getUserInfoData, holding the single entry ajax=1.
        Map<String, Object> map = new HashMap<>();
        map.put("ajax",1);
        RetrofitClient.getHomeService()
                .getUserInfoData(map)
                .compose(new NetworkTransformer<UserInfoBean>(this))
                .subscribe(new RxCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(@Nullable UserInfoBean bean) {
                        // Logs the reply serialised to JSON before the views are updated.
                        L.e("首页的数据===》", new Gson().toJson(bean));
                        setUserInfo(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go to RxCallback's own handling, and the name and avatar keep
                        // whatever they showed before.
                        super.onError(e);
                    }

                    @Override
                    public void onApiException(ApiException e) {
                        super.onApiException(e);
                    }
                });
    }

    /**
     * 设置显示数据到界面
     */
    private void setUserInfo(UserInfoBean info) {
        // Requires a non-null info, since both getters are called on it directly.
        tv_name.setText(info.getUser_name());
        RequestOptions requestOptions = new RequestOptions();
        // One loading image serves as the placeholder while the avatar downloads and as the
        // fallback when the download fails.
        requestOptions.placeholder(R.mipmap.lorneria_loading);
        requestOptions.error(R.mipmap.lorneria_loading);
        // Glide.with(getActivity()) ties the request to the host activity's lifecycle. The image
        // is decoded as a bitmap and drawn into the circular avatar view.
        Glide.with(getActivity()).asBitmap().load(info.getImg()).apply(requestOptions).into(circleImageView);
    }

    /**
     * Loads nothing; the user info is requested from initEventAndData instead.
     */
    @Override
    protected void lazyLoad() {

    }
    

    /** 店铺 */
    @OnClick(R.id.tv_mineShop)
    public void mineShop(View view){
        startActivity(new Intent(getActivity(), ShopBuildActivity.class));
    }

    /** 退出 */
    @OnClick(R.id.tv_mineExit)
    public void mineExit(View view){
        Log.e("main","------mineExit--------");
        // The event is posted with the tag "UnLoginEvent", so only subscribers registered under
        // that tag receive it and do the actual logout.
        EventBus.getDefault().post(new UnLoginEvent(), "UnLoginEvent");
    }


}
