// Stand-in for MPAndroidChart 2.x's AxisBase: what XAxis and YAxis share. The axis line colour is
// accepted and not drawn.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class AxisBase {
	private boolean enabled = true;
	private boolean drawGridLines = true;
	private int textColor = Color.BLACK;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isDrawGridLinesEnabled() {
		return drawGridLines;
	}

	public void setDrawGridLines(boolean enabled) {
		drawGridLines = enabled;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int color) {
		textColor = color;
	}

	public void setAxisLineColor(int color) {
	}
}
