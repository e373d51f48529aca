/*
 * Shows the profile of one column entry. The NewColumn and an optional description arrive in the
 * extras, then initData fills the head image, the name, the description and tvPoliticalDetailJop.
 * Glide loads the head image only when themeData reports WiFi; otherwise only the placeholder is
 * shown. The placeholder is the bitmap_md34.png file under StoragePaths.basePath when the theme
 * names a placeholder and that file exists, else a bundled drawable. setContentView also styles
 * the status bar and moves the content below it.
 */
package com.galvovex.qujing.home.ui.political;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;

import analytics.StoragePaths;
import app.gray.ImageFilters;

import java.io.File;

public class PoliticalUserDetailActivity extends BaseActivity {

    @BindView(R.id.img_home_political_item_head)
    ImageView imgHomePoliticalItemHead;
    @BindView(R.id.tv_political_detail_name)
    TextView tvPoliticalDetailName;
    @BindView(R.id.tv_political_detail_des_top)
    TextView tvPoliticalDetailDesTop;
    @BindView(R.id.tv_political_detail_jop)
    TextView tvPoliticalDetailJop;
    @BindView(R.id.img_special_back)
    ImageView img_special_back;
    @BindView(R.id.v_political_content)
    View vPoliticalContent;

    private NewColumn column;
    private String detailDes;
    private Drawable placeholderDrawable;

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With null extras both fields stay null, and initData then leaves every view as the
        // layout set it.
        if (extras != null) {
            column = (NewColumn) extras.getSerializable("column");
            detailDes = extras.getString("DetailDes");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_political_user_detail_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initData() {
        if (column != null) {
            if (!StringUtils.isEmpty(column.imgUrl)) {
                imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                // The custom placeholder needs both a non-empty placeholderImg and an existing
                // file; if either is missing, the bundled head drawable is used.
                if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.basePath + "/bitmap_md34.png").exists()) {
                    placeholderDrawable = new BitmapDrawable(BitmapUtils.loadBitmap(StoragePaths.basePath + "/bitmap_md34" + ".png"));
                } else {
                    placeholderDrawable = mContext.getResources().getDrawable(R.drawable.new_home_political_head);
                }
                // With isWiFi false, no network request is made and the placeholder alone fills
                // the image.
                if (!themeData.isWiFi) {
                    imgHomePoliticalItemHead.setImageDrawable(placeholderDrawable);
                } else {
                    Glide.with(mContext).load(column.imgUrl).centerCrop().placeholder(placeholderDrawable).into(imgHomePoliticalItemHead);
                    // When themeGray equals 1, the grayscale filter is applied to the ImageView
                    // right after the Glide request is issued.
                    if (themeData.themeGray == 1) ImageFilters.applyGrayscale(imgHomePoliticalItemHead);
                }
            } else {
                // An empty image URL hides the head view entirely instead of showing a
                // placeholder.
                imgHomePoliticalItemHead.setVisibility(View.GONE);
            }
            tvPoliticalDetailName.setText(column.columnName);

            // A blank description hides its text view, so no empty row takes up space.
            if (StringUtils.isBlank(detailDes)) {
                tvPoliticalDetailDesTop.setVisibility(View.GONE);
            } else {
                tvPoliticalDetailDesTop.setVisibility(View.VISIBLE);
                tvPoliticalDetailDesTop.setText(detailDes);
            }

            tvPoliticalDetailJop.setText(column.description);

            // Raising the limit to Integer.MAX_VALUE lets all three texts show in full, whatever
            // maxLines the layout sets.
            tvPoliticalDetailName.setMaxLines(Integer.MAX_VALUE);
            tvPoliticalDetailJop.setMaxLines(Integer.MAX_VALUE);
            tvPoliticalDetailDesTop.setMaxLines(Integer.MAX_VALUE);
        }
    }

    @Override
    protected void initView() {
        // Tapping the back image takes the same path as the system back button.
        img_special_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        StatusBarUtils2.setupStatusBar(this);
        StatusBarUtils2.applyStatusBarStyle(this);
        // In dark mode, setStatusBar(4) is applied on top of the shared status bar style set just
        // above.
        if (readApp.isDarkMode) {
            setStatusBar(4);
        }

        // offset the content below the status bar
        DensityUtils.adjustForStatusBar(vPoliticalContent, readApp.staBarHeight);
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
