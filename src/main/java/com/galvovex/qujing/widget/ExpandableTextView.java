package com.galvovex.qujing.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.qujing.R;

/**
 * Text that shows at most {@link #MAX_COLLAPSED_LINES} lines (or as many as set) with an arrow under it; a tap on the
 * arrow or the text shows all of it, another tap folds it again. In a list the folded state of
 * each position is kept in the array the adapter passes with the text.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    /**
     * The default folded line count, used until setMaxCollapsedLines changes it.
     */
    static final int MAX_COLLAPSED_LINES = 5;

    private final TextView textView;
    private final ImageView arrowView;
    private Drawable expandDrawable;
    private Drawable collapseDrawable;
    private int animDuration;
    private float animAlphaStart;
    private boolean collapsed = true;
    private int maxCollapsedLines = MAX_COLLAPSED_LINES;
    /** Kept folded, with no arrow: the list shows its own "more" that leads to the whole text. */
    private boolean foldedOnly;
    private SparseBooleanArray collapsedStatus;
    private int position;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        animAlphaStart = a.getFloat(R.styleable.ExpandableTextView_etv_animAlphaStart, 0.7f);
        animDuration = a.getInt(R.styleable.ExpandableTextView_etv_animDuration, 300);
        expandDrawable = a.getDrawable(R.styleable.ExpandableTextView_etv_expandDrawable);
        collapseDrawable = a.getDrawable(R.styleable.ExpandableTextView_etv_collapseDrawable);
        a.recycle();
        // If the layout does not give arrow pictures, the built-in ones are used.
        if (expandDrawable == null) {
            expandDrawable = getResources().getDrawable(R.drawable.ic_expand_more_black);
        }
        if (collapseDrawable == null) {
            collapseDrawable = getResources().getDrawable(R.drawable.ic_expand_less_black);
        }
        setOrientation(VERTICAL);

        textView = new TextView(context);
        textView.setTextSize(15);
        // The folded text ends in an ellipsis, and updateArrow also reads that ellipsis as a sign
        // of long text.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setOnClickListener(this);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        arrowView = new ImageView(context);
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.gravity = Gravity.CENTER_HORIZONTAL;
        arrowView.setOnClickListener(this);
        // Hidden until the text is known to be longer than the folded height.
        arrowView.setVisibility(GONE);
        addView(arrowView, arrowParams);
    }

    /**
     * Shows {@code text}, folded or not as {@code collapsedStatus} remembers for {@code position}
     * (folded when it has no entry).
     */
    public void setCollapsibleText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        this.collapsedStatus = collapsedStatus;
        this.position = position;
        // foldedOnly overrides any saved state. A position with no entry, or no array at all,
        // starts folded.
        collapsed = foldedOnly || collapsedStatus == null || collapsedStatus.get(position, true);
        textView.setText(text);
        // This runs before the new text is laid out, so the arrow may first be judged on the old
        // line count. The posted check corrects it.
        applyState();
        // The arrow shows only when the text is longer than the folded height.
        textView.post(new Runnable() {
            @Override
            public void run() {
                updateArrow();
            }
        });
    }

    /**
     * As {@link #setCollapsibleText}; mode 1 keeps the text folded with no arrow, 0 lets a tap
     * unfold it.
     */
    public void setContent(CharSequence text, SparseBooleanArray collapsedStatus, int position, int mode) {
        // Any mode other than 1 acts as 0. This must be set before setCollapsibleText, because
        // that method reads foldedOnly.
        foldedOnly = mode == 1;
        setCollapsibleText(text, collapsedStatus, position);
    }

    /** The number of lines shown while folded. */
    public void setMaxCollapsedLines(int lines) {
        // Takes effect at once, both on the line limit and on whether the arrow shows.
        maxCollapsedLines = lines;
        applyState();
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    private void applyState() {
        // Integer.MAX_VALUE lifts the line limit when unfolded.
        textView.setMaxLines(collapsed ? maxCollapsedLines : Integer.MAX_VALUE);
        arrowView.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);
        updateArrow();
    }

    private void updateArrow() {
        if (foldedOnly) {
            arrowView.setVisibility(GONE);
            return;
        }
        // getLineCount is 0 before layout, so the text only counts as long after layout.
        boolean longText = textView.getLineCount() > maxCollapsedLines
                || (textView.getLayout() != null && textView.getLayout().getEllipsisCount(
                Math.max(0, textView.getLayout().getLineCount() - 1)) > 0);
        // While unfolded the arrow stays visible, so the text can always be folded again.
        arrowView.setVisibility(longText || !collapsed ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing when there is no arrow, which means short text or foldedOnly mode.
        if (arrowView.getVisibility() != VISIBLE) {
            return;
        }
        collapsed = !collapsed;
        if (collapsedStatus != null) {
            // The state is stored per position, so a recycled view shows the state its row last
            // had.
            collapsedStatus.put(position, collapsed);
        }
        applyState();
        // Only the alpha is animated. The height changes at once.
        AlphaAnimation fade = new AlphaAnimation(animAlphaStart, 1f);
        fade.setDuration(animDuration);
        textView.startAnimation(fade);
    }
}
