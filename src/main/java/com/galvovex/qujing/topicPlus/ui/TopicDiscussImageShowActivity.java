/*
 * Full-screen preview that pages through image urls passed in the launch extras, one fragment per
 * url, with a current/total counter. getBundleExtras stores the urls and the start index. initData
 * then builds the fragments, attaches them to the ViewPager through ImagePagerAdapter and shows
 * the counter. Page changes update currentPosition and the counter. Both the back key and the back
 * button leave through finishWithResult, which returns the url list to the caller.
 */
package com.galvovex.qujing.topicPlus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.NetworkUtils;

import java.util.ArrayList;

public class TopicDiscussImageShowActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.vp_topic_discuss_imageshow)
    ViewPager vpTopicDiscussImageshow;
    @BindView(R.id.tv_topic_discuss_image_show_current)
    TextView tvTopicDiscussImageShowCurrent;
    @BindView(com.galvovex.qujing.R.id.fl_topic_discuss_imageshow_container)
    FrameLayout flTopicDiscussImageshowContainer;
    @BindView(com.galvovex.qujing.R.id.btn_back)
    ImageView btn_back;
    private ImagePagerAdapter pagerAdapter;
    private ArrayList<TopicDiscussImageShowFragment> fragments = new ArrayList();
    private ArrayList<String> imageUrls = new ArrayList<>();
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int currentPosition = 0;



    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "预览";
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The list is null if the extra is absent; loadFragments tolerates that and builds no
        // pages. The start index defaults to 0 when missing.
        imageUrls = extras.getStringArrayList("topic_discuss_images_list");
        currentPosition = extras.getInt("current_image_positon");
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.ImageViewTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.ImageViewThemeDark;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topicdiscuss_imageshow;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }


    @Override
    protected void initView() {
        setSwipeBackEnable(false);

    }


    @Override
    protected void initData() {
        loadFragments();
        initViewPager();
        // The counter is one-based: starting at index 2 of 5 images reads 3/5.
        tvTopicDiscussImageShowCurrent.setText((currentPosition+1)+"/"+fragments.size());
        findViewById(com.galvovex.qujing.R.id.btn_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        finishWithResult();
                    }
                });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so it closes through finishWithResult rather than the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * Calls loadFragments again; since it clears the list first, the pages are rebuilt rather than
     * doubled. The adapter shares this same list object, and setCurrentItem follows setAdapter so
     * there are pages to select.
     */
    private void initViewPager() {
        loadFragments();
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), fragments);
        vpTopicDiscussImageshow.setAdapter(pagerAdapter);
        vpTopicDiscussImageshow.setCurrentItem(currentPosition);
        vpTopicDiscussImageshow.addOnPageChangeListener(this);
    }

    /**
     * Builds one fragment per url, passing the url in its arguments under the key the fragment
     * reads in initArguments.
     */
    private void loadFragments() {
        fragments.clear();
        if (imageUrls != null && imageUrls.size() > 0) {
            for (String url : imageUrls) {
                TopicDiscussImageShowFragment fragment = new TopicDiscussImageShowFragment();
                Bundle bundle = new Bundle();
                bundle.putString("topic_discuss_image_url", url);
                fragment.setArguments(bundle);//往fragment中传递参数
                fragments.add(fragment);
            }
        }
    }

    /**
     * Puts the url list back under dataList with result code 200 before closing. Nothing in this
     * class edits the list, so it is returned as received.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataList", imageUrls);
        intent.putExtras(bundle);
        TopicDiscussImageShowActivity.this.setResult(200, intent);
        finish();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType mNetType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the index for the counter; selecting index 0 of 4 shows 1/4.
        currentPosition = i;
        tvTopicDiscussImageShowCurrent.setText((i+1)+"/"+fragments.size());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return true;
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return true;
    }

    /**
     * Serves pages straight from the activity's fragment list by index, and its count is that
     * list's size.
     */
    private class ImagePagerAdapter extends FragmentPagerAdapter {

        private ArrayList<TopicDiscussImageShowFragment> fragments = new ArrayList<>();

        private ImagePagerAdapter(FragmentManager fm, ArrayList<TopicDiscussImageShowFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Left empty, so a page moving out of range keeps its fragment attached instead of being
         * detached as the base adapter would do.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }


}
