/*
 * Draws one marker bitmap at each recognized corner point. Each point's coordinates are scaled by
 * scaleX and scaleY to view pixels.
 */
package com.galvovex.qujing.ar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.ar.recg.CornerPoint;
import com.galvovex.qujing.R;

public class PointsView extends View {

	private Bitmap bitmap;

	private Paint paint;

	private float scaleX = 1;

	private float scaleY = 1;

	public PointsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public PointsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private CornerPoint[] points;

	private int pointCount;

	public void drawPoint(Canvas canvas, int x, int y) {
		// The point becomes the top-left corner of the bitmap, not its centre.
		canvas.drawBitmap(bitmap, x, y, paint);
	}

	public void init() {

		paint = new Paint();
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.bd_browser_drawable_trigger_point);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn while pointCount is zero.
		if (pointCount > 0) {
			for (CornerPoint p : points) {
				// Coordinates are scaled and then truncated: x 100.8 with scaleX 1.5 gives 151.
				drawPoint(canvas, (int) (p.x * scaleX), (int) (p.y * scaleY));
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// Takes the size the parent offers whatever the mode, so wrap_content fills the space just
		// as match_parent would.
		setMeasuredDimension(widthSize, heightSize);
	}

}
