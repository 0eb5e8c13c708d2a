// Stand-in for MPAndroidChart 2.x's ColorTemplate: only the holo blue colour used by Fragment1.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

	public static int getHoloBlue() {
		return Color.rgb(51, 181, 229);
	}
}
