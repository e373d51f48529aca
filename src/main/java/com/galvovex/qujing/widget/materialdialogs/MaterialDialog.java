/*
 * Builds a dialog entirely in code from the settings a Builder collects. The constructor copies
 * the builder's initial selection, applies the cancel rules and calls buildViews. buildViews
 * stacks a title, a body (a progress row, a custom view or scrolling content), an optional list
 * and a row of buttons in a vertical LinearLayout. Button taps reach onClick, which reads the
 * action from the view's tag and calls the matching callback; list taps go through onItemSelected.
 * Both dismiss the dialog when autoDismiss is on. The builder stays referenced, so callbacks and
 * flags are read from it when each click happens.
 */
package com.galvovex.qujing.widget.materialdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Collection;

/**
 * Dialog of the app (title, content, a custom view, a progress bar or a list, and up to three
 * buttons), made with {@link Builder}. The views are built in code, so it needs no layout.
 */
public class MaterialDialog extends Dialog implements View.OnClickListener {

    /**
     * A click on a button.
     */
    public interface SingleButtonCallback {
        /**
         * which is the DialogAction tag of the tapped button.
         */
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    /**
     * A click on a list item.
     */
    public interface ListCallback {
        /**
         * Called after the dialog has been dismissed when autoDismiss is on; position indexes
         * builder.items.
         */
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    /**
     * A click on a list item, under the name the app's lists use.
     */
    public interface DialogListCallback {
        /**
         * When both list callbacks are set, this one is called after ListCallback.
         */
        void onSelected(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    /**
     * A choice in a single-choice list; returning true keeps it and closes the dialog.
     */
    public interface ListCallbackSingleChoice {
        /**
         * Returning false puts the check mark back on the previous choice.
         */
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    /**
     * Kept for the dialog's lifetime; onClick, onItemSelected, makeButton and onCreate read from
     * it.
     */
    protected final Builder builder;

    private LinearLayout rootView;
    private TextView titleView;
    private TextView contentView;
    private View customView;
    private ProgressBar progressBar;
    private TextView progressLabel;
    private ListView listView;
    private TextView positiveButton;
    private TextView negativeButton;
    private TextView neutralButton;
    /**
     * Index of the accepted choice in a single-choice list; -1, the builder's default, means none.
     * Copied so that an accepted choice does not alter the builder.
     */
    private int selectedIndex;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        this.selectedIndex = builder.selectedIndex;
        // Must come before setContentView, because window features cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        // buildViews has to run first, since setContentView needs rootView.
        buildViews();
        setContentView(rootView);
    }

    /**
     * The int cast drops the fraction, so the result is rounded down to whole pixels.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                builder.context.getResources().getDisplayMetrics());
    }

    private void buildViews() {
        Context context = builder.context;
        boolean dark = builder.theme == Theme.DARK;
        // This colour is shared by the title and the list rows.
        int textColor = dark ? Color.WHITE : Color.parseColor("#DE000000");

        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setPadding(dp(24), dp(20), dp(24), dp(8));
        GradientDrawable background = new GradientDrawable();
        background.setColor(dark ? Color.parseColor("#2B2B2B") : Color.WHITE);
        background.setCornerRadius(dp(4));
        rootView.setBackground(background);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(textColor);
        titleView.setTypeface(builder.mediumFont != null ? builder.mediumFont : Typeface.DEFAULT_BOLD);
        titleView.setPadding(0, 0, 0, dp(12));
        titleView.setText(builder.title);
        // A null or empty title is hidden so it takes no space.
        titleView.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        rootView.addView(titleView, matchWidth());

        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        contentView.setTextColor(dark ? Color.parseColor("#B3FFFFFF") : Color.parseColor("#8A000000"));
        if (builder.regularFont != null) {
            contentView.setTypeface(builder.regularFont);
        }
        contentView.setText(builder.content);
        contentView.setVisibility(TextUtils.isEmpty(builder.content) ? View.GONE : View.VISIBLE);

        // The body is one of three things. A progress row, when progress was asked for, wins over
        // a custom view; otherwise the custom view is used; otherwise the content goes in a
        // ScrollView. In the custom-view case the content view is added only when the content is
        // non-empty.
        if (builder.showProgress) {
            LinearLayout progressRow = new LinearLayout(context);
            progressRow.setOrientation(LinearLayout.VERTICAL);
            progressRow.addView(contentView, matchWidth());
            if (builder.indeterminate) {
                progressBar = new ProgressBar(context);
                progressBar.setIndeterminate(true);
            } else {
                // The horizontal style is needed for a bar that fills; the plain constructor gives
                // a spinner.
                progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                progressBar.setMax(builder.maxProgress);
            }
            // A widget colour of 0 counts as unset, and the platform tint is kept.
            if (builder.widgetColor != 0) {
                progressBar.setIndeterminateTintList(android.content.res.ColorStateList.valueOf(builder.widgetColor));
                progressBar.setProgressTintList(android.content.res.ColorStateList.valueOf(builder.widgetColor));
            }
            progressRow.addView(progressBar, matchWidth());
            progressLabel = new TextView(context);
            progressLabel.setTextColor(contentView.getCurrentTextColor());
            progressLabel.setGravity(Gravity.END);
            // The percentage label is hidden for a spinner. It stays empty until setProgress is
            // called.
            progressLabel.setVisibility(builder.indeterminate ? View.GONE : View.VISIBLE);
            progressRow.addView(progressLabel, matchWidth());
            rootView.addView(progressRow, matchWidth());
        } else if (builder.customView != null) {
            customView = builder.customView;
            // A View can have only one parent, so addView would throw IllegalStateException if the
            // view were still attached elsewhere, for example by an earlier dialog built from the
            // same builder.
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            if (!TextUtils.isEmpty(builder.content)) {
                rootView.addView(contentView, matchWidth());
            }
            FrameLayout frame = new FrameLayout(context);
            if (builder.wrapCustomViewInScroll) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(customView);
                frame.addView(scroll);
            } else {
                frame.addView(customView);
            }
            rootView.addView(frame, matchWidth());
        } else {
            ScrollView scroll = new ScrollView(context);
            scroll.addView(contentView);
            rootView.addView(scroll, matchWidth());
        }

        // A null or empty items array adds no list.
        if (builder.items != null && builder.items.length > 0) {
            listView = new ListView(context);
            // Single-choice lists use the platform row with a radio mark; other lists use plain
            // text rows.
            int layout = builder.singleChoiceCallback != null
                    ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1;
            listView.setAdapter(new ArrayAdapter<CharSequence>(context, layout, builder.items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // The platform rows are recoloured to the theme's text colour so they stay
                    // readable on the dark background.
                    View view = super.getView(position, convertView, parent);
                    if (view instanceof TextView) {
                        ((TextView) view).setTextColor(textColor);
                    }
                    return view;
                }
            });
            if (builder.singleChoiceCallback != null) {
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                // An index outside the items, such as the default -1, leaves nothing checked.
                if (selectedIndex >= 0 && selectedIndex < builder.items.length) {
                    listView.setItemChecked(selectedIndex, true);
                }
            }
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onItemSelected(view, position);
                }
            });
            rootView.addView(listView, matchWidth());
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        buttons.setPadding(0, dp(8), 0, 0);
        // All three buttons are made even when their text is empty, because makeButton hides them
        // instead, so getActionButton never returns null.
        neutralButton = makeButton(builder.neutralText, builder.neutralColor, DialogAction.NEUTRAL);
        negativeButton = makeButton(builder.negativeText, builder.negativeColor, DialogAction.NEGATIVE);
        positiveButton = makeButton(builder.positiveText, builder.positiveColor, DialogAction.POSITIVE);
        buttons.addView(neutralButton);
        View spacer = new View(context);
        // A zero-width view with weight 1 takes up the free width. This pushes the neutral button
        // to the left and the negative and positive buttons to the right.
        buttons.addView(spacer, new LinearLayout.LayoutParams(0, 1, 1f));
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        rootView.addView(buttons, matchWidth());
    }

    private static LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView makeButton(CharSequence text, int color, DialogAction action) {
        TextView button = new TextView(builder.context);
        button.setText(text);
        // The tag carries the action that onClick reads back, so one listener serves all three
        // buttons.
        button.setTag(action);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setTypeface(builder.mediumFont != null ? builder.mediumFont : Typeface.DEFAULT_BOLD);
        // The colour falls back from the button's own colour to the widget colour to a fixed
        // default, and 0 counts as unset at each step.
        int buttonColor = color != 0 ? color : (builder.widgetColor != 0 ? builder.widgetColor : Color.parseColor("#009688"));
        button.setTextColor(buttonColor);
        button.setPadding(dp(12), dp(10), dp(12), dp(10));
        button.setOnClickListener(this);
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return button;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the rounded corners of rootView show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The width is the screen minus 24dp on each side, capped at 360dp. Example: at
            // density 2 on a 1080px screen, 1080 - 96 = 984 against 720, so the width is 720px.
            int width = Math.min(builder.context.getResources().getDisplayMetrics().widthPixels - dp(48), dp(360));
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        DialogAction action = (DialogAction) v.getTag();
        SingleButtonCallback callback;
        // NEUTRAL takes the default branch.
        switch (action) {
            case POSITIVE:
                callback = builder.onPositiveCallback;
                break;
            case NEGATIVE:
                callback = builder.onNegativeCallback;
                break;
            default:
                callback = builder.onNeutralCallback;
                break;
        }
        if (callback != null) {
            callback.onClick(this, action);
        }
        // Dismisses only after the callback, so the callback can still read the dialog's views.
        if (builder.autoDismiss) {
            dismiss();
        }
    }

    /**
     * Single-choice lists ask their callback whether to accept the choice. Plain lists dismiss
     * first, then call ListCallback and then DialogListCallback.
     */
    private void onItemSelected(View itemView, int position) {
        CharSequence text = builder.items[position];
        if (builder.singleChoiceCallback != null) {
            // On acceptance the index is kept and the dialog closes if autoDismiss is on; with
            // autoDismiss off it stays open with the new choice checked.
            if (builder.singleChoiceCallback.onSelection(this, itemView, position, text)) {
                selectedIndex = position;
                if (builder.autoDismiss) {
                    dismiss();
                }
            } else if (listView != null) {
                // A rejected choice puts the check back on the last accepted index, undoing the
                // ListView's own change.
                listView.setItemChecked(selectedIndex, true);
            }
            return;
        }
        if (builder.autoDismiss) {
            dismiss();
        }
        if (builder.listCallback != null) {
            builder.listCallback.onSelection(this, itemView, position, text);
        }
        if (builder.dialogListCallback != null) {
            builder.dialogListCallback.onSelected(this, itemView, position, text);
        }
    }

    /**
     * Shows the dialog only while the activity is alive, so a late call from a background task does
     * not crash on a finished screen.
     */
    public void show(Activity activity) {
        // A null activity also means nothing is shown.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            show();
        }
    }

    public final View getView() {
        return rootView;
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final TextView getContentView() {
        return contentView;
    }

    public final View getCustomView() {
        return customView;
    }

    /**
     * Null: the app's dialogs have no input field.
     */
    public final EditText getInputEditText() {
        return null;
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * The percentage under the progress bar.
     */
    public final TextView getProgressLabel() {
        return progressLabel;
    }

    public final TextView getActionButton(DialogAction which) {
        switch (which) {
            case POSITIVE:
                return positiveButton;
            case NEGATIVE:
                return negativeButton;
            default:
                return neutralButton;
        }
    }

    public final void setContent(CharSequence content) {
        contentView.setText(content);
        contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public final void setProgress(int progress) {
        if (progressBar == null) {
            return;
        }
        progressBar.setProgress(progress);
        if (progressLabel != null && progressBar.getMax() > 0) {
            // Shows the whole percentage of the bar's max. For example, 37 of 200 gives 3700 / 200
            // = 18%. A max of 0 leaves the label unchanged, so nothing is divided by zero.
            progressLabel.setText(progress * 100 / progressBar.getMax() + "%");
        }
    }

    public final int getMaxProgress() {
        // Without a progress bar it returns 0.
        return progressBar != null ? progressBar.getMax() : 0;
    }


    /**
     * Collects the settings of a dialog; build() makes it, show() makes and shows it.
     */
    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected CharSequence neutralText;
        /**
         * For each colour, 0 means unset, and makeButton falls back to the widget colour.
         */
        protected int positiveColor;
        protected int negativeColor;
        protected int neutralColor;
        protected int widgetColor;
        protected SingleButtonCallback onPositiveCallback;
        protected SingleButtonCallback onNegativeCallback;
        protected SingleButtonCallback onNeutralCallback;
        protected boolean cancelable = true;
        protected boolean canceledOnTouchOutside = true;
        protected boolean autoDismiss = true;
        protected View customView;
        protected boolean wrapCustomViewInScroll;
        protected boolean showProgress;
        protected boolean indeterminate;
        protected int maxProgress;
        protected CharSequence[] items;
        protected ListCallback listCallback;
        protected DialogListCallback dialogListCallback;
        protected ListCallbackSingleChoice singleChoiceCallback;
        /**
         * -1 means no choice is checked at first.
         */
        protected int selectedIndex = -1;
        protected Theme theme = Theme.LIGHT;
        protected Typeface mediumFont;
        protected Typeface regularFont;

        public Builder(Context context) {
            this.context = context;
        }

        public final Context getContext() {
            return context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder positiveText(int textRes) {
            return positiveText(context.getText(textRes));
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder negativeText(int textRes) {
            return negativeText(context.getText(textRes));
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositiveCallback = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegativeCallback = callback;
            return this;
        }

        /**
         * Also sets canceledOnTouchOutside to the same value, so call canceledOnTouchOutside after
         * this one to set it apart.
         */
        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Colour of the progress bar, the selection marks and, when not set apart, the buttons.
         */
        public Builder widgetColor(int color) {
            this.widgetColor = color;
            return this;
        }

        /**
         * Same setting as widgetColor.
         */
        public Builder accentColor(int color) {
            return widgetColor(color);
        }

        /**
         * Same setting as widgetColor.
         */
        public Builder progressColor(int color) {
            return widgetColor(color);
        }

        /**
         * @param indeterminate a spinning bar; otherwise a bar from 0 to max with its percentage
         */
        public Builder progress(boolean indeterminate, int max) {
            this.showProgress = true;
            this.indeterminate = indeterminate;
            this.maxProgress = max;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            // Inflated with no parent, so the XML layout_ attributes of the layout's root are
            // dropped and the dialog's container supplies its own.
            return customView(LayoutInflater.from(context).inflate(layoutRes, null), wrapInScrollView);
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            this.wrapCustomViewInScroll = wrapInScrollView;
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder items(int itemsRes) {
            return items(context.getResources().getTextArray(itemsRes));
        }

        /**
         * Each element becomes its String.valueOf text, in the collection's iteration order, so a
         * null element shows as the text null.
         */
        public Builder items(Collection<?> collection) {
            CharSequence[] array = new CharSequence[collection.size()];
            int i = 0;
            for (Object item : collection) {
                array[i++] = String.valueOf(item);
            }
            return items(array);
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        public Builder itemsCallback(DialogListCallback callback) {
            this.dialogListCallback = callback;
            return this;
        }

        /**
         * The index is checked at first only if it lies within items; -1 checks nothing.
         */
        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.singleChoiceCallback = callback;
            return this;
        }

        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        /**
         * @param medium the titles' and buttons' font
         * @param regular the content's font
         */
        public Builder typeface(Typeface medium, Typeface regular) {
            this.mediumFont = medium;
            this.regularFont = regular;
            return this;
        }

        /**
         * Each call makes a new dialog from the current settings.
         */
        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        /**
         * Shows the dialog at once, without the activity check that show(Activity) makes.
         */
        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
