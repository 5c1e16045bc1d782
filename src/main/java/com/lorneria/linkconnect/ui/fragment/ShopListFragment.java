/*
 * Shows a paged list of shops in which the starred shops sent with page 1 are copied to the top
 * and split from the rest by a group title. initEventAndData sets up the recycler, the adapter and
 * the click handlers, then asks the base class to refresh. lazyLoad calls initShopListData, which
 * signs the query, asks for page mPage with 20 rows, and either merges in the starred shops (page
 * 1) or passes the page to setLoadMore. sortList tells the adapter how many starred rows lead the
 * list, and ShopListAdapter.convert uses that count to choose titles and divider lines.
 */
package com.lorneria.linkconnect.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.app.EmptyConfig;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.base.RefreshFragment;
import com.lorneria.linkconnect.bean.shop.SectionShopBean;
import com.lorneria.linkconnect.ui.business.BusinessDetailActivity;
import com.lorneria.linkconnect.ui.shop.SearchShopActivity;
import com.lorneria.linkconnect.utils.GlideUtils;
import com.lorneria.linkconnect.utils.ParamsContentUtils;
import com.lorneria.linkconnect.widget.BorderTextView;
import com.dorrivex.baselibrary.network.ApiException;
import com.dorrivex.baselibrary.network.ListNetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.SPUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 门店新列表
 */
public class ShopListFragment extends RefreshFragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.tv_search)
    BorderTextView tv_search;

    /**
     * Copied from the arguments in onCreate and not read anywhere else in this class.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Starts empty and is the adapter's first data; each successful response reassigns it to the
     * list from that response.
     */
    List<SectionShopBean.ListBean> mList = new ArrayList<>();

    ShopListAdapter shopListAdapter;

    /**
     * Packs the two strings into the arguments Bundle, so they survive the system recreating the
     * fragment.
     */
    public static ShopListFragment newInstance(String param1, String param2) {
        ShopListFragment fragment = new ShopListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There are no arguments when the fragment was built without newInstance; the two fields
        // then stay null.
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
    protected void initEventAndData() {

        initRecyclerView();
        initRefreshLayout();
        // Matches the 20 sent as page_size and as the count argument in initShopListData.
        setPageCount(20);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setEnableEmptyView(true, EmptyConfig.NO_CONTENT);
        // The adapter is created and attached before any request, so the first response always has
        // a bound adapter to fill.
        shopListAdapter = new ShopListAdapter(mList);
        shopListAdapter.bindToRecyclerView(mRecyclerView);
        shopListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the id from the adapter's data, not from mList, because mList is
                // reassigned on each response. Starred rows copied in sortList carry their own id,
                // so they open the detail screen the same way.
                String shopId = ((SectionShopBean.ListBean) adapter.getData().get(position)).getId();//门店id
                Intent intent = new Intent(getActivity(), BusinessDetailActivity.class);
                intent.putExtra("shopid", shopId);
                startActivity(intent);
            }
        });
        // Asks the base class to refresh now that the adapter is bound; the request itself is
        // built in initShopListData.
        autoRefresh();
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchShopActivity.class);
                startActivity(intent);
            }
        });
    }



    @Override
    protected void lazyLoad() {
        initShopListData();

    }

    /**
     * A LinkedHashMap keeps the insertion order authorization, page, page_size, and the sign is
     * computed over the parameters in that order together with the path and the GET method.
     */
    private void initShopListData() {
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("authorization", SPUtil.getString("authorization"));
        maps.put("page", mPage + "");
        maps.put("page_size", "" + 20);
        String path = "/v1/store";
        String method = "GET";
        String sign = ParamsContentUtils.encryptSign(path, ParamsContentUtils.paramsList(maps), method);
        Log.e("加密数据", "" + sign);

        // The page and page size passed here are the same values put in the signed map; changing
        // one without the other makes the sign describe a different query.
        RetrofitClient.getHomeService().getNewShopList("10000", SPUtil.getString("authorization"), mPage, 20, sign)
                .compose(new ListNetworkTransformer<>(this))
                .subscribe(new RxCallback<SectionShopBean>() {
                    @Override
                    public void onSuccess(SectionShopBean data) {
                        // A null body leaves the list unchanged. Page 1 goes through sortList so
                        // the starred shops come first; any later page is passed straight to
                        // setLoadMore.
                        if (data!=null){
                            mList = data.getList();
                            if (mPage==1){
                                sortList(data);//排序
                            }else {

                                setLoadMore(shopListAdapter, mList);

                            }

                        }

                    }

                    @Override
                    public void onApiException(ApiException e) {
                        super.onApiException(e);

                    }
                });
    }

    /**
     * Turns each starred shop into a ListBean holding only its id, name, image and type, records
     * how many there are on the adapter, and inserts them ahead of the page-1 shops. Example: 2
     * starred shops and 20 regular shops give a 22-row list with setIndexNum(2), so rows 0 and 2
     * get titles.
     */
    private void sortList(SectionShopBean dataBean) {
        List<SectionShopBean.StarListBean> star_list = dataBean.getStar_list();//星标门店
        List<SectionShopBean.ListBean> shop_list_new = new ArrayList<>();
        for (int i = 0;i<star_list.size();i++) {
            SectionShopBean.ListBean listBean = new SectionShopBean.ListBean();
            listBean.setId(star_list.get(i).getId());
            listBean.setName(star_list.get(i).getName());
            listBean.setImg(star_list.get(i).getImg());
            listBean.setType(star_list.get(i).getType());
            shop_list_new.add(listBean);
        }
        // mIndex is the number of starred shops on every first page; 0 gives one group.
        shopListAdapter.setIndexNum(shop_list_new.size());
        // There is nothing to insert when no shops are starred, but the index above is still set
        // to 0, which clears a count left over from an earlier refresh.
        if (!shop_list_new.isEmpty()) {
            mList.addAll(0, shop_list_new);
        }
        setLoadMore(shopListAdapter, mList);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_list2;
    }


    /**
     * Binds one row per shop; mIndex, set by sortList, splits the rows into the starred group
     * (positions below mIndex) and the rest.
     */
    class ShopListAdapter extends BaseQuickAdapter<SectionShopBean.ListBean, BaseViewHolder> {
        int mIndex = 0;//索引
        public ShopListAdapter(@Nullable List<SectionShopBean.ListBean> data) {
            super(R.layout.layout_shop_item, data);
        }


        public void setIndexNum(int index){
            this.mIndex = index;
        }

        public void setMaxPosition(int mPosition) {
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            return super.getItemView(layoutResId, parent);
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }


        @Override
        protected void convert(BaseViewHolder helper, SectionShopBean.ListBean item) {
            RelativeLayout rl_title = helper.getView(R.id.rl_title);
            RelativeLayout rl_content = helper.getView(R.id.rl_content);
            ImageView iv_logo = helper.getView(R.id.iv_logo);
            TextView tv_shop_name = helper.getView(R.id.tv_shop_name);
            TextView tv_type = helper.getView(R.id.tv_type);
            View view_short = helper.getView(R.id.view_short);
            View view_long = helper.getView(R.id.view_long);
            GlideUtils.setImageCoverNoAnimator(mContext, item.getImg(), iv_logo);
            tv_shop_name.setText(item.getName());
            // Type 0 gets the starred-shops label and any other type the all-shops label; starred
            // rows built in sortList keep the type given in star_list.
            if (item.getType()==0){
                tv_type.setText("星标门店");
            }else {
                tv_type.setText("全部门店");
            }

            // A title shows at position 0 and at position mIndex, the first row after the starred
            // group, and is hidden elsewhere; with mIndex 0 both tests hit row 0, so there is one
            // title.
            int mPosition = helper.getLayoutPosition();
            // The last position as getItemCount reports it; the divider rules below compare
            // positions against it.
            int mItemCount = getItemCount()-1;

            //显示分组title
            if (mPosition==0){
                rl_title.setVisibility(View.VISIBLE);
            }else if (mPosition>0&&mPosition<mIndex){
                rl_title.setVisibility(View.GONE);
            }else if (mPosition==mIndex){
                rl_title.setVisibility(View.VISIBLE);
            }else {
                rl_title.setVisibility(View.GONE);
            }

            //控制长线的显示隐藏
            if (mIndex==0){
                if (mPosition==mItemCount){
                    // With no starred rows, only position getItemCount()-1 gets the long line and
                    // every other row gets the short one.
                    view_short.setVisibility(View.GONE);
                    view_long.setVisibility(View.VISIBLE);
                }else {
                    view_short.setVisibility(View.VISIBLE);
                    view_long.setVisibility(View.GONE);
                }
            }else {
                // With starred rows, the last starred row (mIndex-1) and the last two positions
                // get the long line; all others get the short one. Example: mIndex 3 and
                // getItemCount() 10 give mItemCount 9, so rows 0 and 1 are short, 2 is long, 3 to
                // 7 are short, and 8 and 9 are long.
                if (mPosition<mIndex-1){
                    view_short.setVisibility(View.VISIBLE);
                    view_long.setVisibility(View.GONE);
                }else if (mPosition == mIndex-1){
                    view_short.setVisibility(View.GONE);
                    view_long.setVisibility(View.VISIBLE);
                }else if (mPosition>mIndex-1&&mPosition<mItemCount-1){
                    view_short.setVisibility(View.VISIBLE);
                    view_long.setVisibility(View.GONE);
                }else {
                    view_short.setVisibility(View.GONE);
                    view_long.setVisibility(View.VISIBLE);
                }
            }

        }
    }

}
