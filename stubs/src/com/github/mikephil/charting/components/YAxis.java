// Stand-in for MPAndroidChart 2.x's YAxis: adds the axis top value (NaN = the data's largest value).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

	public enum AxisDependency {
		LEFT, RIGHT
	}

	private float axisMaxValue = Float.NaN;

	public float getAxisMaxValue() {
		return axisMaxValue;
	}

	public void setAxisMaxValue(float max) {
		axisMaxValue = max;
	}
}
