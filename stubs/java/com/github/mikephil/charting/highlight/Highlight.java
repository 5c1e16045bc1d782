// Stand-in for MPAndroidChart's Highlight: the highlighted value (the app only passes it along).
package com.github.mikephil.charting.highlight;

public class Highlight {
}
