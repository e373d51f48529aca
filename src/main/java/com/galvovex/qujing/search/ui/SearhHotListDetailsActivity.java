/*
 * Shows a second-level page that lists one of three things, chosen by the "hotOrTopicDetails"
 * extra: 0 is hot words, 3 is a ranked article list, and any other value is a topic list.
 * getBundleExtras fills hotOrTopic, title and the matching list, and initView reads those fields
 * to pick the adapter and header images. Tapping a hot word returns that word to the caller as the
 * "keyword" result and closes the page. Tapping an article opens it through searchHintDetail and
 * stores its title in lastKeyword. Later, the back icon or back key returns that title as the
 * result.
 */
package com.galvovex.qujing.search.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.search.bean.SearchHotBean;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.ScreenUtil;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;

import app.gray.ImageFilters;
import app.search.ui.AudioRankAdapter;
import app.search.ui.SearchHotAdapter;

import java.util.ArrayList;

/**
 * @Describe 热词的二级列表页面
 */
public class SearhHotListDetailsActivity extends BaseActivity {

    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    @BindView(R.id.hot_recyclerview)
    RecyclerView hot_recyclerview;
    //关闭
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;

    @BindView(R.id.header_bg)
    ImageView header_bg;
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.center_bg)
    ImageView center_bg;

    private ArrayList<SearchHotBean.TopicListBean> topicList;
    private ArrayList<SearchHotBean.WordListBean> wordList;

    /**
     * Page mode from the extras, where 0 is words, 3 is articles and any other value falls to the
     * topic branch in both getBundleExtras and initView.
     */
    private int hotOrTopic = 0;    //0：热词列表页   1:话题列表页面
    private SearchHotAdapter wordAdapter;

    /**
     * Only themeGray and isOneKeyGray are read from the application object, to choose gray
     * rendering.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private String title;
    /**
     * Set only by article clicks in mode 3; when non-empty, leaving the page sends it back as the
     * "keyword" result.
     */
    private String lastKeyword;//上一次点击的关键字

    //榜单文章
    private ArrayList<AudioArticleBean> articleList;
    private AudioRankAdapter articleAdapter;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        try {
            // A missing key gives 0, so the page falls back to the word list.
            hotOrTopic = bundle.getInt("hotOrTopicDetails", 0);
            title = bundle.getString("title");

            // The same "list" key holds a different element type in each mode, so the sender must
            // match the mode it passes.
            if(hotOrTopic == 0){
                wordList = (ArrayList<SearchHotBean.WordListBean>) bundle.getSerializable("list");
            } else if(hotOrTopic == 3) {
                articleList = (ArrayList<AudioArticleBean>) bundle.getSerializable("list");
            } else {
                topicList = (ArrayList<SearchHotBean.TopicListBean>) bundle.getSerializable("list");
            }

        } catch (Exception e) {
            // If this fails, for example on a null bundle, fields set so far are kept and the rest
            // stay null or 0.
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.search_hot_list_details_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initView() {
        ScreenUtil.adaptActivity(this);

        // The shared toolbar back area is hidden because this page uses its own back image.
        toorbar_back_lay.setVisibility(View.GONE);
        //动态设置padding，兼容深色模式
        if(hotOrTopic != 3) {
            // In light mode the top padding is -15dp, pulling the list up; in dark mode it is 0;
            // the bottom is 10dp in both; mode 3 keeps the layout's padding.
            hot_recyclerview.setPadding(0, -DensityUtils.dip2px(mContext,
                    readApp.isDarkMode ? 0 : 15), 0, DensityUtils.dip2px(mContext, 10));

        }
        hot_recyclerview.setVisibility(View.VISIBLE);
        hot_recyclerview.setLayoutManager(new LinearLayoutManager(this));

        if(hotOrTopic == 3) {
            articleAdapter = new AudioRankAdapter(articleList, mContext, readApp.isOneKeyGray,
                    true);
            hot_recyclerview.setAdapter(articleAdapter);
            articleAdapter.setListener(new AudioRankAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, AudioArticleBean bean, boolean isAudio) {
                    // The word argument is passed empty because searchHintDetail builds everything
                    // from the article.
                    searchHintDetail("",bean);
                    // Recorded after navigating away, so returning here and pressing back hands
                    // this title to the caller.
                    lastKeyword = bean.getTitle();
                }
            });
            // The article mode swaps in its own header, hides the center image and tints the back
            // icon white to sit on that header.
            header_bg.setImageDrawable(getResources().getDrawable(R.drawable.search_ranking_article_bg));
            center_bg.setVisibility(View.GONE);
            back.setColorFilter(Color.WHITE);
        } else if (hotOrTopic == 0){
            // themeGray == 1 becomes the gray flag; other values give a normal list.
            wordAdapter = new SearchHotAdapter(wordList, this, true,
                    theme.themeGray==1?true:false);
            wordAdapter.setOnWordClickListener(new SearchHotAdapter.OnWordClickListener() {
                @Override
                public void onItemClick(int position,SearchHotBean.WordListBean item,boolean isWordOrTopic) {
                    //返回搜索页面，并修改关键字
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", item.getTitle());
                    intent.putExtras(bundle);
                    // RESULT_OK with "keyword" set is what the caller reads to refill its search
                    // box.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            hot_recyclerview.setAdapter(wordAdapter);
        } else {
            //话题列表页
            center_bg.setImageDrawable(getResources().getDrawable(R.drawable.search_ranking_topic_bg));
            // The topic list uses a different constructor and gets no click listener here.
            wordAdapter = new SearchHotAdapter(topicList, this,
                    theme.isOneKeyGray);
            hot_recyclerview.setAdapter(wordAdapter);
        }

        // Grayscale is applied to both images in every mode, including the hidden center image in
        // mode 3.
        if(theme.isOneKeyGray) {
            ImageFilters.applyGrayscale(header_bg);
            ImageFilters.applyGrayscale(center_bg);
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored keyword, the page finishes without a result, so the caller gets
                // Android's default canceled result.
                if(!StringUtils.isEmpty(lastKeyword)) {//有值，则说明要填充上次点击的关键字
                    //返回搜索页面，并修改关键字
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", lastKeyword);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both back branches return true, so the event is always consumed here and never reaches
        // super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if(!StringUtils.isEmpty(lastKeyword)) {//有值，则说明要填充上次点击的关键字
                // Sharing the click handler keeps the result logic in one place.
                back.performClick();    //代表也走和点击按钮一样的逻辑
                return true;
            } else {
                onBackPressed();
                return true;
            }
        } else{
            // Keys other than back keep their default handling.
            return super.onKeyDown(keyCode, event);
        }
    }



    @Override
    protected void initData() {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        // Taken straight from the extras and may be null when "title" was not passed.
        return title;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.LivingTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.LivingThemeDark;
    }


    /**
     * Builds the article extras and hands them to initLinkTyIntent, which handles the navigation.
     * The id/aid pair depends on the type. By default both are the file id. Types 3 and 6 use the
     * link id for id, and type 20 uses the link id for both. With type 20 and link id 57, both
     * come out as "57".
     */
    public void searchHintDetail(String word, AudioArticleBean article) {
        Bundle bundle = new Bundle();

        // The type is turned into text, for example 220 becomes "220", so it can be matched
        // against string codes.
        String ty  = "" + article.getArticleType();
        // Type 220 adds click-count and praise fields, and type 221 adds picture, editor, reporter
        // and duration; other types add neither.
        if("220".equalsIgnoreCase(ty)) {
            bundle.putString("colLifeBg", "");
            bundle.putString("countClick", "" + article.getCountClick());
            bundle.putString("description", article.getPraiseDescription());
            bundle.putString("total", article.getTotal());
        } else if("221".equalsIgnoreCase(ty)) {
            bundle.putString("pic", article.getPic1());
            bundle.putString("editor", article.getEditor());
            bundle.putString("reporter", article.getReporter());
            bundle.putString("audioTime", article.getAudioTime());
        }

        String ti  = article.getTitle();
        String aid = "" + article.getFileID();
        String id = "" + article.getFileID();

        if("3".equals(ty)) {
            id = "" + article.getLinkID();
            aid = "" + article.getFileID();
        } else if("6".equals(ty)) {
            id = "" + article.getLinkID();
            aid = "" + article.getFileID();
        } else if("20".equals(ty)) {
            id = "" + article.getLinkID();
            aid = "" + article.getLinkID();
        }

        bundle.putString("id", id);
        bundle.putString("aid", aid);
        bundle.putString("ty", ty);
        bundle.putString("ti", ti);

        // Empty link and invite code with topicDetailType "1" fill keys the shared handler reads.
        bundle.putString("link", "");
        bundle.putString("inviteCode", "");
        bundle.putString("topicDetailType", "1");
        initLinkTyIntent(bundle);
    }
}
