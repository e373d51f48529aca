package com.galvovex.qujing.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.topicPlus.bean.TopicImageBean;

/**
 * Rounded-rectangle backgrounds built in code, tab backgrounds that follow the checked state, the
 * count badges of the detail toolbars, and the box of a single picture in a feed.
 * <p>
 * The (radius, color, solid, strokeWidth) form fills with the colour when solid and otherwise
 * leaves the inside transparent; a stroke width above 0 draws a border in the same colour. The
 * (radius, fillColor, strokeColor, strokeWidth) form gives fill and border their own colours.
 * Radius and widths are in px.
 */
public class DrawableUtils {

    public static GradientDrawable createRoundDrawable(int radius, int color, boolean solid, int strokeWidth) {
        return shape(radius, solid ? color : Color.TRANSPARENT, color, strokeWidth);
    }

    public static GradientDrawable createRoundDrawable(int radius, int fillColor, int strokeColor, int strokeWidth) {
        return shape(radius, fillColor, strokeColor, strokeWidth);
    }

    private static GradientDrawable shape(float radius, int fillColor, int strokeColor, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    public static GradientDrawable createRoundedDrawable(int radius, int color, boolean solid, int strokeWidth) {
        return createRoundDrawable(radius, color, solid, strokeWidth);
    }

    public static GradientDrawable createRoundedDrawable(int radius, int fillColor, int strokeColor, int strokeWidth) {
        return shape(radius, fillColor, strokeColor, strokeWidth);
    }

    public static GradientDrawable createRoundRectDrawable(int radius, int color, boolean solid, int strokeWidth) {
        return createRoundDrawable(radius, color, solid, strokeWidth);
    }

    public static GradientDrawable createRoundRectDrawable(float radius, int color, boolean solid, float strokeWidth) {
        return shape(radius, solid ? color : Color.TRANSPARENT, color, Math.round(strokeWidth));
    }

    public static GradientDrawable createRoundRectDrawable(int radius, int fillColor, int strokeColor, int strokeWidth) {
        return shape(radius, fillColor, strokeColor, strokeWidth);
    }

    public static GradientDrawable createGradientDrawable(int radius, int color, boolean solid, int strokeWidth) {
        return createRoundDrawable(radius, color, solid, strokeWidth);
    }

    public static GradientDrawable createGradientDrawable(int radius, int fillColor, int strokeColor, int strokeWidth) {
        return shape(radius, fillColor, strokeColor, strokeWidth);
    }

    public static GradientDrawable createStrokeBackground(int radius, int color, boolean solid, int strokeWidth) {
        return createRoundDrawable(radius, color, solid, strokeWidth);
    }

    public static GradientDrawable createStrokeBackground(int radius, int fillColor, int strokeColor, int strokeWidth) {
        return shape(radius, fillColor, strokeColor, strokeWidth);
    }

    public static GradientDrawable createRoundBg(int radius, int color, boolean solid, int strokeWidth) {
        return createRoundDrawable(radius, color, solid, strokeWidth);
    }

    public static GradientDrawable getRoundDrawable(int radius, int color, boolean solid, int strokeWidth) {
        return createRoundDrawable(radius, color, solid, strokeWidth);
    }

    public static GradientDrawable createRoundRect(int radius, int color, boolean solid, int strokeWidth) {
        return createRoundDrawable(radius, color, solid, strokeWidth);
    }

    public static GradientDrawable createBackground(int radius, int color, boolean solid, int strokeWidth) {
        return createRoundDrawable(radius, color, solid, strokeWidth);
    }

    public static GradientDrawable createCornerDrawable(int radius, int color, boolean solid, int strokeWidth) {
        return createRoundDrawable(radius, color, solid, strokeWidth);
    }

    public static GradientDrawable createShapeDrawable(int radius, int color, boolean solid, int strokeWidth) {
        return createRoundDrawable(radius, color, solid, strokeWidth);
    }

    public static GradientDrawable createGradient(int radius, int color, boolean solid, int strokeWidth) {
        return createRoundDrawable(radius, color, solid, strokeWidth);
    }

    public static GradientDrawable createStrokeDrawable(int radius, int color, boolean solid, int strokeWidth) {
        return createRoundDrawable(radius, color, solid, strokeWidth);
    }

    public static GradientDrawable createBorderDrawable(int radius, int fillColor, int strokeColor, int strokeWidth) {
        return shape(radius, fillColor, strokeColor, strokeWidth);
    }

    /**
     * A plain rounded rectangle of the colour; radiusDp in dp, strokeWidth in px (0 for none).
     */
    public static GradientDrawable createRoundRectDrawable(int color, int strokeWidth, Context context, int radiusDp) {
        return shape(DensityUtils.dp2px(context, radiusDp), color, color, strokeWidth);
    }

    /**
     * A tab background: the theme colour (grey when the app is greyed, themeGray 1) while checked
     * or pressed, normalColor otherwise; radiusDp in dp, strokeWidth in px.
     */
    public static StateListDrawable createStateDrawable(int themeGray, int normalColor, int strokeWidth, Context context, int radiusDp) {
        int radius = DensityUtils.dp2px(context, radiusDp);
        int activeColor = themeGray == 1
                ? context.getResources().getColor(R.color.one_key_grey)
                : ReaderApplication.getInstace().getThemeColor(true);
        GradientDrawable active = shape(radius, activeColor, activeColor, strokeWidth);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_checked}, active);
        states.addState(new int[]{android.R.attr.state_pressed}, active);
        states.addState(new int[]{android.R.attr.state_selected}, active);
        states.addState(new int[]{}, shape(radius, normalColor, normalColor, strokeWidth));
        return states;
    }

    public static StateListDrawable createRoundDrawable(int themeGray, int normalColor, int strokeWidth, Context context, int radiusDp) {
        return createStateDrawable(themeGray, normalColor, strokeWidth, context, radiusDp);
    }

    public static StateListDrawable createBackground(int themeGray, int normalColor, int strokeWidth, Context context, int radiusDp) {
        return createStateDrawable(themeGray, normalColor, strokeWidth, context, radiusDp);
    }

    /**
     * The count badge beside a toolbar icon: white text on a pill of the dialog colour, a little
     * wider than the text once it has more than one character.
     */
    public static void applyCountStyle(TextView textView) {
        if (textView == null) {
            return;
        }
        Context context = textView.getContext();
        int height = DensityUtils.dp2px(context, 14);
        textView.setBackground(shape(height / 2f, ReaderApplication.getInstace().dialogColor, 0, 0));
        textView.setTextColor(Color.WHITE);
        textView.setMinWidth(height);
        textView.setMinHeight(height);
        textView.setGravity(android.view.Gravity.CENTER);
        CharSequence text = textView.getText();
        int padding = text != null && text.length() > 1 ? DensityUtils.dp2px(context, 4) : 0;
        textView.setPadding(padding, 0, padding, 0);
    }

    public static void applyStyle(TextView textView) {
        applyCountStyle(textView);
    }

    public static void styleCountText(TextView textView) {
        applyCountStyle(textView);
    }

    /**
     * The box of a single picture in a feed item, from its height and width (in that order):
     * 72% of the item width for the longer side, the other side by the ratio; a panorama wider
     * than 3:1 takes the full width and a third of it.
     */
    public static TopicImageBean calcImageSize(Context context, float imageHeight, float imageWidth) {
        int listItemWidth = ReaderApplication.getInstace().screenWidth - DensityUtils.dp2px(context, 154);
        int innerWidth = listItemWidth - 12;
        float defaultSide = (float) (innerWidth * 0.72);
        float ratio = imageWidth / imageHeight;
        TopicImageBean bean = new TopicImageBean();
        if (ratio < 0) {
            bean.setImageWidth(defaultSide / 3);
            bean.setImageHeight(defaultSide);
        } else if (ratio <= 1) {
            bean.setImageWidth(defaultSide * ratio);
            bean.setImageHeight(defaultSide);
        } else if (ratio <= 3) {
            bean.setImageWidth(defaultSide);
            bean.setImageHeight(defaultSide / ratio);
        } else {
            bean.setImageWidth(listItemWidth);
            bean.setImageHeight(innerWidth / 3);
        }
        return bean;
    }

    public static TopicImageBean getImageSize(Context context, float imageHeight, float imageWidth) {
        return calcImageSize(context, imageHeight, imageWidth);
    }
}
