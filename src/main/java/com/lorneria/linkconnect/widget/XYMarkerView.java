/*
 * Chart marker popup that shows, for the highlighted entry, a date label, an amount with two
 * decimals and an order count. The entry's x value, truncated to an int, indexes both the label
 * array and the summary list, so both must hold an item for every x position plotted.
 */
package com.lorneria.linkconnect.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.bean.home.SummarizeBean;

import java.text.DecimalFormat;
import java.util.List;

@SuppressLint("ViewConstructor")
public class XYMarkerView extends MarkerView {

    private final TextView tv_date;
    private final TextView tv_money;
    private final TextView tv_order_num;
    /**
     * Labels indexed by entry x; an x at or beyond the array's length throws.
     */
    private String[] strX;
    private final DecimalFormat format;
    private List<SummarizeBean.TodayTopInfoBean> mList;


    public XYMarkerView(Context context, String[] strX, List<SummarizeBean.TodayTopInfoBean> mList) {
        super(context, R.layout.custom_market_view);
        this.strX = strX;
        this.mList = mList;
        tv_date = findViewById(R.id.tv_date);
        tv_money = findViewById(R.id.tv_money);
        tv_order_num = findViewById(R.id.tv_order_num);
        // "##0.00" always gives two decimals and at least one integer digit. For example, 12.5
        // becomes "12.50" and 0.5 becomes "0.50".
        format = new DecimalFormat("##0.00");
    }


    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tv_date.setText(strX[(int) e.getX()]);
        tv_money.setText("金额:¥" + format.format((e.getY())));
        tv_order_num.setText("订单:" + mList.get((int) e.getX()).getCount() + "笔");
        // Called after the texts are set so the base class measures and lays out the marker with
        // the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        //重写相对值就是调整他的位置，使他可以刚好在点的上面中心显示
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
