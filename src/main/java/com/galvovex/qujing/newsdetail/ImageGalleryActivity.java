/*
 * Shows a swipeable pager of image URLs from the launch extras, one ImageGalleryFragment per page,
 * with a page counter, a back button and a download button. getBundleExtras reads the URL list and
 * start index, and initData builds the adapter and header from them. onPageSelected keeps the
 * header text and currentImageUrl in step with the visible page, and the download action saves
 * whatever currentImageUrl holds. setButtonBarInvisible swaps the header-and-back controls with
 * the download bar, tracked by controlsVisible.
 */
package com.galvovex.qujing.newsdetail;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.BaseAppCompatActivity;
import com.galvovex.qujing.newsdetail.fragments.ImageGalleryFragment;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.widget.TypefaceTextView;

import app.ad.ApiClient;
import app.gray.Logger2;

import java.util.ArrayList;

import app.util4.ToastUtils;

/**
 * 图片列表预览界面
 */
public class ImageGalleryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tv_page_header)
    TextView tvPageHeader;
    @BindView(R.id.see_image_gallery_viewpager)
    ViewPager viewPager;
    @BindView(R.id.see_image_gallery_back)
    ImageView seeImageGalleryBack;
    @BindView(R.id.layout_detail_download_image)
    RelativeLayout layoutDetailDownloadImage;
    @BindView(R.id.tv_page_header_single)
    TypefaceTextView tvPageHeaderSingle;
    @BindView(R.id.tv_page_header_sum)
    TypefaceTextView tvPageHeaderSum;
    @BindView(R.id.img_btn_detail_photo_download_news)
    ImageButton imgBtnDetailPhotoDownloadNews;
    /**
     * Filled from the "urls" extra; pages, page count and header all read it, so it must be
     * non-null before initData runs.
     */
    private ArrayList<String> imageUrls;
    /**
     * Start index from the extras; later page changes do not update it.
     */
    private int position;
    /**
     * URL of the page on screen, which downloadImage saves.
     */
    private String currentImageUrl;
    /**
     * True while header and back button are shown and the download bar is hidden, which is the
     * state initData sets up.
     */
    private boolean controlsVisible = true;

    @Override
    protected String ActivityTitle() {
        return "Image Gallery";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.see_image_gallery;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.ImageViewTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.ImageViewTheme;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Needs imageUrls and position already filled by getBundleExtras.
        ImageGalleryPagerAdapter idxdapter = new ImageGalleryPagerAdapter();
        viewPager.setAdapter(idxdapter);
        viewPager.addOnPageChangeListener(this);
        // Selecting the item already current dispatches no onPageSelected, so the header is also
        // set directly below.
        viewPager.setCurrentItem(position);

        // Example: position 2 with 5 URLs shows "3/5".
        tvPageHeader.setText((position + 1) + "/" + imageUrls.size());
        tvPageHeaderSum.setText("/" + imageUrls.size());
        // The download bar starts hidden; setButtonBarInvisible reveals it.
        layoutDetailDownloadImage.setVisibility(View.GONE);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing "urls" extra leaves null, and the get below then throws; position must also be
        // within the list.
        imageUrls = extras.getStringArrayList("urls");
        position = extras.getInt("position", 0);
        // Seeds the download target before any page change.
        currentImageUrl = imageUrls.get(position);
    }

    private class ImageGalleryPagerAdapter extends FragmentStatePagerAdapter {
        public ImageGalleryPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for attached fragments makes notifyDataSetChanged rebuild
            // them instead of keeping them.
            if (((Fragment) object).isAdded()) {
                return POSITION_NONE;
            } else {
                return super.getItemPosition(object);
            }
        }

        @Override
        public Fragment getItem(int index) {
            Fragment fragment = new ImageGalleryFragment();
            Bundle bundle = new Bundle();
            bundle.putString("imgGalleryUrl", imageUrls.get(index));
            // Every page receives the start position, not its own index.
            bundle.putInt("mImgGalleryPosition", position);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Uses the listener's position argument, which shadows the field.
        tvPageHeader.setText((position + 1) + "/" + imageUrls.size());
        tvPageHeaderSingle.setText((position + 1) + "");
        // Keeps the download target aligned with the visible page.
        currentImageUrl = imageUrls.get(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.img_btn_detail_photo_download_news, R.id.see_image_gallery_back})
    public void onClick(View v) {
        // Both ids are wired to this method by ImageGalleryActivity_ViewBinding.
        switch (v.getId()) {
            case R.id.see_image_gallery_back:
                finish();
                break;
            case R.id.img_btn_detail_photo_download_news:
                downloadImage();
                break;
        }
    }

    private void downloadImage() {
        Logger2.warn(BaseAppCompatActivity.TAG_LOG, BaseAppCompatActivity.TAG_LOG + "-downloadImage-imageUrl:" + currentImageUrl);
        // A null or empty URL does nothing, not even a toast.
        if (currentImageUrl != null && !currentImageUrl.equals("")) {
            ToastUtils.show(getResources().getString(R.string.setting_down));
            // The toast appears before the save call, not when it finishes.
            ApiClient.getInstance().saveImage(mContext, true, currentImageUrl, null);
        }
    }

    /**
     * A right swipe closes the gallery; a left swipe is ignored.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(com.galvovex.qujing.util.NetworkUtils.NetType type) {

    }

    public void setButtonBarInvisible() {
        // All four animations move only vertically by a fraction of the view's own height over 300
        // ms; this one starts one height above and slides into place.
        TranslateAnimation inFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        inFromLeft.setDuration(300);

        // Moves from the resting place up by one height.
        TranslateAnimation inFromRight = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        inFromRight.setDuration(300);

        // Starts one height below and slides up into place.
        TranslateAnimation outToBottom = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        outToBottom.setDuration(300);

        // Moves from the resting place down by one height.
        TranslateAnimation outToTop = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        outToTop.setDuration(300);

        // When shown, header and back button are hidden, the download bar appears and the flag
        // flips; the else branch restores the first state.
        if (controlsVisible) {
            tvPageHeader.setVisibility(View.GONE);
            seeImageGalleryBack.setVisibility(View.GONE);
            layoutDetailDownloadImage.setVisibility(View.VISIBLE);
            controlsVisible = false;
            // The animations are attached after the visibility change, each to the view named.
            seeImageGalleryBack.setAnimation(outToTop);
            layoutDetailDownloadImage.setAnimation(outToBottom);
            tvPageHeader.setAnimation(inFromRight);
        } else {
            tvPageHeader.setVisibility(View.VISIBLE);
            seeImageGalleryBack.setVisibility(View.VISIBLE);
            layoutDetailDownloadImage.setVisibility(View.GONE);
            controlsVisible = true;
            seeImageGalleryBack.setAnimation(outToBottom);
            layoutDetailDownloadImage.setAnimation(outToTop);
            tvPageHeader.setAnimation(inFromLeft);
        }
    }
}
