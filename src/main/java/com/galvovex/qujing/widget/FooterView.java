/*
 * Builds a horizontal loading footer in code: a small indeterminate spinner, 18dp square with 8dp
 * to its right, then a 14sp text. All sizes go through dp(), which scales by screen density. All
 * colouring goes through applyTheme, which the constructor calls once with Color.GRAY on a light
 * page, so the footer has colours before any caller sets a theme. setThemeColor, updateTheme,
 * setTheme and setLoadingColor each just forward to it. The text can be replaced with setTextView
 * and the spinner hidden with setProgressVisibility.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvovex.qujing.R;

/**
 * List footer "正在加载更多…": a small spinner and a line of text, centred. The spinner takes the
 * theme colour; the text is light on a dark theme and grey otherwise.
 */
public class FooterView extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView textView;

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);

        // Passing progressBarStyleSmall as the default style attribute is what gives the spinner
        // its small style without a layout file.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setIndeterminate(true);
        LayoutParams progressParams = new LayoutParams(dp(18), dp(18));
        progressParams.rightMargin = dp(8);
        addView(progressBar, progressParams);

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText(R.string.newslist_more_loading_text);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        applyTheme(Color.GRAY, false);
    }

    /**
     * Rounds rather than truncates, so 12dp at density 1.5 gives 18 px.
     */
    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setTextView(String text) {
        textView.setText(text);
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) and hands it straight to the
     * spinner; the text is unaffected.
     */
    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    /** Colours the spinner with the theme colour and the text for a dark or light page. */
    public void applyTheme(int themeColor, boolean isDarkMode) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(themeColor));
        textView.setTextColor(isDarkMode ? Color.parseColor("#BBBBBB") : Color.parseColor("#666666"));
    }

    public void setThemeColor(int themeColor, boolean isDarkMode) {
        applyTheme(themeColor, isDarkMode);
    }

    public void updateTheme(int themeColor, boolean isDarkMode) {
        applyTheme(themeColor, isDarkMode);
    }

    public void setTheme(int themeColor, boolean isDarkMode) {
        applyTheme(themeColor, isDarkMode);
    }

    public void setLoadingColor(int themeColor, boolean isDarkMode) {
        applyTheme(themeColor, isDarkMode);
    }
}
