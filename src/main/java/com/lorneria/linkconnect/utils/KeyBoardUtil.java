/*
 * Moves a content view above the soft keyboard by giving it bottom padding equal to the keyboard's
 * height. register puts the window in resize mode and attaches a global-layout listener to the
 * decor view. After each layout pass the listener compares the screen height with the bottom of
 * the visible frame and pads or unpads the content view. unregister switches the window to pan
 * mode and detaches the same listener instance.
 */
package com.lorneria.linkconnect.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

public class KeyBoardUtil {


    /**
     * Window root view; its visible display frame is measured and its tree observer carries the
     * listener.
     */
    private View decorView;

    /**
     * The view whose bottom padding follows the keyboard; its left, top and right padding are
     * forced to 0.
     */
    private View contentView;

    private Activity activity;

    public KeyBoardUtil(Activity activity, View contentView) {
        this.activity = activity;
        this.decorView = activity.getWindow().getDecorView();
        this.contentView = contentView;
    }

    public void register() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The listener is attached only on API 19 and above, so older devices get the resize
            // mode but no padding changes.
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }

    }


    public void unregister() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Removal works only because the same field instance was added in register; any
            // padding last set stays in place.
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();

            decorView.getWindowVisibleDisplayFrame(r);

            //获取屏幕高度
            int screenHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
            //屏幕高度与可见区域底部的差值(得到软键盘高度)
            int keyboardHeight = screenHeight - r.bottom;

            if (keyboardHeight != 0) {   //键盘打开
                // Padding is applied only when it differs, so repeated layout callbacks don't
                // reapply the same value.
                if (contentView.getPaddingBottom() != keyboardHeight) {
                    contentView.setPadding(0, 0, 0, keyboardHeight);
                }
            } else {  //键盘收起
                if (contentView.getPaddingBottom() != 0) {
                    contentView.setPadding(0, 0, 0, 0);
                }
            }
        }
    };
}
