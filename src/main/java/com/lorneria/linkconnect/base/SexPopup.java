/*
 * Popup centered on screen that offers two text choices. A tap on the first reports id 1 and a tap
 * on the second reports id 2 to the listener set through setOnClickListener. Its content comes
 * from the layout inflated in onCreateContentView. It opens with the library's default
 * slide-from-bottom animation and closes by sliding down while fading. Only the one-argument
 * constructor binds the text views and click handlers.
 */
package com.lorneria.linkconnect.base;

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

public class SexPopup extends BasePopupWindow {

    Context context;
    TextView tv_man;
    TextView tv_woman;
    public OnClickListener listener;

    /**
     * Looks up the two text views in the popup's content, so that content must already hold ids
     * tv_man and tv_woman.
     */
    public SexPopup(Context context) {
        super(context);
        this.context = context;
        setBackPressEnable(true);
        setAlignBackground(true);
        tv_man = (TextView) findViewById(R.id.tv_man);
        tv_woman = (TextView) findViewById(R.id.tv_woman);
        tv_man.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is not null-checked, so setOnClickListener must be called before
                // the user can tap.
                listener.getClickId(1);
            }
        });
        tv_woman.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.getClickId(2);
            }
        });
        setPopupGravity(Gravity.CENTER);
    }

    /**
     * Unlike the one-argument constructor, this one binds no views or clicks and sets no gravity.
     */
    public SexPopup(Context context, boolean init) {
        super(context, init);
    }

    /**
     * Likewise, this constructor sets the window size only and wires no click handlers.
     */
    public SexPopup(Context context, int windowWidth, int windowHeight) {
        super(context, windowWidth, windowHeight);
    }

    public interface OnClickListener {
        void getClickId(int id);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.activity_sex);
    }

    @Override
    protected Animator onCreateShowAnimator() {
        return getDefaultSlideFromBottomAnimationSet();
    }

    @Override
    public Animator onCreateDismissAnimator() {
        // Returns null below Honeycomb; if there is no view to animate, it returns an empty set.
        AnimatorSet set = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            set = new AnimatorSet();
            if (getDisplayAnimateView() != null) {
                // Moves the view 250 px down over 400 ms while alpha falls from 1 to 0.4 over 375
                // ms, so the fade ends 25 ms earlier.
                set.playTogether(
                        ObjectAnimator.ofFloat(getDisplayAnimateView(), "translationY", 0.0F, 250.0F).setDuration(400),
                        ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", 1.0F, 0.4F).setDuration(375));
            }
        }
        return set;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
