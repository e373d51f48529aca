/*
 * Abstract Fragment base on top of LazyFragment that gives pages shared application state and
 * helpers. onCreate resolves the ReaderApplication and copies its dialog and icon colours; in
 * one-key-gray mode the dialog colour is replaced by a grey resource. It also parses the saved
 * login into account. Helpers decide whether this page is the one on screen by comparing tabIndex
 * and fragmentIndex with the host's current index. Other helpers size remote images from their OSS
 * info, set list padding under the toolbar, filter double clicks, tear down WebViews and give
 * default LoadingView behaviour. Visibility-hint and hidden changes record timestamps, and the
 * hint path logs how long a page stayed visible.
 */
package com.galvovex.qujing.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.common.OssImageInfoCommon.OssImageInfoBean;
import com.galvovex.qujing.home.ui.HomeActivity;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.qujing.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.ScreenUtil;
import com.galvovex.qujing.util.StringUtils;
import com.tencent.smtt.sdk.WebView;

import analytics.WebViewUtils;
import app.callback.ResultCallback;
import app.ad.ApiClient;
import storage.CacheManager;
import app.gray.ImageFilters;
import app.gray.Logger2;
import app.common.view.LoadingView;
import app.util4.ToastUtils;

/**
 * Fragment基类
 */
public abstract class ReaderFragment extends LazyFragment implements LoadingView {

    public ReaderApplication application = null;
    /**
     * Key-value storage whose "login" entry holds the account JSON read by onCreate and
     * loadAccount and written by saveLoginData.
     */
    public CacheManager prefs = CacheManager.getInstance(ReaderApplication.applicationContext);
    public CacheManager dbHelper = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * The application context is cast to ThemeData, so the application class must implement it;
     * themeGray 1 switches colours and images to grey across these classes.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    public int dialogColor, iconColor;
    public Account account;
    public boolean hasColumnAccess; // whether the reader's user group may open the column
    // 上次点击的时间，防止双击Item后加载两次
    public long lastClickTime;

    /**
     * Millisecond timestamps set by setUserVisibleHint and onHiddenChanged; visibleStartTime 0
     * means the page has not been shown yet.
     */
    public long visibleStartTime = 0;
    public long hiddenStartTime = 0;
    public String pageTag = "";
    public int pendingCount = 0;
    public boolean firstLoad = true; //是否初次加载
    /**
     * True when the tab index captured at attach equals the home activity's current tab. For
     * example, tabIndex 2 with currentIndex 0 gives false. A missing activity or any other host
     * counts as active.
     */
    public boolean isCurrentTabActive() {
        if (activity == null) {
            return true; // 如果 activity 为空，默认返回 true
        }
        if (activity instanceof HomeActivityNew) {
            return this.tabIndex == ((HomeActivityNew) activity).currentIndex; // 比较当前 tabIndex
        } else if (activity instanceof HomeActivity) {
            return this.tabIndex == ((HomeActivity) activity).currentIndex; // 比较当前 tabIndex
        }
        return true; // 默认返回 true
    }

    /**
     * With a NewsViewPagerFragment parent, the page must sit at the pager's current position and
     * have no pending reload before the tab check decides. For example, fragmentIndex 1 while the
     * pager shows position 3 gives false. With no parent inside
     * HomeServiceViewPagerNewsListActivity, the activity's currentIndex must match, and
     * fragmentIndex -1 always passes.
     */
    public boolean isFragmentVisible(Fragment fragment) {
        if (fragment != null) {
            if(fragment instanceof NewsViewPagerFragment){
                int activity_currentIndex = ((NewsViewPagerFragment) fragment).getCurrentPosition();
                if(pendingReload || this.fragmentIndex != activity_currentIndex){
                    return false;
                }
            }
            return isCurrentTabActive();

        } else {
            if (activity instanceof HomeServiceViewPagerNewsListActivity) {

                int activity_currentIndex = ((HomeServiceViewPagerNewsListActivity) activity).currentIndex;
                return ((activity_currentIndex == this.fragmentIndex) || this.fragmentIndex == -1);
            }

            return isCurrentTabActive();
        }
    }

    /**
     * 是否可以关闭所有的评论
     */
    public boolean canCloseAllComments() {
        // Defers to BaseActivity.checkCloseAllComment; it is false before attach and for any other
        // host.
        if (activity == null) {
            return false;
        }
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).checkCloseAllComment();
        }

        return false;
    }

    // 辅助方法
    public boolean isAliveAndAttached() {
        // Used before touching Glide from async callbacks; context is null until onAttach has run.
        return isAdded() && !isDetached() && !isRemoving() && context != null;
    }

    public Account getAccount() {
        return account;
    }

    /** The signed-in account that the application holds, or null. */
    public Account getAccountInfo() {
        return ReaderApplication.getInstace().getAccountInfo();
    }

    public Account loadAccount() {
        // A parsed account without a sid is treated as unusable: the stored login is deleted and
        // null returned, though this.account was already assigned from the parse.
        String s = prefs.getString("login");
        Account account = null;
        if (s != null && !s.trim().equals("")) {
            account = Account.objectFromData(s);
            this.account = account;
        }
        if (account != null && account.getSid() == null) {
            prefs.remove("login");
            return null;
        } else {
            return account;
        }
    }

    public int getStatusBarHeight() {
        // A stored height of 0 means the application has none, so it is measured through
        // ScreenUtil instead.
        int staBarHeight = application.staBarHeight;
        if (staBarHeight == 0) {
            return ScreenUtil.getStatusBarHeight(context);
        } else {
            return staBarHeight;
        }
    }

    /**
     * 加载图片并获取图片宽高
     *
     * @param imageUrl
     */
    public void loadResizedImage(String imageUrl, ImageView imageView, ResultCallback<Integer> resultCallback) {
        // Appending x-oss-process=image/info asks the OSS image service for the image's metadata
        // JSON rather than the image itself.
        String urlInfo = imageUrl + "?x-oss-process=image/info";
        ApiClient.getInstance().getRequest(urlInfo, new ResultCallback<String>() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String json) {
                if (!StringUtils.isEmpty(json)) {
                    OssImageInfoBean ossImageInfoBean = OssImageInfoBean.objectFromData(json);
                    if (ossImageInfoBean != null) {
                        String value_width = ossImageInfoBean.getImageWidth().getValue();
                        String value_height = ossImageInfoBean.getImageHeight().getValue();
                        int intValue_width = Integer.parseInt(value_width);
                        int intValue_height = Integer.parseInt(value_height);
                        // Example: a 900x600 image with screenWidth 1080 gives scale 1.5 and
                        // max_width 360, so the view becomes 360x240; a 300x200 image stays
                        // 300x200.
                        float scale = Float.valueOf("" + intValue_width) / Float.valueOf("" + intValue_height);
                        int max_width = ReaderApplication.getInstace().screenWidth / 3;
                        int width;
                        int height;//高度  按照比例显示高度
                        if (intValue_width > max_width) {
                            width = max_width;
                            height = (int) (width / scale);
                        } else {
                            width = intValue_width;
                            height = (int) (intValue_width / scale);
                        }

                        if (resultCallback != null) {
                            // The callback receives only the final width, before the layout params
                            // are applied.
                            resultCallback.onSuccess(width);
                        }
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.width = width;
                        layoutParams.height = height;
                        imageView.setLayoutParams(layoutParams);
                        imageView.setVisibility(View.VISIBLE);
                        // The size and visibility are applied even after detach, but Glide is
                        // started only with a live context.
                        if (!isAliveAndAttached()) {
                            return;
                        }
                        Glide.with(context).load(imageUrl).centerCrop()
                                .into(imageView);
                        // In gray mode a grayscale filter is put on the ImageView right after the
                        // load is started.
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(imageView);
                        }
                    }
                } else {
                    // An empty response hides the image just as onEmpty does.
                    onEmpty("");
                }
            }
            @Override
            public void onEmpty(String message) {
                imageView.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 设置toolbar内边距
     *
     * @param isOneKeyGray
     * @param mToolbar
     * @param currentNavId
     * @param listView
     */
    public void applyToolbarPadding(boolean isOneKeyGray, Toolbar mToolbar, int currentNavId, View listView) {
        // Applies only in one-key-gray mode with FenceSetting.isScroll on. Top padding is
        // staBarHeight plus 94dp when there is a toolbar, nav 0 is current and
        // isShowToolsBarHeader is "1"; otherwise it is staBarHeight plus 54dp. The bottom padding
        // is 8dp in both cases.
        if (!isOneKeyGray) {
            return;
        }

        if (!application.configBean.FenceSetting.isScroll) {
            return;
        }
        if (mToolbar != null && currentNavId == 0
                && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            listView.setPadding(0, DensityUtils.dip2px(context, 94) + application.staBarHeight, 0, DensityUtils.dip2px(context, 8));
        } else {
            listView.setPadding(0, DensityUtils.dip2px(context, 54) + application.staBarHeight, 0, DensityUtils.dip2px(context, 8));
        }
    }

    /**
     * 设置内边距
     *
     * @param isOneKeyGray
     * @param mToolbar
     * @param currentNavId
     * @param listView
     */
    public void applyZoomPadding(boolean isOneKeyGray, Toolbar mToolbar, int currentNavId, View listView) {
        if (!isOneKeyGray) {
            return;
        }

        if (listView == null) {
            return;
        }

        // Outside this case the list's padding is left as it was; both isZoom branches apply the
        // same 94dp top padding.
        if (mToolbar != null && currentNavId == 0
                && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            if (ReaderApplication.getInstace().isZoom) {
                listView.setPadding(0, DensityUtils.dip2px(context, 94) + application.staBarHeight, 0, DensityUtils.dip2px(context, 8));
            } else {
                listView.setPadding(0, DensityUtils.dip2px(context, 94) + application.staBarHeight, 0, DensityUtils.dip2px(context, 8));
            }
        }
    }

    /**
     * LoadingView's states for pages that have no loading view of their own: loading shows
     * nothing, an error is shown as a toast. Pages with a loading or error view override these.
     */
    public void showLoading() {
    }

    public void hideLoading() {
    }

    /**
     * Null or empty messages, or a fragment that is not added, produce no toast.
     */
    public void showError(String msg) {
        if (isAdded() && msg != null && msg.length() > 0) {
            ToastUtils.show(msg);
        }
    }

    public void showNetError() {
        if (isAdded()) {
            // getString needs an attached fragment, which the isAdded check ensures.
            showError(getString(R.string.network_error));
        }
    }

    public boolean isDoubleClick() {
        // A click 1 to 499 ms after the last accepted click counts as a double and does not move
        // lastClickTime. For example, clicks at 1000, 1300 and 1600 ms give false, true and false,
        // and the third becomes the new reference.
        long currentTime = System.currentTimeMillis();
        // 两次点击间隔
        long interval = currentTime - lastClickTime;
        if (0 < interval && interval < 500) {
            return true;
        }
        // 更新上次点击时间的值
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 销毁WebView
     *
     * @param layout
     * @param webView
     */
    public void destroyWebView(FrameLayout layout, WebView webView) {
        // The WebView is taken out of its parent before it is cleared and destroyed.
        if (layout != null) {
            layout.removeView(webView);
        }

        if (webView != null) {
            // Loading about:blank first replaces the current page; caches, form data, history and
            // child views are then cleared, and destroy comes last.
            webView.loadUrl("about:blank", WebViewUtils.buildRefererHeader(webView.getUrl()));
            webView.removeAllViews();
            webView.clearCache(true);
            webView.clearFormData();
            webView.clearSslPreferences();
            webView.clearDisappearingChildren();
            webView.clearHistory();
            webView.clearAnimation();
            webView.freeMemory();
            webView.clearMatches();

            webView.destroy();
        }

    }

    public void saveLoginData(String loginData) {
        // Writes the same "login" key that onCreate and loadAccount read.
        prefs.put("login", loginData);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // activity was set in onAttach, which runs before onCreate.
        if (application == null) {
            application = (ReaderApplication) activity.getApplication();
        }

        dialogColor = application.dialogColor;
        iconColor = application.iconColor;
        // One-key-gray mode overrides the application's dialog colour with the one_key_grey
        // resource; iconColor is kept.
        if (themeData.themeGray == 1) {
            dialogColor = getResources().getColor(R.color.one_key_grey);
        }

        // Unlike loadAccount, this keeps an account without a sid and leaves the stored entry in
        // place.
        String s = prefs.getString("login");
        if (s != null && !s.trim().equals("")) {
            account = Account.objectFromData(s);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears pendingReload, so isFragmentVisible does not see a recreated view as still
        // waiting for a reload.
        pendingReload = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide through the FragmentManager only record timestamps; nothing is logged on
        // this path.
        if (!hidden) {//显示
            visibleStartTime = System.currentTimeMillis();
        } else {
            hiddenStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs after LazyFragment has handled the hint, so a failure in the timing or logging is
        // caught here and does not escape the framework callback.
        try {
            if (isVisibleToUser) {
                visibleStartTime = System.currentTimeMillis();
            } else {//关闭
                hiddenStartTime = System.currentTimeMillis();
                // With no recorded visible time nothing is logged; otherwise
                // DateUtil.secondsRemainder of the two timestamps is logged with pageTag.
                if (visibleStartTime > 0) {
                    long pauseTime = DateUtil.secondsRemainder(visibleStartTime, hiddenStartTime);
                    Logger2.info(className, pageTag + "页面停留时间（秒）:" + pauseTime);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
