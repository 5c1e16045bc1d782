package com.lorneria.linkconnect.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text label on a rounded box filled with its content colour (the colour of its layout
 * background, if it has one, until setContentColorResource changes it).
 */
public class BorderTextView extends AppCompatTextView {

    private final GradientDrawable mBox = new GradientDrawable();

    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBox.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        // Read before the box replaces it. A background that is not a plain colour gives 0, a
        // transparent fill.
        mBox.setColor(getBackground() instanceof ColorDrawable ? ((ColorDrawable) getBackground()).getColor() : 0);
        // From here on getBackground is mBox. Colour changes go through setContentColorResource,
        // and a later setBackground drops the rounded box.
        setBackgroundDrawable(mBox);
    }

    public void setContentColorResource(int colorRes) {
        mBox.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }
}
