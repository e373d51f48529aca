/*
 * Stores the intent extras from getBundleExtras, then in initView places a new
 * TopicDiscussDetailFragment in R.id.frame_layout with those extras as its arguments. Everything
 * else here is fixed screen setup: no title, back enabled, the topic detail themes, and empty
 * network callbacks and initData.
 */
package com.galvovex.qujing.topicPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.topicPlus.fragment.TopicDiscussDetailFragment;
import com.galvovex.qujing.util.NetworkUtils;

/**
 * Hosts a TopicDiscussDetailFragment, one post of a topic with its comments; the extras
 * (topicTitle, topicID, discussID, newsTitle, columnFullName, isFromTopicDetail, configBean, ...)
 * are handed on to the fragment as its arguments.
 */
public class TopicDiscussDetailFragmentActivity extends BaseActivity {

    private Bundle bundleExtras;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Kept until initView, which is where the fragment is built.
        bundleExtras = extras;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.more_social_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initView() {
        setStatusBar();
        Fragment fragment = new TopicDiscussDetailFragment();
        // A null extras Bundle is replaced with an empty one, so the fragment's getArguments is
        // never null.
        fragment.setArguments(bundleExtras != null ? bundleExtras : new Bundle());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in frame_layout before adding this one, so the
        // container holds a single fragment.
        transaction.replace(R.id.frame_layout, fragment);
        // commit only schedules the transaction; the fragment's views exist once the fragment
        // manager runs it.
        transaction.commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected String ActivityTitle() {
        // Empty because the fragment draws the page's own header.
        return "";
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
