package com.galvovex.qujing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * Floating button (an ad or a share button over a list) that the reader can drag about its
 * parent. With adsorb on it slides to the nearer side when let go; the listener bound with the
 * host fragment hears which side it ends on. A button pinned at the top ({@link #adsorbAtTop} or
 * {@link #alignTop}) moves only sideways. A tap without a drag is an ordinary click.
 */
public class ScrollFloatinigButton extends FrameLayout {

    /** Side the button ended on after a drag, as one version of the callers names it. */
    public interface OnSlideListener {
        void onSlide(boolean left);
    }

    /** Side the button ended on after a drag. */
    public interface OnScrollSideListener {
        void onSideChanged(boolean isLeft);
    }

    /** Side the button ended on after a drag. */
    public interface OnSideChangeListener {
        void onSideChanged(boolean isLeft);
    }

    /** Whether the reader may drag the button. */
    public boolean enabled = true;
    /** Pinned at the top: drags move the button only sideways. */
    public boolean adsorbAtTop = false;
    /** Same as {@link #adsorbAtTop}, under the name other callers use. */
    public boolean alignTop = false;

    private boolean adsorb = true;
    private Fragment hostFragment;
    private OnSlideListener slideListener;
    private OnScrollSideListener scrollSideListener;
    private OnSideChangeListener sideChangeListener;

    /**
     * Movement up to this distance still counts as a tap, so a click is not lost to a small drag.
     */
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;

    public ScrollFloatinigButton(Context context) {
        this(context, null);
    }

    public ScrollFloatinigButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollFloatinigButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    /** Whether the button slides to the nearer side when let go. */
    public void setAdsorb(boolean adsorb) {
        this.adsorb = adsorb;
    }

    public boolean isAdsorb() {
        return adsorb;
    }

    /**
     * Sets only the slide listener; listeners set by the other bind methods stay in place. The
     * host fragment is whichever one was bound last.
     */
    public void attachTo(Fragment fragment, OnSlideListener listener) {
        hostFragment = fragment;
        slideListener = listener;
    }

    public void bindFragment(Fragment fragment, OnSlideListener listener) {
        attachTo(fragment, listener);
    }

    public void bindParentFragment(Fragment fragment, OnSideChangeListener listener) {
        hostFragment = fragment;
        sideChangeListener = listener;
    }

    public void setScrollSideListener(Fragment fragment, OnScrollSideListener listener) {
        hostFragment = fragment;
        scrollSideListener = listener;
    }

    public Fragment getHostFragment() {
        return hostFragment;
    }

    private boolean pinnedTop() {
        return adsorbAtTop || alignTop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            // DOWN is not taken here, so a child can still get its click. Only a move past the
            // slop turns the touch into a drag.
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return movedPastSlop(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enabled) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Super sets the pressed state for a tap. Returning true keeps the rest of the
                // gesture coming here.
                startDrag(ev);
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || movedPastSlop(ev)) {
                    dragging = true;
                    // Raw screen coordinates are used because the button moves under the finger,
                    // which would shift coordinates local to it.
                    moveTo(startX + ev.getRawX() - downRawX,
                            pinnedTop() ? startY : startY + ev.getRawY() - downRawY);
                    return true;
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    // Returning true without super means a drag that ends does not also fire a
                    // click.
                    setPressed(false);
                    settle();
                    return true;
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle();
                }
                // Super clears the pressed state for the cancelled gesture.
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startDrag(MotionEvent ev) {
        downRawX = ev.getRawX();
        downRawY = ev.getRawY();
        startX = getX();
        startY = getY();
        dragging = false;
    }

    private boolean movedPastSlop(MotionEvent ev) {
        // A button pinned at the top ignores vertical movement, so only a sideways move starts a
        // drag.
        return Math.abs(ev.getRawX() - downRawX) > touchSlop
                || (!pinnedTop() && Math.abs(ev.getRawY() - downRawY) > touchSlop);
    }

    /** Moves the button, kept wholly inside its parent. */
    private void moveTo(float x, float y) {
        View parent = (View) getParent();
        if (parent != null) {
            // Keeps the button inside the parent. With a parent 1080 wide and a button 150 wide, x
            // stays within 0 to 930. A button wider than its parent goes to 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }

    private void settle() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        // The side is picked by the button's centre. At x 400 and width 150 the centre is 475,
        // which is under 540 in a 1080 parent, so the side is left.
        boolean left = getX() + getWidth() / 2f < parent.getWidth() / 2f;
        if (adsorb) {
            float targetX = left ? 0 : parent.getWidth() - getWidth();
            animate().x(targetX).setDuration(200).start();
        }
        // The listeners are told the side whether or not adsorb moves the button.
        if (slideListener != null) {
            slideListener.onSlide(left);
        }
        if (scrollSideListener != null) {
            scrollSideListener.onSideChanged(left);
        }
        if (sideChangeListener != null) {
            sideChangeListener.onSideChanged(left);
        }
    }
}
