/*
 * Hosts a topic list for picking a topic. getBundleExtras reads the selected topic ID, a list-mode
 * flag and the screen title from the intent extras. initView then passes the ID and flag, under
 * the same key names, to a TopicPlusColumnListFragment, which it places in the R.id.frameLayout
 * container and which does the listing itself.
 */
package com.galvovex.qujing.creation.views;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.topicPlus.ui.TopicPlusColumnListFragment;
import com.galvovex.qujing.util.NetworkUtils;

public class TopicSelectListActivity extends BaseActivity {

    private long selectTopicId;
    private boolean selectTopicList;
    private String title;


    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return title;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // If the bundle is null, nothing is read: title stays null, and the ID and flag keep the
        // Java defaults 0 and false.
        if (extras != null) {
            selectTopicId = extras.getLong("selectTopicID", 0);
            selectTopicList = extras.getBoolean("selectTopicList", false);
            title = extras.getString("title", "选择话题");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.framelayout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initView() {
        setStatusBar();
        Fragment topicListFra=new TopicPlusColumnListFragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean("selectTopicList",selectTopicList);
        bundle.putLong("selectTopicID",selectTopicId);

        // The arguments are attached before the transaction. Because replace removes any fragment
        // already in the container, running initView again leaves one list instead of stacking
        // them.
        topicListFra.setArguments(bundle);
        // put the topic list fragment into the frame container
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, topicListFra).commit();
    }

    @Override
    protected void initData() {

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
