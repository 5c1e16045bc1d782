/*
 * Shows a ranked list of trade amounts per city and shares the shop and partner totals from the
 * same response with other screens. initEventAndData disables refresh, binds the adapter, then
 * makes the one request through getShopTradeData; lazyLoad is empty. On success the list either
 * becomes the adapter's data or triggers the empty view, and an EventDataBean tagged
 * "EventDataBean" is posted on the default EventBus.
 */
package com.lorneria.linkconnect.ui.fragment.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.app.EmptyConfig;
import com.lorneria.linkconnect.base.RefreshFragment;
import com.lorneria.linkconnect.bean.EventDataBean;
import com.lorneria.linkconnect.bean.find.TradeBean;
import com.dorrivex.baselibrary.network.ApiException;
import com.dorrivex.baselibrary.network.NetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class TradeFragment extends RefreshFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the arguments in onCreate and not read anywhere else in this class.
     */
    private String mParam1;
    private String mParam2;

    private List<TradeBean.ListBean> mList = new ArrayList<>();
    private TradeAdapter mAdapter;

    /**
     * Stores the two strings in the arguments Bundle, which the system keeps when it recreates the
     * fragment.
     */
    public static TradeFragment newInstance(String param1, String param2) {
        TradeFragment fragment = new TradeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the two fields keep their null defaults.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trade;

    }

    /**
     * Does nothing; the load is started from initEventAndData instead.
     */
    @Override
    protected void lazyLoad() {


    }

    @Override
    protected void initEventAndData() {
        initRecyclerView();
        initRefreshLayout();
        // Pull-to-refresh is off, so the data is loaded once, by the call at the end of this
        // method.
        setEnableRefresh(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new TradeAdapter(mList);
        setEnableEmptyView(true, EmptyConfig.NO_CONTENT);
        // The adapter must be attached before getShopTradeData runs, because its callback calls
        // setNewData or setEmptyView on it.
        mAdapter.bindToRecyclerView(mRecyclerView);
        getShopTradeData();


    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    class TradeAdapter extends BaseQuickAdapter<TradeBean.ListBean, BaseViewHolder> {

        public TradeAdapter(@Nullable List<TradeBean.ListBean> data) {
            super(R.layout.layout_trade_data, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TradeBean.ListBean item) {
            TextView tv_rank = helper.getView(R.id.tv_rank);
            TextView tv_city = helper.getView(R.id.city);
            TextView tv_money = helper.getView(R.id.tv_data);
            // Only the top three rows set a background; the other rows clear it, so a recycled
            // holder used for a lower row shows no medal.
            if (helper.getAdapterPosition() == 0) {
                tv_rank.setBackgroundDrawable(getResources().getDrawable(R.mipmap.lf_first));
                // The number is the layout position plus one: row 0 shows 1 and row 7 shows 8.
                tv_rank.setText("" + (helper.getLayoutPosition() + 1));
            } else if (helper.getAdapterPosition() == 1) {
                tv_rank.setBackgroundDrawable(getResources().getDrawable(R.mipmap.lf_second));
                tv_rank.setText("" + (helper.getLayoutPosition() + 1));
            } else if (helper.getAdapterPosition() == 2) {
                tv_rank.setBackgroundDrawable(getResources().getDrawable(R.mipmap.lf_third));
                tv_rank.setText("" + (helper.getLayoutPosition() + 1));
            } else {
                tv_rank.setBackgroundDrawable(null);
                tv_rank.setText("" + (helper.getLayoutPosition() + 1));

            }

            tv_city.setText(item.getName());//城市名称
            tv_money.setText(item.getMoney());//金额
        }
    }

    private void getShopTradeData() {
        RetrofitClient.getHomeService().getTradeDataList()
                .compose(new NetworkTransformer<TradeBean>(this))
                .subscribe(new RxCallback<TradeBean>() {
                    @Override
                    public void onSuccess(TradeBean tradeBean) {
                        // A null response body skips both the list update and the event, so no
                        // counts are posted for it.
                        if (tradeBean != null) {
                            mList = tradeBean.getList();
                            // A null or empty list leaves the adapter's data as it was and shows
                            // the empty view instead.
                            if (mList != null && mList.size() > 0) {
                                mAdapter.setNewData(mList);
                            } else {
                                setEmptyView(mAdapter);
                            }

                            // Posted after the list handling, whether or not the list had rows,
                            // with getCount_loctaion as the shop count and getCount_partner as the
                            // partner count.
                            EventDataBean dataBean = new EventDataBean();
                            dataBean.setShopCount(tradeBean.getCount_loctaion());
                            dataBean.setPartnerCount(tradeBean.getCount_partner());

                            // Subscribers on the default EventBus receive this only if they listen
                            // for the "EventDataBean" tag as well as this type.
                            EventBus.getDefault().post(dataBean, "EventDataBean");
                        }

                    }

                    @Override
                    public void onApiException(ApiException e) {
                        super.onApiException(e);
                    }
                });
    }
}
