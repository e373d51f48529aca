/*
 * Pages through LivingPicDetailsBean items from the launch extras, showing each item's pic URL in
 * an ImageGalleryFragment. currentPic follows the visible page. It decides whether the link button
 * shows and is what the download and link actions use. Download goes through the application's
 * privacy and permission check first and saves the picture only once storage permission is
 * granted. The link button opens the item's picLinkUrl in a web view.
 */
package com.galvovex.qujing.newsdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.newsdetail.bean.LivingPicDetailsBean;
import com.galvovex.qujing.newsdetail.fragments.ImageGalleryFragment;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;

import analytics.ArticleNavigator;
import analytics.StoragePaths;

import app.ad.ApiClient;

import java.util.ArrayList;

import app.util4.ToastUtils;

/**
 * 图片列表预览界面
 */
public class ImageGalleryActivityNew extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tv_page_header)
    TextView tvPageHeader;
    @BindView(R.id.see_image_gallery_viewpager)
    ViewPager viewPager;
    @BindView(R.id.img_btn_detail_photo_download_news)
    ImageButton imgBtnDetailPhotoDownloadNews;
    @BindView(R.id.link_button)
    ImageButton link_button;

    /**
     * Read from a Serializable extra under "urls"; the page count and header depend on it.
     */
    private ArrayList<LivingPicDetailsBean> pictures;
    private int position;
    /**
     * Item on screen; the download and link actions read its fields.
     */
    private LivingPicDetailsBean currentPic;

    @Override
    protected String ActivityTitle() {
        return "Image Gallery New";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.see_image_gallery_new;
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
        ImageGalleryNewPagerAdapter idxdapter = new ImageGalleryNewPagerAdapter();
        viewPager.setAdapter(idxdapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(position);
        // Example: position 0 with 4 items shows "1/4".
        tvPageHeader.setText((position + 1) + "/" + pictures.size());
        currentPic = pictures.get(position);
        // The link button shows only when picLinkUrl is non-empty; INVISIBLE keeps its layout
        // space.
        if (!StringUtils.isEmpty(currentPic.picLinkUrl))
            link_button.setVisibility(View.VISIBLE);
        else link_button.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

        // A missing extra gives null and the get below throws; position must be within the list.
        pictures = (ArrayList<LivingPicDetailsBean>) extras.getSerializable("urls");
        position = extras.getInt("position", 0);
        currentPic = pictures.get(position);

    }

    private class ImageGalleryNewPagerAdapter extends FragmentStatePagerAdapter {
        public ImageGalleryNewPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public int getItemPosition(Object object) {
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
            // Only each item's pic field reaches the fragment, and every page gets the start
            // position rather than its own index.
            bundle.putString("imgGalleryUrl", pictures.get(index).pic);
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
        // Re-evaluates the header and link visibility for the newly visible item.
        tvPageHeader.setText((position + 1) + "/" + pictures.size());
        currentPic = pictures.get(position);
        if (!StringUtils.isEmpty(currentPic.picLinkUrl))
            link_button.setVisibility(View.VISIBLE);
        else link_button.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.img_btn_detail_photo_download_news,
            R.id.link_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_btn_detail_photo_download_news:
                downloadImage();
                break;
            case R.id.link_button:
                gotoPicLink();
                break;
        }
    }

    private void downloadImage() {
        // Captured as final so the permission callback saves the picture that was current when
        // tapped, even if the page changes before the answer.
        final String picUrl = currentPic.pic;
        if (picUrl != null && !picUrl.equals("")) {
            // The hint resource is formatted with a fixed string argument.
            String mTip = String.format(mContext.getResources().getString(R.string.permission_media_hint),
                    "\u638c\u4e0a\u66f2\u9756");
            ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(this, mTip, new ReaderApplication.PermissionResultListener() {
                @Override
                public void onPermissionResult(boolean granted) {
                    // On denial nothing is saved and no toast is shown.
                    if (granted) {
                        ToastUtils.show(getResources().getString(R.string.setting_down));
                        ApiClient.getInstance().saveImage(mContext, true, picUrl, null);
                    }
                }
            }, StoragePaths.getStoragePermissions());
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

    private void gotoPicLink() {
        if (currentPic != null) {
            String picLinkUrl = currentPic.picLinkUrl;
            // A null link still opens the web view, with an empty url.
            if (StringUtils.isEmpty(picLinkUrl))
                picLinkUrl = "";
            Bundle bundle = new Bundle();
            bundle.putString("url", picLinkUrl);
            bundle.putString("columnName", "");
            bundle.putBoolean("isShowShare", false);  // 不分享
            ArticleNavigator.openWebView(mContext, bundle);
        }
    }
}
