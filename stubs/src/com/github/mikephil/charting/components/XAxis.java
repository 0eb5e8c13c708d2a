// Stand-in for MPAndroidChart 2.x's XAxis: LineChart always puts its labels at the bottom, so the
// position and label spacing are accepted and not used.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

	public enum XAxisPosition {
		TOP, BOTTOM
	}

	public void setPosition(XAxisPosition position) {
	}

	public void setSpaceBetweenLabels(int characters) {
	}
}
