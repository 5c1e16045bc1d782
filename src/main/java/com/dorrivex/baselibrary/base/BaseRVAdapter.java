package com.dorrivex.baselibrary.base;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * List adapter with one row layout: each row is bound in onBindVH with its item and position.
 */
public abstract class BaseRVAdapter<T> extends BaseQuickAdapter<T, BaseRVHolder> {

    public BaseRVAdapter(int layoutResId) {
        super(layoutResId);
    }

    public abstract void onBindVH(BaseRVHolder holder, T data, int position);

    @Override
    protected void convert(BaseRVHolder helper, T item) {
        // The layout position counts header rows, so subtracting them gives the data index. For
        // example, position 3 with 1 header is item 2.
        onBindVH(helper, item, helper.getLayoutPosition() - getHeaderLayoutCount());
    }
}
