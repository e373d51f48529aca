/*
 * Animates two overlapping filled waves along the top of the view. Each onDraw shifts a shared
 * phase, rebuilds both paths from samples across the width, fills them down to the bottom edge and
 * schedules the next frame 20 ms later. The animation therefore runs for as long as the view keeps
 * drawing.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 波浪效果
 */
public class WaveView extends View{

	private Path path1 = new Path();
	private Path path2 = new Path();
	private Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint paint2;
	private float phase = 0;
	private DrawFilter drawFilter ;
	private OnWaveAnimationListener waveListener;

	public WaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		//画笔对象
		paint1.setAntiAlias(true); //设置锯齿
		paint1.setStyle(Paint.Style.FILL);//设置填充
		paint1.setColor(Color.WHITE);
		paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint2.setAntiAlias(true); //设置锯齿
		paint2.setStyle(Paint.Style.FILL);//设置填充
		paint2.setColor(Color.WHITE);
		// The top wave is translucent; setColors replaces this alpha because setColor sets alpha
		// too.
		paint2.setAlpha(80);
		//画布对象
		drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	}

	/**
	 * The first colour goes to the translucent wave drawn on top, the second to the opaque one
	 * beneath.
	 */
	public void setColors(int color1, int color2){
		if (paint2 != null) {
			paint2.setColor(color1);}
		if (paint1 != null) {
			paint1.setColor(color2);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Keeps antialiasing and bitmap filtering on for the paths.
		canvas.setDrawFilter(drawFilter);
		//重置路径
		path1.reset();
		path2.reset();
		//移动位移
		phase -= 0.1f;
		//每个像素对应的相位增量
		double step = 5.026548245743669 / getWidth();
		//每隔20个像素画一个点
		path1.moveTo(0, getHeight());
		path2.moveTo(0, getHeight());
		// The phase span is divided by the width, so the wave shape fits the view at any width.
		// Samples fall every 20 pixels and may stop short of the right edge.
		for (int i = 0; i <= getWidth(); i += 20) {
			// Both curves swing 18 pixels around y 18, so crests stay between 0 and 36 from the
			// top; cosine and sine keep the waves a quarter cycle apart.
			float y1 = (float) (18 * Math.cos(step * i + phase) + 18);
			float y2 = (float) (18 * Math.sin(step * i + phase) + 18);
			path1.lineTo(i, y1);
			path2.lineTo(i, y2);

			if (waveListener != null){
				// Called once per sample in every frame, so the last call gives the rightmost
				// sampled height.
				waveListener.onWave(y1);
			}
		}
		// Closing to the bottom corners makes the fill cover everything under the wave.
		path1.lineTo(getWidth(), getHeight());
		path2.lineTo(getWidth(), getHeight());
		//闭合曲线(右下 --> 左下)
		canvas.drawPath(path1, paint1);
		canvas.drawPath(path2, paint2);
		postInvalidateDelayed(20);
	}


	public void setOnWaveAnimationListener(OnWaveAnimationListener listener){
		this.waveListener = listener;
	}
	public interface OnWaveAnimationListener{
		void onWave(float lastY);
	};
}
