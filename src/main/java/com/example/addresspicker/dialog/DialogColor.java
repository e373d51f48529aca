package com.example.addresspicker.dialog;

import android.graphics.Color;

/**
 * Colours of a picker dialog: the cancel and OK texts, the title, the line under the top bar and
 * the body background, and whether the page is dark. Set through chained calls and handed to the
 * pickers by app.util.ColorDialogHolder.
 */
public class DialogColor {

    private int cancelTextColor = Color.parseColor("#999999");
    private int okTextColor = Color.parseColor("#333333");
    private int titleTextColor = Color.parseColor("#333333");
    private int topLineColor = Color.parseColor("#DDDDDD");
    private int contentBackgroundColor = Color.WHITE;
    private boolean dark;

    public DialogColor cancelTextColor(int color) {
        this.cancelTextColor = color;
        return this;
    }

    public DialogColor okTextColor(int color) {
        this.okTextColor = color;
        return this;
    }

    public DialogColor titleTextColor(int color) {
        this.titleTextColor = color;
        return this;
    }

    public DialogColor topLineColor(int color) {
        this.topLineColor = color;
        return this;
    }

    public DialogColor contentBackgroundColor(int color) {
        this.contentBackgroundColor = color;
        return this;
    }

    public DialogColor isDark(boolean dark) {
        this.dark = dark;
        return this;
    }

    public int cancelTextColor() {
        return cancelTextColor;
    }

    public int okTextColor() {
        return okTextColor;
    }

    public int titleTextColor() {
        return titleTextColor;
    }

    public int topLineColor() {
        return topLineColor;
    }

    public int contentBackgroundColor() {
        return contentBackgroundColor;
    }

    public boolean isDark() {
        return dark;
    }
}
