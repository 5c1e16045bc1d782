package com.lorneria.linkconnect.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.bean.order.NewOrderBean;

import java.util.List;

/**
 * Rows of the new-order page; NewOrderBean has no fields yet, so each row shows the layout as is.
 */
public class NewOrderListAdapter extends BaseQuickAdapter<NewOrderBean, BaseViewHolder> {

    public NewOrderListAdapter(@Nullable List<NewOrderBean> data) {
        // data may be null, in which case BaseQuickAdapter starts with an empty list.
        super(R.layout.item_new_order, data);
    }

    /**
     * Binds nothing, so each row shows only what its layout holds.
     */
    @Override
    protected void convert(BaseViewHolder helper, NewOrderBean item) {
    }
}
