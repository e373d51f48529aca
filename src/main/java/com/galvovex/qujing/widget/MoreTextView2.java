/*
 * Shows a block of text with an arrow under it that expands or collapses the text. initView builds
 * a vertical layout with the text view first and the arrow second. setExpandableText stores
 * fullText and first shows it with no line cap. On the next global layout it counts the measured
 * lines. If the text runs past maxLines, it shows a cut version ending in "..." and makes the
 * arrow switch between the cut and full text, tracked by expanded. If the text fits, it shows
 * everything and hides the arrow.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;

public class MoreTextView2 extends LinearLayout {

    /**
     * Shown on the arrow while the text is expanded; it also sets the arrow's box size.
     */
    private Drawable collapseIcon;
    /**
     * Shown on the arrow while the text is cut; each setExpandableText call puts it back.
     */
    private Drawable expandIcon;
    private TextView contentView;
    private ImageView arrowView;
    private String fullText = "";
    /**
     * True while the full text is shown; each setExpandableText call and the fits-case reset it to
     * false.
     */
    private boolean expanded;


    public MoreTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // Either icon falls back to a bundled drawable when absent.
        expandIcon = typedArray.getDrawable(R.styleable.ExpandableTextView_etv_expandDrawable);
        collapseIcon = typedArray.getDrawable(R.styleable.ExpandableTextView_etv_collapseDrawable);
        if (expandIcon == null) {
            expandIcon = getContext().getDrawable(R.drawable.ic_expand_more_black);
        }
        if (collapseIcon == null) {
            collapseIcon = getResources().getDrawable(R.drawable.ic_expand_less_black);
        }
        // Recycled only after both drawables are read, because a recycled TypedArray must not be
        // read again.
        typedArray.recycle();
        setOrientation(LinearLayout.VERTICAL);
        // initView runs only from the constructors, before any other code sets contentView, so
        // this creates the text view on every construction.
        if (contentView == null) {
            contentView = new TypefaceTextView(getContext());
            contentView.setTextSize(16);
            contentView.setTextColor(ReaderApplication.getInstace().isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : getResources().getColor(R.color.title_text_color_light));
            contentView.setEllipsize(TextUtils.TruncateAt.END);
        }
        addView(contentView, 0);

        arrowView = new ImageView(getContext());
        // The arrow box is the collapse icon's size plus 10dp on each axis, while the padding
        // takes 4dp per side. With a 24px icon at 3x density (10dp = 30px, 4dp = 12px), the box is
        // 54px and leaves 30px for the image.
        int w = collapseIcon.getIntrinsicWidth() + DensityUtils.dp2px(getContext(), 10f);
        int h = collapseIcon.getIntrinsicHeight() + DensityUtils.dp2px(getContext(), 10f);
        LayoutParams params = new LayoutParams(w, h);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        arrowView.setLayoutParams(params);
        arrowView.setImageDrawable(expandIcon);
        int padding = DensityUtils.dp2px(getContext(), 4f);
        arrowView.setPadding(padding, padding, padding, padding);
        addView(arrowView, 1);
    }

    /**
     * Returns the text as displayed, which can be the cut "..." version rather than fullText.
     */
    public CharSequence getText() {
        if (contentView == null) {
            return "";
        }
        return contentView.getText();
    }

    public void setExpandableText(boolean showExpands, final int maxLines, String text,
                                  final LineCountListener listener) {
        fullText = text;
        if (this.contentView != null) {
            // Lifts any earlier line cap so the coming layout measures every line of the full
            // text.
            this.contentView.setMaxLines(Integer.MAX_VALUE);
            expanded = false;
            arrowView.setImageDrawable(expandIcon);
            StringUtils.setText(getContext(), contentView, fullText);
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so each call measures only once.
                    MoreTextView2.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The layout is null until the text view has been laid out, and then nothing
                    // further happens for this call.
                    Layout layout = contentView.getLayout();
                    if (layout != null) {
                        final int count = layout.getLineCount();
                        // getLineEnd gives the character offset just past a line. For maxLines 3
                        // and 5 measured lines, lineEnd becomes the end of line index 2.
                        int lineEnd = layout.getLineEnd(count - 1);
                        if (count > maxLines) {
                            lineEnd = layout.getLineEnd(maxLines - 1);
                        }
                        // The listener gets the full line count, measured before any truncation.
                        if (listener != null)
                            listener.onLinesCounted(maxLines, count);
                        if (count > maxLines) {
                            contentView.setLines(maxLines);
                            contentView.setEllipsize(TextUtils.TruncateAt.END);
                            String charSequence = fullText;
                            final int truncateEnd = lineEnd;
                            // The offset comes from the laid-out text, so the check keeps
                            // substring inside fullText; if it fails, the full text is shown in
                            // maxLines lines. With lineEnd 40, characters 0–38 are kept and "..."
                            // is added.
                            if (truncateEnd <= fullText.length())
                                charSequence = fullText.substring(0, truncateEnd - 1) + "...";
                            StringUtils.setText(getContext(), contentView, charSequence);

                            // count and truncateEnd are captured here, so a click reuses this
                            // measurement until setExpandableText runs again.
                            arrowView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String targetText = fullText;
                                    if (expanded) {
                                        if (truncateEnd <= fullText.length()) {
                                            targetText = fullText.substring(0, truncateEnd - 1) + "...";
                                        }
                                        contentView.setLines(maxLines);
                                        arrowView.setImageDrawable(expandIcon);
                                    } else {
                                        contentView.setLines(count);
                                        arrowView.setImageDrawable(collapseIcon);
                                    }

                                    // Flipped only after the branch above has picked the text and
                                    // icon for the new state.
                                    expanded = !expanded;

                                    StringUtils.setText(getContext(), contentView, targetText);
                                }
                            });

                        } else {
                            // The text fits, so the arrow is hidden here even when showExpands was
                            // true.
                            expanded = false;
                            contentView.setLines(count);
                            setDownImgVisiable(false);
                            StringUtils.setText(getContext(), contentView, fullText);
                        }
                    }
                }
            });
        }
        // This runs right away, before the layout callback, which can later hide the arrow again.
        if (arrowView != null) {
            arrowView.setVisibility(showExpands ? View.VISIBLE : View.GONE);
        }
    }

    public void setDownImgVisiable(boolean result) {
        if (arrowView != null) {
            arrowView.setVisibility(result ? View.VISIBLE : View.GONE);
        }
    }

    public MoreTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public interface LineCountListener {
        void onLinesCounted(int maxLines, int lineCount);
    }
}
