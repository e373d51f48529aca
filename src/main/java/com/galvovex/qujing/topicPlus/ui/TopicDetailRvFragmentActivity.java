/*
 * Hosts a column's topic detail as a fragment. It reads launch extras and derives a topic id from
 * the column's JSON keyword. When a Column was passed, it places a TopicPlusColumnDetailRvFragment
 * into R.id.frame_layout of its layout. The fragment receives the Column itself and the Column's
 * own template type, so the topicDetailType extra does not reach it.
 */
package com.galvovex.qujing.topicPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;

import org.json.JSONObject;

public class TopicDetailRvFragmentActivity extends BaseActivity {

    private String topicId;
    private int topicDetailType;//专题模版
    private boolean isWebLink;
    private Column column;

    /**
     * Without extras, every field keeps its Java default (null, 0, false). With extras, the try
     * block reassigns topicId on every path whatever topicID held. A keyword of
     * {"topicDetailID":"15"} gives "15", and a keyword lacking that key gives "" because optString
     * defaults to empty. A null column, an empty keyword, a non-Column extra or malformed JSON
     * gives null.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            topicDetailType = extras.getInt("topicDetailType", 2);
            topicId = extras.getString("topicID", "0");
            isWebLink = extras.getBoolean("isWebLink", false);
            try {
                column = (Column) extras.getSerializable("column");
                if (column != null) {
                    String keyWords = column.keyword;
                    if (!StringUtils.isEmpty(keyWords)) {
                        JSONObject obj = new JSONObject(keyWords);
                        topicId = obj.optString("topicDetailID");
                    } else {
                        topicId = null;
                    }
                } else {
                    topicId = null;
                }
            } catch (Exception e) {
                topicId = null;
            }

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

    /**
     * Relies on column having been set by getBundleExtras before this runs.
     */
    @Override
    protected void initView() {
        setStatusBar();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Without a Column nothing is committed, so frame_layout stays empty.
        if (column != null) {
            Fragment topicFragment = new TopicPlusColumnDetailRvFragment();
            Bundle bundle = new Bundle();
            // The template type comes from the Column, not from the topicDetailType extra read
            // earlier.
            bundle.putInt("topicDetailType", column.getTopicDetailType());
            bundle.putSerializable("column", column);
            topicFragment.setArguments(bundle);
            transaction.replace(R.id.frame_layout, topicFragment);
            transaction.commit();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String ActivityTitle() {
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


    /**
     * 监听网络状态开始====================================
     */

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

}
