/*
 * Shows a back-enabled screen whose title is the parent column name from the launch extras and
 * whose body is one fragment in the topic container. initData picks that fragment once. When the
 * SDK switch is on and privacy has been agreed, it builds a stream list from the configured
 * recommend key; otherwise it uses a BlankFragment. The title is just the stored extra, so it is
 * only set once getBundleExtras has run.
 */
package com.galvovex.qujing.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dm.mdstream.utils.StreamPageUtils;
import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.util.NetworkUtils;

public class NewsAgentActivity extends BaseActivity {

    NewColumn newColumn;
    int attId;
    String parentColumnName;

    Fragment contentFragment = null;

    @Override
    protected boolean ActivityIsBackUp() {

        return true;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    /**
     * Returns null when the extra was absent or reading the extras failed.
     */
    @Override
    protected String ActivityTitle() {
        return parentColumnName;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A null bundle or a wrongly typed column throws at the first read and leaves all three
        // fields at null or 0. The catch lets the screen open anyway.
        try {
            newColumn = (NewColumn) extras.getSerializable("column");
            attId   = extras.getInt("thisAttID");
            parentColumnName  = extras.getString("theParentColumnName");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setStatusBar();

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // The stream list is only shown when the SDK is switched on and the privacy terms are accepted
        if (readApp.configBean.OverallSetting.ManaSDK.mana_init_switch_flag && readApp.isAgreePrivacy) {
            contentFragment = StreamPageUtils.createStreamListFragment(readApp.configBean.OverallSetting.ManaSDK.mana_recommend_key);
        } else {
            contentFragment = new BlankFragment();
        }
        // replace removes any fragment already in the topic container, so only the chosen one is
        // shown.
        ft.replace(R.id.topic, contentFragment);
        ft.commit();

    }
    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }


}
