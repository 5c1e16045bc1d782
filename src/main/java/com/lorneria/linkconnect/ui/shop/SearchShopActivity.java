/*
 * Searches stores as the user types and lists the matching names and logos. Each text change that
 * leaves the box non-empty sends the trimmed text to loadData, which signs the keyword and calls
 * getSearchList. A reply replaces the list only if it is non-null and its keyword still matches
 * the box. The cancel button hides the keyboard and closes the screen, and SearchAdapter draws
 * each result row.
 */
package com.lorneria.linkconnect.ui.shop;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.bean.shop.SectionShopBean;
import com.lorneria.linkconnect.utils.GlideUtils;
import com.lorneria.linkconnect.utils.ParamsContentUtils;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.dorrivex.baselibrary.base.BaseActivity;
import com.dorrivex.baselibrary.network.ApiException;
import com.dorrivex.baselibrary.network.ListNetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.SPUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SearchShopActivity extends BaseActivity{

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecycler;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.et_content)
    EditText et_content;
    /**
     * Starts empty, and the adapter is built on it. Each accepted reply points this field at the
     * reply's list and passes that list to setNewData.
     */
    List<SectionShopBean.ListBean> mList = new ArrayList<>();
    SearchAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_shop;
    }

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarColor(this, this.getResources().getColor(R.color.white), 1);
        StatusBarUtil.setStatusBarLightMode(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchAdapter(mList);
        mAdapter.bindToRecyclerView(mRecycler);
        //监听开始搜索数据。。。
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The test is on the untrimmed text. A lone space passes and sends an empty
                // keyword, while clearing the box sends nothing and leaves the last results on
                // screen.
                if (s.length() != 0) {
                    // Each keystroke starts its own request, so several can be in flight at once
                    // and their replies can arrive in any order.
                    loadData(s.toString().trim());
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(SearchShopActivity.this);
                finish();
            }
        });
    }

    /**
     * 搜索店家信息
     */
    public void loadData(String keyword) {

        // The signature covers authorization and then keyword for "/v1/store" with GET.
        // getSearchList must send the same keyword for the signature to match.
        LinkedHashMap<String, String> paramsAndValue = new LinkedHashMap<>();
        paramsAndValue.put("authorization", SPUtil.getString("authorization"));
        paramsAndValue.put("keyword",keyword);
        String encryption = ParamsContentUtils.encryptSign("/v1/store",ParamsContentUtils.paramsList(paramsAndValue),"GET");
        Log.e("加密数据",""+encryption);

        //请求接口数据
        RetrofitClient.getHomeService()
                .getSearchList("10000", SPUtil.getString("authorization"),keyword,encryption)
                .compose(new ListNetworkTransformer<SectionShopBean>(this))
                .subscribe(new RxCallback<SectionShopBean>() {
                    @Override
                    public void onSuccess(SectionShopBean bean) {
                        // A null body leaves the current results in place rather than clearing
                        // them; so does the answer for a keyword that is no longer the text typed,
                        // which may come after the answer for the text now typed.
                        if (bean != null && keyword.equals(et_content.getText().toString().trim())) {
                            mList = bean.getList();
                            mAdapter.setNewData(mList);
                        }
                    }

                    @Override
                    public void onApiException(ApiException e) {
                        super.onApiException(e);
                    }

                });
    }

    /**
     * Draws each result in layout_shop_item and fills only the logo and name views.
     */
    class SearchAdapter extends BaseQuickAdapter<SectionShopBean.ListBean, BaseViewHolder> {

        public SearchAdapter(@Nullable List<SectionShopBean.ListBean> data) {
            super(R.layout.layout_shop_item, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, SectionShopBean.ListBean item) {
            TextView tv_shop_name = helper.getView(R.id.tv_shop_name);
            ImageView iv_logo = helper.getView(R.id.iv_logo);
            RelativeLayout rl_title = helper.getView(R.id.rl_title);
            // The shared row layout has a title block that search rows don't use; GONE also
            // removes the space it would take.
            rl_title.setVisibility(View.GONE);
            GlideUtils.setImageCoverNoAnimator(mContext, item.getImg(), iv_logo);
            tv_shop_name.setText(item.getName());
        }
    }
}
