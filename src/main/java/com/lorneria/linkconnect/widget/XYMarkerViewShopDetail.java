/*
 * Chart marker for shop income that works like the home summary marker but shows the amount with
 * one decimal. refreshContent maps the highlighted entry's x value, as an int, to a date label in
 * strX and an order count in mList. getOffset centres the popup above the point.
 */
package com.lorneria.linkconnect.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.bean.shop.ShopDetailBean;

import java.text.DecimalFormat;
import java.util.List;

public class XYMarkerViewShopDetail extends MarkerView {
    private final TextView tv_date;
    private final TextView tv_money;
    private final TextView tv_order_num;
    private final DecimalFormat format;
    private String[] strX;
    private List<ShopDetailBean.IncomeListBean> mList;


    public XYMarkerViewShopDetail(Context context, String[] strX, List<ShopDetailBean.IncomeListBean> mList) {
        super(context, R.layout.custom_market_view);
        this.strX = strX;
        this.mList = mList;

        tv_date = findViewById(R.id.tv_date);
        tv_money = findViewById(R.id.tv_money);
        tv_order_num = findViewById(R.id.tv_order_num);
        // "##0.0" keeps one decimal and at least one integer digit. For example, 12.34 becomes
        // "12.3" and 0.5 becomes "0.5".
        format = new DecimalFormat("##0.0");
    }


    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // A fractional x such as 2.7 truncates to index 2 in both lookups.
        tv_date.setText(strX[(int) e.getX()]);
        tv_money.setText("金额:¥" + format.format(e.getY()));
        tv_order_num.setText("订单:" + mList.get((int) e.getX()).getCount() + "笔");
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // A marker 200 pixels wide and 80 tall gets offset (-100, -80), which puts its bottom
        // centre on the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

}
