package com.galvovex.qujing.tvcast.ui;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;

/**
 * One radio/TV column on its own page (ArticleNavigator.openTvCastColumn / openTvCastDetail): a
 * TvCastParentFragment given the extras (column, thisAttID, theParentColumnName, childList,
 * parentID, childPosition, currentPostion, isLive), under a bar with the back button and the title.
 */
public class TvCastDetailsActivity extends BaseActivity {

    RelativeLayout toorbar_back_lay;
    private Bundle bundleExtras;
    private String parentColumnName;

    @Override
    protected void getBundleExtras(Bundle extras) {
        bundleExtras = extras;
        // Missing extras give an empty name rather than null, so ActivityTitle and the bar never
        // show the text "null".
        parentColumnName = extras != null ? extras.getString("theParentColumnName", "") : "";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_tv_cast_details;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initView() {
        setStatusBar();
        toorbar_back_lay = findViewById(R.id.toorbar_back_lay);
        // This must come after the lookup above: with a null bar, initTopView returns without
        // showing anything.
        initTopView(false);
        TvCastParentFragment fragment = new TvCastParentFragment();
        // The fragment always gets an arguments Bundle, and it is empty when the activity got no
        // extras.
        fragment.setArguments(bundleExtras != null ? bundleExtras : new Bundle());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, fragment);
        transaction.commit();
    }

    @Override
    protected void initData() {
    }

    /**
     * Shows the bar with the back button and the column's name, or hides it (a channel's player
     * page has its own back button).
     */
    public void initTopView(boolean hide) {
        if (toorbar_back_lay == null) {
            return;
        }
        toorbar_back_lay.setVisibility(hide ? View.GONE : View.VISIBLE);
        if (!hide) {
            setTitle2(parentColumnName);
        }
    }

    public void setTitle2(String title) {
        // Null and empty titles both show as empty text.
        if (tv_title != null) {
            tv_title.setText(StringUtils.isEmpty(title) ? "" : title);
        }
    }

    /** The player's back button: full screen goes back to portrait, else the page closes. */
    public void checkConfiguration() {
        // In landscape (player full screen), the first press only turns back to portrait and the
        // page stays open.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as the player's button. Only in portrait does
        // the usual handling close the page.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected String ActivityTitle() {
        return parentColumnName;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
