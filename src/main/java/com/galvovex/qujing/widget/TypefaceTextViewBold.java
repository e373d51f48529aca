/*
 * Text view set up like TypefaceTextView, with the application typeface, no font padding, 1.5 line
 * spacing and the below-21 bottom padding, that also thickens its glyphs by stroking each outline
 * as well as filling it.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.galvovex.qujing.ReaderApplication;

public class TypefaceTextViewBold extends androidx.appcompat.widget.AppCompatTextView {


    public TypefaceTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }

        setLineSpacing(0, 1.5f);//增加行间距

        // A parse failure in getSDKVersionNumber yields 0, so the negative padding is applied in
        // that case too.
        if (getSDKVersionNumber() < 21)
            setPadding(0,0,0, - getLineHeight() / 3);
    }

    public int getSDKVersionNumber() {
        int sdkVersion = 0;
        try{
            sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
        }catch (NumberFormatException e)
        {

        }
        return sdkVersion;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Set just before super.onDraw, so this draw uses a 1.5-pixel stroke around each filled
        // glyph.
        Paint paint = getPaint();
        paint.setStrokeWidth(1.5f);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }



    public TypefaceTextViewBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }

        setLineSpacing(0, 1.5f);//增加行间距

        if (getSDKVersionNumber() < 21)
            setPadding(0,0,0, - getLineHeight() / 3);
    }


}
