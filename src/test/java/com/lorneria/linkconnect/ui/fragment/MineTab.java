package com.lorneria.linkconnect.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.testing.AppTest;
import com.lorneria.linkconnect.ui.main.HomeActivity;

import org.robolectric.Robolectric;

import java.util.Collections;
import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Test support for the mine tab's screens: the tab as the seed agent sees it, and clicks that open screens. */
public final class MineTab {

    /** The home screen on its mine tab, once the profile has come from the server. */
    public static HomeActivity open() throws Exception {
        AppTest.login();
        StandInServer.markPaid("2"); // the agent's invitee 李华 has joined: the balance holds the reward
        // The invitee is marked paid before the screen is built, so the first profile load already
        // counts the reward.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_mine).performClick();
        // Both the tab's page and the server's profile arrive later, so the wait checks both, page
        // first.
        AppTest.idleUntil(() -> tab(home) != null && text(tab(home), R.id.tv_code).length() > 0);
        return home;
    }

    /** The mine tab's page (other tabs use some of its view ids too). */
    public static View tab(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        // Null until the mine fragment is added. Callers wait on this rather than assume it.
        return null;
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The intent of the screen that clicking the view starts. */
    public static Intent clickIntent(Activity from, View view) {
        view.performClick();
        // This is a one-element array so the lambda can store the intent. The intent must be kept
        // because getNextStartedActivity hands out each intent only once.
        Intent[] next = new Intent[1];
        AppTest.idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    public static Intent clickIntent(Activity from, int id) {
        return clickIntent(from, from.findViewById(id));
    }

    /** The screen that clicking the view starts, started. */
    public static <T extends Activity> T click(Activity from, View view) throws Exception {
        return AppTest.start(clickIntent(from, view));
    }

    /** The screen that clicking the mine tab's view starts, started. */
    public static <T extends Activity> T click(HomeActivity home, int id) throws Exception {
        // The view is looked up in the tab's page, not the activity, because other tabs share
        // these ids and would match first.
        return click(home, tab(home).findViewById(id));
    }

    /** The text that the QR code shown by the view holds. */
    public static String qr(ImageView view) throws Exception {
        // This works only when the view holds a BitmapDrawable; any other drawable fails the cast.
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // PURE_BARCODE tells ZXing the image is only the code, unrotated, so it reads it without
        // searching for it.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** The first view under v showing this text. */
    public static View withText(View v, String text) {
        // Depth-first; the whole text must match exactly, and the first match in child order wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
