/*
 * Shows the detail screen for one community post: it reads the post id and flags from the
 * launching extras, fetches the post through PostInfoPresenter, then sets the like icon and hosts
 * a comment-list fragment for it. The `header` bean is shared by the load, share, comment and like
 * paths and is replaced by each fetch result. loadData depends on articleId and prevFlag having
 * been set by getBundleExtras. Clicks on share, the comment bar and the like button all go through
 * one onClick handler. When a tap on the comment bar starts a login or phone-binding flow,
 * pendingLogin makes onResume reload the post once the user is logged in.
 */
package com.galvovex.qujing.miviLor;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import app.activities.view.BackListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.CommentBaseActivity;
import com.galvovex.qujing.bean.EventResponse;
import com.galvovex.qujing.comment.ui.SocialCommentListFragment;
import com.galvovex.qujing.miviLor.bean.DynamicSocialListBean;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.NetworkUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import analytics.BeanHolder;
import analytics.ReadStatusHelper;

import app.callback.ResultCallback;
import app.comment.CommentPresenter2;
import app.event.report.EventReporter;
import app.event.report.PriseRepository;
import app.follow.PostInfoPresenter;
import app.user.SocialFeedHelper;

import account3.UserSession;

import app.util4.ToastUtils;

import login.OneKeyLoginHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 社区动态页面详情顶层activity
 */
public class SocialDynamicActivity extends CommentBaseActivity implements XRecyclerView.LoadingListener {
    @BindView(R.id.share_tv)
    ImageView share_tv;

    @BindView(R.id.comment_publish_layout1)
    RelativeLayout comment_publish_layout1;

    @BindView(R.id.dianzan_iv)
    ImageView dianzan_iv;

    /**
     * Taken from the "id" extra, or from "aid" when that is blank; Integer.valueOf parses it, so
     * it must be numeric text or a NumberFormatException is thrown.
     */
    private String articleId;
    private String title;
    /**
     * Comes from the "isPrev" extra and defaults to ""; it is passed to getPostInfo, and an empty
     * value marks a load that may report a read event.
     */
    private String prevFlag;
    private PostInfoPresenter dynamicPresenter;
    /**
     * May arrive through the extras, but is overwritten by every fetch result, including a null
     * one.
     */
    private DynamicSocialListBean header;
    /**
     * When true, showContent performs a click on the comment bar so the input opens as soon as the
     * content shows.
     */
    private boolean isInput = false;
    /**
     * showContent runs only while this is false; onRefresh resets it to false before reloading.
     */
    private boolean hasLoaded = false;
    /**
     * Set after a like succeeds; onKeyDown routes the back key through exitPage only when it is
     * true.
     */
    private boolean praised = false;
    /**
     * Set when a comment tap starts a login or phone-binding flow; onResume consumes it.
     */
    private boolean pendingLogin = false;

    CommentPresenter2 commentBar;
    SocialCommentListFragment commentFragment;
    private SocialFeedHelper shareHelper;

    @Override
    protected String ActivityTitle() {
        return StringUtils.isBlank(title) ? "" : title;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.social_dynamic_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.social_dynamic_activity_layout_older;
    }

    @Override
    protected void initView() {
        setStatusBar();
        // The share icon takes the configured colour string when isChangeImageColor is on, and a
        // fixed gray otherwise.
        if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
            img_right_share.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.share_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
        } else {
            img_right_share.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.share_img), mContext.getResources().getColor(R.color.gray_888888)));
        }
        img_right_share.setVisibility(View.VISIBLE);

        setLeftBackListener(new BackListener() {
            @Override
            public void onBack() {
                exitPage();
            }
        });
        loadData();


    }

    private void loadData() {
        // The presenter is created once, so later refreshes reuse it.
        if (dynamicPresenter == null) {
            dynamicPresenter = new PostInfoPresenter(mContext);
        }
        // 第一次加载才埋点
        if ("".equals(prevFlag) && !ReadStatusHelper.isNewsRead(mContext, Integer.valueOf(articleId))) {
            EventReporter.getInstance().sendEvent(articleId, "11", "0", "0", null);
            ReadStatusHelper.markNewsRead(mContext, Integer.valueOf(articleId));
        }
        dynamicPresenter.getPostInfo(articleId, prevFlag, new ResultCallback<DynamicSocialListBean>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(DynamicSocialListBean bean) {
                header = bean;
                // Both branches need hasLoaded to be false and a non-null result, because header
                // was just set to bean; a null result skips showContent.
                if (bean != null && !hasLoaded) {
                    showContent();
                } else if (!hasLoaded && header != null) {
                    showContent();
                }

                // 动态不存在或未通过审核时不显示分享入口
                if (header == null || !header.status.equals("1")) {
                    img_right_share.setVisibility(View.GONE);
                    share_tv.setVisibility(View.GONE);
                }

            }

            @Override
            public void onEmpty(DynamicSocialListBean data) {

            }

        });
    }

    /**
     * Sets the like icon from header, attaches the comment fragment once, opens the input if
     * requested, and applies the dark-mode bar colour.
     */
    private void showContent() {
        if (header!=null){
            // 如果没有登录，判断点赞列表
            if (!UserSession.loggedIn) {
                // For guests, likes saved locally by PriseRepository override the server flag, so
                // a post liked while logged out still shows as liked.
                if (PriseRepository.getInstance().isPrised(header.id)) {
                    header.isPraise = "1";
                }
            }
            if (header != null && "1".equals(header.isPraise)) {
                dianzan_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.new_small_dianzan_sel_icon));
                dianzan_iv.setColorFilter(dialogColor);
            }
        }
        FragmentManager fm = getSupportFragmentManager();
        // Looking up the container first reuses a fragment that the FragmentManager already holds;
        // a new one is built only when none exists and header is available.
        commentFragment = (SocialCommentListFragment) fm.findFragmentById(R.id.comment_fragment_container);
        if (commentFragment == null&&header!=null) {
            commentFragment = new SocialCommentListFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isInput", false);// 是否立即弹出输入框
            bundle.putInt("newsid",Integer.valueOf(header.id));
            bundle.putString("topic",header.content);
            bundle.putInt("sourceType", 11);

            bundle.putString("articleType", "23");
            bundle.putSerializable("header", header);

            commentFragment.setArguments(bundle);
            fm.beginTransaction().replace(R.id.comment_fragment_container, commentFragment).commit();
            // The arguments bundle is also kept in commitBundle, the same field that parseExtras
            // sets.
            commentBar = new CommentPresenter2(this, this);
            commitBundle = bundle;
        }
        if (isInput) {
            // performClick runs onClick's comment branch, so the network, login and phone checks
            // also apply to input opened automatically.
            comment_publish_layout1.performClick();
        }
        if (readApp.isDarkMode) {
            ((GradientDrawable) comment_publish_layout1.getBackground()).setColor(getResources().getColor(R.color.card_bg_color_dark));
        }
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
    protected void initData() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With null extras every field stays unset, and loadData's Integer.valueOf(articleId) then
        // fails.
        if (extras != null) {
            title = extras.getString("title");
            prevFlag = extras.getString("isPrev", "");
            title = "";
            header = (DynamicSocialListBean) extras.getSerializable("header");
            articleId = extras.getString("id");
            if (StringUtils.isBlank(articleId)) {
                articleId = extras.getString("aid");
            }
            isInput = extras.getBoolean("isInput");
        }
    }


    @OnClick({R.id.share_tv, R.id.img_right_share, R.id.comment_publish_layout1, R.id.dianzan_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_right_share:
            case R.id.share_tv:
                if (shareHelper == null)
                    shareHelper = new SocialFeedHelper();
                String summary = header!=null?header.content:"";
                String title = header!=null?header.userInfo.nickName+"的动态":"";
                String imgUrl = "";
                // Sharing is allowed only for status "1"; any other status shows a toast and
                // returns before a share is started.
                if (header!=null&&header.status.equals("1")){
                    if (header!=null){
                        if (header.attachements!=null&&(header.attachements.images!=null||header.attachements.videoInfo!=null)){
                            // Attachment type "1" picks the first image, and any other type uses
                            // the video cover; for example, a type "1" post with two images shares
                            // the first image's url, and imgUrl stays "" when neither is present.
                            if (header.attachmentType.equals("1")){
                                if (header.attachements.images.size()>0){
                                    imgUrl = header.attachements.images.get(0).url;
                                }
                            }else {
                                if(header.attachements.videoInfo!=null){
                                    imgUrl = header.attachements.videoInfo.cover;
                                }
                            }
                        }
                    }
                    shareUrl = shareHelper.sharePostDetail(mContext,title,imgUrl,articleId,"",summary);
                }else {
                    ToastUtils.show("未通过审核的动态不能分享");
                    return;
                }

                break;
            case R.id.comment_publish_layout1:
                // Without a network the tap does nothing.
                if (NetworkUtils2.isAvailable()) {
                    // Guests go to login unless the config allows comments without login;
                    // pendingLogin then makes onResume reload after login.
                    if (!UserSession.loggedIn && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                        pendingLogin = true;
                        new OneKeyLoginHelper(this, mContext,null);
                    } else {
                        // Accounts with uType above 0 and no mobile must bind a phone first when
                        // the config requires it, and break skips opening the comment dialog.
                        if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isBingPhone", true);
                            bundle.putBoolean("isChangePhone", false);
                            new OneKeyLoginHelper(this, mContext, bundle, true);
                            pendingLogin = true;
                            break;
                        }
                        showCommentComit(false);
                        if (mMyBottomSheetDialog != null) {
                            mMyBottomSheetDialog.showDialog();
                        }
                    }
                }
                break;
            case R.id.dianzan_iv://点赞
                if (header != null) {
                    // A post can be liked only once; an already liked post just shows a toast.
                    if (!"1".equals(header.isPraise)) {
                        EventReporter.getInstance().sendEvent(articleId, "11", "2", "0", new ResultCallback<EventResponse>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(EventResponse data) {
                                // The UI changes only for a non-null response: the post id is
                                // posted on EventBus and saved in PriseRepository, the store that
                                // showContent checks for guests.
                                if (data != null) {
                                    // 标记页面已经点赞
                                    praised = true;
                                    dianzan_iv.setColorFilter(ReaderApplication.getInstace().dialogColor);
                                    ToastUtils.show("点赞成功");
                                    header.isPraise = "1";
                                    dianzan_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.new_small_dianzan_sel_icon));
                                    EventBus.getDefault().post(new BeanHolder.ValueHolder(header.id));
                                    PriseRepository.getInstance().savePrise(mContext, header.id);
                                }
                            }

                            @Override
                            public void onEmpty(EventResponse data) {
                            }
                        });
                    } else {
                        ToastUtils.show("您已经赞过了");
                    }
                }

                break;
        }
    }

    /**
     * 退出当前页面
     */
    private void exitPage() {
        if (praised) {
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        hasLoaded = false;
        loadData();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is intercepted only after a like in this session; otherwise default
        // handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && praised) {
            exitPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 登录返回后重新加载
        if (pendingLogin && UserSession.loggedIn) {
            pendingLogin = false;
            onRefresh();
        }
    }

    @Override
    protected void parseExtras(Bundle extras) {
        // The raw extras are kept as commitBundle; showContent replaces them when it creates the
        // comment fragment.
        this.commitBundle = extras;
    }
}
