/*
 * Hosts an audio list screen: it takes a title and a column id from the intent extras, sets up the
 * status bar and the audio player, and places an AudioListFragment with the same column id into
 * its frame. initView records the start time in seconds. When the configuration's force flag is
 * on, onDestroy uploads a page-view record built from that time and the column id.
 */
package com.galvovex.qujing.audio.ui;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;

/**
 * 音频播放列表页
 */

public class AudioListActivity extends BaseActivity {

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;


    private String title;
    private String columnId;
    private ThemeData themeData;

    public AudioListActivity.NetWorkListener netWorkListener;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.audio_list_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            // The uploader is created on demand here; nothing else in this class assigns it.
            if (pageViewPresenter == null) {
                pageViewPresenter = new ClientInfoUploader();
            }
            long currentTime = System.currentTimeMillis() / 1000;
            // For example, if startTime is 1000 and currentTime is 1045, the record holds
            // news_view_start 1000, news_view_duration_end 1045 and news_view_duration 45. The
            // JSON is built by concatenation, so a null columnId appears as the text null.
            String pageView = "{\"news_id\":\"" + columnId + "\",\"news_view_start\":\""
                    + startTime + "\",\"news_view_duration_end\":\"" + currentTime + "\",\"news_view_duration\":\""
                    + (currentTime - startTime) + "\"}";
            pageViewPresenter.uploadClientInfo("news_page_view", pageView);
        }
    }

    @Override
    protected String ActivityTitle() {
        return title;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Null extras leave title and columnId null, and the title bar and the fragment's columnID
        // argument then receive null.
        if (extras != null) {
            title = extras.getString("title");
            columnId = extras.getString("columnID");
        }
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    long startTime;
    ClientInfoUploader pageViewPresenter;

    @Override
    protected void initView() {
        // 页面浏览开始时间，单位秒
        startTime = System.currentTimeMillis() / 1000;

        // 沉浸式状态栏
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The translucent-status flag is added and then cleared at once, so it ends up off.
        // DRAWS_SYSTEM_BAR_BACKGROUNDS then lets the window paint its own status bar colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // The cast throws ClassCastException unless the application object implements ThemeData.
        themeData= (ThemeData)getApplication();

        setStatusBar();

        setSwipeBackEnable(false);

        AudioPlayerManager.getInstance();
        // Player setup runs before the fragment is created and its transaction committed.
        AudioPlayerManager.init(this);

        Fragment audioListFragment=new AudioListFragment();

        Bundle bundle=new Bundle();
        bundle.putString("columnID",columnId);
        audioListFragment.setArguments(bundle);

        // replace removes any fragment already in frameLayout. commit is asynchronous, so the
        // fragment attaches only after initView returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, audioListFragment)
                .commit();
    }

    @Override
    protected void initData() {
    }


    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    public interface NetWorkListener {
    }

    /**
     * Stores the listener in the public field. The interface declares no methods, so nothing here
     * calls back through it.
     */
    public void setNetWorkListener(NetWorkListener netWorkListener) {
        this.netWorkListener = netWorkListener;
    }
}
