/*
 * Hosts one stream screen, showing either a details page for an H5 URL extra or a list for a
 * "recKey" extra, and styles the status bar and toolbar from the stream builder held by the
 * MediumReporter singleton. onCreate must run first: it sets isInDetailsPage and streamFragment,
 * which the menu callbacks read later. The share item is added only on the details page when the
 * action bar config enables it. Tapping it passes the fragment's context and share info to the
 * configured ShareCallBack.
 */
package com.dm.mdstream.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dm.mdstream.ActionBarConfig;
import com.dm.mdstream.R;
import com.dm.mdstream.internal.MediumReporter;
import com.dm.mdstream.internal.ShareCallBack;
import com.galvovex.qujing.util.StatusBarUtils2;

import androidx.core.content.res.ResourcesCompat;

public class StreamActivity extends AppCompatActivity {

    public StreamFragment streamFragment;
    public boolean isInDetailsPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_stream);
        StatusBarUtils2.setLightStatusBar(this, true);
        // 状态栏
        int statusBarColor = MediumReporter.getInstance().getStreamBuilder().getStatusBarColor();
        // A zero color means none was configured, so the call is skipped and the status bar keeps
        // its default color.
        if (statusBarColor != 0) StatusBarUtils2.setStatusBarColorRes(this, statusBarColor);
        // 标题栏
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // 隐藏默认title
            actionBar.setTitle("");
            // 显示home键
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            // 自定义ActionBar
            ActionBarConfig actionBarConfig = MediumReporter.getInstance().getStreamBuilder().getActionBarConfig();
            if (actionBarConfig != null) {
                int actionbarTitleColor = actionBarConfig.getActionbarTitleColor();
                // A zero title color leaves the toolbar's own title color in place.
                if (actionbarTitleColor != 0) toolbar.setTitleTextColor(actionbarTitleColor);
                Drawable actionbarBackground = actionBarConfig.getActionbarBackground();
                if (actionbarBackground != null) actionBar.setBackgroundDrawable(actionbarBackground);
                Drawable actionbarBackIcon = actionBarConfig.getActionbarBackIcon();
                // The bundled back icon is used only when a config exists but gives no icon; with
                // no config at all, the default up indicator stays.
                if (actionbarBackIcon == null) {
                    actionbarBackIcon = ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_home_back, null);
                }
                actionBar.setHomeAsUpIndicator(actionbarBackIcon);
            }
        }
        // 页面
        String detailsH5Url = getIntent().getStringExtra(StreamFragment.H5_DETAILS_URL);
        String recKey = getIntent().getStringExtra("recKey");
        // A missing or empty URL extra selects the list page. For example, a URL of "" builds
        // StreamListFragment with the recKey extra, which may itself be null.
        isInDetailsPage = !TextUtils.isEmpty(detailsH5Url);
        streamFragment = isInDetailsPage ? StreamDetailsFragment.newInstance(detailsH5Url) : StreamListFragment.newInstance(recKey);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, streamFragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ActionBarConfig actionBarConfig = MediumReporter.getInstance().getStreamBuilder().getActionBarConfig();
        // All three conditions must hold for the share menu to appear; otherwise the menu stays
        // empty, though true is still returned.
        if (isInDetailsPage && actionBarConfig != null && actionBarConfig.isUseActionbarShareIcon()) {
            getMenuInflater().inflate(R.menu.menu, menu);
            Drawable actionbarShareIcon = actionBarConfig.getActionbarShareIcon();
            // Replaces the icon of the first item in the inflated menu, keeping the resource icon
            // when no custom one is set.
            if (actionbarShareIcon != null)
                menu.getItem(0).setIcon(actionbarShareIcon);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow just closes this activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_share) {
            ShareCallBack shareCallBack = MediumReporter.getInstance().getStreamBuilder().getShareCallBack();
            // With no callback configured, the tap is still consumed but does nothing.
            if (shareCallBack != null)
                shareCallBack.onShare(streamFragment.getActivityContext(), streamFragment.getShareInfo());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
