/*
 * Draws a centred row of page markers, either circles or rounded bars, with one marker in the
 * selected colour. The owner supplies a count, a selected index and a style through the three
 * setters. Each setter stores its value and requests a redraw. onMeasure takes the full offered
 * width and a height of one marker, and onDraw picks the dot or bar routine from the current
 * style.
 */
package com.galvovex.qujing.widget.normalBanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BannerIndicatorView extends View {
    // 指示器类型：0 为圆点，其他为条形
    private int indicatorType = 0;
    private int totalCount = 0;
    /**
     * Each loop index is compared against this value, so a position outside 0..totalCount-1
     * highlights no marker.
     */
    private int currentPosition = 0;

    // 颜色配置
    private int normalColor = Color.parseColor("#80FFFFFF"); // 半透白
    private int selectedColor = Color.parseColor("#FFFFFF");   // 纯白

    // 尺寸
    private final int dotSize = dpToPx(6);      // 点直径
    private final int barHeight = dpToPx(3);    // 条形高度
    private final int barWidth = dpToPx(15);    // 条形宽度
    private final int dotSpacing = dpToPx(4);   // 点间距

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BannerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BannerIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel, e.g. 6dp at density 2.75 gives
     * 16.5 + 0.5 = 17. The size fields call this during construction, which works because field
     * initialisers run after the View super-constructor has set up the context.
     */
    private int dpToPx(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void initPaint() {
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With one marker or none there is no position to show, so the view stays blank.
        if (totalCount <= 1) {
            return;
        }

        if (indicatorType == 0) {
            drawDotIndicator(canvas);
        } else {
            drawBarIndicator(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The parent's height spec is ignored and the height is one marker tall for the current
        // style. The width is the size the width spec offers, and the draw routines centre the row
        // within that full width.
        int height;

        if (indicatorType == 0) {
            height = dotSize;
        } else {
            height = barHeight;
        }

        int finalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int finalHeight = height;

        setMeasuredDimension(finalWidth, finalHeight);
    }

    /**
     * 绘制圆点指示器
     */
    private void drawDotIndicator(Canvas canvas) {
        // The row is every diameter plus the gaps between them. At density 2, three dots give 3*12
        // + 2*8 = 52px, so in a 200px view startX is 74 and the centres land at 80, 100 and 120.
        int totalWidth = (dotSize * totalCount) + (dotSpacing * (totalCount - 1));
        float startX = (getWidth() - totalWidth) / 2.0f;
        float centerY = getHeight() / 2.0f;

        for (int i = 0; i < totalCount; i++) {
            // 设置颜色
            paint.setColor(i == currentPosition ? selectedColor : normalColor);

            // 绘制圆点
            canvas.drawCircle(
                    startX + dotSize / 2.0f,
                    centerY,
                    dotSize / 2.0f,
                    paint
            );
            startX += dotSize + dotSpacing;
        }
    }

    /**
     * 绘制条形指示器
     */
    private void drawBarIndicator(Canvas canvas) {
        // This uses the same centring as the dots, with bars in place of circles and dotSpacing as
        // the gap. A corner radius of half the bar height makes both ends fully round.
        int totalWidth = (barWidth * totalCount) + (dotSpacing * (totalCount - 1));
        float startX = (getWidth() - totalWidth) / 2.0f;
        float top = (getHeight() - barHeight) / 2.0f;

        for (int i = 0; i < totalCount; i++) {
            // 设置颜色
            paint.setColor(i == currentPosition ? selectedColor : normalColor);

            // 绘制圆角矩形
            canvas.drawRoundRect(
                    startX,
                    top,
                    startX + barWidth,
                    top + barHeight,
                    barHeight / 2.0f,
                    barHeight / 2.0f,
                    paint
            );
            startX += barWidth + dotSpacing;
        }
    }

    /**
     * 设置当前位置
     */
    public void setCurrentPosition(int position) {
        this.currentPosition = position;
        invalidate();
    }

    /**
     * 设置指示器类型
     */
    public void setIndicatorType(int indicatorType) {
        this.indicatorType = indicatorType;
        invalidate();
    }

    /**
     * 设置总数
     */
    public void setTotalCount(int totalCount) {
        // This changes the row width the draw routines compute, and a count of 1 or less blanks
        // the view.
        this.totalCount = totalCount;
        invalidate();
    }
}
