/*
 * Plays videos from one column in a single-window page. getBundleExtras reads the column object
 * and its display name. initView shows the name in the title when it is not blank and places a
 * SmallVideoFragment in the frament_video container. The fragment's arguments carry the converted
 * column, a video-player flag set to true and TopCount 0. If no column was passed, no fragment is
 * added and the container stays empty.
 */
package com.galvovex.qujing.smallVideo;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.smallVideo.fragment.SmallVideoFragment;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;

/**
 * 单窗口播放视频
 */
public class SmallVideoActivity extends BaseActivity {

    /**
     * Filled only from the "column" extra; null means initView skips creating the player fragment.
     */
    NewColumn column;
    String columnName;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_small_video;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Unlike the search page, this read is not wrapped in a try block, so a null bundle throws
        // here.
        column = (NewColumn) extras.getSerializable("column");
        columnName = extras.getString("columnName");
    }

    @Override
    protected void initView() {
        setStatusBar();

        if (column != null) {

            // A blank name leaves whatever title text the layout already shows.
            if (!StringUtils.isBlank(columnName)) {
                tv_title.setText(columnName);
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            Fragment f = new SmallVideoFragment(this);
            Bundle b = new Bundle();
            b.putSerializable(
                    "column",
                    ExchangeColumnBean.exchangeNewColumn(column));
            b.putBoolean("videoPlayer", true);//视频详情标识
            b.putInt("TopCount", 0);
            f.setArguments(b);
            transaction.replace(R.id.frament_video, f);
            // Allowing state loss lets the commit go through even if the activity state has
            // already been saved, at the cost of possibly losing this transaction on restore.
            transaction.commitAllowingStateLoss();
        }


    }

    @Override
    protected void initData() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "";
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
