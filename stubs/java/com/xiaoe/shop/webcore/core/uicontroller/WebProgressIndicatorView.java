// Stand-in for com.xiaoe.shop.webcore.core.uicontroller.WebProgressIndicatorView (XiaoE shop SDK, not served by the
// registry): a thin bar over the top of the page, as wide as the page is loaded; shown while it loads.
package com.xiaoe.shop.webcore.core.uicontroller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class WebProgressIndicatorView extends BaseIndicatorView {
    private static final int DEFAULT_HEIGHT_DP = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public WebProgressIndicatorView(Context context) {
        super(context);
        paint.setColor(Color.parseColor("#2D7CF6"));
        setWillNotDraw(false);
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setIndicatorColor(String color) {
        setIndicatorColor(Color.parseColor(color));
    }

    @Override
    public FrameLayout.LayoutParams getIndicatorLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, defaultHeight());
    }

    private int defaultHeight() {
        return (int) (DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bar spans the space it is given, also when laid out as wrap_content.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : defaultHeight();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }

    @Override
    public void onLoadStart() {
        setVisibility(VISIBLE);
    }

    @Override
    public void onLoadFinish() {
        progress = 100;
        invalidate();
        setVisibility(GONE);
    }

    @Override
    public void onLoadReset() {
        progress = 0;
        invalidate();
        setVisibility(GONE);
    }

    @Override
    public void setProgress(int newProgress) {
        progress = Math.max(0, Math.min(100, newProgress));
        setVisibility(VISIBLE);
        invalidate();
    }
}
