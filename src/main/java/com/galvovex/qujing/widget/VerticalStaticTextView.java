/*
 * Draws up to the first five characters of a string stacked one per line, centred in a narrow
 * column. onMeasure builds the newline-joined text, sizes the column and stores a StaticLayout,
 * which onDraw then paints inside the padding. Each setter changes the shared TextPaint or text
 * and requests layout, so the next measure pass rebuilds the layout.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;

public class VerticalStaticTextView extends View {

    private TextPaint textPaint;
    private String text;

    /**
     * Raw pixels until setTextSize replaces it with a value passed through DensityUtils.dip2px.
     */
    private float textSize = 12;
    private int textColor;

    private StaticLayout staticLayout;

    /**
     * Passed to StaticLayout as extra spacing added between lines, not as a multiplier.
     */
    private int lineSpacing = 1;

    public VerticalStaticTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public VerticalStaticTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }


    /**
     * Builds the one TextPaint that measuring and drawing share. The typeface comes from the
     * configured title font under assets/fonts; if that name is empty or the asset fails to load,
     * the paint keeps the default typeface.
     */
    private void initPaint() {
        textColor = Color.WHITE;

        String font_name_content = ReaderApplication.getInstace().configBean.OverallSetting.font_name_title;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        if (!StringUtils.isEmpty(font_name_content)) {
            try {
                Typeface face = Typeface.createFromAsset(getContext().getAssets(),
                        "fonts/" + font_name_content);
                textPaint.setTypeface(face);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a measure pass has built a layout.
        if (staticLayout == null) {
            return;
        }
        canvas.save();
        // Moves the origin so the layout starts inside the left and top padding.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        staticLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Empty or null text measures to zero by zero and builds no new layout.
        if (TextUtils.isEmpty(this.text)) {
            setMeasuredDimension(0, 0);
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Characters past the fifth are dropped, so "ABCDEFG" becomes "A\nB\nC\nD\nE" once the
        // trailing newline is removed below.
        int lines = Math.min(this.text.length(), 5);
        for (int i = 0; i < lines; i++) {
            sb.append(text.charAt(i));
            sb.append("\n");
        }
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }

        float measureWidth = 0;
        // Every character of the full text is measured, not only the five shown, so the column is
        // as wide as the widest single glyph; padding is then counted twice on each side.
        for (char c : text.toCharArray()) {
            measureWidth = Math.max(measureWidth, textPaint.measureText(String.valueOf(c)));
        }

        int width = (int) (measureWidth + getPaddingLeft() * 2 + getPaddingRight() * 2);

        staticLayout = new StaticLayout(
                sb.toString(),
                textPaint,
                width, Layout.Alignment.ALIGN_CENTER,
                1.0f, lineSpacing, false);

        // Height is five line heights plus vertical padding even when fewer characters are shown.
        int height = (int) (textPaint.getFontSpacing() * 5.0f + getPaddingTop() + getPaddingBottom());

        setMeasuredDimension(View.resolveSize(width, widthMeasureSpec), View.resolveSize(height, heightMeasureSpec));
    }

    public void setSpacing(int spacing) {
        this.lineSpacing = spacing;
        requestLayout();
    }

    public void setText(String text) {
        this.text = text;
        requestLayout();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // The layout draws with this same paint, so the new colour appears on the next draw.
        textPaint.setColor(textColor);
        requestLayout();
    }

    public void setTextSize(float sp) {
        this.textSize = DensityUtils.dip2px(getContext(), sp);
        textPaint.setTextSize(textSize);
        requestLayout();
    }
}
