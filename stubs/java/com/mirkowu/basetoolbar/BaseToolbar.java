// Stand-in for mirkowu BaseToolbar (com.mirkowu:BaseToolbar): a support Toolbar with a back button,
// a centred title, right-hand text buttons and a bottom divider, set up through BaseToolbar.Builder.
package com.mirkowu.basetoolbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BaseToolbar extends Toolbar {

    private final Paint dividerPaint = new Paint();
    private int dividerHeight;
    private TextView titleView;

    private BaseToolbar(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dividerHeight > 0) {
            canvas.drawRect(0, getHeight() - dividerHeight, getWidth(), getHeight(), dividerPaint);
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class Builder {
        private final Context context;
        private int backRes;
        private Integer backgroundColor;
        private CharSequence title;
        private Integer titleColor;
        private int dividerColor;
        private int dividerHeight;
        private final List<CharSequence> rightTexts = new ArrayList<>();
        private final List<View.OnClickListener> rightListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBackButton(int drawableRes) {
            backRes = drawableRes;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitleTextColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setBottomDivider(int color, int heightPx) {
            dividerColor = color;
            dividerHeight = heightPx;
            return this;
        }

        public Builder addRightText(CharSequence text, View.OnClickListener listener) {
            rightTexts.add(text);
            rightListeners.add(listener);
            return this;
        }

        public BaseToolbar build() {
            final BaseToolbar bar = new BaseToolbar(context);
            if (backgroundColor != null) bar.setBackgroundColor(backgroundColor);
            if (backRes != 0) {
                // The back button: its image and the word 返回, in the title's colour.
                TextView back = new TextView(context);
                back.setText("返回");
                back.setGravity(Gravity.CENTER_VERTICAL);
                back.setCompoundDrawablesWithIntrinsicBounds(backRes, 0, 0, 0);
                if (titleColor != null) back.setTextColor(titleColor);
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Activity activity = activityOf(v.getContext());
                        if (activity != null) activity.finish();
                    }
                });
                bar.addView(back, new Toolbar.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
            }
            bar.titleView = new TextView(context);
            bar.titleView.setTextSize(18);
            bar.titleView.setSingleLine(true);
            bar.titleView.setText(title);
            if (titleColor != null) bar.titleView.setTextColor(titleColor);
            bar.addView(bar.titleView, new Toolbar.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            for (int i = 0; i < rightTexts.size(); i++) {
                TextView right = new TextView(context);
                right.setText(rightTexts.get(i));
                right.setPadding(pad, 0, pad, 0);
                right.setGravity(Gravity.CENTER);
                if (titleColor != null) right.setTextColor(titleColor);
                right.setOnClickListener(rightListeners.get(i));
                bar.addView(right, new Toolbar.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
            }
            bar.dividerPaint.setColor(dividerColor);
            bar.dividerHeight = dividerHeight;
            return bar;
        }
    }
}
