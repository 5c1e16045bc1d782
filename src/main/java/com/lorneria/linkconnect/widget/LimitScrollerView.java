package com.lorneria.linkconnect.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * A one-line notice board: shows the adapter's views one at a time, each sliding up in turn after
 * the one before has shown for a few seconds, round and round while scrolling is on.
 */
public class LimitScrollerView extends FrameLayout {

    private static final long SHOW_MILLIS = 3000;
    private static final long SLIDE_MILLIS = 400;

    public interface LimitScrollAdapter {
        int getCount();

        View getView(int index);
    }

    private LimitScrollAdapter mAdapter;
    private int mIndex;
    private boolean mScrolling;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // After cancel, or once the adapter is empty, this run does not post again, which ends
            // the loop.
            if (!mScrolling || mAdapter == null || mAdapter.getCount() == 0) return;
            // Wraps round. For a count of 3 the views show 0, 1, 2, 0 and so on.
            mIndex = (mIndex + 1) % mAdapter.getCount();
            show(mIndex, true);
            // Posts itself again. The 400 ms slide runs inside the 3000 ms showing time.
            postDelayed(this, SHOW_MILLIS);
        }
    };

    public LimitScrollerView(Context context) {
        this(context, null);
    }

    public LimitScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataAdapter(LimitScrollAdapter adapter) {
        mAdapter = adapter;
    }

    /** Shows the first view and starts turning; a list of one view just stays. */
    public void startScroll() {
        // startScroll may be called again, for example with new data. The old post is removed
        // first so only one loop ever runs.
        removeCallbacks(mNext);
        mScrolling = false;
        mIndex = 0;
        removeAllViews();
        if (mAdapter == null || mAdapter.getCount() == 0) return;
        show(0, false);
        // A single view is shown with no timer.
        if (mAdapter.getCount() > 1) {
            mScrolling = true;
            postDelayed(mNext, SHOW_MILLIS);
        }
    }

    /** Stops turning. */
    public void cancel() {
        mScrolling = false;
        removeCallbacks(mNext);
    }

    private void show(int index, boolean slide) {
        View view = mAdapter.getView(index);
        // Cleared before addView, so a view the adapter hands back again is detached first.
        removeAllViews();
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (slide) {
            // Slides up from one full height below into place. getHeight is 0 before layout, and
            // then there is no visible slide.
            TranslateAnimation in = new TranslateAnimation(0, 0, getHeight(), 0);
            in.setDuration(SLIDE_MILLIS);
            view.startAnimation(in);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops posting once the view leaves the window, so the runnable does not keep running for
        // a detached view.
        cancel();
        super.onDetachedFromWindow();
    }
}
