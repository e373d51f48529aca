/*
 * Shows one piece of text in a themed detail screen. getBundleExtras stores the "title" and
 * "content" extras, using empty strings when a key is absent; ActivityTitle passes the title on to
 * the base screen, and initView puts the content into the single bound TextView.
 */
package com.galvovex.qujing.creation.views;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;

public class TopicMarqueeDetailActivity extends BaseActivity {
    @BindView(R.id.textview)
    TextView textview;
    private String title;
    private String content;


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
        // When no extras bundle is given, both fields stay null, so the title handed on is null
        // rather than empty.
        if (extras != null) {

            title = extras.getString("title","");
            content = extras.getString("content","");

        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.topic_marquee_detail_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initView() {
        setStatusBar();
         // Text is set only when StringUtils.isEmpty reports content as non-empty; otherwise the
         // TextView keeps what the layout gave it.
         if(!StringUtils.isEmpty(content)){
            textview.setText(""+content);
         }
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
