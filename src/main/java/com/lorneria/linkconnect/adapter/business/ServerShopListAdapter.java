/*
 * Binds each store entry to the shop_info_item row: text fields are set directly, and the logo is
 * handed to GlideUtils with the adapter's context.
 */
package com.lorneria.linkconnect.adapter.business;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.bean.shop.ShopInfoListBean;
import com.lorneria.linkconnect.utils.GlideUtils;

import java.util.List;

/**
 * One row of the service merchants and of the store lists: logo, name, address, contact and the
 * day it was registered.
 */
public class ServerShopListAdapter extends BaseQuickAdapter<ShopInfoListBean.ListBean, BaseViewHolder> {

    public ServerShopListAdapter(@Nullable List<ShopInfoListBean.ListBean> data) {
        super(R.layout.shop_info_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopInfoListBean.ListBean item) {
        helper.setText(R.id.tv_shop_name, item.getName());
        helper.setText(R.id.tv_location, item.getAddress());
        // Name and mobile are joined with two spaces; string concatenation prints a null field as
        // "null".
        helper.setText(R.id.tv_contact_tell, item.getUsername() + "  " + item.getMobile());
        // The registration time is shown exactly as sent, after a fixed label.
        helper.setText(R.id.tv_last_change_time, "注册时间:" + item.getCreate_time());
        GlideUtils.setImageCover(mContext, item.getImg(), (ImageView) helper.getView(R.id.iv_shop_logo));
    }
}
