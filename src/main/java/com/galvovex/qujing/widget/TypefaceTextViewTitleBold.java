/*
 * Text view for titles that loads its typeface from an asset named in the application's config,
 * falling back to the default bold typeface. It also applies 1.5 line spacing and the below-21
 * bottom padding.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.galvovex.qujing.ReaderApplication;

public class TypefaceTextViewTitleBold extends androidx.appcompat.widget.AppCompatTextView {

    public TypefaceTextViewTitleBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypeface(getTextBold());
            setIncludeFontPadding(false);
        }

        setLineSpacing(0, 1.5f);

        // The bottom padding becomes minus a third of the line height, e.g. -20 for a 60-pixel
        // line.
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

    public Typeface getTextBold() {
        Typeface textfont;
        try {
            // The path is fonts/ plus OverallSetting.font_name_title; any exception, such as a
            // missing asset or a null along the config chain, falls back to Typeface.BOLD.
            textfont = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + ReaderApplication.getInstace().configBean.OverallSetting.font_name_title);
        } catch (Exception e1) {
            textfont = Typeface.defaultFromStyle(Typeface.BOLD);
        }
        return textfont;
    }

    public TypefaceTextViewTitleBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            setTypeface(getTextBold());
            setIncludeFontPadding(false);
        }

        setLineSpacing(0, 1.5f);

        if (getSDKVersionNumber() < 21)
            setPadding(0,0,0, - getLineHeight() / 3);
    }


}
