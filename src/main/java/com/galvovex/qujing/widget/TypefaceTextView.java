/*
 * Text view that applies the application typeface without font padding and sets 1.5 times line
 * spacing; below SDK 21 it also pulls in the bottom padding by a third of a line.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.galvovex.qujing.ReaderApplication;

public class TypefaceTextView extends androidx.appcompat.widget.AppCompatTextView {

    public TypefaceTextView(Context context) {
        super(context);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }

        setLineSpacing(0, 1.5f);//增加行间距

        // A line height of 60 pixels gives a bottom padding of -20; getLineHeight already includes
        // the 1.5 multiplier set just above.
        if (getSDKVersionNumber() < 21)
            setPadding(0,0,0, - getLineHeight() / 3);

    }

    public int getSDKVersionNumber() {
        int sdkVersion = 0;
        try{
            // Build.VERSION.SDK holds the version as a string; if it fails to parse, the method
            // returns 0, which counts as below 21.
            sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
        }catch (NumberFormatException e)
        {

        }
        return sdkVersion;
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }

        setLineSpacing(0, 1.5f);//增加行间距

        if (getSDKVersionNumber() < 21)
            setPadding(0,0,0, - getLineHeight() / 3);
    }


    public TypefaceTextView(Context context, AttributeSet attrs, int defStyle) {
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
