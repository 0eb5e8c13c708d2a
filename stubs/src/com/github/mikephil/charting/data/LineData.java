// Stand-in for MPAndroidChart 2.x's LineData, written for Fragment1: the x labels and the data
// sets. Value labels are not drawn, so their setters are accepted and ignored.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData {
	private final List<String> xVals;
	private final List<LineDataSet> dataSets;

	public LineData(List<String> xVals, List<LineDataSet> dataSets) {
		this.xVals = xVals;
		this.dataSets = dataSets;
	}

	public List<String> getXVals() {
		return xVals;
	}

	public List<LineDataSet> getDataSets() {
		return dataSets;
	}

	/**
	 * The largest value of all sets, or 0 when there are no entries.
	 */
	public float getYMax() {
		float max = 0;
		boolean any = false;
		for (LineDataSet set : dataSets) {
			for (Entry e : set.getYVals()) {
				max = any ? Math.max(max, e.getVal()) : e.getVal();
				any = true;
			}
		}
		return max;
	}

	public void setValueTextColor(int color) {
	}

	public void setValueTextSize(float size) {
	}

	public void setDrawValues(boolean enabled) {
	}
}
