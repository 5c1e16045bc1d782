// Stand-in for MPAndroidChart's AxisBase: holds the axis settings; the stand-in chart uses the
// axis minimum, the rest is kept.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter mAxisValueFormatter;
    protected boolean mDrawAxisLine = true, mDrawGridLines = true;
    protected int mLabelCount = 6;
    protected float[] mGridDash;
    protected Float mAxisMinimum;

    public void setValueFormatter(ValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    public void setDrawAxisLine(boolean draw) {
        mDrawAxisLine = draw;
    }

    public void setDrawGridLines(boolean draw) {
        mDrawGridLines = draw;
    }

    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDash = new float[]{lineLength, spaceLength, phase};
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    /**
     * Null until setAxisMinimum is called; the real getter returns a float, the computed minimum
     * if unset.
     */
    public Float getAxisMinimum() {
        return mAxisMinimum;
    }
}
