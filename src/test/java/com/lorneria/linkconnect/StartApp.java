/*
 * Launches the app's launcher activity under Robolectric and follows its screen changes for a
 * fixed time. The main looper is run in 50 ms steps until the deadline, and each activity started
 * by the current screen is built and set up in turn, so the last one built is the screen reported.
 * Texts are gathered by walking the view tree, and the decor view is drawn into a bitmap.
 */
package com.lorneria.linkconnect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a launcher would, under Robolectric (the app's host here): the manifest's
 * launcher activity, the main looper run past the splash, then prints the screen in front and its
 * visible texts, and saves it as target/screen.png. Run by the README's start command; not part of
 * the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() runs the activity through create, start and resume, so its views exist before
        // the loop begins.
        ActivityController<? extends Activity> front = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        System.out.println("screen: " + front.get().getClass().getName());
        // The wait defaults to 4000 ms and can be changed with the start.millis system property,
        // for example -Dstart.millis=8000.
        long end = System.currentTimeMillis() + Long.getLong("start.millis", 4000);
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            // Running the main looper's pending tasks lets posted work, such as a delayed move on
            // from the splash, take place.
            shadowOf(Looper.getMainLooper()).idle();
            // Only the newest screen's started intents are checked; reading one removes it from
            // the queue, so each new screen is built only once.
            Intent next = shadowOf(front.get()).getNextStartedActivity();
            if (next != null) {
                front = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                System.out.println("screen: " + front.get().getClass().getName());
            }
        }
        Activity activity = front.get();
        StringBuilder texts = new StringBuilder();
        View root = activity.getWindow().getDecorView();
        collectTexts(root, texts);
        System.out.println("in front: " + activity.getClass().getName());
        System.out.println("texts: " + texts);
        // Math.max keeps both sides at least 1 pixel, because createBitmap rejects a zero size
        // when the root was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty TextView adds its hint instead, so empty fields still show their prompt; a
            // hidden view's whole subtree is skipped by the check above.
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) out.append(" [").append(text).append(']');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }
}
