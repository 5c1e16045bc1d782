/*
 * Holder type for BaseRVAdapter rows, adding nothing to BaseViewHolder beyond its constructor.
 */
package com.dorrivex.baselibrary.base;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Row holder of BaseRVAdapter.
 */
public class BaseRVHolder extends BaseViewHolder {

    public BaseRVHolder(View view) {
        super(view);
    }
}
