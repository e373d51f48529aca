/*
 * Toggles the loading layout inside rootView: showLoading looks it up and keeps it, and
 * hideLoading uses it, so hideLoading does nothing until showLoading has run.
 */
package com.galvovex.qujing.digital;

import android.view.View;
import android.widget.LinearLayout;

import com.galvovex.qujing.R;

public class EpaperBaseFragment extends BaseFragment {
    // EpaperFragment根view
    public View rootView;

    // EpaperFragment加载中布局
    public LinearLayout loadingLayout;

    /**
     * 显示EpaperFragment加载中布局
     */
    public void showLoading() {
        // rootView must be assigned before this call or it throws.
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.rl_loading);
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏EpaperFragment加载中布局
     */
    public void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }
}
