package com.lorneria.linkconnect.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical list laid out at its full height inside a scrolling page: the list does not scroll by
 * itself, the page around it does.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        // False turns off the list's own vertical scrolling, so drags reach the scrolling parent.
        return false;
    }
}
