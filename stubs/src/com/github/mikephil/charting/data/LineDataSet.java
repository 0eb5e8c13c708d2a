// Stand-in for MPAndroidChart 2.x's LineDataSet, written for Fragment1: keeps the entries, label,
// line colour and width that LineChart draws. The other setters are accepted and not drawn.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.List;

public class LineDataSet {
	private final List<Entry> yVals;
	private final String label;
	private int color = ColorTemplate.getHoloBlue();
	private float lineWidth = 1f;

	public LineDataSet(List<Entry> yVals, String label) {
		this.yVals = yVals;
		this.label = label;
	}

	public List<Entry> getYVals() {
		return yVals;
	}

	public String getLabel() {
		return label;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public void setAxisDependency(YAxis.AxisDependency dependency) {
	}

	public void setCircleColor(int color) {
	}

	public void setDrawCircleHole(boolean enabled) {
	}

	public void setCircleSize(float size) {
	}

	public void setFillAlpha(int alpha) {
	}

	public void setFillColor(int color) {
	}

	public void setHighLightColor(int color) {
	}
}
