/*
 * List adapter for a dropdown of suggestions: each row inflates item_selector and shows the name
 * of one ResAreaInfo. setData swaps the list and tells the attached list view to redraw; getCount
 * treats a null list as empty.
 */
package com.lorneria.linkconnect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.bean.shop.ResAreaInfo;

import java.util.List;

/**
 * 联想列表（开户银行）：每行显示一个名称
 */
public class PopAdapter extends BaseAdapter {
    private List<ResAreaInfo> mData;
    private LayoutInflater mInflater;

    public PopAdapter(Context context, List<ResAreaInfo> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    public List<ResAreaInfo> getData() {
        return mData;
    }

    public void setData(List<ResAreaInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public ResAreaInfo getItem(int position) {
        // Unlike getCount, this does not guard against a null list, and position must be below
        // getCount().
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused and only new rows are inflated; the text is set either way, so
        // a reused row shows its new item.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_selector, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(getItem(position).getName());
        return convertView;
    }
}
