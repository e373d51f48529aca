/*
 * Runs the event detail screen along two paths that initData starts. The web view, placed inside
 * frameLayout, loads the event page, while the presenter fetches the details and calls back
 * getActivitesDetailsData. That callback keeps the bean and the enter state that the enter and
 * share taps rely on. A network error swaps the page for a retry view, and other errors only
 * toast. onResume fetches the details again after a login started here or after a return from the
 * sign-up form.
 */
package com.galvovex.qujing.activites.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.activites.bean.ActivitesDetailsBean;
import com.galvovex.qujing.activites.bean.ActivitesGroupBean;
import com.galvovex.qujing.activites.bean.ActivitesListBean;
import com.galvovex.qujing.activites.bean.ActivitesSataBean;
import com.galvovex.qujing.base.WebViewBaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import account3.UserSession;
import analytics.ApiUrls;
import analytics.WebViewUtils;
import app.account.WxThirdPartyAuth;
import app.activities.view.ActivitesView;
import app.activity.presenter.ActivitesPresenter;
import app.callback.ResultCallback;
import app.gray.ImageFilters;
import app.util3.ClickGuard;
import app.util4.ToastUtils;
import app.webview.ActivityTimeUtils;
import app.webview.ActivityWebViewClient;
import login.OneKeyLoginHelper;
import share.ShareHelper;

/**
 * 活动详情页面: the event's web page, with the sign-up button under it. The button's state comes
 * from the event's details (ActivityTimeUtils.setEnterButton): "我要报名" opens the sign-up form
 * (ActivitesPostDetailsActivity), "取消报名" cancels the sign-up.
 */
public class ActivitesDetailsActivity extends WebViewBaseActivity implements ActivitesView {

    /**
     * Looked up in initView, where enterButton and layoutError also get their click listeners.
     */
    FrameLayout frameLayout;
    AVLoadingIndicatorView loadingView;
    LinearLayout layoutError;
    ImageView viewErrorIv;
    TextView enterButton;

    /**
     * The error view's retry tap clears both before the page and the details reload.
     */
    public boolean mInited = false;
    public boolean mNetworkError = false;
    /**
     * Set when the enter tap starts a login; onResume then syncs the user to the page and reloads
     * the details, and postUserInfoToHtml clears it.
     */
    public boolean isFromSignLoginReturn = false;

    /**
     * All come from the launch extras and are null when absent; activitesFileId keys the page URL,
     * every details request, the sign-up form and the cancel call.
     */
    private String activitesFileId, articleFileId, isMine, columnName, sharePic;
    private int activeListType;
    private Column column;
    private String pageUrl;
    private ActivitesPresenter presenter;
    private ActivitesDetailsBean detailsBean;
    /** 1 can sign up, 2 can cancel the sign-up, 0 neither (see ActivityTimeUtils.setEnterButton). */
    private int enterState = 0;
    /**
     * Set when the sign-up form opens, and consumed once by onResume to refresh the button.
     */
    private boolean leftForPost = false;

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activites_details_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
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
    protected void getBundleExtras(Bundle extras) {
        // Without extras every id stays null and activeListType stays 0.
        if (extras != null) {
            activitesFileId = extras.getString("activites_fileid");
            articleFileId = extras.getString("article_fileid");
            activeListType = extras.getInt("activites_activeListType", 0);
            isMine = extras.getString("activites_ismine");
            columnName = extras.getString("activites_columnName");
            sharePic = extras.getString("activites_sharePic");
            column = (Column) extras.getSerializable("Column");
        }
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return StringUtils.isEmpty(columnName) ? "" : columnName;
    }

    @Override
    protected void initView() {
        super.initView();
        frameLayout = findViewById(R.id.frame_layout);
        loadingView = findViewById(R.id.loading_view);
        layoutError = findViewById(R.id.layout_error);
        viewErrorIv = findViewById(R.id.view_error_iv);
        enterButton = findViewById(R.id.activites_enter_btn);
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEnterClicked();
            }
        });
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNetworkError = false;
                mInited = false;
                showError(false);
                // Reloads the page from pageUrl and asks for the details again, so both halves of
                // the screen recover together.
                webView.loadUrl(pageUrl, WebViewUtils.buildRefererHeader(webView.getUrl()));
                presenter.loadActiveInfo(activitesFileId);
            }
        });
        // The share icon comes from the base class and may be absent; it is shown and wired to
        // share only when present.
        if (img_right_share != null) {
            img_right_share.setVisibility(View.VISIBLE);
            img_right_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share();
                }
            });
        }
    }

    @Override
    protected void initData() {
        setSwipeBackEnable(false);
        if (readApp.isDarkMode) {
            setStatusBar(4);
        } else {
            setStatusBar(1);
        }
        int barColor = readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE;
        setToolbarBackgroundColor(barColor, true, readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#FF333333"));
        loadingView.setIndicatorColor(dialogColor);

        // The web view lives inside frameLayout, so showError hides the page by hiding this
        // container.
        frameLayout.addView(webView);

        // activeInfo/<id>_qjrb.html, the page the share link names too, with the theme.
        String url = "https://h5.newsapp.example/api/".replace("api/", "") + "activeInfo/" + activitesFileId + "_qjrb.html";
        // Drops the first character of themeColor, so "#E53935" becomes "E53935"; an empty colour
        // would throw here.
        String colors = themeData.themeColor.substring(1);
        HashMap<String, String> otherParams = ApiUrls.commonParams();
        // For activity 88 in light mode, the URL ends with
        // "88_qjrb.html?themeColor=E53935&themeGray=0&uid=…&themeDark=0", and a missing uid is
        // appended as the text "null".
        url += "?themeColor=" + colors + "&themeGray=" + themeData.themeGray
                + "&uid=" + otherParams.get("uid") + "&themeDark=" + (readApp.isDarkMode ? 1 : 0);
        pageUrl = url;

        // The client receives the account and the activity id before the first load.
        webView.setWebViewClient(new ActivityWebViewClient(this, webView, mContext, getAccountInfo(), activitesFileId));
        webView.loadUrl(pageUrl, WebViewUtils.buildRefererHeader(webView.getUrl()));

        // The presenter is created only here, after the page starts loading; the retry tap, the
        // enter tap and onResume all use it.
        presenter = new ActivitesPresenter(mContext, this, activeListType, readApp);
        // The details, network-error and error-message callbacks each hide this spinner.
        showLoading();
        presenter.loadActiveInfo(activitesFileId);
    }

    public ActivitesDetailsBean getDetailsBean() {
        return detailsBean;
    }

    private void onEnterClicked() {
        // A quick second tap does nothing, and so does any tap before details have arrived, since
        // enterState means something only after they arrive.
        if (ClickGuard.isFastDoubleClick() || detailsBean == null) {
            return;
        }
        // When logged out, this starts the one-key login and records that it did, so onResume can
        // sync the page and refresh once an account exists.
        if (getAccountInfo() == null) {
            isFromSignLoginReturn = true;
            Bundle bundle = new Bundle();
            bundle.putBoolean("isdetail", true);
            new OneKeyLoginHelper(this, mContext, bundle);
            return;
        }
        // State 1 opens the sign-up form and sets leftForPost, state 2 cancels through the
        // presenter, and state 0 does nothing.
        if (enterState == 1) {
            leftForPost = true;
            Intent intent = new Intent(this, ActivitesPostDetailsActivity.class);
            intent.putExtra("activites_fileid", activitesFileId);
            startActivity(intent);
        } else if (enterState == 2) {
            presenter.cancelActive(activitesFileId, new ResultCallback<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String msg) {
                    if (!StringUtils.isEmpty(msg)) {
                        ToastUtils.show(msg);
                    }
                    // Reloading the details recomputes enterState and the button.
                    presenter.loadActiveInfo(activitesFileId);
                }

                @Override
                public void onEmpty(String msg) {
                    // An empty message falls back to the network_error string.
                    ToastUtils.show(StringUtils.isEmpty(msg) ? getString(R.string.network_error) : msg);
                }
            });
        }
    }

    private void share() {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        // Starts from the launch extras. Loaded details replace the title and description, and
        // they supply the picture only when no share picture came in the extras, taking the detail
        // sharePic before pic1.
        String title = columnName;
        String desc = "";
        String pic = sharePic;
        if (detailsBean != null && detailsBean.getInfo() != null) {
            ActivitesDetailsBean.InfoBean info = detailsBean.getInfo();
            title = info.getTitle();
            desc = info.getActiveContent();
            if (StringUtils.isEmpty(pic)) {
                pic = StringUtils.isEmpty(info.getSharePic()) ? info.getPic1() : info.getSharePic();
            }
        }
        String newsId = StringUtils.isEmpty(articleFileId) ? "" : articleFileId;
        // The share link carries the activity id, plus the article id when one was passed, or else
        // an empty string.
        String url = ShareHelper.buildShareUrl("20", newsId, "", activitesFileId, "");
        int articleId = 0;
        // Uses the article id if present and otherwise the activity id; "1024" gives 1024, while
        // "a1" or null is caught and leaves 0.
        try {
            articleId = Integer.parseInt(StringUtils.isEmpty(articleFileId) ? activitesFileId : articleFileId);
        } catch (Exception e) {
            // not a number: shared without an article id
        }
        // Without a Column extra, the column id is empty and the name falls back to columnName.
        String columnId = column != null ? column.columnId + "" : "";
        String colName = column != null ? column.columnName : columnName;
        ShareHelper.showShareDialog(this, url, pic, desc, title, articleId, columnId, colName);
    }

    /** Shows the error view in place of the page (true) or the page (false). */
    public void showError(boolean flag) {
        if (flag) {
            layoutError.setVisibility(View.VISIBLE);
            // The error picture is turned grey only when the theme's themeGray is 1.
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(viewErrorIv);
            }
            frameLayout.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 登录返回后将用户信息同步给网页
     */
    public void postUserInfoToHtml() {
        isFromSignLoginReturn = false;
        // The flag is cleared first, so a skipped sync is not tried again on the next resume.
        if (UserSession.loggedIn) {
            WxThirdPartyAuth.getInstance().wxAuthorize(ActivitesDetailsActivity.this, null, webView, null, false);
        }
    }

    @Override
    public void getActivitesDetailsData(ActivitesDetailsBean bean) {
        hideLoading();
        // A missing bean or info hides the button but keeps any earlier detailsBean and
        // enterState.
        if (bean == null || bean.getInfo() == null) {
            enterButton.setVisibility(View.GONE);
            return;
        }
        detailsBean = bean;
        if (!StringUtils.isEmpty(bean.getInfo().getTitle())) {
            setTitle(bean.getInfo().getTitle());
        }
        // Only when activeIsEnter is 1 does ActivityTimeUtils style the button and return its
        // state; otherwise state 0 keeps taps inert.
        if (bean.getInfo().getActiveIsEnter() == 1) {
            enterState = ActivityTimeUtils.setEnterButton(bean, enterButton, dialogColor);
            enterButton.setVisibility(View.VISIBLE);
        } else {
            enterState = 0;
            enterButton.setVisibility(View.GONE);
        }
    }

    /**
     * This screen asks only for details and cancels, so the list, group and stats results do
     * nothing.
     */
    @Override
    public void getActivitesSataData(ActivitesSataBean bean) {
    }

    @Override
    public void getActivitesGroup(ArrayList<ActivitesGroupBean> beans) {
    }

    @Override
    public void getNewData(ArrayList<ActivitesListBean> beans) {
    }

    @Override
    public void getNextData(ArrayList<ActivitesListBean> beans) {
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * A network failure swaps the page for the tappable retry view, while showError(String) only
     * toasts and keeps the page.
     */
    @Override
    public void showNetError() {
        hideLoading();
        showError(true);
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        ToastUtils.show(msg);
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from a login that produced an account: push the user to the page, then refresh the
        // sign-up state.
        if (isFromSignLoginReturn && getAccountInfo() != null) {
            postUserInfoToHtml();
            presenter.loadActiveInfo(activitesFileId);
        }
        if (leftForPost) {
            // back from the sign-up form: the button shows the new state
            leftForPost = false;
            presenter.loadActiveInfo(activitesFileId);
        }
        // The web view is resumed on every return, and its timers are resumed here too.
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down from its container before the base teardown, and pending
        // presenter requests are cancelled after it; the null check covers a presenter that was
        // never created.
        onDestroyWebViewX5(frameLayout, webView);
        super.onDestroy();
        if (presenter != null) {
            presenter.cancelRequests();
        }
    }
}
