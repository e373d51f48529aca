// Stand-in for com.youzan.androidsdk.hybrid.internal.ViewUtil (Youzan shop SDK, not served): the shop views' helpers
// for sizes, view ids, scrolling and resources.
package com.youzan.androidsdk.hybrid.internal;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public final class ViewUtil {
    private ViewUtil() {
    }

    public static final class DensityUtil {
        private DensityUtil() {
        }

        public static int dpToPx(float dp) {
            return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
        }

        public static int dipToPx(float dp) {
            return dpToPx(dp);
        }
    }

    public static final class ViewHelper {
        private ViewHelper() {
        }

        public static int generateViewId() {
            return View.generateViewId();
        }

        public static int generateId() {
            return View.generateViewId();
        }

        /** Whether a shown child of the group can still scroll in the direction (the group's own scroll aside). */
        public static boolean canScrollVertically(View view, int direction) {
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    if (child.getVisibility() == View.VISIBLE && child.canScrollVertically(direction)) {
                        return true;
                    }
                }
            }
            return false;
        }

        public static boolean canScroll(View view, int direction) {
            return canScrollVertically(view, direction);
        }
    }

    public static final class ResourceUtils {
        private ResourceUtils() {
        }

        public static String[] getStringArray(Context context, int id) {
            return context.getResources().getStringArray(id);
        }

        public static String getString(Context context, int id) {
            return context.getString(id);
        }
    }
}
