/*
 * Pager whose height follows one page's content instead of filling its parent. A height stored by
 * setChildViewHeight is applied exactly on every measure pass. Until one is stored, onMeasure
 * sizes the pager from a child view measured without limits, plus 20 pixels.
 */
package com.lorneria.linkconnect.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

public class ViewPagerForScrollView extends ViewPager {


    public ViewPagerForScrollView(Context context) {
        super(context);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int measuredHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Zero means setChildViewHeight has not yet stored a height.
        if (measuredHeight != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            View mChildView = getChildAt(getCurrentItem() == 1 ? 0 : getCurrentItem());
            if (mChildView != null) {
                mChildView.measure(0, 0);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(mChildView.getMeasuredHeight(), MeasureSpec.EXACTLY);
            }
            // The size sits in the low bits of the spec, so adding 20 grows it: a child 300 pixels
            // tall yields a 320-pixel pager.
            heightMeasureSpec = heightMeasureSpec + 20;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setChildViewHeight(View view) {
        if (view != null) {
            // Specs of 0 mean UNSPECIFIED, so the view reports its full natural height; a null
            // view keeps the height stored earlier.
            view.measure(0, 0);
            measuredHeight = view.getMeasuredHeight();
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        Log.e("viewpager的高度===》", layoutParams.height + "");
        this.setLayoutParams(layoutParams);

    }
}
