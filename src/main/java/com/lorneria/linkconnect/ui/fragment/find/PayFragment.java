/*
 * Shows a ranked list of trade amounts per city, loaded once with pull-to-refresh turned off, and
 * broadcasts the shop and partner counts from the same response. initEventAndData builds the
 * recycler and adapter and calls getShopTradeData directly, because lazyLoad does nothing here.
 * The response either replaces the adapter's data or, when the list is empty, shows the empty
 * view; either way an EventDataBean goes out on the default EventBus under the tag "EventDataBean"
 * for any subscriber to that tag.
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

public class PayFragment extends RefreshFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Read from the arguments in onCreate and not used anywhere else in this class.
     */
    private String mParam1;
    private String mParam2;

    private List<TradeBean.ListBean> mList = new ArrayList<>();

    TradeAdapter mAdapter;


    public static PayFragment newInstance(String param1, String param2) {
        PayFragment fragment = new PayFragment();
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

    /**
     * Left empty; this fragment requests its data from initEventAndData instead.
     */
    @Override
    protected void lazyLoad() {


    }

    @Override
    protected void initEventAndData() {
        initRecyclerView();
        initRefreshLayout();
        // With refresh disabled, the getShopTradeData call below is the only request this fragment
        // makes.
        setEnableRefresh(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new TradeAdapter(mList);
        setEnableEmptyView(true, EmptyConfig.NO_CONTENT);
        // The adapter is bound before the request starts, so setNewData or setEmptyView in the
        // callback acts on an attached adapter.
        mAdapter.bindToRecyclerView(mRecyclerView);
        getShopTradeData();


    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay;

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
            // The top three get a medal background; the other rows clear it, so a recycled holder
            // does not keep a medal.
            if (helper.getAdapterPosition() == 0) {
                tv_rank.setBackgroundDrawable(getResources().getDrawable(R.mipmap.lf_first));
                // The rank shown is the layout position plus one, so position 0 reads 1 and
                // position 4 reads 5.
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

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void getShopTradeData() {
        RetrofitClient.getHomeService().getTradeDataList()
                .compose(new NetworkTransformer<TradeBean>(this))
                .subscribe(new RxCallback<TradeBean>() {
                    @Override
                    public void onSuccess(TradeBean tradeBean) {
                        // mList is replaced by the server list; a null or empty list shows the
                        // empty view and leaves the adapter's data unchanged.
                        mList = tradeBean.getList();
                        if (mList != null && mList.size() > 0) {
                            mAdapter.setNewData(mList);
                        } else {
                            setEmptyView(mAdapter);
                        }

                        // Built and posted whether or not the list had rows, with
                        // getCount_loctaion as the shop count and getCount_partner as the partner
                        // count.
                        EventDataBean dataBean = new EventDataBean();
                        dataBean.setShopCount(tradeBean.getCount_loctaion());
                        dataBean.setPartnerCount(tradeBean.getCount_partner());

                        // The default EventBus delivers this by both the event type and the
                        // "EventDataBean" tag, so a subscriber must use the same tag to receive
                        // it.
                        EventBus.getDefault().post(dataBean, "EventDataBean");


                    }

                    @Override
                    public void onApiException(ApiException e) {
                        super.onApiException(e);
                    }
                });
    }


}
