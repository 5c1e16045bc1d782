// Stand-in for StepView's HorizontalStepView: draws the steps left to right as icons joined by lines
// (completed colour up to the last completed step) with each step's name underneath.
package com.baoyachi.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.baoyachi.stepview.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

public class HorizontalStepView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<StepBean> steps = new ArrayList<>();
    private int completedLine = 0xFF3F8CFF, unCompletedLine = 0xFFDDDDDD;
    private int completedText = 0xFF333333, unCompletedText = 0xFF999999;
    private Drawable completeIcon, defaultIcon, attentionIcon;

    public HorizontalStepView(Context context) {
        this(context, null);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(14);
        linePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public HorizontalStepView setStepViewTexts(List<StepBean> steps) {
        this.steps = steps;
        requestLayout();
        invalidate();
        return this;
    }

    /** Text size in sp. */
    public HorizontalStepView setTextSize(int sp) {
        textPaint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        completedLine = color;
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLine = color;
        return this;
    }

    public HorizontalStepView setStepViewComplectedTextColor(int color) {
        completedText = color;
        return this;
    }

    public HorizontalStepView setStepViewUnComplectedTextColor(int color) {
        unCompletedText = color;
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        return this;
    }

    private float iconSize() {
        return 16 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (iconSize() * 1.5f + textPaint.getTextSize() * 1.6f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = steps.size();
        if (n == 0) return;
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) n;
        float size = iconSize(), cy = getPaddingTop() + size / 2;
        for (int i = 0; i < n - 1; i++) {
            boolean done = steps.get(i + 1).getState() == StepBean.STEP_COMPLETED;
            linePaint.setColor(done ? completedLine : unCompletedLine);
            float x = getPaddingLeft() + slot * (i + 0.5f);
            canvas.drawLine(x + size / 2, cy, x + slot - size / 2, cy, linePaint);
        }
        for (int i = 0; i < n; i++) {
            StepBean step = steps.get(i);
            float cx = getPaddingLeft() + slot * (i + 0.5f);
            Drawable icon = step.getState() == StepBean.STEP_COMPLETED ? completeIcon
                    : step.getState() == StepBean.STEP_CURRENT ? attentionIcon : defaultIcon;
            if (icon != null) {
                icon.setBounds((int) (cx - size / 2), (int) (cy - size / 2), (int) (cx + size / 2), (int) (cy + size / 2));
                icon.draw(canvas);
            } else {
                linePaint.setColor(step.getState() == StepBean.STEP_COMPLETED ? completedLine : unCompletedLine);
                canvas.drawCircle(cx, cy, size / 2, linePaint);
            }
            textPaint.setColor(step.getState() == StepBean.STEP_COMPLETED ? completedText : unCompletedText);
            canvas.drawText(step.getName(), cx, cy + size + textPaint.getTextSize(), textPaint);
        }
    }
}
