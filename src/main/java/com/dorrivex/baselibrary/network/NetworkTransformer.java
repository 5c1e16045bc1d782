package com.dorrivex.baselibrary.network;

import com.dorrivex.baselibrary.base.IBaseDisplay;

/**
 * Handles every request whose response is a BaseBean: the same work as ListNetworkTransformer.
 */
public class NetworkTransformer<T> extends ListNetworkTransformer<T> {

    public NetworkTransformer(IBaseDisplay iBaseDisplay) {
        super(iBaseDisplay);
    }

    /**
     * Both constructors pass straight to ListNetworkTransformer and add nothing of their own.
     */
    public NetworkTransformer(IBaseDisplay view, boolean showLoading) {
        super(view, showLoading);
    }
}
