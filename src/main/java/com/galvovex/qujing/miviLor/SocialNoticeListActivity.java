/*
 * Hosts the notice list. It reads title, type, aid, originUid and page_type from the extras, may
 * show a "my posts" toolbar button, and places a SocialNoticeListFragment in frame_layout with the
 * same type, aid, originUid and page_type as arguments. initData is empty, so all loading happens
 * in the fragment. Tapping the button opens another instance of this activity, set to type "mine"
 * and page_type "my", for the current user.
 */
package com.galvovex.qujing.miviLor;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import analytics.ApiUrls;
import app.user.SocialFeedHelper;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;

public class SocialNoticeListActivity extends BaseActivity {

    @BindView(R.id.baoliao_save)
    TextView baoliao_save;
    /**
     * Created in initView and used there to read the current user's uid.
     */
    SocialFeedHelper socialFeedHelper;
    private String title;
    private String aid;
    private String type;
    private String originUid;
    private String pageType;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return !StringUtils.isEmpty(title) ? title : "公告";
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            title = extras.getString("title");
            type = extras.getString("type");
            aid = extras.getString("aid");
            originUid = extras.getString("originUid");
            // Defaults to empty when absent; the value is forwarded unchanged to the fragment.
            pageType = extras.getString("page_type", "");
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
        socialFeedHelper = new SocialFeedHelper();
        // The button shows for a "mine" list or a list owned by the current user, unless this is
        // already the "my" page. For example, type "mine" with page_type "" shows it, while the
        // same type with "my" hides it.
        if (("mine".equals(type) || socialFeedHelper.getUid().equals(originUid)) && !"my".equals(pageType)) {
            baoliao_save.setVisibility(View.VISIBLE);
            // Text is black on a toolbar whose configured background parses to exactly white, and
            // white otherwise; parseColor throws on a malformed colour string.
            baoliao_save.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == Color.WHITE ? Color.BLACK : Color.WHITE);
            baoliao_save.setText("我发布的");
            int horizontalPadding = DensityUtils.dp2px(mContext, 8);
            int verticalPadding = DensityUtils.dp2px(mContext, 4);
            baoliao_save.setPadding(horizontalPadding,
                    verticalPadding,
                    horizontalPadding,
                    verticalPadding);
            // Prefixing "40" after "#" adds an alpha byte of 0x40, so "#1E88E5" becomes the
            // translucent "#401E88E5" for the button's rounded background.
            GradientDrawable drawable = DrawableUtils.createRoundedDrawable(DensityUtils.dp2px(mContext, 2),
                    Color.parseColor(themeData.themeColor.replace("#", "#40")),
                    true, 0);
            baoliao_save.setBackground(drawable);
            // The right margin is adjusted only for RelativeLayout or LinearLayout parameters, and
            // setLayoutParams is called so the change takes effect.
            ViewGroup.LayoutParams layoutParams = baoliao_save.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams).rightMargin = DensityUtils.dp2px(mContext, 6);
                baoliao_save.setLayoutParams(layoutParams);
            } else if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).rightMargin = DensityUtils.dp2px(mContext, 6);
                baoliao_save.setLayoutParams(layoutParams);
            }
            baoliao_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(SocialNoticeListActivity.this, SocialNoticeListActivity.class);
                    intent.putExtra("aid", aid);
                    // The uid comes from the common request parameters, not from socialFeedHelper.
                    String uid = ApiUrls.commonParams().get("uid");
                    intent.putExtra("title", "我发布的");
                    intent.putExtra("type", "mine");
                    // Marking the new page as "my" keeps the button from appearing on it again.
                    intent.putExtra("page_type", "my");
                    intent.putExtra("originUid", uid);
                    startActivity(intent);
                }
            });
        }
        // Replacing rather than adding keeps only one list fragment in frame_layout.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new SocialNoticeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("aid", aid);
        bundle.putString("originUid", originUid);
        bundle.putString("page_type", pageType);
        fragment.setArguments(bundle);
        transaction.replace(R.id.frame_layout, fragment);
        transaction.commit();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }
}
