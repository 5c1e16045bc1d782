/*
 * Edit field that keeps the cursor after the last character whenever the selection changes. It
 * also swallows any touch-down that arrives less than 500 ms after the previous one, so quick
 * repeated taps never reach the base class.
 */
package com.lorneria.linkconnect.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyEditText extends AppCompatEditText {
    private long lastTime = 0;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Any selection, including a dragged range, collapses to a caret at the end of the text.
        this.setSelection(getText().length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //记录上一次按下的时间，两次按下的间隔在500ms内时拦截本次事件
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long time = System.currentTimeMillis();
            if (time - lastTime < 500) {
                // The time is stamped here too, so a steady burst stays blocked: with downs at
                // 1000, 1300 and 1700 ms, the second and third are both swallowed.
                lastTime = time;
                return true;
            } else {
                lastTime = time;
            }
        }
        return super.onTouchEvent(event);
    }
}
