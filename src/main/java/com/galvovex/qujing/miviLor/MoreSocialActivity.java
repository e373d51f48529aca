/*
 * Shows one fragment in frame_layout, chosen from the launch extras, under a title bar with a back
 * button. getBundleExtras stores title, fromSelectSocial and listDataType, and initView then picks
 * one of three fragments from listDataType.
 */
package com.galvovex.qujing.miviLor;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;

public class MoreSocialActivity extends BaseActivity {
    private  String title;
    private  boolean fromSelectSocial;//是否是选择社交区过来的
    Fragment contentFragment;

    private String listDataType;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        // An empty or missing title falls back to "发现更多", the same title MoreSocialListFragment
        // passes when it opens this screen.
        return !StringUtils.isEmpty(title)?title:"发现更多";
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            title = extras.getString("title");
            // getBoolean yields false for an absent key, so fromSelectSocial stays false unless
            // the caller sets it.
            fromSelectSocial=extras.getBoolean("fromSelectSocial");

            listDataType=extras.getString("listDataType");
        }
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
    protected void initData() {

    }
    @Override
    protected void initView() {
        setStatusBar();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The bundle is filled per branch. For MiviLorPagerFragment it stays empty.
        Bundle bundle = new Bundle();
        // Example: listDataType "reporter" gives a SocialUserListFragment with that same
        // listDataType. No listDataType gives a MoreSocialListFragment with only fromSelectSocial
        // set, so its isMine and isMyFollow keep their defaults of 0.
        if (!StringUtils.isEmpty(listDataType)) {
            if ("socialNewPage".equals(listDataType)) {
                contentFragment = new MiviLorPagerFragment();
            } else { // 进入  我关注的用户列表，  关注的记者列表
                contentFragment = new SocialUserListFragment();
                bundle.putString("listDataType", listDataType);
            }
        } else {
            contentFragment = new MoreSocialListFragment();
            bundle.putBoolean("fromSelectSocial", fromSelectSocial);
        }
        // Arguments are attached before the commit, so the fragment already has them once it is
        // added.
        contentFragment.setArguments(bundle);
        transaction.replace(R.id.frame_layout
                , contentFragment);
        transaction.commit();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType currentNetType) {
    }

    @Override
    public void onNetDisConnect() {
    }


    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }
}
