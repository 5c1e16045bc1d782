/*
 * Shows a ranked list of usage entries fetched once from the home service, and passes on location
 * and partner counts to other screens. initEventAndData turns off pull-to-refresh, binds a
 * TradeAdapter over mList to the recycler view, then calls getShopTradeData. On success, a
 * non-empty list becomes the adapter's data; otherwise the empty view is shown. In both cases the
 * counts are posted on EventBus under the tag "EventDataBean". TradeAdapter numbers rows by
 * adapter position, and the first three rows get medal backgrounds.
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
import com.lorneria.linkconnect.bean.find.UseRateBean;
import com.dorrivex.baselibrary.network.ApiException;
import com.dorrivex.baselibrary.network.NetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class UseRateFragment extends RefreshFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    TradeAdapter mAdapter;
    /**
     * Starts empty so the adapter has a backing list before the request returns. onSuccess later
     * reassigns this field to the server's list.
     */
    private List<UseRateBean.ListBean> mList = new ArrayList<>();


    public UseRateFragment() {
    }

    /**
     * Arguments are kept in the fragment's Bundle so they survive recreation. onCreate copies them
     * into mParam1 and mParam2, which stay null if no arguments were set.
     */
    public static UseRateFragment newInstance(String param1, String param2) {
        UseRateFragment fragment = new UseRateFragment();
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
    protected void initEventAndData() {
        initRecyclerView();
        initRefreshLayout();
        // With refresh off and lazyLoad empty, getShopTradeData runs only from here, once per view
        // setup.
        setEnableRefresh(false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The layout manager and adapter are attached before the request starts, so the callback's
        // setNewData or setEmptyView always has a bound adapter.
        mAdapter = new TradeAdapter(mList);
        setEnableEmptyView(true, EmptyConfig.NO_CONTENT);
        mAdapter.bindToRecyclerView(mRecyclerView);

        getShopTradeData();
    }

    private void getShopTradeData() {
        RetrofitClient.getHomeService().getUseRateList()
                .compose(new NetworkTransformer<UseRateBean>(this))
                .subscribe(new RxCallback<UseRateBean>() {
                    @Override
                    public void onSuccess(UseRateBean useRateBean) {
                        mList = useRateBean.getList();
                        // A null or zero-size list leaves the adapter holding its earlier data and
                        // shows the NO_CONTENT empty view instead.
                        if (mList != null && mList.size() > 0) {
                            mAdapter.setNewData(mList);
                        }else {
                            setEmptyView(mAdapter);
                        }
                        //获取地点及合作伙伴数
                        EventDataBean bean=new EventDataBean();
                        bean.setShopCount(useRateBean.getCount_loctaion());
                        bean.setPartnerCount(useRateBean.getCount_partner());
                        // Posted even when the list is empty. Only subscribers registered for the
                        // tag "EventDataBean" receive it.
                        EventBus.getDefault().post(bean,"EventDataBean");
                    }
                    @Override
                    public void onApiException(ApiException e) {
                        // Failure handling is left to RxCallback. No empty view is set and no
                        // counts are posted on this path.
                        super.onApiException(e);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_use_rate;
    }

    @Override
    protected void lazyLoad() {

    }

    class TradeAdapter extends BaseQuickAdapter<UseRateBean.ListBean, BaseViewHolder> {
        public TradeAdapter( @Nullable List<UseRateBean.ListBean> data) {
            super(R.layout.layout_trade_data, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UseRateBean.ListBean item) {
            TextView rank = helper.getView(R.id.tv_rank);
            TextView city = helper.getView(R.id.city);
            TextView usage = helper.getView(R.id.tv_data);
            // The displayed rank is position + 1, so position 0 shows "1" on lf_first, and
            // position 4 shows "5" with no background.
            if (helper.getAdapterPosition() == 0) {
                rank.setBackgroundDrawable(getResources().getDrawable(R.mipmap.lf_first));
                rank.setText("" + (helper.getAdapterPosition() + 1));
            } else if (helper.getAdapterPosition() == 1) {
                rank.setBackgroundDrawable(getResources().getDrawable(R.mipmap.lf_second));
                rank.setText("" + (helper.getAdapterPosition() + 1));
            } else if (helper.getAdapterPosition() == 2) {
                rank.setBackgroundDrawable(getResources().getDrawable(R.mipmap.lf_third));
                rank.setText("" + (helper.getAdapterPosition() + 1));
            } else {
                // Clearing the background matters because rows are reused. Without it, a row
                // scrolled down from the top three would keep its medal.
                rank.setBackgroundDrawable(null);
                rank.setText("" + (helper.getAdapterPosition() + 1));
            }
            city.setText(item.getName());
            usage.setText(item.getUsage());
        }
    }
}
