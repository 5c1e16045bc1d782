/*
 * Turns chart axis positions into labels by truncating each float to an array index. Both
 * overridden methods use the same lookup and the same fallback.
 */
package com.lorneria.linkconnect.bean.home;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxisValueFormatter extends ValueFormatter {

    private final String[] mLabels;

    public XAxisValueFormatter(String[] labels) {
        mLabels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        // The int cast truncates toward zero, so 2.7 reads label 2 and -0.5 reads label 0.
        try {
            return mLabels[(int) value];
        } catch (Exception e) {
            // On any failure, for example index 5 with four labels, the trace is printed and label
            // 0 is returned. That fallback also throws if the array is empty or null.
            e.printStackTrace();
            return mLabels[0];
        }
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        try {
            return mLabels[(int) value];
        } catch (Exception e) {
            e.printStackTrace();
            return mLabels[0];
        }
    }
}
