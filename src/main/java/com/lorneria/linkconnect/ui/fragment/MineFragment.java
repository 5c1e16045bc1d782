/*
 * Shows the signed-in user's profile screen with name, avatar, balance and invite code fetched
 * from the server, plus shortcuts to other screens. initialize() sizes the status bar spacer,
 * wires the click handlers and starts the profile request; its success path, setUserInfo, fills
 * the views and caches money, code, url, avatar and name for later taps. Until that response
 * arrives those caches stay empty, so the invite handlers do nothing and the recharge screen gets
 * an empty amount. The fragment registers with EventBus in onCreate and unregisters in onDestroy.
 * It receives an "update" event that swaps the avatar image and a "money" event that refetches the
 * balance.
 */
package com.lorneria.linkconnect.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.bean.balance.BalanceMoneyBean;
import com.lorneria.linkconnect.bean.user.UserBean;
import com.lorneria.linkconnect.ui.balance.BalanceDetailActivity;
import com.lorneria.linkconnect.ui.login.InviteClientActivity;
import com.lorneria.linkconnect.ui.person.InviteCodeActivity;
import com.lorneria.linkconnect.ui.person.PersonInfoActivity;
import com.lorneria.linkconnect.ui.person.RateAllotActivity;
import com.lorneria.linkconnect.ui.person.RecommandActivity;
import com.lorneria.linkconnect.ui.set.SetActivity;
import com.lorneria.linkconnect.ui.shop.IncomeRecordActivity;
import com.lorneria.linkconnect.ui.shop.ShopListActivity;
import com.lorneria.linkconnect.utils.GlideUtils;
import com.lorneria.linkconnect.utils.ParamsContentUtils;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.dorrivex.baselibrary.base.BaseFragment;
import com.dorrivex.baselibrary.customtoast.ToastUtils;
import com.dorrivex.baselibrary.network.ApiException;
import com.dorrivex.baselibrary.network.NetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.L;
import com.dorrivex.baselibrary.utils.SPUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.LinkedHashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Use the {@link MineFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MineFragment extends BaseFragment {
    /**
     * Bundle keys that newInstance uses to pass the two optional string arguments, which onCreate
     * reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Spacer whose height initialize() sets to the system status bar height.
     */
    @BindView(R.id.status_bar)
    TextView status_bar;
    @BindView(R.id.headView)
    CircleImageView circleImageView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.yue_title)
    TextView yue_title;
    @BindView(R.id.tv_balance_num)
    TextView tv_balance_num;
    @BindView(R.id.tv_account_score)
    TextView tv_account_score;
    @BindView(R.id.account_detail)
    TextView account_detail;
    @BindView(R.id.tv_bank_manager)
    TextView tv_bank_manager;
    @BindView(R.id.tv_my_invite)
    TextView tv_my_invite;
    @BindView(R.id.tv_shop_manager)
    TextView tv_shop_manager;
    @BindView(R.id.tv_shouyi_detail)
    TextView tv_shouyi_detail;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    String bindUrl = "";
    /**
     * Last balance string from the server, forwarded to the recharge detail screen; it is empty
     * until the first response.
     */
    String money = "";
    /**
     * Invite code, its link, the avatar and the name, copied from the profile response. The
     * handlers that depend on the code check it for emptiness before using any of these.
     */
    String code="";
    String url="";
    String avatar="";
    String name="";
    public MineFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MineFragment.
     */
    public static MineFragment newInstance(String param1, String param2) {
        // Arguments go through setArguments so they survive the platform recreating the fragment
        // through the empty constructor.
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was created with the bare constructor, and the
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Pairs with the unregister in onDestroy, so the tagged subscriber methods receive events
        // for the fragment's whole lifetime and the bus holds no reference to it afterwards.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initialize() {
        // The cast assumes the spacer sits in a LinearLayout; any other parent type would throw
        // ClassCastException here.
        LinearLayout.LayoutParams statusBarParams = (LinearLayout.LayoutParams) status_bar.getLayoutParams();
        statusBarParams.height = StatusBarUtil.getStatusBarHeight();//获取状态栏高度
        status_bar.setLayoutParams(statusBarParams);

        circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PersonInfoActivity.class);
                startActivity(intent);
            }
        });
        // Starts the network request; the listeners below are attached before its asynchronous
        // result arrives.
        initUserInfo();

        tv_shouyi_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IncomeRecordActivity.class);
                // The income screen is opened with fixed values: a title string, store id "0" and
                // an integer income of 0.
                intent.putExtra("type", "收益记录");
                intent.putExtra("storeid", "0");
                intent.putExtra("income", 0);
                startActivity(intent);
            }
        });

        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty covers both null and "", so before the profile loads this tap
                // only shows a toast.
                if (TextUtils.isEmpty(code)){
                    ToastUtils.showText(getActivity(),"复制文本为空");
                }else {
                    ToastUtils.showText(getActivity(),"复制成功");
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText("Label", code));
                }
            }
        });
        tv_shop_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RecommandActivity.class);
                startActivity(intent);
            }
        });

        iv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the QR icon does nothing until setUserInfo has stored a non-empty code.
                if(code==null||code.equals("")){
                    return;
                }else {
                    Intent intent = new Intent(getActivity(), InviteCodeActivity.class);
                    intent.putExtra("code",code );
                    intent.putExtra("codeurl",url );
                    intent.putExtra("avatar",avatar );
                    intent.putExtra("name",name );
                    startActivity(intent);
                }
            }
        });

    }
    /**
     * Runs on an EventBus post tagged "update" that carries an image URL. Only the displayed image
     * changes; the avatar field sent to the invite screens keeps its earlier value.
     */
    @Subscriber(tag = "update")
    public void updateHeadView(String url) {
        GlideUtils.setAvatarNoAnimator(getActivity(), url, circleImageView);


    }

    @OnClick(R.id.tv_my_rate)
    public void toMyRate() {
        startActivity(new Intent(getActivity(), RateAllotActivity.class));
    }

    @OnClick(R.id.tv_set)
    public void toSetActivity() {
        startActivity(new Intent(getActivity(), SetActivity.class));
    }

    @OnClick(R.id.tv_recharge)
    public void toRechargeDetail() {
        // Passes the cached balance string, which is empty if the profile request has not yet
        // succeeded.
        Intent intent = new Intent(getActivity(), BalanceDetailActivity.class);
        intent.putExtra("money", money);
        startActivity(intent);

    }

    @OnClick(R.id.tv_invite_money)
    public void toInviteMoney() {
        // Same guard as the QR icon: without an invite code there is nothing to show, so the tap
        // is ignored.
        if(code==null||code.equals("")){
            return;
        }else {
            Intent intent = new Intent(getActivity(), InviteClientActivity.class);
            intent.putExtra("code", code);
            intent.putExtra("codeurl", url);
            intent.putExtra("avatar", avatar);
            intent.putExtra("name", name);
            startActivity(intent);
        }
    }

    private void initUserInfo() {
        // The signature covers the request path "/mine", the method string and the params map.
        // LinkedHashMap keeps insertion order, so the params are listed in the order they were
        // put.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("authorization", SPUtil.getString("authorization"));
        String sign =     ParamsContentUtils.encryptSign("/mine", ParamsContentUtils.paramsList(params),"GET");
        Log.e("加密数据",""+sign);
        // The authorization token from shared preferences is sent both inside the signed params
        // and as its own argument, together with the computed sign.
        RetrofitClient.getMineService().getData("10000", SPUtil.getString("authorization"), sign)
                .compose(new NetworkTransformer<UserBean>(this))
                .subscribe(new RxCallback<UserBean>() {
                    @Override
                    public void onSuccess(@Nullable UserBean bean) {
                        L.e("首页的数据===》", new Gson().toJson(bean));
                        setUserInfo(bean);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onApiException(ApiException e) {
                        super.onApiException(e);
                    }
                });
    }

    /**
     * Example: a money value of "25.00" and code "AB12" show as "¥25.00" and "邀请码:  AB12", and the
     * money and code fields then hold "25.00" and "AB12" for the click handlers.
     */
    private void setUserInfo(UserBean bean) {
        tv_name.setText(bean.getInfo().getName());
        tv_balance_num.setText("¥" + bean.getInfo().getMoney());
        money = bean.getInfo().getMoney();
        tv_code.setText("邀请码:  " + bean.getInvite_code().getCode());
        code =  bean.getInvite_code().getCode();
        url =  bean.getInvite_code().getUrl();
        avatar =bean.getInfo().getAvatar();
        name =bean.getInfo().getName();
        GlideUtils.setAvatarNoAnimator(getActivity(), bean.getInfo().getAvatar(), circleImageView);


    }

    @OnClick(R.id.tv_my_invite)
    public void inviteShop() {
        startActivity(new Intent(getActivity(), ShopListActivity.class));
    }

    /**
     * Runs on an EventBus post tagged "money". The event string is ignored; the post only triggers
     * a fresh balance request signed for "/mine/money" with method "POST".
     */
    @Subscriber(tag = "money")
    private void getBalanceMoney(String event) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("authorization", SPUtil.getString("authorization"));
        String sign = ParamsContentUtils.encryptSign("/mine/money", ParamsContentUtils.paramsList(params),"POST");
        Log.e("加密数据",""+sign);
        RetrofitClient.getMineService().getMoney("10000", SPUtil.getString("authorization"), sign)
                .compose(new NetworkTransformer<BalanceMoneyBean>(this))
                .subscribe(new RxCallback<BalanceMoneyBean>() {
                    @Override
                    public void onSuccess(BalanceMoneyBean bean) {
                        // Updates only the balance text and the cached money; the name, avatar and
                        // invite code are left as they were.
                        tv_balance_num.setText("¥" + bean.getInfo().getMoney());
                        money = bean.getInfo().getMoney();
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
    public void onDestroy() {
        super.onDestroy();
        // Unregistering ends event delivery, so no subscriber method runs against the destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
