// Stand-in for MPAndroidChart 2.x's LineChart, written for Fragment1: a display-only View that keeps
// its LineData and draws the left axis (grid lines and values), the x labels, each set's line and
// the description. Touch and the other look settings are accepted and not used.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {
	private final XAxis xAxis = new XAxis();
	private final YAxis axisLeft = new YAxis();
	/**
	 * onDraw never reads this axis, so no right-hand axis is drawn, unlike MPAndroidChart, which
	 * draws a right axis unless it is disabled.
	 */
	private final YAxis axisRight = new YAxis();
	private final Legend legend = new Legend();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private LineData data;
	private String noDataText = "";
	private String description = "";
	private int descriptionColor = Color.BLACK;

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(10 * getResources().getDisplayMetrics().density);
	}

	public LineData getData() {
		return data;
	}

	public void setData(LineData data) {
		this.data = data;
		invalidate();
	}

	public XAxis getXAxis() {
		return xAxis;
	}

	public YAxis getAxisLeft() {
		return axisLeft;
	}

	public YAxis getAxisRight() {
		return axisRight;
	}

	public Legend getLegend() {
		return legend;
	}

	/**
	 * In this stub the text replaces the whole empty-chart message; in MPAndroidChart 2.x it is
	 * drawn as a second line under the library's own no-data text.
	 */
	public void setNoDataTextDescription(String text) {
		noDataText = text;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDescriptionColor(int color) {
		descriptionColor = color;
	}

	public void setDrawBorders(boolean enabled) {
	}

	public void setDrawGridBackground(boolean enabled) {
	}

	public void setGridBackgroundColor(int color) {
	}

	public void setTouchEnabled(boolean enabled) {
	}

	public void setDragEnabled(boolean enabled) {
	}

	public void setScaleEnabled(boolean enabled) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float t = paint.getTextSize();
		float left = 4 * t, top = t, right = getWidth() - t, bottom = getHeight() - 2 * t;
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1);
		if (data == null || data.getXVals().isEmpty()) {
			paint.setColor(descriptionColor);
			canvas.drawText(noDataText, (getWidth() - paint.measureText(noDataText)) / 2, getHeight() / 2, paint);
			return;
		}
		float max = Float.isNaN(axisLeft.getAxisMaxValue()) ? data.getYMax() : axisLeft.getAxisMaxValue();
		if (max <= 0) {
			max = 1;
		}
		if (axisLeft.isEnabled()) {
			for (int i = 0; i <= 4; i++) {
				float y = bottom - (bottom - top) * i / 4;
				if (axisLeft.isDrawGridLinesEnabled()) {
					paint.setColor(Color.LTGRAY);
					canvas.drawLine(left, y, right, y, paint);
				}
				paint.setColor(axisLeft.getTextColor());
				canvas.drawText(String.valueOf(Math.round(max * i / 4)), 0, y, paint);
			}
		}
		List<String> xVals = data.getXVals();
		float step = xVals.size() > 1 ? (right - left) / (xVals.size() - 1) : 0;
		if (xAxis.isEnabled()) {
			paint.setColor(xAxis.getTextColor());
			for (int i = 0; i < xVals.size(); i++) {
				canvas.drawText(xVals.get(i), left + i * step - paint.measureText(xVals.get(i)) / 2, bottom + t * 1.2f, paint);
			}
		}
		paint.setColor(descriptionColor);
		canvas.drawText(description, right - paint.measureText(description), getHeight() - t / 4, paint);
		paint.setStyle(Paint.Style.STROKE);
		for (LineDataSet set : data.getDataSets()) {
			Path path = new Path();
			for (int i = 0; i < set.getYVals().size(); i++) {
				Entry e = set.getYVals().get(i);
				float x = left + e.getXIndex() * step, y = bottom - (bottom - top) * e.getVal() / max;
				if (i == 0) {
					path.moveTo(x, y);
				} else {
					path.lineTo(x, y);
				}
			}
			paint.setColor(set.getColor());
			paint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
			canvas.drawPath(path, paint);
		}
	}
}
