/*
 * Shows a header of three tab buttons that switch a fr_content area among three child pages, plus
 * shop and partner counts filled from EventBus events tagged "EventDataBean". initialize registers
 * for those events, builds the tab array and opens page 0. Each tab click maps its view id to an
 * index and calls changeSelected, which recolors the tabs and passes the index to showFragment.
 * showFragment keeps created pages in the fragments array and the current page in lastIndex,
 * hiding the old page and showing or adding the new one in a single transaction. onDestroy
 * unregisters from EventBus.
 */
package com.lorneria.linkconnect.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.bean.EventDataBean;
import com.lorneria.linkconnect.ui.fragment.find.PayFragment;
import com.lorneria.linkconnect.ui.fragment.find.TradeFragment;
import com.lorneria.linkconnect.ui.fragment.find.UseRateFragment;
import com.lorneria.linkconnect.widget.BorderTextView;
import com.dorrivex.baselibrary.base.BaseFragment;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FindFragment extends BaseFragment implements View.OnClickListener{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Page indexes, each also a position in mTitles and in fragments.
     */
    public static final int TRADE=0;
    public static final int PAY=1;
    public static final int USE=2;
    @BindView(R.id.tv_trade_num)
    BorderTextView tv_trade_num;
    @BindView(R.id.tv_pay_num)
    BorderTextView tv_pay_num;
    @BindView(R.id.tv_use_rate)
    BorderTextView tv_use_rate;
    @BindView(R.id.tv_shop_num)
    TextView tv_shop_num;
    @BindView(R.id.tv_parter_num)
    TextView tv_parter_num;

    /**
     * Tabs in page order, so mTitles[i] is the tab for fragments[i]; it stays null until
     * initialize runs, and changeSelected loops over it.
     */
    private TextView[] mTitles;
    /**
     * One slot per page, null until showFragment recovers that page by tag or createFragment makes
     * it.
     */
    private Fragment[] fragments=new Fragment[3];
    /**
     * -1 means no page has been shown yet, so the first switch hides only pages restored after
     * recreation.
     */
    private int lastIndex=-1;
    private List<Fragment> mFragmentList;

    private String mParam1;
    private String mParam2;

    public FindFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FindFragment.
     */
    public static FindFragment newInstance(String param1, String param2) {
        FindFragment fragment = new FindFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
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
        EventBus.getDefault().register(this);
        // Must be built before changeSelected(0) below, which loops over this array.
        mTitles = new TextView[]{tv_trade_num,tv_pay_num,tv_use_rate};
        tv_pay_num.setOnClickListener(this);
        tv_use_rate.setOnClickListener(this);
        tv_trade_num.setOnClickListener(this);
        // lastIndex is still -1 here, so this first call always passes the index check and shows
        // the trade page.
        changeSelected(0);
    }

    @Subscriber(tag = "EventDataBean")
    public void onEventMainThred(EventDataBean event){
        // Both counts come straight from the posted event; no other code in this class writes
        // these two views.
        tv_shop_num.setText(event.getShopCount());
        tv_parter_num.setText(event.getPartnerCount());
    }

    @Override
    public void onClick(View view) {
        int resId=view.getId();
        // Each tab id maps to its page index: trade 0, pay 1, use rate 2; clicks from any other
        // view fall through and do nothing.
        switch (resId){
            case R.id.tv_pay_num:{
                changeSelected(1);
            }break;
            case R.id.tv_trade_num:{
                changeSelected(0);
            }break;
            case R.id.tv_use_rate:{
                changeSelected(2);
            }break;
        }
    }

    /**
     * The index must be 0, 1 or 2, because the switch recolors only those and showFragment indexes
     * fragments with it. Choosing the tab that is already shown does nothing, so repeated taps add
     * no transactions.
     */
    private void changeSelected(int index) {
        if (index != lastIndex) {
            for (int i = 0; i < mTitles.length; i++) {
                mTitles[i].setSelected(index == i);// 只有此title要被选中
            }
            switch (index) {
                case 0:
                    selectTextView(tv_trade_num);
                    unselecteTextView(tv_pay_num,tv_use_rate);
                    break;
                case 1:
                    selectTextView(tv_pay_num);
                    unselecteTextView(tv_trade_num,tv_use_rate);
                    break;
                case 2:
                    selectTextView(tv_use_rate);
                    unselecteTextView(tv_pay_num,tv_trade_num);
                    break;
                default:
                    break;
            }
            showFragment(index);
        }
    }

    private void showFragment(int index) {
        // Repeats the check in changeSelected, so a direct call for the current page also commits
        // nothing.
        if (index==this.lastIndex){
            return;
        }
        FragmentTransaction transaction=getChildFragmentManager().beginTransaction();
        if (this.lastIndex!=-1){
            transaction.hide(fragments[this.lastIndex]);// 隐藏上个Fragment
        } else {
            // 隐藏重建后恢复的页面
            for (Fragment page : getChildFragmentManager().getFragments()) transaction.hide(page);
        }
        // Each page is created and added once, then only shown or hidden, so it keeps its state
        // between switches; after recreation the page the child manager restored is taken back.
        if (fragments[index] == null) {
            // The tag is the index as a string, so page 2, for example, is stored under "2",
            // matching the tag given to add below.
            fragments[index] = getChildFragmentManager().findFragmentByTag(String.valueOf(index));
        }
        if (fragments[index] != null) {
            transaction.show(fragments[index]);
        } else {
            createFragment(index);
            transaction.add(R.id.fr_content, fragments[index], String.valueOf(index));
        }
        // commitAllowingStateLoss lets the switch go through even after the host state has been
        // saved, but such a change may be missing after a restore.
        transaction.commitAllowingStateLoss();
        // Set only after the commit, so the next switch hides this page.
        this.lastIndex=index;
    }

    /**
     * Makes a new page with empty arguments for index 0, 1 or 2; any other index leaves the slot
     * null.
     */
    private void createFragment(int index) {
        switch (index){
            case 0:{
                fragments[index]= TradeFragment.newInstance("","");
            }break;
            case 1:{
                fragments[index]= PayFragment.newInstance("","");
            }break;
            case 2:{
                fragments[index]= UseRateFragment.newInstance("","");
            }break;
        }
    }

    private void selectTextView(BorderTextView textView){
        textView.setContentColorResource(R.color.main_app_low);
        textView.setTextColor(getResources().getColor(R.color.main_app));
    }
    /**
     * Gives both passed tabs the same unselected pair: the divider fill and the name_text text
     * color.
     */
    private void unselecteTextView(BorderTextView textView1,BorderTextView textView2){
        textView1.setContentColorResource(R.color.divider);
        textView1.setTextColor(getResources().getColor(R.color.name_text));
        textView2.setContentColorResource(R.color.divider);
        textView2.setTextColor(getResources().getColor(R.color.name_text));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initialize; after this the fragment no longer receives
        // count events.
        EventBus.getDefault().unregister(this);
    }
}
