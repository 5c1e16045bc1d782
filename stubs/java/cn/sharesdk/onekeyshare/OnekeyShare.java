// Stand-in for ShareSDK's OnekeyShare: shares the title, text and link through the system share
// sheet (ACTION_SEND) and then reports completion to the callback on the main thread.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    private String title, titleUrl, text, imageUrl, url, platform;
    private PlatformActionListener callback;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /**
     * Opens the Android chooser in every case, where ShareSDK's OnekeyShare shows its own share
     * panel, or shares straight to the platform once setPlatform is called.
     */
    public void show(Context context) {
        final Platform target = new Platform(platform);
        StringBuilder body = new StringBuilder();
        for (String part : new String[]{text, url != null ? url : titleUrl}) {
            if (part != null && part.length() > 0) body.append(body.length() > 0 ? "\n" : "").append(part);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, body.toString());
        if (imageUrl != null) send.putExtra("image_url", imageUrl);
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Throwable error = null;
        try {
            context.startActivity(chooser);
        } catch (RuntimeException e) {
            error = e;
        }
        final Throwable failure = error;
        // Reports onComplete as soon as the chooser starts, whether or not anything gets shared,
        // and never calls onCancel; ShareSDK reports the outcome the platform returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                if (failure != null) callback.onError(target, Platform.SHARE, failure);
                else callback.onComplete(target, Platform.SHARE, new HashMap<String, Object>());
            }
        });
    }
}
