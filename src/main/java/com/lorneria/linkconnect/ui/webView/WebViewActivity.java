/*
 * Shows a web page whose title and address come from the extras "title" and "data", set by start.
 * JavaScript is on and links load in the same view.
 */
package com.lorneria.linkconnect.ui.webView;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorneria.linkconnect.R;
import com.dorrivex.baselibrary.base.BaseActivity;

/**
 * Shows a web page: the extra "title" as the title and the extra "data" as the address.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Puts both values into the intent as extras, where initialize reads them back.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("data", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initialize() {
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Keeps navigation inside this WebView instead of handing links to another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("data");
        // With no "data" extra the page stays blank.
        if (url != null) webView.loadUrl(url);
    }
}
