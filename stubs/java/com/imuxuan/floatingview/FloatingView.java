// Stand-in for com.imuxuan.floatingview.FloatingView (FloatingView library, not served by the registry): the
// manager of the one floating, draggable view (the project's own FloatingMagnetView/EnFloatingView) that sits over
// the content of the current activity.
package com.imuxuan.floatingview;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galvovex.qujing.floatingView.EnFloatingView;
import com.galvovex.qujing.floatingView.FloatingMagnetView;

import listener.MagnetViewListener;

public class FloatingView {
    private static volatile FloatingView instance;

    /** Which player shows the floating view: the cast player sets 1 while it does, and 0 when it closes. */
    public int f;

    private FloatingMagnetView view;
    private FrameLayout container;
    private int layoutId;
    private boolean wanted;
    private MagnetViewListener listener;

    public static FloatingView get() {
        if (instance == null) {
            synchronized (FloatingView.class) {
                if (instance == null) {
                    instance = new FloatingView();
                }
            }
        }
        return instance;
    }

    public FloatingView customView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public FloatingView listener(MagnetViewListener magnetViewListener) {
        listener = magnetViewListener;
        if (view != null) {
            view.setMagnetViewListener(listener);
        }
        return this;
    }

    /** Makes the floating view (in the current activity, or in the next one attached). */
    public FloatingView add() {
        wanted = true;
        if (view == null && container != null) {
            view = new EnFloatingView(container.getContext(), layoutId);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
            int margin = (int) (13 * container.getResources().getDisplayMetrics().density);
            params.setMargins(margin, 0, margin, margin * 10);
            view.setLayoutParams(params);
            if (listener != null) {
                view.setMagnetViewListener(listener);
            }
            container.addView(view);
        }
        return this;
    }

    /** Takes the floating view away. */
    public FloatingView remove() {
        wanted = false;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        return this;
    }

    public FloatingView attach(Activity activity) {
        FrameLayout content = activity == null ? null : (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content == null || content == container && (view == null || view.getParent() == content)) {
            return this;
        }
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container = content;
        if (view != null) {
            container.addView(view);
        } else if (wanted) {
            add();
        }
        return this;
    }

    public FloatingView detach(Activity activity) {
        FrameLayout content = activity == null ? null : (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content != null && view != null && view.getParent() == content) {
            content.removeView(view);
        }
        if (content == container) {
            container = null;
        }
        return this;
    }

    public FloatingMagnetView getView() {
        return view;
    }

    /** Whether the floating view is in an activity and visible. */
    public boolean isShowing() {
        return view != null && view.getParent() != null && view.getVisibility() == android.view.View.VISIBLE;
    }

    /** Lays the floating view out again and brings it above the content. */
    public FloatingView refresh() {
        if (view != null && view.getParent() != null) {
            view.bringToFront();
            view.requestLayout();
        }
        return this;
    }
}
