/*
 * Builds a toast view in code each time one is shown: a rounded panel holding an optional colored
 * dot and white text, centered on the screen. The four showText overloads all funnel into show();
 * the ones without a success flag pass null, which leaves the dot out.
 */
package com.dorrivex.baselibrary.customtoast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast with its text, and with a green (success) or red (failure) mark where one is asked for.
 */
public class BamToast {

    public static void showText(Context context, String text) {
        showText(context, text, Toast.LENGTH_SHORT);
    }

    public static void showText(Context context, String text, int duration) {
        show(context, text, duration, null);
    }

    public static void showText(Context context, String text, boolean success) {
        showText(context, text, Toast.LENGTH_SHORT, success);
    }

    public static void showText(Context context, String text, int duration, boolean success) {
        show(context, text, duration, success);
    }

    private static void show(Context context, String text, int duration, Boolean success) {
        // Sizes are given in dp and scaled by density: at density 2.0, the padding is 24 px, the
        // corner radius 16 px and the dot 32 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * density);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        layout.setBackground(bg);
        // A null success means no mark; taking Boolean rather than boolean is what allows this
        // third case.
        if (success != null) {
            View mark = new View(context);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(success ? 0xFF2EAD5B : 0xFFE04848);
            mark.setBackground(dot);
            int size = (int) (16 * density);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // Half the padding separates the dot from the text, for example 12 px at density 2.0.
            lp.rightMargin = pad / 2;
            layout.addView(mark, lp);
        }
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setText(text);
        layout.addView(tv);
        // Built on the application context, so the toast does not keep the calling screen alive.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(layout);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
