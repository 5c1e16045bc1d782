/*
 * Fetches one signed GET response and shows two totals and three per-city lists from it.
 * initialize sets up three RecyclerViews, each with its own adapter over an empty list, and then
 * calls getData. On success, getData writes the totals into two text views and hands the three
 * response lists to the adapters. The three inner adapters share one item layout and differ only
 * in the unit label and, for trade money, in scaling large values.
 */
package com.lorneria.linkconnect.ui.fragment.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.bean.find.FindDataBean;
import com.lorneria.linkconnect.utils.NumberUtils;
import com.lorneria.linkconnect.utils.ParamsContentUtils;
import com.dorrivex.baselibrary.base.BaseFragment;
import com.dorrivex.baselibrary.network.ApiException;
import com.dorrivex.baselibrary.network.NetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.SPUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class NewFindFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * Every id bound here must exist in fragment_new_find, because the binding class looks each
     * one up as a required view.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView moneyRecycler;
    @BindView(R.id.mRecyclerView2)
    RecyclerView countRecycler;

    @BindView(R.id.mRecyclerView3)
    RecyclerView usageRecycler;

    @BindView(R.id.tv_shop_num)
    TextView tv_shop_num;
    @BindView(R.id.tv_parter_num)
    TextView tv_parter_num;


    /**
     * These start empty so the adapters can be built before any data arrives; onSuccess replaces
     * these references with the lists from the response.
     */
    List<FindDataBean.MoneyListBean> moneyList = new ArrayList<>();
    List<FindDataBean.CountListBean> countList = new ArrayList<>();
    List<FindDataBean.UsageListBean> usageList = new ArrayList<>();
    TradeMoneyAdapter tradeMoneyAdapter;
    PayNumAdapter payNumAdapter;
    UseRateAdapter useRateAdapter;

    public NewFindFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NewFindFragment.
     */
    public static NewFindFragment newInstance(String param1, String param2) {
        // The arguments go into a Bundle through setArguments so they come back with the fragment
        // when the system recreates it; onCreate reads them back.
        NewFindFragment fragment = new NewFindFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There are no arguments when the fragment is built through the empty constructor, so both
        // fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initialize() {

        // With nested scrolling off, each list stops sending nested scroll events to its parent.
        usageRecycler.setNestedScrollingEnabled(false);
        countRecycler.setNestedScrollingEnabled(false);
        moneyRecycler.setNestedScrollingEnabled(false);
        moneyRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        countRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        usageRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each adapter wraps the field list as it is now, which is empty; later data reaches it
        // through setNewData, not by adding to these lists.
        tradeMoneyAdapter = new TradeMoneyAdapter(moneyList);
        payNumAdapter = new PayNumAdapter(countList);
        useRateAdapter = new UseRateAdapter(usageList);
        // bindToRecyclerView sets each adapter on its RecyclerView; getData comes last so that all
        // adapters exist before a response can arrive.
        tradeMoneyAdapter.bindToRecyclerView(moneyRecycler);
        payNumAdapter.bindToRecyclerView(countRecycler);
        useRateAdapter.bindToRecyclerView(usageRecycler);
        getData();

    }


    private void getData() {
        // The same stored authorization value is both signed here and sent as a request argument,
        // so both must read the same key.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("authorization", SPUtil.getString("authorization"));


        // The sign covers the path, the parameter list built from the map and the method, so a
        // change to the endpoint's path or method must also be made here.
        String sign = ParamsContentUtils.encryptSign("/find", ParamsContentUtils.paramsList(map),"GET");

        Log.e("加密数据",""+sign);

        RetrofitClient.getHomeService().getFindData("10000", SPUtil.getString("authorization"),sign )
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<FindDataBean>() {
                    @Override
                    public void onSuccess(FindDataBean bean) {
                        if (bean != null) {
                            tv_parter_num.setText(bean.getAgency_total());
                            tv_shop_num.setText(bean.getLocation_total());
                            moneyList = bean.getMoney_list();
                            countList = bean.getCount_list();
                            usageList = bean.getUsage_list();
                            // All three adapters refresh together, each from its own list; a
                            // missing list shows as empty.
                            tradeMoneyAdapter.setNewData(moneyList);
                            payNumAdapter.setNewData(countList);
                            useRateAdapter.setNewData(usageList);

                        }
                    }

                    @Override
                    public void onApiException(ApiException e) {
                        // Errors are left to RxCallback; the totals and lists keep whatever they
                        // showed before.
                        super.onApiException(e);
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_find;
    }

    /**
     * Shows each city with its usage value as received, followed by a percent sign; the value is
     * never parsed.
     */
    class UseRateAdapter extends BaseQuickAdapter<FindDataBean.UsageListBean, BaseViewHolder> {

        public UseRateAdapter(@Nullable List<FindDataBean.UsageListBean> data) {
            super(R.layout.item_find_trade, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FindDataBean.UsageListBean item) {

            TextView tv_city = helper.getView(R.id.tv_city);
            TextView tv_data = helper.getView(R.id.tv_data);
            TextView tv_data_format = helper.getView(R.id.tv_data_format);
            tv_city.setText(item.getCity_name());

            tv_data.setText(item.getValue());
            tv_data_format.setText("%");

        }
    }


    /**
     * Shows each city with its count value as received, followed by a fixed unit label.
     */
    class PayNumAdapter extends BaseQuickAdapter<FindDataBean.CountListBean, BaseViewHolder> {

        public PayNumAdapter(@Nullable List<FindDataBean.CountListBean> data) {
            super(R.layout.item_find_trade, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FindDataBean.CountListBean item) {

            TextView tv_city = helper.getView(R.id.tv_city);
            TextView tv_data = helper.getView(R.id.tv_data);
            TextView tv_data_format = helper.getView(R.id.tv_data_format);
            tv_city.setText(item.getCity_name());

            tv_data.setText(item.getValue());
            tv_data_format.setText("笔");

        }
    }

    /**
     * Parses each value as a double, so every value must be numeric text. Amounts above 10000 are
     * scaled and get a ten-thousands label, and smaller ones are shown with no label.
     */
    class TradeMoneyAdapter extends BaseQuickAdapter<FindDataBean.MoneyListBean, BaseViewHolder> {

        public TradeMoneyAdapter(@Nullable List<FindDataBean.MoneyListBean> data) {
            super(R.layout.item_find_trade, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FindDataBean.MoneyListBean item) {
            TextView tv_city = helper.getView(R.id.tv_city);
            TextView tv_data = helper.getView(R.id.tv_data);
            TextView tv_data_format = helper.getView(R.id.tv_data_format);

            // Because the value becomes a double, the plain branch shows a decimal point: "2500"
            // is shown as "2500.0" with an empty label.
            double v = Double.valueOf(item.getValue());

            // The test is strict, so exactly 10000 takes the plain branch and shows "10000.0",
            // while 10000.5 goes through NumberUtils.amountInTenThousands.
            if (v > 10000) {
                tv_data.setText(NumberUtils.amountInTenThousands(v));
                tv_data_format.setText("万");

            } else {
                tv_data.setText(v+"");
                // The label has to be cleared here because rows are recycled and may still show
                // the label set for a larger value.
                tv_data_format.setText("");
            }

            tv_city.setText(item.getCity_name());


        }
    }

}
