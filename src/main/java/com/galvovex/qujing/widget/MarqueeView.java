/*
 * A TextSwitcher that rotates through a list of notices, one at a time. Construction reads styled
 * attributes and app config for timing, text look, gravity and the in/out animation pair.
 * startMarquee installs a text-view factory for the chosen line count, then showNotices stores the
 * list and posts the start. With more than one notice, scrollRunnable shows the current notice,
 * stores its index in the view tag, advances with wraparound, reapplies the animations and reposts
 * itself until stop clears running. A single notice is shown once with no loop, and onClick
 * reports the tagged index to the listener.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends TextSwitcher implements View.OnClickListener {

    private int interval = 3000;//每个公告轮播间隔3s
    /**
     * True only when the XML sets mvAnimDuration; only then does duration override the durations
     * in the animation resources, though duration always adds to the reschedule delay.
     */
    private boolean customDuration = false;
    private int duration = 1000;//每次公告滚动动画持续1s
    private int textSize = 14;
    private int textColor = Color.WHITE;
    private boolean singleLine = false;
    private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;//控制位置：左，中，右

    private boolean hasAnimation = false;//是否使用自定义动画
    private int animationType = 0;//若使用自定义动画，有四种进出方式：上下左右切换。默认为上下切换

    private int inAnimRes = R.anim.anim_bottom_in;
    private int outAnimRes = R.anim.anim_top_out;

    private List<? extends CharSequence> notices = new ArrayList<>();

    /**
     * Index of the next notice to show, kept in the range 0 to size-1 by the wraparound in
     * scrollRunnable.
     */
    private int currentIndex;
    private OnItemClickListener listener;
    /**
     * Checked by scrollRunnable, so a run already queued when stop clears this does nothing.
     */
    private boolean running = false;
    private int displayLines = 1;
    /**
     * Set by startMarquee before the factory runs; 1 selects a single-line view, any other value a
     * fixed line count.
     */
    private int lines;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyle, 0);

        // 轮播间隔以配置为准
        interval = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvInterval, interval);
        interval = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_quick_interval;
        customDuration = typedArray.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration);
        duration = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, duration);
        singleLine = typedArray.getBoolean(R.styleable.MarqueeViewStyle_mvSingleLine, false);
        textSize = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_quick_text_size;
        textColor = typedArray.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor);

        // Values other than 0, 1 and 2 keep the left, vertically centred default.
        int gravityType = typedArray.getInt(R.styleable.MarqueeViewStyle_mvGravity, 0);
        switch (gravityType) {
            case 0:
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }

        // The default label falls into case 0, so an out-of-range type gets bottom-in/top-out, the
        // same pair used when the attribute is absent.
        hasAnimation = typedArray.hasValue(R.styleable.MarqueeViewStyle_mvAnimationType);
        animationType = typedArray.getInt(R.styleable.MarqueeViewStyle_mvAnimationType, animationType);
        if (hasAnimation) {
            switch (animationType) {
                default:
                case 0: {//上下进出
                    inAnimRes = R.anim.anim_bottom_in;
                    outAnimRes = R.anim.anim_top_out;
                    break;
                }
                case 1: {//下上进出
                    inAnimRes = R.anim.anim_top_in;
                    outAnimRes = R.anim.anim_bottom_out;
                    break;
                }
                case 2: {//右左进出
                    inAnimRes = R.anim.anim_right_in;
                    outAnimRes = R.anim.anim_left_out;
                    break;
                }
                case 3: {//左右进出
                    inAnimRes = R.anim.anim_left_in;
                    outAnimRes = R.anim.anim_right_out;
                    break;
                }
            }
        } else {
            inAnimRes = R.anim.anim_bottom_in;
            outAnimRes = R.anim.anim_top_out;
        }
        // All attribute reads must come before recycle, because the TypedArray cannot be used
        // afterwards.
        typedArray.recycle();

        // Seeds the tag with 0 so getPosition can unbox an Integer before any notice has been
        // shown; a null tag would throw on the int cast.
        setTag(0);
    }

    /**
     * Posting defers the start to the view's message queue instead of running it inside the
     * calling frame.
     */
    private void scheduleAnimation(int inAnimRes, int outAnimRes) {
        post(new Runnable() {
            @Override
            public void run() {
                delayedStart(inAnimRes, outAnimRes);
            }
        });
    }

    private void setAnimations(int inAnimResId, int outAnimResId) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), inAnimResId);
        if (customDuration) {
            animation.setDuration(duration);
        }
        setInAnimation(animation);

        animation = AnimationUtils.loadAnimation(getContext(), outAnimResId);
        if (customDuration) {
            animation.setDuration(duration);
        }
        setOutAnimation(animation);
    }

    /**
     * TextSwitcher calls makeView to build its two children, so lines must already be set, which
     * startMarquee does first.
     */
    private void initViewFactory() {
        setFactory(new ViewFactory() {

            @Override
            public View makeView() {
                AppCompatTextView mTextView = null;
                if (lines == 1) {
                    mTextView = new TypefaceTextView(getContext());
                    mTextView.setSingleLine(singleLine);
                } else {
                    mTextView = new TypefaceTextViewNoPadding(getContext());
                    mTextView.setLines(lines);
                }
                mTextView.setTextSize(textSize);
                mTextView.setTextColor(textColor);
                mTextView.setEllipsize(TextUtils.TruncateAt.END);
                mTextView.setGravity(gravity);

                // LayoutParams resolves to FrameLayout.LayoutParams here, which carries the
                // gravity field set below.
                LayoutParams layoutParams = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                layoutParams.gravity = gravity;
                mTextView.setLayoutParams(layoutParams);
                return mTextView;
            }
        });
    }

    private void delayedStart(int inAnimRes, int outAnimRes) {
        startScrolling(outAnimRes);
    }

    /**
     * For several notices, any pending run is removed before posting so only one loop exists. One
     * notice is shown directly with no loop, and an empty list does nothing.
     */
    private void startScrolling(int outAnimRes) {
        if (notices.size() > 1) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), outAnimRes);
            if (customDuration) {
                animation.setDuration(duration);
            }
            setOutAnimation(animation);
            removeCallbacks(scrollRunnable);
            running = true;
            post(scrollRunnable);
        } else if (notices.size() == 1) {
            setText(notices.get(currentIndex % notices.size()));
            setTag(currentIndex);
        }
    }

    public List<? extends CharSequence> getNotices() {
        return this.notices;
    }

    public int getPosition() {
        return (int) getTag();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(getPosition());
        }
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setNotices(List<? extends CharSequence> notices) {
        this.notices = notices;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setTextSize(int size) {
        this.textSize = size;
    }

    /**
     * Removing before posting keeps at most one pending run; with interval 3000 and duration 1000,
     * notices switch every 4000 ms.
     */
    public void scheduleNext() {
        if (notices.size() > 1) {
            removeCallbacks(scrollRunnable);
            running = true;
            postDelayed(scrollRunnable, interval + duration);
        }
    }

    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                // The modulo keeps the lookup in range even if a shorter list was set since the
                // last run; for example, index 4 with 3 notices shows item 1.
                setText(notices.get(currentIndex % notices.size()));
                setTag(currentIndex);
                // The tag keeps the index just shown, then the counter advances; with 3 notices it
                // cycles 0, 1, 2, 0.
                currentIndex++;
                if (currentIndex == notices.size()) {
                    currentIndex = 0;
                }
                // Reapplied on every tick from the fields, replacing the out animation that
                // startScrolling set.
                setAnimations(inAnimRes, outAnimRes);
                scheduleNext();
            }
        }
    };

    /**
     * removeAllViews must precede initViewFactory, because setFactory adds two children and a
     * ViewSwitcher throws when given more than two, so repeat calls would fail.
     */
    public void startMarquee(List<? extends CharSequence> displayMsgs, int lines) {
        this.lines = lines;
        this.removeAllViews();
        initViewFactory();
        this.displayLines = lines;
        showNotices(displayMsgs, inAnimRes, outAnimRes);
    }

    /**
     * When StringUtils.isListEmpty reports the list empty, the current notices and any running
     * loop stay untouched.
     */
    public void showNotices(List<? extends CharSequence> displayMsgs, int inAnimRes, int outAnimRes) {
        if (StringUtils.isListEmpty(displayMsgs)) {
            return;
        }
        setNotices(displayMsgs);
        scheduleAnimation(inAnimRes, outAnimRes);
    }

    /**
     * Only a multi-notice list has a loop to cancel; a single shown notice stays on screen.
     */
    public void stop() {
        if (notices.size() > 1) {
            running = false;
            removeCallbacks(scrollRunnable);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
