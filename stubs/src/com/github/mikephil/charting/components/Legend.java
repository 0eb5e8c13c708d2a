// Stand-in for MPAndroidChart 2.x's Legend: LineChart draws no legend, so its setters are accepted
// and ignored.
package com.github.mikephil.charting.components;

public class Legend {

	public enum LegendForm {
		SQUARE, CIRCLE, LINE
	}

	public void setForm(LegendForm form) {
	}

	public void setEnabled(boolean enabled) {
	}
}
