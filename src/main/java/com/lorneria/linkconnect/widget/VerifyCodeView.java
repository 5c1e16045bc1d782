/*
 * Builds a row of six bordered digit boxes and lays a transparent numeric EditText over them, so
 * taps and typing go to the field while the boxes show its characters. Every text change repaints
 * all boxes from the field's content and compares its length with six. The listener hears only
 * changes between incomplete and complete, tracked in mComplete. Callers read the code through
 * getEditContent.
 */
package com.lorneria.linkconnect.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Entry of a 6-digit SMS code: one box per digit, typed into a hidden field that covers the boxes.
 * The listener hears inputComplete when the last digit is typed and invalidContent when a digit of
 * a complete code is deleted.
 */
public class VerifyCodeView extends FrameLayout {

    private static final int LENGTH = 6;

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }

    private final EditText mEditText;
    private final TextView[] mBoxes = new TextView[LENGTH];
    private InputCompleteListener mListener;
    /**
     * Whether the last text seen had six characters; it starts false, so the first complete entry
     * fires inputComplete.
     */
    private boolean mComplete;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(22);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setStroke((int) density, Color.LTGRAY);
            border.setCornerRadius(4 * density);
            box.setBackgroundDrawable(border);
            // Zero width with weight 1 gives each of the six boxes an equal share of the row; the
            // height is 48 dp.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (48 * density), 1);
            lp.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            row.addView(box, lp);
            mBoxes[i] = box;
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter caps input at six characters, so typing or pasting more cannot run past the
        // last box.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        // Transparent text, a transparent background and a hidden cursor leave only the boxes
        // visible.
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
            }
        });
        // Added after the row, the field is drawn above it and takes the touches; MATCH_PARENT
        // stretches it over all the boxes.
        addView(mEditText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void showCode(String code) {
        for (int i = 0; i < LENGTH; i++) {
            mBoxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
        boolean complete = code.length() == LENGTH;
        // Example: typing the sixth digit takes the length from 5 to 6 and fires inputComplete
        // once; deleting one digit then fires invalidContent; further edits below six fire
        // nothing, because mComplete is already false.
        if (complete && !mComplete && mListener != null) mListener.inputComplete();
        if (!complete && mComplete && mListener != null) mListener.invalidContent();
        mComplete = complete;
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        mListener = listener;
    }

    /** The digits typed so far. */
    public String getEditContent() {
        return mEditText.getText().toString();
    }
}
