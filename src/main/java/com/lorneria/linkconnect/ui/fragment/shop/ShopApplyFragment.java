/*
 * Builds and submits a merchant application form, and when editing it first fills the form from an
 * existing record. Province, city and area, and three category levels, are all picked through one
 * shared top-sliding popup: each network result loads a list into the popup, and the popup reports
 * the pick back through getClickId, which stores the id, resets the levels below it and requests
 * the next list. Two child pages, company and personal, hold the remaining fields, and the page on
 * screen at submit time decides which of their fields are copied and checked. When setUpdate
 * supplies a record before the view is initialized, a chain of lookups restores the region and
 * category labels one level at a time.
 */
package com.lorneria.linkconnect.ui.fragment.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.base.SlideFromTopPopup;
import com.lorneria.linkconnect.bean.order.LocationBean;
import com.lorneria.linkconnect.bean.shop.ReqArea;
import com.lorneria.linkconnect.bean.shop.ReqDoPublish;
import com.lorneria.linkconnect.bean.shop.ReqMcc;
import com.lorneria.linkconnect.bean.shop.ReqSSM;
import com.lorneria.linkconnect.bean.shop.ResAreaInfo;
import com.lorneria.linkconnect.utils.TextUtil;
import com.lorneria.linkconnect.widget.ViewPagerForScrollView;
import com.dorrivex.baselibrary.base.BaseActivity;
import com.dorrivex.baselibrary.base.BaseFragment;
import com.dorrivex.baselibrary.bean.UnLoginEvent;
import com.dorrivex.baselibrary.network.ListDataTransformer;
import com.dorrivex.baselibrary.network.NetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.DisplayUtil;
import com.dorrivex.baselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * Implements the popup's click listener, so every pick from any of the six list levels arrives in
 * getClickId with a type code that says which level it was.
 */
public class ShopApplyFragment extends BaseFragment implements SlideFromTopPopup.OnClickListener {
    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.et_shop_name)
    EditText et_shop_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_contact_name)
    EditText et_contact_name;
    @BindView(R.id.tv_type_shop)
    TextView tv_type_shop;
    @BindView(R.id.tv_type_child)
    TextView tv_type_child;
    @BindView(R.id.tv_type_child2)
    TextView tv_type_child2;
    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_shop_type)
    TextView tv_shop_type;
    @BindView(R.id.tv_exit)
    TextView tv_exit;
    private String mParam2;
    private View mDecorView;
    private SlideFromTopPopup mSlideFromTopPopup;
    @BindView(R.id.tabLayout)
    SegmentTabLayout tabLayout;
    /**
     * The two form pages in tab order. Index 0 is the company page and index 1 the personal page;
     * initAction and tv_apply cast by these fixed indexes, so the order here must stay in step
     * with mTitles and with those casts.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab labels read by index in getPageTitle, so this array must have exactly as many entries as
     * mFragments.
     */
    private String[] mTitles = {"企业", "个人"};
    @BindView(R.id.viewPager)
    ViewPagerForScrollView viewPager;

    @BindView(R.id.sv_safContainer)
    ScrollView sv_safContainer;
    @BindView(R.id.ll_ssmCode)
    LinearLayout ll_ssmCode;
    @BindView(R.id.et_ssmCode)
    EditText et_ssmCode;
    @BindView(R.id.tv_getSSMCode)
    TextView tv_getSSMCode;
    private boolean isUpdate = false;//修改资料标识
    private ReqDoPublish updateReqDoPublish;

    /**
     * Must be called before the view is initialized, because initView reads updateReqDoPublish
     * once to decide whether to prefill. A non-null record fills the fields even when isUpdate is
     * false, but the phone watcher, the page chosen from the record and the update request all
     * also need isUpdate to be true.
     */
    public void setUpdate(boolean isUpdate, ReqDoPublish updateReqDoPublish) {
        this.isUpdate = isUpdate;
        this.updateReqDoPublish = updateReqDoPublish;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_apply;
    }


    /**
     * Casts the host to BaseActivity. The submit callbacks call setResult, finish and reload
     * through it, so the hosting activity must be a BaseActivity.
     */
    public BaseActivity getAct() {
        return (BaseActivity) getActivity();
    }

    public ShopApplyFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the two strings in the argument bundle, so they survive re-creation and onCreate
     * copies them back into mParam1 and mParam2.
     */
    public static ShopApplyFragment newInstance(String param1, String param2) {
        ShopApplyFragment fragment = new ShopApplyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initialize() {
        // The popup is 150 dp wide, converted to pixels for this screen, and wraps its height. One
        // instance is created here and reused for all six list levels, so its listeners are set
        // once, before any list can be shown.
        mSlideFromTopPopup = new SlideFromTopPopup(mContext, DisplayUtil.dip2px(getActivity(), 150), ViewGroup.LayoutParams.WRAP_CONTENT);
        mSlideFromTopPopup.setOnDismissListener(onDismissListener);
        mSlideFromTopPopup.setOnClickListener(this);


        initView();

    }

    /**
     * Pages are added before initViewPager sets the adapter, because the adapter's count and items
     * are read straight from mFragments. Prefill runs only when a record has been supplied.
     */
    private void initView() {
        mFragments.add(CompanyRegistFragment.newInstance("", ""));
        mFragments.add(PersonRegisterFragment.newInstance("", ""));
        initViewPager();
        if (updateReqDoPublish != null) initAction();
    }

    /**
     * Copies the plain text fields from the record, adds the phone watcher in update mode, starts
     * the region lookup chain, which goes on to the categories, and hands the same record to both
     * pages so each can fill its own fields.
     */
    private void initAction() {
        et_shop_name.setText(updateReqDoPublish.getName());
        et_phone.setText(updateReqDoPublish.getAccount_mobile());
        if (isUpdate) {//如果是修改店铺就要先隐藏验证码填写框，根据用户修改手机号码判断是否显示验证码输入框
            ll_ssmCode.setVisibility(View.GONE);
            // Starts the flag at "0", so that tv_apply skips the verification code check until the
            // phone number is edited to a different value.
            updateReqDoPublish.setChange_mobile("0");
            et_phone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The comparison is on trimmed text, so spaces around the original number
                    // still count as unchanged. For example, a stored "138" and a typed " 138 "
                    // hide the code box and keep the flag at "0".
                    if (editable.toString().trim().equals(updateReqDoPublish.getAccount_mobile().trim())) {
                        ll_ssmCode.setVisibility(View.GONE);
                        updateReqDoPublish.setChange_mobile("0");

                    } else {
                        // Any other text, including an empty field, shows the code box and sets
                        // the flag to "1", which makes tv_apply require a verification code.
                        ll_ssmCode.setVisibility(View.VISIBLE);
                        updateReqDoPublish.setChange_mobile("1");
                    }
                }
            });
        }
        et_contact_name.setText(updateReqDoPublish.getH_user_name());
        et_shop_location.setText(updateReqDoPublish.getAddress());
        /**由于scroll软键盘挤压布局的问题，所以设置滚动控件可以获取焦点*/
        sv_safContainer.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        sv_safContainer.setFocusable(true);
        sv_safContainer.setFocusableInTouchMode(true);
        // The touch listener only moves focus to the scroll container; the region lookup and the
        // page records set after it do not depend on it.
        sv_safContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                /**让其滚动时获取焦点*/
                sv_safContainer.requestFocus();
                // Returning false leaves the touch unconsumed, so the ScrollView still scrolls
                // normally; taking focus is the only added effect.
                return false;
            }
        });

        /**三级联动*/
        getlocationArea("", updateReqDoPublish.getStoe_province_cod() + "", 0);
        /**初始化tablayout 对应的view*/
        ((CompanyRegistFragment) mFragments.get(0)).setReqDoPublish(updateReqDoPublish);
        ((PersonRegisterFragment) mFragments.get(1)).setReqDoPublish(updateReqDoPublish);
    }

    /**
     * 发送验证码
     */
    private void getSSM(String phone) {
        // The countdown starts only inside onSuccess, so a failed request leaves the code button
        // free to be tapped again.
        ReqSSM base = new ReqSSM();
        base.setMobile(phone);
        RetrofitClient.getShopBuildService()
                .getSSM(base)
                .compose(new NetworkTransformer<Map>(this))
                .subscribe(new RxCallback<Map>() {
                    @Override
                    public void onSuccess(@Nullable Map map) {
                        ToastUtil.s("已发送到手机");
                        runNativeSSMCode();
                    }
                });
    }

    @OnClick(R.id.tv_exit)
    public void click(View view) {
        // Posts a sign-out event under the tag "UnLoginEvent"; with this EventBus, only
        // subscribers registered under the same tag string receive it.
        EventBus.getDefault().post(new UnLoginEvent(), "UnLoginEvent");
    }

    /**
     * 获取验证码
     *
     * @param view
     */
    @OnClick(R.id.tv_getSSMCode)
    public void getSSMCode(View view) {
        // The selected state marks a countdown in progress, so taps during the countdown do
        // nothing.
        if (tv_getSSMCode.isSelected()) return;
        String et_phoneStr = et_phone.getText().toString();
        // TextUtil.isEmptyTip is used as a guard here and throughout: a true result stops the
        // action before any request is sent.
        if (TextUtil.isEmptyTip(et_phoneStr, "手机号"))
            return;
        getSSM(et_phoneStr);
    }

    /**
     * Shared between the background loop, which reads it, and the UI thread, which changes it, so
     * it is volatile. It is set back to 60 only when a countdown ends, which gives the next
     * countdown a full 60 seconds.
     */
    private volatile int ssmCodeSec = 60;

    /**
     * 开启计时
     */
    private void runNativeSSMCode() {
        // Marking the button selected blocks getSSMCode until the countdown resets it; the first
        // label shows "60 s".
        tv_getSSMCode.setSelected(true);
        tv_getSSMCode.setText(ssmCodeSec + " s");
        // The countdown ticks once per second from 60 down to 0. The decrement runs on the UI
        // thread, while this background loop polls the same counter, so the loop ends after the
        // last UI update has dropped it to 0. The activity and the button are held from here on,
        // so the count still ends after the fragment has left its activity and its views are
        // unbound.
        final TextView codeView = tv_getSSMCode;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (ssmCodeSec > 0) {
                    try {
                        // One-second pause between posted decrements. An interrupt only prints the
                        // trace, and the loop then goes on.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Both the counter change and the label update run on the UI thread, because
                    // views may only be changed there.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ssmCodeSec--;
                            codeView.setText(ssmCodeSec + " s");
                        }
                    });
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The reset runs on the UI thread after the loop exits, restoring the
                        // counter, clearing the selected state so the button works again, and
                        // putting the original label back.
                        ssmCodeSec = 60;
                        codeView.setSelected(false);
                        codeView.setText("获取验证码");
                    }
                });
            }
        }).start();
    }

    /**
     * Keeps the tabs and the pager in step in both directions: picking a tab moves the pager, and
     * swiping to a page moves the tab indicator.
     */
    private void initViewPager() {
        //给ViewPager设置适配器
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        tabLayout.setTabData(mTitles);
        //TabLayout 指示器添加改变监听
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //TabLayout 指示器改变也让 ViewPager 切换页卡
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        //ViewPager页卡切换监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Passes the chosen page's root view to the pager so its height can be recomputed
                // for that page; the two pages can have different heights.
                tabLayout.setCurrentTab(position);
                //重置viewpager高度
                viewPager.setChildViewHeight(mFragments.get(position).getView());
            }
        });

        //修改资料时按申请类型切换页卡，否则显示第一页
        if (isUpdate) {
            // A record with option 1 opens the personal page. This matches tv_apply, which writes
            // 1 for page index 1 and 2 for page index 0, so an edited record opens on the same
            // page it was submitted from.
            if (updateReqDoPublish.getXuanxiang() == 1) {
                viewPager.setCurrentItem(1);
            } else {
                viewPager.setCurrentItem(0);
            }
        } else
            viewPager.setCurrentItem(0);
    }

    /**
     * Serves the fixed fragments in mFragments; initViewPager builds it with the child fragment
     * manager, so the pages are nested inside this fragment.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Beyond returning the label, each title request also resizes the pager to that page's
            // view.
            viewPager.setChildViewHeight(mFragments.get(position).getView());
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Defers to the default before-dismiss result and does nothing after dismissal, so no picking
     * state is cleared when the popup closes.
     */
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public boolean onBeforeDismiss() {
            return super.onBeforeDismiss();
        }

        @Override
        public void onDismiss() {
        }
    };
    /**
     * Ids of the current region and category picks, set by getClickId or by the prefill chain and
     * read by tv_apply. Null means not chosen; choosing a parent level nulls its child ids, so
     * submission rejects a stale lower level.
     */
    private String provinceId;
    private String cityId;
    private String areaId;
    private String shopTypeIdOne;
    private String shopTypeIdTwo;
    private String shopTypeIdThree;
    private List<ResAreaInfo> provinceList;
    private List<ResAreaInfo> cityBeanList;
    private List<ResAreaInfo> areaBeanList;
    @BindView(R.id.tv_protocol)
    TextView tv_protocol;
    @BindView(R.id.cb_protocol)
    CheckBox cb_protocol;
    @BindView(R.id.et_shop_location)
    TextView et_shop_location;
    private LocationBean provinceBean;
    private LocationBean cityBean;
    private LocationBean areabean;
    /**
     * One list shared by all three category levels; it holds whichever level was loaded last.
     */
    private List<ResAreaInfo> shopTypeList;

    /**
     * The type codes come from the popup. 0 to 2 are province, city and area, and 3 to 5 are the
     * three category levels. Picking a level resets the labels and ids of every level below it and
     * loads the next list. The popup is dismissed only after a leaf (area or third category) is
     * picked.
     */
    @Override
    public void getClickId(String id, String name, int type) {
        if (type == 0) {//一级地址
            provinceId = id;
            cityId = null;
            areaId = null;
            tv_province.setText(name);
            tv_city.setText("=选择城市=");
            tv_area.setText("=选择区县=");
            // Requests the cities of the new province; the result opens the popup under tv_city
            // with type 1.
            getlocationArea(provinceId, 1);
        } else if (type == 1) {//二级地址
            cityId = id;
            areaId = null;
            tv_city.setText(name);
            tv_area.setText("=选择区县=");
            // Requests the areas of the new city; the result opens the popup under tv_area with
            // type 2.
            getlocationArea(cityId, 2);
        } else if (type == 2) {//三级地址
            areaId = id;
            tv_area.setText(name);
            // The popup is dismissed only when it exists and is open, so a pick that arrives after
            // it has already closed does nothing more.
            if (mSlideFromTopPopup != null && mSlideFromTopPopup.isShowing()) {
                mSlideFromTopPopup.dismiss();
            }
        } else if (type == 3) {//商家一级分类
            shopTypeIdOne = id;
            shopTypeIdTwo = null;
            shopTypeIdThree = null;
            tv_type_shop.setText(name);
            // The category child labels go back to "其他", while the region labels use their own
            // "=选择…=" placeholders.
            tv_type_child.setText("其他");
            tv_type_child2.setText("其他");
            getShoptypeData(shopTypeIdOne, 4);

        } else if (type == 4) {//商家二级分类
            shopTypeIdTwo = id;
            shopTypeIdThree = null;
            tv_type_child.setText(name);
            tv_type_child2.setText("其他");
            // Requests the third level under the chosen second level; the result is shown with
            // type 5 under tv_type_child2.
            getShoptypeData(shopTypeIdTwo, 5);

        } else if (type == 5) {//商家三级分类
            shopTypeIdThree = id;
            tv_type_child2.setText(name);
            if (mSlideFromTopPopup != null && mSlideFromTopPopup.isShowing()) {
                mSlideFromTopPopup.dismiss();
            }
        }
    }


    @OnClick(R.id.tv_area)
    public void selectArea() {
        // Uses whatever city is currently chosen; if none has been picked, the request is sent as
        // is with a null id.
        getlocationArea(cityId, 2);
    }


    @OnClick(R.id.tv_city)
    public void selectCity() {
        getlocationArea(provinceId, 1);
    }

    @OnClick(R.id.tv_province)
    public void selectProvince() {
        // The top-level region list goes through showLocationData because the two-argument
        // getlocationArea shows results only for types 1 and 2.
        showLocationData();
    }

    @OnClick(R.id.tv_type_shop)
    public void selectTypeShop() {
        // The "0" is never sent, since getShoptypeData does not set the id for type 3.
        getShoptypeData("0", 3);
    }

    @OnClick(R.id.tv_type_child)
    public void selectTypeChild() {
        // Uses the current first-level id, which is null until a first-level category has been
        // picked.
        getShoptypeData(shopTypeIdOne, 4);
    }

    @OnClick(R.id.tv_type_child2)
    public void selectTypeChild2() {
        getShoptypeData(shopTypeIdTwo, 5);
    }

    /**
     * 提交申请
     */
    @OnClick(R.id.tv_apply)
    public void tv_apply() {
        // Checks run in a fixed order (shared fields, then the verification code, then the fields
        // of the page on screen), and the first empty field stops submission without any request.
        String name = et_shop_name.getText().toString();
        String shopMobile = et_phone.getText().toString();
        String contactName = et_contact_name.getText().toString();
        String shopLocationDetail = et_shop_location.getText().toString();
        String verify_code = et_ssmCode.getText().toString();
        if (TextUtil.isEmptyTip(name, "商家名称"))
            return;
        if (TextUtil.isEmptyTip(shopMobile, "手机号"))
            return;
        if (TextUtil.isEmptyTip(contactName, "联系人姓名"))
            return;
        if (TextUtil.isEmptyTip(shopTypeIdOne, "商家一级分类"))
            return;
        if (TextUtil.isEmptyTip(shopTypeIdTwo, "商家二级分类"))
            return;
        if (TextUtil.isEmptyTip(shopTypeIdThree, "商家三级分类"))
            return;
        if (TextUtil.isEmptyTip(provinceId, "所在城市一级分类"))
            return;
        if (TextUtil.isEmptyTip(cityId, "所在城市二级分类"))
            return;
        if (TextUtil.isEmptyTip(areaId, "所在城市三级分类"))
            return;
        if (TextUtil.isEmptyTip(shopLocationDetail, "详细地址"))
            return;
        /**只有修改资料时，并且未被更改手机号的情况下，才不验证验证码有效性*/
        if (!isUpdate || updateReqDoPublish.getChange_mobile().equals("1"))
            if (TextUtil.isEmptyTip(verify_code, "验证码"))
                return;


        ReqDoPublish base = new ReqDoPublish();
        base.setName(name);
        base.setAccount_mobile(shopMobile);
        base.setH_user_name(contactName);
        base.setDeal_cate_first_type_id(shopTypeIdOne);
        base.setDeal_cate_second_type_id(shopTypeIdTwo);
        base.setDeal_cate_id(shopTypeIdThree);
        base.setStoe_province_cod(provinceId);
        base.setStoe_city_cod(cityId);
        base.setStoe_area_cod(areaId);
        base.setAddress(shopLocationDetail);
        // The phone change flag is copied only in update mode; a new application leaves it unset.
        if (isUpdate && updateReqDoPublish != null)
            base.setChange_mobile(updateReqDoPublish.getChange_mobile());
        base.setVerify_code(verify_code);

        // The page on screen picks the application type: page 0 writes 2 and copies the company
        // fields, any other page writes 1 and copies the personal fields.
        if (viewPager.getCurrentItem() == 0) {//企业
            base.setXuanxiang(2);
            // The page owns this object. Its values are copied into base before they are checked,
            // so a later failed check returns with base partly built but nothing sent.
            ReqDoPublish reqDoPublish = ((CompanyRegistFragment) mFragments.get(0)).getReqDoPublish();
            base.setCrp_id_no(reqDoPublish.getCrp_id_no());
            base.setCrp_exp_dt(reqDoPublish.getCrp_exp_dt());
            base.setH_bank_name(reqDoPublish.getH_bank_name());
            base.setH_bank_user(reqDoPublish.getH_bank_user());
            base.setH_bank_info(reqDoPublish.getH_bank_info());
            base.setH_bank_id(reqDoPublish.getH_bank_id());
            base.setCrp_nm(reqDoPublish.getCrp_nm());
            base.setBus_lic_no(reqDoPublish.getBus_lic_no());
            base.setBse_lice_nm(reqDoPublish.getBse_lice_nm());
            base.setMercAdds(reqDoPublish.getMercAdds());
            base.setBus_exp_dt(reqDoPublish.getBus_exp_dt());
            base.setId_just_image(reqDoPublish.getId_just_image());
            base.setId_back_image(reqDoPublish.getId_back_image());
            base.setH_license(reqDoPublish.getH_license());
            base.setH_supplier_image(reqDoPublish.getH_supplier_image());
            base.setCash_image(reqDoPublish.getCash_image());
            base.setLat_en_image(reqDoPublish.getLat_en_image());
            base.setAgent_image(reqDoPublish.getAgent_image());
            base.setAgent_id_just_image(reqDoPublish.getAgent_id_just_image());
            base.setAgent_id_back_image(reqDoPublish.getAgent_id_back_image());
            base.setBank_image(reqDoPublish.getBank_image());
            // Company checks run in the order listed, and each one stops submission on the first
            // empty value.
            if (TextUtil.isEmptyTip(reqDoPublish.getCrp_id_no(), "法人身份证号"))
                return;
            if (TextUtil.isEmptyTip(reqDoPublish.getCrp_exp_dt(), "身份证有效期"))
                return;
            if (TextUtil.isEmptyTip(reqDoPublish.getCrp_nm(), "法人姓名"))
                return;
            if (TextUtil.isEmptyTip(reqDoPublish.getBus_lic_no(), "营业执照号"))
                return;
            if (TextUtil.isEmptyTip(reqDoPublish.getBse_lice_nm(), "营业执照名"))
                return;
            if (TextUtil.isEmptyTip(reqDoPublish.getMercAdds(), "营业执照地址"))
                return;
            if (TextUtil.isEmptyTip(reqDoPublish.getBus_exp_dt(), "营业执照有效期"))
                return;
            if (TextUtil.isEmptyTip(reqDoPublish.getH_bank_name(), "开户银行"))
                return;
            if (TextUtil.isEmptyTip(reqDoPublish.getH_bank_user(), "银行户主"))
                return;
            if (TextUtil.isEmptyTip(reqDoPublish.getH_bank_info(), "银行卡号"))
                return;
            if (TextUtil.isEmptyTip(reqDoPublish.getId_just_image(), "法人身份证正面"))
                return;
            if (TextUtil.isEmptyTip(reqDoPublish.getId_back_image(), "法人身份证反面"))
                return;
            if (TextUtil.isEmptyTip(reqDoPublish.getH_license(), "营业执照"))
                return;
            if (TextUtil.isEmptyTip(reqDoPublish.getH_supplier_image(), "经营照片"))
                return;
            if (TextUtil.isEmptyTip(reqDoPublish.getCash_image(), "收银台照"))
                return;
            if (TextUtil.isEmptyTip(reqDoPublish.getLat_en_image(), "店内环境照片"))
                return;
            if (TextUtil.isEmptyTip(reqDoPublish.getAgent_image(), "结算人手持身份证"))
                return;
            if (TextUtil.isEmptyTip(reqDoPublish.getAgent_id_just_image(), "结算人身份证正面"))
                return;
            if (TextUtil.isEmptyTip(reqDoPublish.getAgent_id_back_image(), "结算人身份证反面"))
                return;
            if (TextUtil.isEmptyTip(reqDoPublish.getAgent_id_just_image(), "收银台照"))
                return;
            if (TextUtil.isEmptyTip(reqDoPublish.getBank_image(), "银行卡照片"))
                return;
        } else {//个人
            // The personal page copies fewer fields than the company page: no licence, company
            // name or agent images.
            base.setXuanxiang(1);
            ReqDoPublish reqDoPublish = ((PersonRegisterFragment) mFragments.get(1)).getReqDoPublish();
            base.setCrp_id_no(reqDoPublish.getCrp_id_no());
            base.setCrp_exp_dt(reqDoPublish.getCrp_exp_dt());
            base.setH_bank_name(reqDoPublish.getH_bank_name());
            base.setH_bank_user(reqDoPublish.getH_bank_user());
            base.setH_bank_info(reqDoPublish.getH_bank_info());
            base.setH_bank_id(reqDoPublish.getH_bank_id());
            base.setId_just_image(reqDoPublish.getId_just_image());
            base.setId_back_image(reqDoPublish.getId_back_image());
            base.setH_supplier_image(reqDoPublish.getH_supplier_image());
            base.setBank_image(reqDoPublish.getBank_image());
            if (TextUtil.isEmptyTip(reqDoPublish.getCrp_id_no(), "法人身份证号"))
                return;
            if (TextUtil.isEmptyTip(reqDoPublish.getCrp_exp_dt(), "身份证有效期"))
                return;
            if (TextUtil.isEmptyTip(reqDoPublish.getH_bank_name(), "开户银行"))
                return;
            if (TextUtil.isEmptyTip(reqDoPublish.getH_bank_user(), "银行户主"))
                return;
            if (TextUtil.isEmptyTip(reqDoPublish.getH_bank_info(), "银行卡号"))
                return;
            if (TextUtil.isEmptyTip(reqDoPublish.getId_just_image(), "法人身份证正面"))
                return;
            if (TextUtil.isEmptyTip(reqDoPublish.getId_back_image(), "法人身份证反面"))
                return;
            if (TextUtil.isEmptyTip(reqDoPublish.getH_supplier_image(), "经营照片"))
                return;
            if (TextUtil.isEmptyTip(reqDoPublish.getBank_image(), "银行卡照片"))
                return;
        }
        // An update sends the record's id to updateShopInfo, and on success returns result code
        // 200 and closes the activity. A new application goes to saveShopInfo, and on success asks
        // the host to reload.
        if (isUpdate) {
            base.setId(updateReqDoPublish.getId());
            RetrofitClient.getShopBuildService()
                    .updateShopInfo(base)
                    .compose(new NetworkTransformer<Map>(this))
                    .subscribe(new RxCallback<Map>() {
                        @Override
                        public void onSuccess(@Nullable Map map) {
                            ToastUtil.s("申请成功！");
                            getAct().setResult(200);
                            getAct().finish();
                        }
                    });

        } else
            RetrofitClient.getShopBuildService()
                    .saveShopInfo(base)
                    .compose(new NetworkTransformer<Map>(this))
                    .subscribe(new RxCallback<Map>() {
                        @Override
                        public void onSuccess(@Nullable Map map) {
                            ToastUtil.s("申请成功！");
                            getAct().reload();
                        }
                    });


    }


    /**
     * A ReqArea with no id asks for the top level. The list is stored and shown with type 0,
     * anchored under tv_province.
     */
    private void showLocationData() {
        ReqArea area = new ReqArea();
        RetrofitClient.getShopBuildService()
                .getArea(area)
                .compose(new ListDataTransformer<ResAreaInfo>(this))
                .subscribe(new RxCallback<List<ResAreaInfo>>() {
                    @Override
                    public void onSuccess(@Nullable List<ResAreaInfo> list) {
                        provinceList = list;
                        mSlideFromTopPopup.setlistData(list, 0);
                        mSlideFromTopPopup.showPopupWindow(tv_province);
                    }
                });

    }

    /**
     * 查询地址
     *
     * @param id
     * @param type
     */
    private void getlocationArea(String id, int type) {
        // The two-argument form shows results only for types 1 and 2; a success for any other type
        // changes nothing.
        ReqArea area = new ReqArea();
        area.setId(id);
        RetrofitClient.getShopBuildService()
                .getArea(area)
                .compose(new ListDataTransformer<>(this))
                .subscribe(new RxCallback<List<ResAreaInfo>>() {
                    @Override
                    public void onSuccess(@Nullable List<ResAreaInfo> list) {
                        if (type == 1) {
                            cityBeanList = list;
                            mSlideFromTopPopup.setlistData(cityBeanList, 1);
                            mSlideFromTopPopup.showPopupWindow(tv_city);
                        } else if (type == 2) {
                            areaBeanList = list;
                            mSlideFromTopPopup.setlistData(areaBeanList, 2);
                            mSlideFromTopPopup.showPopupWindow(tv_area);
                        }
                    }
                });

    }

    /**
     * 查询商家分类
     *
     * @param id
     * @param type
     */
    private void getShoptypeData(String id, int type) {
        ReqMcc mcc = new ReqMcc();
        // Only the first level is requested without an id; levels two and three send their
        // parent's id.
        if (type != 3)//一级分类查询不需要id字段
            mcc.setId(id);
        RetrofitClient.getShopBuildService()
                .getMcc(mcc)
                .compose(new ListDataTransformer<ResAreaInfo>(this))
                .subscribe(new RxCallback<List<ResAreaInfo>>() {
                    @Override
                    public void onSuccess(@Nullable List<ResAreaInfo> list) {
                        // The else branch takes every type other than 4 and 5, so type 3 shows the
                        // first-level list under tv_type_shop.
                        if (type == 4) {
                            shopTypeList = list;
                            mSlideFromTopPopup.setlistData(shopTypeList, 4);
                            mSlideFromTopPopup.showPopupWindow(tv_type_child);
                        } else if (type == 5) {
                            shopTypeList = list;
                            mSlideFromTopPopup.setlistData(shopTypeList, 5);
                            mSlideFromTopPopup.showPopupWindow(tv_type_child2);
                        } else {
                            shopTypeList = list;
                            mSlideFromTopPopup.setlistData(shopTypeList, 3);
                            mSlideFromTopPopup.showPopupWindow(tv_type_shop);
                        }

                    }
                });


    }

    ///修改资料回显信息区域
    /**
     * 查询修改资料回显地址
     *
     * @param id
     * @param type
     */
    private void getlocationArea(String id, String compareId, int type) {
        // Prefill chain for the region. Each level's list is searched for the id the record
        // expects; a match stores the id, sets the label and requests the next level with the
        // record's next code. If no item matches, the chain stops and the lower levels stay unset.
        // The codes are turned into text with + "", so a null code becomes "null" and matches
        // nothing.
        ReqArea area = new ReqArea();
        if (type != 0)//查询清空为全部查询
            area.setId(id);
        RetrofitClient.getShopBuildService()
                .getArea(area)
                .compose(new ListDataTransformer<ResAreaInfo>(this, false))
                .subscribe(new RxCallback<List<ResAreaInfo>>() {
                    @Override
                    public void onSuccess(@Nullable List<ResAreaInfo> list) {
                        switch (type) {
                            case 0:
                                for (ResAreaInfo bean : list) {
                                    // Example: if the record's province code gives "44", a list
                                    // item with id "44" sets the province and loads its cities,
                                    // which are then searched for the record's city code.
                                    if (bean.getId().equals(compareId)) {
                                        provinceId = compareId;
                                        tv_province.setText(bean.getName());
                                        getlocationArea(compareId, updateReqDoPublish.getStoe_city_cod() + "", 1);
                                        return;
                                    }
                                }
                                break;
                            case 1:
                                for (ResAreaInfo bean : list) {
                                    if (bean.getId().equals(compareId)) {
                                        cityId = compareId;
                                        tv_city.setText(bean.getName());
                                        getlocationArea(compareId, updateReqDoPublish.getStoe_area_cod() + "", 2);
                                        return;
                                    }
                                }
                                break;
                            case 2:
                                for (ResAreaInfo bean : list) {
                                    if (bean.getId().equals(compareId)) {
                                        areaId = compareId;
                                        tv_area.setText(bean.getName());
                                        // The category chain starts only once the area matches, so
                                        // a break anywhere in the region chain also leaves the
                                        // categories blank.
                                        getShoptypeData("", updateReqDoPublish.getCate_config().getDeal_cate_first_type_id() + "", 0);
                                        return;
                                    }
                                }
                                break;
                        }

                    }
                });

    }

    /**
     * 查询修改资料回显商家分类
     *
     * @param id
     * @param type
     */
    private void getShoptypeData(String id, String compareId, int type) {
        // Prefill chain for the categories, using the same match-then-descend pattern as the
        // region chain. In this overload type 0 is the first level and is sent without an id,
        // while in the two-argument form the first level is type 3.
        ReqMcc mcc = new ReqMcc();
        if (type != 0)//0为大类查询 不需要id字段
            mcc.setId(id);
        RetrofitClient.getShopBuildService()
                .getMcc(mcc)
                .compose(new ListDataTransformer<ResAreaInfo>(this, false))
                .subscribe(new RxCallback<List<ResAreaInfo>>() {
                    @Override
                    public void onSuccess(@Nullable List<ResAreaInfo> list) {
                        switch (type) {
                            case 0:
                                for (ResAreaInfo bean : list) {
                                    if (bean.getId().equals(compareId)) {
                                        shopTypeIdOne = compareId;
                                        tv_type_shop.setText(bean.getName());
                                        // A first-level match loads that level's children and
                                        // searches them for the record's second-level id from its
                                        // category settings.
                                        getShoptypeData(compareId, updateReqDoPublish.getCate_config().getDeal_cate_second_type_id() + "", 1);
                                        return;
                                    }
                                }
                                break;
                            case 1:
                                for (ResAreaInfo bean : list) {
                                    if (bean.getId().equals(compareId)) {
                                        shopTypeIdTwo = compareId;
                                        tv_type_child.setText(bean.getName());
                                        // A second-level match loads the third level and searches
                                        // it for the record's category id.
                                        getShoptypeData(compareId, updateReqDoPublish.getCate_config().getDeal_cate_id() + "", 2);
                                        return;
                                    }
                                }
                                break;
                            case 2:
                                for (ResAreaInfo bean : list) {
                                    if (bean.getId().equals(compareId)) {
                                        // The third level ends the chain: no further request is
                                        // made, and the popup is never opened during prefill.
                                        shopTypeIdThree = compareId;
                                        tv_type_child2.setText(bean.getName());
                                        return;
                                    }
                                }
                                break;
                        }

                    }
                });

    }
}
