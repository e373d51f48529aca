/*
 * Bundles the look of an element: on/off flags, colour values and colour arrays, text size, corner
 * radius, padding, a button drawable resource, a background drawable, and string maps for params
 * and extras. Most members are plain fields with accessors. The title and content colour getters
 * differ: in dark mode, read from ReaderApplication.getInstace().isDarkMode, they swap in colour
 * resources, so what they return depends on the app's current mode.
 */
package com.galvovex.qujing.digital.epaper.bean;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;

import java.util.List;
import java.util.Map;

public class EPaperStyleConfig {
    /**
     * All five flags start true, so a new config shows border, shadow, icon and divider and is
     * clickable until a setter turns one off.
     */
    private boolean showBorder = true;
    private boolean showShadow = true;
    private boolean showIcon = true;
    private boolean clickable = true;
    private boolean showDivider = true;
    /**
     * The colour arrays start null and are stored and returned as the same array object the caller
     * passed.
     */
    private int pressedColors[];
    private int strokeColors[];
    private int titleColor = Color.BLACK;
    private int contentColor = Color.parseColor("#999999");
    private int accentColor = Color.parseColor("#EC9729");
    private int solidColors[];
    private int shadowColors[];
    private int backgroundColor = Color.WHITE;
    private int textSize = 14;
    private int cornerRadius = 8;
    private int bgColors[];
    /**
     * This holds a drawable resource ID, not a colour value.
     */
    private int buttonBackground = R.drawable.blue_btn_bg;
    private int padding = 0;
    private Drawable background;

    private Map<String, String> params;
    private Map<String, String> extras;
    private List<int[]> gradientColorList;

    public void setButtonBackground(int buttonBackground) {
        this.buttonBackground = buttonBackground;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getAccentColor() {
        return accentColor;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    public int getContentColor() {
        // In dark mode the gray colour resource is written into contentColor before it is
        // returned, so that value stays after dark mode ends until setContentColor is called in
        // light mode.
        if (ReaderApplication.getInstace().isDarkMode) {
            contentColor = ReaderApplication.getInstace().getResources().getColor(R.color.gray);
        }
        return contentColor;
    }

    public void setContentColor(int contentColor) {
        if (ReaderApplication.getInstace().isDarkMode) {
            titleColor = getContentColor();
        }
        this.contentColor = contentColor;
    }

    public int getTitleColor() {
        // Same pattern as getContentColor: in dark mode the dark title colour resource overwrites
        // the stored titleColor. For example, a title set to black reads back as the dark colour
        // and stays so afterwards.
        if (ReaderApplication.getInstace().isDarkMode) {
            titleColor = ReaderApplication.getInstace().getResources().getColor(R.color.title_text_color_dark);
        }
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        // In dark mode the argument is replaced by getTitleColor(), so the stored value is the
        // dark title colour whatever was passed.
        if (ReaderApplication.getInstace().isDarkMode) {
            titleColor = getTitleColor();
        }
        this.titleColor = titleColor;
    }

    public int getButtonBackground() {
        return buttonBackground;
    }

    /**
     * Accepts only a GradientDrawable but stores and returns it as a plain Drawable; it starts
     * null.
     */
    public void setBackground(GradientDrawable background) {
        this.background = background;
    }

    public Drawable getBackground() {
        return background;
    }

    public int[] getShadowColors() {
        return shadowColors;
    }

    public void setSolidColors(int[] solidColors) {
        this.solidColors = solidColors;
    }

    public int[] getSolidColors() {
        return solidColors;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public List<int[]> getGradientColorList() {
        return gradientColorList;
    }

    public int[] getPressedColors() {
        return pressedColors;
    }

    public void setPressedColors(int[] pressedColors) {
        this.pressedColors = pressedColors;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public int[] getBgColors() {
        return bgColors;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public boolean isShowBorder() {
        return showBorder;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    public int[] getStrokeColors() {
        return strokeColors;
    }

    public void setStrokeColors(int[] strokeColors) {
        this.strokeColors = strokeColors;
    }

    public boolean isShowShadow() {
        return showShadow;
    }

    public void setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }
}
