/*
 * Ring progress view. setProgress stores a capped value and requests a redraw, and onDraw derives
 * the ring width, radius and text size from the current view size.
 */
package com.dalvirex.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条，中间显示百分比
 */
public class RoundProgressBar extends View {
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int progress;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public synchronized int getProgress() {
		return progress;
	}

	/**
	 * 0-100，超过100按100
	 */
	public synchronized void setProgress(int progress) {
		this.progress = Math.min(progress, 100);
		// postInvalidate, unlike invalidate, may be called from a background thread.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float x = getWidth() / 2f;
		float y = getHeight() / 2f;
		// For a 160×160 view, x = y = 80, the stroke width is 10, and r = 75, so the outer edge of
		// the stroke touches the bounds.
		float width = Math.min(x, y) / 8;
		float r = Math.min(x, y) - width / 2;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(width);
		paint.setColor(0xffe5e5e5);
		canvas.drawCircle(x, y, r, paint);
		paint.setColor(0xffdc454c);
		// Integer math truncates the sweep: 50 gives 180 degrees and 33 gives 118. The arc starts
		// at -90, which is the top.
		canvas.drawArc(new RectF(x - r, y - r, x + r, y + r), -90, 360 * progress / 100, false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(r / 2);
		paint.setTextAlign(Paint.Align.CENTER);
		// Shifting y by half of ascent plus descent centers the digits vertically.
		canvas.drawText(progress + "%", x, y - (paint.ascent() + paint.descent()) / 2, paint);
	}
}
