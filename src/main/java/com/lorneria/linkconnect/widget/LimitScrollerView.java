package com.lorneria.linkconnect.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows the items of its adapter one at a time, rolling up to the next one every few seconds
 * and starting over after the last.
 */
public class LimitScrollerView extends FrameLayout {

    private static final long INTERVAL = 3000;

    private LimitScrollAdapter adapter;
    private int index;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (adapter == null || adapter.getCount() == 0) return;
            index = (index + 1) % adapter.getCount();
            show(true);
            postDelayed(this, INTERVAL);
        }
    };

    public LimitScrollerView(Context context) {
        super(context);
    }

    public LimitScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataAdapter(LimitScrollAdapter adapter) {
        this.adapter = adapter;
    }

    /** Shows the first item and rolls on from there; a second call starts over. */
    public void startScroll() {
        cancel();
        index = 0;
        if (adapter == null || adapter.getCount() == 0) {
            removeAllViews();
            return;
        }
        show(false);
        if (adapter.getCount() > 1) postDelayed(next, INTERVAL);
    }

    /** Stops rolling; the item shown stays. */
    public void cancel() {
        removeCallbacks(next);
    }

    private void show(boolean roll) {
        final View old = getChildCount() > 0 ? getChildAt(0) : null;
        View item = adapter.getView(index);
        addView(item);
        if (old == null) return;
        if (roll && getHeight() > 0) {
            item.setTranslationY(getHeight());
            item.animate().translationY(0);
            old.animate().translationY(-getHeight()).withEndAction(new Runnable() {
                @Override
                public void run() {
                    removeView(old);
                }
            });
        } else {
            removeView(old);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancel();
        super.onDetachedFromWindow();
    }

    public interface LimitScrollAdapter {
        int getCount();

        View getView(int index);
    }
}
