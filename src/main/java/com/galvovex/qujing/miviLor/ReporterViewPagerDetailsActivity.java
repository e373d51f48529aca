/*
 * Shows one reporter's profile: a collapsing header with avatar, counts, follow and share actions,
 * above a pager of up to two lists (tip-offs and contributions). The base activity first passes
 * the launch Bundle to getBundleExtras, which keeps it and the reporter bean it carries. initData
 * then asks the presenter for fresh reporter info. A successful load with status "1" fills the
 * header and builds the pager; any other result shows the error layout. The same extras Bundle is
 * reused as the contributions fragment's arguments and as the intent extras for starting a
 * tip-off. Follow changes are applied to the bean locally and broadcast on EventBus.
 */
package com.galvovex.qujing.miviLor;

import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.audio.bean.PageInfo;
import com.galvovex.qujing.baoliao.ui.BaoLiaoActivity;
import com.galvovex.qujing.baoliao.ui.BaoliaoListFragment;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.model.BaoLiaoReporterBean;
import com.galvovex.qujing.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.qujing.widget.ViewPagerSlide;
import com.galvovex.qujing.widget.shadowLayout.ShadowLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import analytics.ApiUrls;
import analytics.BeanHolder;

import account3.BanDialog;
import account3.UserSession;
import app.callback.ResultCallback;
import app.news.presenter.ReportPresenter;
import app.reminder.ProgressNotifier;
import app.util3.ClickGuard;
import app.gray.Logger2;
import app.util4.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import login.OneKeyLoginHelper;

/**
 * @描述: 记者频道的viewPager详情
 */
public class ReporterViewPagerDetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener, AppBarLayout.OnOffsetChangedListener{

    /**
     * Launch Bundle kept by getBundleExtras, never null after it runs; later steps add keys to it
     * ("isReporterList", "column", "currentReporterBean", "isHomeLeft", "tipOffType").
     */
    private Bundle extras;

    /**
     * Reporter shown on this screen; seeded from the launch extras and replaced by each successful
     * load, so share, follow and navigation act on the latest server copy.
     */
    private BaoLiaoReporterBean reporterBean;

    /**
     * Coarse header position computed in onOffsetChanged; each value is set only on a transition
     * into it.
     */
    public enum CollapsingToolbarLayoutState {
        EXPANDED, COLLAPSED, INTERNEDIATE
    }

    /**
     * Pages backing the adapter, in display order; cleared before each rebuild so a second
     * setupViewPager call replaces pages instead of appending.
     */
    private List<PageInfo> pageList = new ArrayList<>();

    private ReportPresenter reporterPresenter;

    /**
     * Starts true and is overwritten from the loaded bean's isTipoff flag; controls whether the
     * tip-off page and the input_to_me button appear.
     */
    private boolean isTipOffAllowed = true;

    @BindView(R.id.viewpager)
    ViewPagerSlide viewPager;

    @BindView(R.id.hot_layout)
    LinearLayout hot_layout;

    @BindView(R.id.hot_line)
    View hot_line;

    @BindView(R.id.hot_tv)
    TextView hot_tv;

    @BindView(R.id.new_layout)
    LinearLayout new_layout;

    @BindView(R.id.new_line)
    View new_line;

    @BindView(R.id.new_tv)
    TextView new_tv;

    @BindView(R.id.sub_detail_abl_new)
    AppBarLayout sub_detail_abl_new;
    @BindView(R.id.sub_detail_ctl_new)
    CollapsingToolbarLayout sub_detail_ctl_new;
    @BindView(R.id.sub_detail_ctl_tab_new)
    CollapsingToolbarLayout sub_detail_ctl_tab_new;
    @BindView(R.id.sub_detail_tb_new)
    Toolbar sub_detail_tb_new;
    @BindView(R.id.left_back)
    ImageView left_back;
    /**
     * Floating button for sending a tip-off to this reporter; made visible only in setupViewPager
     * when tip-offs are allowed.
     */
    @BindView(R.id.input_to_me)
    public ShadowLayout input_to_me;
    @BindView(R.id.right_share)
    ImageView right_share;
    @BindView(R.id.left_back2)
    ImageView left_back2;
    @BindView(R.id.right_share_2)
    ImageView right_share_2;
    @BindView(R.id.reporter_des)
    TextView reporter_des;
    @BindView(R.id.reporter_fans)
    TextView reporter_fans;
    @BindView(R.id.reporter_img)
    ImageView reporter_img;
    @BindView(R.id.reporter_name)
    TextView reporter_name;
    @BindView(R.id.reporter_publish)
    TextView reporter_publish;
    @BindView(R.id.reporter_status)
    TextView reporter_status;
    @BindView(R.id.user_details_layout)
    RelativeLayout user_details_layout;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    /**
     * Tab strip above the pager; hidden when only the contributions page exists, since there is
     * nothing to switch between.
     */
    @BindView(R.id.main_slide_layout)
    LinearLayout main_slide_layout;

    private CollapsingToolbarLayoutState collapsingState;

    /**
     * Guards the tip-off permission read and pager build in onSuccess; nothing in this class sets
     * it to true.
     */
    private boolean isTipOffLoaded=false;

    /**
     * Set when the follow button sends a logged-out user to login, so onResume reloads reporter
     * data and the follow state reflects the new session.
     */
    private boolean needsRefresh;

    /**
     * Builds the pages: a tip-off list (tipOffType 4, filtered by reporter ID) only when allowed,
     * then always a contributions list. With tip-offs on, the tip-off page is position 0 and
     * contributions position 1; otherwise contributions is the single page at position 0.
     */
    private void setupViewPager() {
        Fragment baoliaoFragment = null;
        if (isTipOffAllowed && reporterBean != null) {
            main_slide_layout.setVisibility(View.VISIBLE);
            baoliaoFragment = new BaoliaoListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("reporterID", reporterBean.getReportId());
            bundle.putInt("tipOffType", 4);
            baoliaoFragment.setArguments(bundle);
            input_to_me.setVisibility(View.VISIBLE);
            // The button's background and shadow both take the theme accent colour, so it matches
            // the selected tab.
            input_to_me.setLayoutBackground(dialogColor);
            input_to_me.setShadowColor(dialogColor);
        }else {
            main_slide_layout.setVisibility(View.GONE);
        }

        Fragment contributionFragment  = new NewsColumnListFragment();
        NewColumn column = new NewColumn();
        column.columnStyle = "新闻";
        column.columnID = 0;
        // The reporter ID is passed as a string column field, so the news list loads only this
        // reporter's items; columnID 0 and topCount 0 mean no real column is involved.
        column.reporterID = (reporterBean != null ?  "" + reporterBean.getReportId() : "");
        column.columnName = reporterBean.getReportName();
        column.topCount = 0;
        // These keys go into the shared extras Bundle, which then becomes the contributions
        // fragment's arguments.
        extras.putBoolean("isReporterList", true);
        extras.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
        contributionFragment.setArguments(extras);

        pageList.clear();
        if (baoliaoFragment != null) pageList.add(new PageInfo("报料", baoliaoFragment));
        pageList.add(new PageInfo("稿件", contributionFragment));

        FragmentManager manager = getSupportFragmentManager();
        // 设置viewpager的adapter
        viewPager.setAdapter(new FragmentPagerAdapter(manager) {

            @Override
            public int getCount() {
                return pageList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return pageList.get(position).fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pageList.get(position).title;
            }


        });

        // The activity itself listens so swipes keep the tab highlight in step through
        // onPageSelected.
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Fetches reporter info by the current bean's ID, so reporterBean must already be set from the
     * launch extras. Runs from initData and again from onResume after a login.
     */
    private void loadReporterData() {
        reporterPresenter.loadReporterInfo("" + reporterBean.getReportId(), new ResultCallback<BaoLiaoReporterBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaoLiaoReporterBean reporterBean) {
                // Replaces the field with the server copy before the status check, so the error
                // branch below sees the new bean.
                ReporterViewPagerDetailsActivity.this.reporterBean = reporterBean;
                // Only a reporter whose status is "1" gets the profile filled in. Any other
                // status goes to the error screen with a disabled-account message; a null bean
                // goes there without a message.
                if (ReporterViewPagerDetailsActivity.this.reporterBean != null && "1".equals(ReporterViewPagerDetailsActivity.this.reporterBean.getStatus())) {
                    if (!isTipOffLoaded) {
                        // Permission comes from the fresh bean, so the pager reflects the server's
                        // isTipoff and not the value carried in the launch extras.
                        isTipOffAllowed = "1".equals(reporterBean.getIsTipoff());
                        setupViewPager();
                    }
                    Glide.with(mContext).load(reporterBean.getPic()).placeholder(R.drawable.sub_normal_icon11).into(reporter_img);
                    reporter_name.setText(reporterBean.getReportName());
                    reporter_des.setText(reporterBean.getDes());
                    reporter_publish.setText("发布 " + reporterBean.getContributeNum());
                    reporter_fans.setText("粉丝 " + reporterBean.getFans());


                    // Sets the follow button text and posts the follow state now that the bean is
                    // current.
                    refreshFollowStatus();

                } else {
                    if (ReporterViewPagerDetailsActivity.this.reporterBean != null) {
                        ReporterViewPagerDetailsActivity.this.reporterBean.setMsg("该记者已被停用");
                    }
                    // Sends the disabled or null case through the same error path as an empty
                    // response.
                    onEmpty(ReporterViewPagerDetailsActivity.this.reporterBean);
                }
            }

            @Override
            public void onEmpty(BaoLiaoReporterBean result) {
                // Both share icons are hidden because the share dialog needs reporter name and
                // picture that an error result may lack.
                right_share.setVisibility(View.GONE);
                right_share_2.setVisibility(View.GONE);
                //显示错误界面
                layout_error.setVisibility(View.VISIBLE);
                if (result != null) {
                    String errorText = result.getMsg();
                    view_error_tv.setText(errorText);
                    // A message containing "停用" (set above for disabled reporters) hides the error
                    // icon, leaving only the text.
                    if (errorText.contains("停用")) {
                        view_error_iv.setVisibility(View.GONE);
                    }
                }
            }

        });

    }

    /**
     * Unselected tabs use the normal title colour for the current theme, and their underline
     * becomes INVISIBLE rather than GONE so the tab height does not change.
     */
    private void setTabUnselected(TextView textView, View lineView) {
        textView.setTextColor(getResources().getColor(readApp.isDarkMode ? R.color.title_text_color_dark : R.color.title_text_color_light));
        lineView.setVisibility(View.INVISIBLE);

    }

    /**
     * The selected tab takes the accent colour, and its underline gets an accent drawable from
     * DrawableUtils built with an 8dp size argument.
     */
    private void setTabSelected(TextView textView, View lineView) {
        textView.setTextColor(dialogColor);
        lineView.setVisibility(View.VISIBLE);
        lineView.setBackground(DrawableUtils.createGradientDrawable(DensityUtils.dip2px(mContext, 8), dialogColor, true, 0));

    }


    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }


    @Override
    protected String ActivityTitle() {
        return null;
    }

    /**
     * Keeps the launch Bundle and reads the reporter bean from it; a missing Bundle is replaced by
     * an empty one so later putX calls on extras have a target.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            this.extras = extras;
            if (extras.containsKey("currentReporterBean")) {
                reporterBean = (BaoLiaoReporterBean) extras.getSerializable("currentReporterBean");
            }
        }
        if (this.extras == null) this.extras = new Bundle();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.reporter_viewpager_details_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    /**
     * Styles the header before any data arrives and selects position 0 on the tab strip.
     */
    @Override
    protected void initView() {
        updateTabLayoutViews(0);
        StatusBarUtils2.setTransparentStatusBar(this);
        // The status bar is made transparent, so the app bar is padded by the status bar height
        // plus 2dp to keep its content below it.
        sub_detail_abl_new.setPadding(0, readApp.staBarHeight+DensityUtils.dip2px(mContext, 2), 0, 0);
        // 禁止滑动[调整AppBarLayout下子view的位置，使其下滑不会隐藏掉]
        ((AppBarLayout.LayoutParams) sub_detail_abl_new.getChildAt(0).getLayoutParams()).setScrollFlags(0);
        // The compact toolbar starts hidden and is revealed by onOffsetChanged as the header
        // collapses.
        sub_detail_tb_new.setVisibility(View.GONE);

        // Header icons and texts sit on a coloured background image, so they use white, or the
        // dark-mode white shade.
        int whiteColor= readApp.isDarkMode?getResources().getColor(R.color.white_dark):Color.WHITE;
        left_back.setColorFilter(whiteColor);
        right_share.setColorFilter(whiteColor);
        left_back2.setColorFilter(whiteColor);
        right_share_2.setColorFilter(whiteColor);
        reporter_name.setTextColor(whiteColor);
        reporter_publish.setTextColor(whiteColor);
        reporter_fans.setTextColor(whiteColor);
        reporter_des.setTextColor(whiteColor);

        sub_detail_abl_new.setBackground(getResources().getDrawable(readApp.isOneKeyGray ? R.drawable.creation_home_top_bg_gray : R.drawable.creation_home_top_bg));
        sub_detail_ctl_tab_new.setBackgroundColor(getResources().getColor(readApp.isDarkMode ? R.color.white_dark : R.color.white_light));
    }

    @Override
    protected void initData() {
        reporterPresenter = new ReportPresenter(mContext, null);
        loadReporterData();
    }

    @OnClick({R.id.left_back, R.id.right_share, R.id.reporter_des, R.id.reporter_status, R.id.new_layout, R.id.hot_layout,
            R.id.input_to_me, R.id.left_back2, R.id.right_share_2})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tip-off entry: blocked with a toast while another upload is still in progress,
            // debounced against double taps, then checked by BanDialog before BaoLiaoActivity is
            // opened.
            case R.id.input_to_me:
                if(ProgressNotifier.getInstance().isActive()){
                    ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));

                }else {
                    if(!ClickGuard.isFastClick()){
                        BanDialog.getInstance().checkShutUp(mContext, new BanDialog.ShutUpCallback() {
                            @Override
                            public void onResult(boolean canPost) {
                                if(canPost){
                                    Intent intent=new Intent();
                                    intent.setClass(mContext, BaoLiaoActivity.class);
                                    // Passes the current bean and flags through the shared extras;
                                    // tipOffType 3 is added only when tip-offs are allowed,
                                    // otherwise any value already in extras stays.
                                    extras.putSerializable("currentReporterBean", reporterBean);
                                    extras.putBoolean("isHomeLeft", true);
                                    if (isTipOffAllowed) extras.putInt("tipOffType", 3);
                                    intent.putExtras(extras);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }

                break;
            case R.id.right_share_2:
            case R.id.right_share:
                // Share link example: reporter ID 42 and a session id "abc" from commonParams give
                // ".../userReporterDetail?sid=abc&reporterID=42&sc=abc"; the same session id fills
                // both sid and sc.
                String reporterId = "" + reporterBean.getReportId();
                String title = reporterBean.getReportName();
                HashMap<String, String> params = ApiUrls.commonParams();
                // Removing "api/" from the base URL leaves the host root, to which the page path
                // and query are appended.
                String url = "https://h5.newsportal.example/api/".replace("api/", "") + "userReporterDetail?sid=" + params.get("sid") + "&reporterID=" + reporterId + "&sc="+ params.get("sid");
                String shareImg = reporterBean.getPic();
                String description = reporterBean.getReportName();
                String desc = reporterBean.getDes();

                // The URL is always non-blank because it starts from a literal, so in practice
                // only a blank reporter name skips the share dialog.
                if (!StringUtils.isBlank(title) && !StringUtils.isBlank(url)) {
                    NewShareAlertDialogRecyclerview dialog = new NewShareAlertDialogRecyclerview(mContext, title, -1, description,desc,
                            "0", "13", shareImg, url, "" + reporterId, "" + reporterId, null, null);
                    dialog.createShareDialog(this, false, 10);
                    dialog.setTargetType("0");
                    dialog.removeReportFunction();
                    dialog.showShareDialog();
                }
                break;
            case R.id.reporter_des:
                if(!ClickGuard.isFastClick()){
                    Intent intent=new Intent();
                    intent.setClass(mContext, ReporterDataDetailActivity.class);
                    intent.putExtra("currentReporterBean", reporterBean);
                    startActivity(intent);
                }
                break;
            case R.id.reporter_status://关注
                // Logged-out users go to one-key login instead; needsRefresh makes onResume reload
                // so the follow state matches the new account.
                if(!UserSession.loggedIn) {
                    needsRefresh = true;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    new OneKeyLoginHelper(ReporterViewPagerDetailsActivity.this, mContext, bundle);
                    return;
                }
                // The action is chosen from the current flag: "1" sends "unfollow", anything else
                // sends "follow".
                reporterPresenter.followReporter("1".equals(reporterBean.getIsFollow()) ? "unfollow" : "follow",
                        ""+reporterBean.getReportId(), new ResultCallback<String>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String message) {
                                try {
                                    ToastUtils.show(StringUtils.isEmpty(message) ? "操作成功" : message);
                                    // Applies the change locally instead of reloading. Example:
                                    // following with 10 fans becomes not following with 9.
                                    // Unfollowing at 0 fans stays 0 because of the clamp, and
                                    // following always adds 1.
                                    String followStatus = reporterBean.getIsFollow();
                                    int fansNum = reporterBean.getFans();
                                    if ("1".equals(followStatus)) {
                                        followStatus = "0";
                                        fansNum -= 1;
                                        if (fansNum < 0) fansNum = 0;
                                    } else {
                                        followStatus = "1";
                                        fansNum = fansNum + 1;
                                    }
                                    reporterBean.setIsFollow(followStatus);
                                    reporterBean.setFans(fansNum);
                                    reporter_fans.setText("粉丝 " + reporterBean.getFans());
                                    refreshFollowStatus();
                                } catch (Exception e) {
                                    Logger2.debug("JSON", "JSON:" + e.getMessage());
                                    // Any error while updating the UI is reported through the same
                                    // failure toast as a failed request.
                                    onEmpty(e.getMessage());
                                }

                            }

                            @Override
                            public void onEmpty(String msg) {
                                // An empty message is replaced with a generic failure text so the
                                // toast is never blank.
                                if (StringUtils.isEmpty(msg)) msg = "操作失败";
                                ToastUtils.show(msg);
                            }
                        });
                break;
            case R.id.left_back:
            case R.id.left_back2:
                onBackPressed();
                break;
            // new_layout is bound to page 0 and hot_layout to page 1, whatever those pages hold.
            case R.id.new_layout:
                updateTabLayoutViews(0);
                break;
            case R.id.hot_layout:
                updateTabLayoutViews(1);
                break;

        }
    }

    /**
     * Draws the follow button as a pill with a 20dp radius on a theme-coloured fill, with text set
     * from isFollow. It then posts the follow flag as a TextHolder on the default EventBus so
     * subscribers elsewhere can update.
     */
    private void refreshFollowStatus() {
        reporter_status.setTextColor(dialogColor);
        GradientDrawable bg = DrawableUtils.createGradientDrawable(DensityUtils.dip2px(mContext, 20),
                getResources().getColor(readApp.isDarkMode?R.color.white_dark:R.color.white_light), true, 0);
        if ("1".equals(reporterBean.getIsFollow())) {
            reporter_status.setText("已关注");
        } else {
            reporter_status.setText("关注");
        }
        reporter_status.setBackground(bg);

        EventBus.getDefault().post(new BeanHolder.TextHolder(reporterBean.getIsFollow()));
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

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading so later resumes do not refetch.
        if (needsRefresh) {
            needsRefresh = false;
            loadReporterData();
        }
    }

    /**
     * Fades the compact toolbar in over the second half of the collapse. Example: a scroll range
     * of 400 gives a half of 200; offset -300 gives alpha (300-200)/200 = 0.5 and offset -400
     * gives 1.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int height = appBarLayout.getTotalScrollRange() / 2;
        int customHeight = Math.abs(verticalOffset);

        if (customHeight >= height) {
            sub_detail_tb_new.setVisibility(View.VISIBLE);
            sub_detail_tb_new.setAlpha((float) (customHeight - height) / height);
        }

        // At full expansion the toolbar's alpha is reset to 0 on entering EXPANDED; it stays
        // VISIBLE but transparent.
        if (verticalOffset == 0) {
            if (collapsingState != CollapsingToolbarLayoutState.EXPANDED) {
                collapsingState = CollapsingToolbarLayoutState.EXPANDED;
                sub_detail_tb_new.setAlpha(0);
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() / 2 - DensityUtils.dip2px(mContext, 20)) {
            if (collapsingState != CollapsingToolbarLayoutState.COLLAPSED) {
                collapsingState = CollapsingToolbarLayoutState.COLLAPSED;
            }
        } else {
            if (collapsingState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                collapsingState = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps the tab highlight in step when the user swipes between pages.
     */
    @Override
    public void onPageSelected(int position) {
        updateTabLayoutViews(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Position 0 highlights the new_* tab and any other value highlights the hot_* tab. The pager
     * is then moved to that position, so tab taps and swipes share one path.
     */
    public void updateTabLayoutViews(int position) {
        if (position == 0) {
            setTabSelected(new_tv, new_line);
            setTabUnselected(hot_tv, hot_line);
        } else {
            setTabSelected(hot_tv, hot_line);
            setTabUnselected(new_tv, new_line);
        }
        viewPager.setCurrentItem(position);
    }

}
