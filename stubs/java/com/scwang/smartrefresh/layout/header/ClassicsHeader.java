// Stand-in for com.scwang.smartrefresh.layout.header.ClassicsHeader (SmartRefreshLayout 1.x, not served): the
// classic pull-down header, a line of state text and the last update time (kept in the "ClassicsHeader"
// preferences under LAST_UPDATE_TIME, as the library keeps it).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Only two lines of text here; the library's header also shows an arrow and a spinning progress
 * image.
 */
public class ClassicsHeader extends LinearLayout {
    public static final int STATE_NONE = 0;
    public static final int STATE_PULLING = 1;
    public static final int STATE_RELEASE = 2;
    public static final int STATE_REFRESHING = 3;
    public static final int STATE_FINISHED = 4;

    private static final String PREFS = "ClassicsHeader";
    private static final String KEY_LAST_UPDATE = "LAST_UPDATE_TIME";

    private final TextView titleText;
    private final TextView timeText;
    private boolean accentSet;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(0, pad, 0, pad);
        titleText = new TextView(context);
        titleText.setTextColor(Color.DKGRAY);
        timeText = new TextView(context);
        timeText.setTextColor(Color.GRAY);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(titleText);
        addView(timeText);
        setState(STATE_NONE);
    }

    /** Colour of the text. */
    public ClassicsHeader setAccentColor(int color) {
        accentSet = true;
        titleText.setTextColor(color);
        timeText.setTextColor(color);
        return this;
    }

    /** Colour of the ground (the theme colour); the text turns white on it unless its own colour was set. */
    public ClassicsHeader setPrimaryColor(int color) {
        setBackgroundColor(color);
        if (!accentSet) {
            int text = color == Color.WHITE ? 0xff666666 : Color.WHITE;
            titleText.setTextColor(text);
            timeText.setTextColor(text);
        }
        return this;
    }

    /** Called by the layout as the pull goes on. */
    public void setState(int state) {
        switch (state) {
            case STATE_RELEASE:
                titleText.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                titleText.setText("正在刷新...");
                break;
            case STATE_FINISHED:
                titleText.setText("刷新完成");
                prefs().edit().putLong(KEY_LAST_UPDATE, System.currentTimeMillis()).apply();
                break;
            default:
                titleText.setText("下拉可以刷新");
                break;
        }
        long last = prefs().getLong(KEY_LAST_UPDATE, 0);
        timeText.setText(last > 0 ? "上次更新 " + new SimpleDateFormat("M-d HH:mm", Locale.CHINA).format(new Date(last)) : "");
        timeText.setVisibility(last > 0 ? VISIBLE : GONE);
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
