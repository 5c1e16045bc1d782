/*
 * Shows a URL in a WebView with JavaScript turned on. The URL travels in the fragment's arguments
 * under "data", set by withUrl, which is generic so a subclass's factory can reuse it and get its
 * own type back.
 */
package com.lorneria.linkconnect.ui.fragment.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dorrivex.baselibrary.base.BaseFragment;
import com.lorneria.linkconnect.R;

/**
 * The home page as a web page: shows the address given as the argument "data".
 */
public class HomeWebFragment extends BaseFragment {

    @BindView(R.id.wv_homeWeb)
    WebView wv_homeWeb;

    public static HomeWebFragment newInstance(String url) {
        return withUrl(new HomeWebFragment(), url);
    }

    /**
     * Replaces any arguments the fragment already had with a new bundle holding only the URL.
     */
    static <F extends Fragment> F withUrl(F fragment, String url) {
        Bundle args = new Bundle();
        args.putString("data", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_web;
    }

    @Override
    protected void initialize() {
        wv_homeWeb.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links the page opens load inside this view rather than being
        // handed to another app.
        wv_homeWeb.setWebViewClient(new WebViewClient());
        // Without arguments nothing is loaded and the view stays blank.
        if (getArguments() != null) wv_homeWeb.loadUrl(getArguments().getString("data"));
    }
}
