/*
 * Hosts one ActivitesViewPagerFragment in frame_layout and keeps the two top titles in step with
 * it. initView adds the fragment in mine mode and marks page 0. A title tap marks that title and
 * asks the fragment to move to its page, and back closes the screen. The fields are injected by
 * @BindView, so they can be used only once binding has run.
 */
package com.galvovex.qujing.activites.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.activites.ActivitesViewPagerFragment;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * "My events": the reader's signed-up events and collected events, as the two pages of an
 * ActivitesViewPagerFragment in its "mine" mode, switched by the two titles at the top.
 */
public class MyActivitesContainerActivity extends BaseActivity {
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.view_error_iv)
    ImageView viewErrorIv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.top_v1)
    TextView topV1;
    @BindView(R.id.top_v2)
    TextView topV2;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.v1_line)
    ImageView v1_line;
    @BindView(R.id.v2_line)
    ImageView v2_line;

    /**
     * Created in initView and null before that, which onViewClicked checks.
     */
    private ActivitesViewPagerFragment pagerFragment;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.my_activity);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_activites_container;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        setStatusBar();
        // The loading and error views are hidden at the start, and nothing in this class shows
        // them again.
        loadingView.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        // Both underlines take the theme colour; visibility, not colour, marks the chosen one.
        v1_line.setBackgroundColor(dialogColor);
        v2_line.setBackgroundColor(dialogColor);
        pagerFragment = new ActivitesViewPagerFragment();
        Bundle bundle = new Bundle();
        // The "1" flag puts the fragment in mine mode; it is the same key the detail screen reads
        // into isMine.
        bundle.putString("activites_ismine", "1");
        pagerFragment.setArguments(bundle);
        // replace removes any fragment already in frame_layout, and commit applies the change
        // later rather than at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, pagerFragment).commit();
        // The titles start with page 0 marked.
        checkViewPager(0);
    }

    /** Marks the title of the page now shown (0: signed up, 1: collected). */
    public void checkViewPager(int position) {
        // Unselected titles use the dark- or light-mode text colour. Position 1, for example,
        // turns topV2 to dialogColor and topV1 to the normal colour, shows v2_line, and sets
        // v1_line to INVISIBLE so the layout keeps its space.
        int normal = getResources().getColor(readApp.isDarkMode ? R.color.title_text_color_dark : R.color.text_color_333);
        topV1.setTextColor(position == 0 ? dialogColor : normal);
        topV2.setTextColor(position == 1 ? dialogColor : normal);
        v1_line.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        v2_line.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_layout) {
            finish();
        } else if (id == R.id.top_v1 || id == R.id.top_v2) {
            // Any id other than top_v1 that reaches this branch is top_v2, so it maps to page 1.
            int position = id == R.id.top_v1 ? 0 : 1;
            // The titles are marked first, and then the fragment is moved.
            checkViewPager(position);
            if (pagerFragment != null) {
                pagerFragment.setCurrentPosition(position, true);
            }
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }
}
