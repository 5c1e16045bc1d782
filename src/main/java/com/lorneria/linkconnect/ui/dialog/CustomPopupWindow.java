/*
 * Builds a popup whose layout and size come from a Builder. While shown as a drop-down, it dims
 * the host activity's window to the chosen alpha and puts it back to full opacity on dismiss. The
 * dimming works by changing the alpha of the activity window's layout parameters. It only applies
 * when the Builder's context is an Activity.
 */
package com.lorneria.linkconnect.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 自定义弹窗：布局、宽高由 Builder 给出，显示时按 backgroundAlpha 调暗所在界面
 */
public class CustomPopupWindow extends PopupWindow {
    private Context mContext;
    private float mBackgroundAlpha;

    private CustomPopupWindow(Builder builder) {
        // Inflates with a null parent, so the layout root's own size attributes are ignored in
        // favour of the Builder's width and height, which are 0 unless set. The last argument
        // makes the popup not focusable.
        super(LayoutInflater.from(builder.context).inflate(builder.layoutId, null), builder.width, builder.height, false);
        mContext = builder.context;
        mBackgroundAlpha = builder.backgroundAlpha;
        setOutsideTouchable(true);
        // Colour 0 is fully transparent. The popup gets a background drawable without any visible
        // fill, and touches outside it can dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity however the popup is dismissed, undoing the dimming
                // applied in showAsDropDown.
                setWindowAlpha(1f);
            }
        });
    }

    public View getItemView(int id) {
        return getContentView().findViewById(id);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        // Dimming is applied only in this overload. showAtLocation is not overridden here, so
        // showing the popup that way leaves the window undimmed.
        setWindowAlpha(mBackgroundAlpha);
    }

    private void setWindowAlpha(float alpha) {
        // A non-Activity context has no window to dim, so the call does nothing.
        if (!(mContext instanceof Activity)) return;
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        // Sets the opacity of the whole activity window, from 0 (invisible) to 1 (opaque). For
        // example, 0.5f makes it half transparent behind the popup.
        lp.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    public static class Builder {
        private Context context;
        private int layoutId;
        private int width;
        private int height;
        /**
         * Defaults to 1f, which means showing the popup does not dim anything unless
         * setBackgroundAlpha is called.
         */
        private float backgroundAlpha = 1f;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setwidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setheight(int height) {
            this.height = height;
            return this;
        }

        public Builder setBackgroundAlpha(float backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
