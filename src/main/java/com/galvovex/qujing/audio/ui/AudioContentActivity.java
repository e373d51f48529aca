/*
 * Shows the detail screen for one audio column: a header with a blurred background, a cover image,
 * the title and a play count, and below it a two-page pager with an intro page and an audio list
 * page. getBundleExtras copies the launch extras into fields, and initView reads those fields to
 * size the header, load images and build the pager. updateTabState keeps the tab underlines and
 * text colours matched to the visible page, and both tab clicks and onPageSelected call it. The
 * share and download buttons build their actions from the column ids and from the list held by the
 * audio list fragment. onDestroy can report how long the screen was open, in seconds.
 */
package com.galvovex.qujing.audio.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.audio.download.DownloadQueeActivity;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.qujing.widget.ViewPagerSlide;
import com.galvovex.qujing.widget.SharedPrefsUtils;

import java.util.ArrayList;

import pager.ColumnPagerAdapter;
import storage.CacheManager;
import callback.ConfirmCallback;
import app.gray.ImageFilters;
import app.util4.ToastUtils;

/**
 * Also registers itself as the pager's page change listener, so swiping between pages updates the
 * tabs the same way tapping a tab does.
 */
public class AudioContentActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.left_back)
    ImageView left_back;

    @BindView(R.id.bg_img_details)
    ImageView bg_img_details;
    @BindView(R.id.left_img)
    ImageView left_img;

    @BindView(R.id.click_count)
    TextView click_count;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.share_btn)
    ImageView share_btn;
    @BindView(R.id.download_btn)
    ImageView download_btn;
    @BindView(R.id.intro_layout)
    LinearLayout intro_layout;
    @BindView(R.id.audio_layout)
    LinearLayout audio_layout;
    @BindView(R.id.intro_tv)
    TextView intro_tv;
    @BindView(R.id.audio_tv)
    TextView audio_tv;
    @BindView(R.id.intro_line)
    View intro_line;
    @BindView(R.id.audio_line)
    View audio_line;
    @BindView(R.id.top_layout)
    FrameLayout top_layout;
    @BindView(R.id.top_center_layout)
    LinearLayout top_center_layout;

    @BindView(R.id.viewpager)
    ViewPagerSlide vpNews;

    @BindView(R.id.tab_parent_layout)
    RelativeLayout tab_parent_layout;

    /**
     * Set only from launch extras in getBundleExtras; total falls back to "0" when the extra is
     * absent.
     */
    private String topTitle,topImgUrl,clickCount,total,description;
    String columnId,parentColumnId,columnName; //栏目/专辑id
    private int themeColor,currentPage;
    /**
     * Only the value 1 is singled out (90dp cover height and 4:3 placeholders); every other value
     * gets 68dp and 16:9 placeholders. getBundleExtras replaces this default with 0 when the extra
     * is missing.
     */
    private int ratio = 1; //页面的共同比例
    private int allowShare = 1;  //是否显示分享专辑的按钮
    /**
     * 0 opens and highlights the intro page; any other value opens the audio list.
     */
    private int introOrAudioPage = 1; //点击详情页（专辑页）那个tab..
    /**
     * Not used on this screen; passed unchanged to the audio list fragment in setupViewPager.
     */
    private int showColRead,showColPubTime;    //1:显示  0:不显示

    ClientInfoUploader statsPresenter;
    /**
     * Casts the application object, so the application class must be a ThemeData or this field
     * initialiser throws ClassCastException.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Kept so the download button can read the list the fragment has loaded.
     */
    private AudioDetailsListFragment detailsFragment;
    /**
     * Epoch seconds taken in initView and subtracted from the stop time in onDestroy.
     */
    long startTime;

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        ratio = extras.getInt("ratio",0);
        allowShare = extras.getInt("allowShare",1);
        introOrAudioPage = extras.getInt("introOrAudioPage",1);
        topTitle = extras.getString("topTitle");
        total = extras.getString("total","0");
        clickCount = extras.getString("clickCount");
        topImgUrl = extras.getString("topImgUrl");
        description = extras.getString("description");
        columnId = extras.getString("columnID");
        // Must come after columnId is read, because a missing parentColumnID falls back to the
        // column id.
        parentColumnId = extras.getString("parentColumnID",columnId);
        columnName = extras.getString("columnName");
        // colLifeBg is used only when topImgUrl is null or empty.
        if(StringUtils.isEmpty(topImgUrl)) topImgUrl = extras.getString("colLifeBg");

        // Missing extras read as 0.
        showColRead = extras.getInt("ShowColRead");
        showColPubTime = extras.getInt("ShowColPubTime");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.audio_content_details_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initView() {
        StatusBarUtils2.setStatusBarStyle(this);
        // Whole seconds, so the duration reported in onDestroy is also in seconds.
        startTime = System.currentTimeMillis()/1000;
        // Must be set before updateLayoutSizes, which paints both tab underlines with it.
        // themeGray 1 gives the grey resource, 0 the theme's own colour string, and any other
        // value the colour from the global config.
        if(themeData.themeGray==1){
            themeColor = getResources().getColor(R.color.one_key_grey);
        }else if(themeData.themeGray==0){
            themeColor = Color.parseColor(themeData.themeColor);
        }else{
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

        //动态更新比例
        updateLayoutSizes();
        setupViewPager();
    }

    /**
     * Header height is half the screen width plus the status bar height; for example 1080px wide
     * with a 72px bar gives 540 + 72 = 612px. The back button and the centre block are pushed down
     * by the same bar height so they sit below it.
     */
    private void updateLayoutSizes() {
        ViewGroup.LayoutParams layoutParams = top_layout.getLayoutParams();
        layoutParams.height = StatusBarUtils2.getScreenWidth(mContext)/2+readApp.staBarHeight;
        top_layout.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams top_center_layout_params = ((FrameLayout.LayoutParams)top_center_layout.getLayoutParams());
        top_center_layout_params.topMargin = readApp.staBarHeight;
        top_center_layout.setLayoutParams(top_center_layout_params);
        // Hidden unless allowShare is exactly 1.
        share_btn.setVisibility(allowShare==1?View.VISIBLE:View.GONE);

        ViewGroup.LayoutParams ivLayoutParams = left_img.getLayoutParams();
        // The cover is always 120dp wide; 90dp tall gives 4:3, and 68dp is close to 16:9 (120 × 9
        // / 16 = 67.5).
        ivLayoutParams.width = DensityUtils.dp2px(mContext,120);
        if(ratio==1){
            ivLayoutParams.height = DensityUtils.dp2px(mContext,90);
        }else {
            ivLayoutParams.height = DensityUtils.dp2px(mContext,68);
        }
        left_img.setLayoutParams(ivLayoutParams);

        FrameLayout.LayoutParams left_back_params = ((FrameLayout.LayoutParams)left_back.getLayoutParams());
        left_back_params.topMargin = readApp.staBarHeight;
        left_back.setLayoutParams(left_back_params);
        //先判断是否wifi网络，如果是wifi，显示大图
        if(themeData.isWiFi && !StringUtils.isEmpty(topImgUrl)) {
            Glide.with(mContext).load(topImgUrl+AudioPlayerManager.imageBlurSuffix).priority(Priority.HIGH).placeholder(R.drawable.holder_audio_column_top_bg).transition(DrawableTransitionOptions.withCrossFade(AudioPlayerManager.crossFadeDuration)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(bg_img_details);
        }else{
            bg_img_details.setImageDrawable(getResources().getDrawable(R.drawable.holder_audio_column_top_bg));
        }
        if(themeData.isWiFi && !StringUtils.isEmpty(topImgUrl)){
            // The query string asks the image server for a copy fitted to 720px width,
            // auto-oriented and in WebP. The placeholder follows the same ratio rule as the cover
            // size.
            Glide.with(mContext).load(topImgUrl+"?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp").priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.RESOURCE).transition(DrawableTransitionOptions.withCrossFade(AudioPlayerManager.crossFadeDuration)).placeholder(ratio==1?R.drawable.holder_big_43:R.drawable.holder_big_169).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(left_img);
        }else{
            left_img.setImageDrawable(getResources().getDrawable(ratio==1?R.drawable.holder_big_43:R.drawable.holder_big_169));
        }

        // Grey filtering is applied only when the grey theme and Wi-Fi are both on, which is when
        // the downloaded images are in use.
        if(themeData.themeGray==1&&themeData.isWiFi){
            ImageFilters.applyGrayscale(bg_img_details);
            ImageFilters.applyGrayscale(left_img);
        }

        //图标统一着色为白色
        Drawable drawable= getResources().getDrawable(R.drawable.audio_small_icon2).mutate();
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        click_count.setCompoundDrawables(drawable,null,null,null);
        // The count string is parsed as a float and then shortened for display by
        // StringUtils.formatCount.
        String clickCountNum = StringUtils.formatCount(Float.valueOf(clickCount));
        click_count.setText(clickCountNum);

        title.setText(topTitle);

        intro_line.setBackgroundColor(themeColor);
        audio_line.setBackgroundColor(themeColor);

        updateTabState(introOrAudioPage);
    }

    /**
     * Position 0 highlights the intro tab, and any other position highlights the audio tab. The
     * active label uses the dark-mode title colour or #333333, the inactive one #888888, and only
     * the active underline is visible.
     */
    private void updateTabState(int position) {
        if(position==0){
            intro_line.setVisibility(View.VISIBLE);
            audio_line.setVisibility(View.INVISIBLE);
            intro_tv.setTextColor(readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark):Color.parseColor("#333333"));
            audio_tv.setTextColor(Color.parseColor("#888888"));
        }else {
            intro_line.setVisibility(View.INVISIBLE);
            audio_line.setVisibility(View.VISIBLE);
            audio_tv.setTextColor(readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark):Color.parseColor("#333333"));
            intro_tv.setTextColor(Color.parseColor("#888888"));
        }
    }

    /**
     * The fragments are added with the intro first, so pager index 0 is the intro and 1 is the
     * audio list, matching the indices that onClick and updateTabState use.
     */
    private void setupViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        ArrayList<String> titles = new ArrayList<String>();
        titles.add("简介");
        titles.add("音频");
        // The intro page receives only the column id and the description.
        AudioIntroFragment introFragment = new AudioIntroFragment();
        Bundle detailsBundle = new Bundle();
        detailsBundle.putString("columnID",columnId);
        detailsBundle.putString("description",description);
        introFragment.setArguments(detailsBundle);
        fragments.add(introFragment);

        // The list page receives the counts, the ratio and the two display flags, and is stored in
        // a field for the download button.
        detailsFragment = new AudioDetailsListFragment();
        Bundle introBundle = new Bundle();
        introBundle.putString("columnID",columnId);
        introBundle.putString("clickCount",clickCount);
        introBundle.putString("total",total);
        introBundle.putInt("ratio",ratio);
        introBundle.putInt("ShowColPubTime",showColPubTime);
        introBundle.putInt("ShowColRead",showColRead);
        detailsFragment.setArguments(introBundle);
        fragments.add(detailsFragment);
        ColumnPagerAdapter indexPagerAdapter = new ColumnPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vpNews.setAdapter(indexPagerAdapter);
        vpNews.addOnPageChangeListener(this);
        // 0 opens the intro page and any other value opens the audio list, matching the tab state.
        vpNews.setCurrentItem(introOrAudioPage==0?0:1);
    }

    /**
     * Only moves the pager; onPageSelected then updates the tabs.
     */
    private void switchPage(int page) {
        vpNews.setCurrentItem(page);
    }

    @Override
    protected void initData() { }

    @OnClick({R.id.left_back,R.id.intro_layout,R.id.audio_layout,R.id.share_btn,R.id.download_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.intro_layout:
                // The tab state is set right away, and again through onPageSelected when the page
                // actually changes.
                updateTabState(0);
                switchPage(0);
                break;
            case R.id.audio_layout:
                updateTabState(1);
                switchPage(1);
                break;
            case R.id.share_btn:
                // isPoster is 1 when the configured ratio string contains "1.3", otherwise 2, and
                // it becomes part of the share page path.
                int isPoster = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio.contains("1.3")?1:2;
                // The "api/" segment is removed from the base, then the path is added; for example
                // column "12", parent "3" and isPoster 1 end in "audioList/12_3_1_site.html".
                String shareUrl = "https://h5.newscloud.example/api/".replace("api/","");
                shareUrl = shareUrl + "audioList/" + columnId + "_" + parentColumnId+"_"+isPoster+"_site.html";
                // shareUrl is never empty after the concatenation, so in practice only an empty
                // title stops the share.
                if(!StringUtils.isEmpty(topTitle)&&!StringUtils.isEmpty(shareUrl)) {
                    if (StringUtils.isEmpty(topImgUrl)) {
                        topImgUrl = "";
                    }
                    NewShareAlertDialogRecyclerview shareDialog;
                    // A non-numeric column id is passed as -1.
                    shareDialog = new NewShareAlertDialogRecyclerview(mContext,topTitle,StringUtils.isNumeric(columnId)?Integer.valueOf(columnId):-1,columnName, description, "0", "-1", topImgUrl, shareUrl, "0","0", null,null);
                    shareDialog.createShareDialog(this,false,4);
                    shareDialog.setTargetType("220");
                    // The share target is identified as "columnId-parentColumnId".
                    shareDialog.setColumnId(columnId + "-" + parentColumnId);
                    shareDialog.removePosterRoute();
                    shareDialog.showShareDialog();
                }
                break;
            case R.id.download_btn:
                // Does nothing until the list fragment has loaded a non-empty list.
                if(detailsFragment != null){
                    ArrayList list = detailsFragment.listData;
                    if(list != null && list.size() > 0){
                        // With no network it shows a hint toast and stops before anything is
                        // cached.
                        if (!NetworkUtils.isNetworkAvailable(mContext)) {
                            ToastUtils.show(getResources().getString(R.string.audio_intro_network_hint));
                            return;
                        }
                        // Boolean.valueOf gives true only for "true" (ignoring case), so a missing
                        // preference means the confirmation dialog is shown. Being on Wi-Fi always
                        // skips the dialog.
                        boolean dataDownloadIsShowTip = Boolean.valueOf(SharedPrefsUtils.getValue(mContext,"not_wifi_status_download_cache_"));
                        if (NetworkUtils.isWifi(mContext)) {
                            dataDownloadIsShowTip = true;
                        }
                        // The cache is created lazily on the application object and shared with
                        // the download queue screen.
                        if(readApp.mAcacheAudioDownloadArgs==null){
                            readApp.mAcacheAudioDownloadArgs= CacheManager.getInstance(this);
                        }
                        if(dataDownloadIsShowTip){
                            // The list reaches DownloadQueeActivity through the cache under
                            // "downloadingListCacheKey" rather than through the intent, and the
                            // extra marks this screen as the caller.
                            readApp.mAcacheAudioDownloadArgs.put("downloadingListCacheKey",list);
                            Intent intent = new Intent(mContext, DownloadQueeActivity.class);
                            intent.putExtra("fromAudioColumnPage",true);
                            startActivity(intent);
                        }else {//非wifi下载提示开关打开状态
                            // On confirmation the same caching and navigation runs; on cancel
                            // nothing happens.
                            ReaderApplication.getInstace().downloadManager.showDeleteConfirmDialog(mContext, "2", new ConfirmCallback() {
                                @Override
                                public void onResult(boolean isDown) {
                                    if(isDown){
                                        readApp.mAcacheAudioDownloadArgs.put("downloadingListCacheKey",list);
                                        Intent intent = new Intent(mContext, DownloadQueeActivity.class);
                                        intent.putExtra("fromAudioColumnPage",true);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reporting runs only when the config's force flag is on, and the uploader is created on
        // first use.
        if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
            if(statsPresenter==null){
                statsPresenter = new ClientInfoUploader();
            }
            long stopTime = System.currentTimeMillis()/1000;
            // Duration is stop minus start in seconds; for example start 1000 and stop 1075 give
            // "75". Values are inserted into the JSON text by plain string concatenation.
            statsPresenter.uploadClientInfo("news_page_view", "{\"news_id\":\""+columnId+"\",\"news_view_start\":\""+startTime+"\",\"news_view_duration_end\":\""+stopTime+"\",\"news_view_duration\":\""+(stopTime - startTime)+"\"}");
        }
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
    @Override public void onPageScrollStateChanged(int state) { }
    /**
     * Fires for swipes and for programmatic page changes, keeping the tabs in step; currentPage
     * records the last selected index.
     */
    @Override public void onPageSelected(int position) {
        currentPage = position;
        updateTabState(position);
    }
}
