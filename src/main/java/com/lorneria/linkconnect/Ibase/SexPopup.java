/*
 * Shows a centered gender picker built from the activity_sex layout, which slides in from the
 * bottom and, on dismissal, drops 250px while fading. Taps on the two options reach the listener
 * given to setOnClickListener as code 1 or 2. That listener must be set before the user taps. Only
 * the one-argument constructor finds the option views and wires their taps.
 */
package com.lorneria.linkconnect.Ibase;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lorneria.linkconnect.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Content:性别设置弹窗
 */

public class SexPopup extends BasePopupWindow {


    Context context;
    TextView tv_man;//男
    TextView tv_woman;//女

    public SexPopup(Context context) {
        super(context);
        this.context = context;
        //开启返回键
        setBackPressEnable(true);
        //背景与弹窗对齐
        setAlignBackground(true);

        // findViewById here searches the content view that onCreateContentView built from
        // activity_sex.
        tv_man = (TextView) findViewById(R.id.tv_man);
        tv_woman = (TextView) findViewById(R.id.tv_woman);

        tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports 1 for the male option. Nothing here closes the popup, so dismissing it
                // is up to the listener.
                listener.getClickId(1);
            }
        });

        tv_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.getClickId(2);
            }
        });
        setPopupGravity(Gravity.CENTER);//弹出框位置
    }

    public SexPopup(Context context, boolean fullScreen) {
        super(context, fullScreen);
    }

    public SexPopup(Context context, int width, int height) {
        super(context, width, height);
    }

    @Override
    public View onCreateContentView() {
        //创建一个layout布局
        return createPopupById(R.layout.activity_sex);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        AnimatorSet mAnimatorSet = null;
        // Below Honeycomb no animator is built and null is returned. When there is no view to
        // animate, an empty set is returned instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mAnimatorSet = new AnimatorSet();
            if (getDisplayAnimateView() != null) {
                // Both animations run together: the view moves down 250px over 400ms while its
                // alpha drops to 0.4 over 375ms, so the fade settles 25ms before the slide ends.
                mAnimatorSet.playTogether
                        (
                                ObjectAnimator.ofFloat(getDisplayAnimateView(), "translationY", 0f, 250f).setDuration(400),
                                ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", 1f, 0.4f).setDuration(375)
                        );
            }
        }
        return mAnimatorSet;
    }

    @Override
    protected Animator onCreateShowAnimator() {
        return getDefaultSlideFromBottomAnimationSet();
    }

    public OnClickListener listener;

    public void setOnClickListener(OnClickListener mlistener) {
        this.listener = mlistener;
    }


    // 创建一个接口
    public interface OnClickListener {
        //回调方法  点击的性别：1 男，2 女
        void getClickId(int clickId);

    }
}
