/*
 * Abstract base for the app's activities that runs a fixed setup sequence in onCreate. It caches
 * the application and cache manager, optionally hides the navigation bar and plays an entry
 * animation, and picks the dark or normal theme before calling super.onCreate. It then hands
 * intent extras or saved state to the subclass, chooses and inflates the layout (binding
 * ButterKnife), pushes itself onto ActivityStack, enables left-edge swipe-back, and finally calls
 * initView and initData. Subclasses supply the theme and layout ids and the extras, view and data
 * hooks. finish pops the activity off ActivityStack and plays the exit animation.
 */
package com.galvovex.qujing.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import storage.CacheManager;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.swipeBack.SwipeBackActivity;
import com.galvovex.qujing.swipeBack.SwipeBackLayout;
import com.galvovex.qujing.util.UrlUtils;

import app.gray.DeviceCheck;
import app.gray.Logger2;

/**
 * Activity基类<p/>
 * 1.根据主题切换调用setTheme(setDarkModeTheme())或者setTheme(setNormalModeTheme()) <p/>
 */
public abstract class BaseAppCompatActivity extends SwipeBackActivity {

    /**
     * Static, so it is shared by every instance and holds the simple class name of whichever
     * activity last ran onCreate.
     */
    public static String TAG_LOG;

    /**
     * ButterKnife
     */
    Unbinder bind;

    public ReaderApplication readApp = null;

    public Context mContext = null;

    /**
     * 嵌入式本地数据的缓存管理类
     */
    public CacheManager mCache = null;

    /**
     * Holds the bundle the system passed to onCreate; the local parameter is later replaced by
     * intent extras, but this field is not.
     */
    public Bundle savedInstanceState;

    /**
     * 侧滑返回功能
     */
    private SwipeBackLayout mSwipeBackLayout;

    /**
     * 设置深色模式
     */
    protected abstract int setDarkModeTheme();

    /**
     * 设置正常模式
     *
     * @return
     */
    protected abstract int setNormalModeTheme();

    /**
     * contentView的layout的id
     *
     * @return
     */
    protected abstract int getContentViewLayoutID();

    /**
     * contentView的layout的id
     *
     * @return
     */
    protected abstract int getContentViewLayoutOlderVersionID();

    /**
     * 剥离Activity的Intent获取数据
     *
     * @param bundleExtras
     */
    protected abstract void getBundleExtras(Bundle bundleExtras);

    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        this.savedInstanceState = savedInstanceState;
        // 获得全局对象的引用
        if (this.readApp == null) {
            this.readApp = (ReaderApplication) this.getApplication();
        }

        if (mCache == null) {
            mCache = CacheManager.getInstance(ReaderApplication.applicationContext);
        }

        //隐藏底部导航栏
        if (isHideNavigation()) {
            hideNavigationBar();
        }

        //设置页面动画
        if (toggleOverridePendingTransitionStart()) {
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }

        //是否需要设置夜间模式
        boolean isDarkMode = UrlUtils.isDarkMode(this);
        // The flag is stored on the shared application object and may then be overridden: with
        // isOneKeyGray true, a dark system setting still ends up false and the normal theme is
        // used.
        readApp.isDarkMode = isDarkMode;
        //是否开启一键黑白，开一键黑白后，强制退出夜间模式
        if (readApp.isOneKeyGray) {
            isDarkMode = false;
            readApp.isDarkMode = isDarkMode;
        }
        //设置黑白模式
        if (isDarkMode) {
            Logger2.info("darkmode", "开启深色模式");
            // setTheme has to run before super.onCreate and setContentView, or the inflated views
            // would not get this theme.
            setTheme(setDarkModeTheme());
        } else {
            Logger2.info("darkmode", "正常模式");
            setTheme(setNormalModeTheme());
        }

        super.onCreate(savedInstanceState);

        Bundle bundleExtras = null;
        try {
            // Intent extras take precedence over the saved-state bundle, and an empty Bundle is
            // used when neither exists, so getBundleExtras never receives null. Any exception is
            // printed and setup continues.
            bundleExtras = getIntent().getExtras();
            if (bundleExtras != null) {
                savedInstanceState = bundleExtras;
            } else {
                if (null == savedInstanceState) {
                    savedInstanceState = new Bundle();
                }
            }
            getBundleExtras(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mContext = this;

        TAG_LOG = getClass().getSimpleName();

        int contentViewLayoutID;//接收返回的
        // In older-version mode the alternate layout is preferred, falling back to the normal one
        // when the subclass returns 0 for it.
        if (!readApp.olderVersion) {//不是老版本
            contentViewLayoutID = getContentViewLayoutID();
        } else {//是老版本，则判断是否存在老版本布局

            if (getContentViewLayoutOlderVersionID() != 0) {
                contentViewLayoutID = getContentViewLayoutOlderVersionID();
            } else {
                contentViewLayoutID = getContentViewLayoutID();//返回新布局
            }

        }

        // The check uses the normal layout id, so it throws whenever getContentViewLayoutID
        // returns 0, even if an older-version layout was chosen above.
        if (0 == getContentViewLayoutID()) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        // Goes through the overridden setContentView below, which binds ButterKnife fields right
        // after inflation.
        setContentView(contentViewLayoutID);

        //将当前Activity压入栈
        ActivityStack.getInstance().push(this);

        // Swipe-back is set up after the content view exists, and initView and initData run last
        // so subclasses see bound views and parsed extras.
        initSwipeBackLayout();

        initView();
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Views must be inflated before ButterKnife can find them, so binding follows
        // super.setContentView; the Unbinder is kept in bind.
        super.setContentView(layoutResID);
        bind = ButterKnife.bind(this);//自动注册ButterKnife
    }

    /**
     * 返回 ReaderApplication
     *
     * @return ReaderApplication
     */
    public ReaderApplication getBaseApplication() {
        // Falls back to getApplication() when called before onCreate has set readApp.
        return readApp == null ? (ReaderApplication) getApplication() : readApp;
    }

    /**
     * 隐藏底部导航栏
     *
     * @return
     */
    protected boolean isHideNavigation() {
        // Defaults to false; subclasses return true to have onCreate hide the navigation bar.
        return false;
    }

    /**
     * 隐藏虚拟按键
     */
    public void hideNavigationBar() {
        // Both flag sets give a stable fullscreen layout that hides the status and navigation
        // bars. When DeviceCheck.isEnabled() is true, IMMERSIVE_STICKY lets the bars reappear
        // briefly on a swipe; otherwise LOW_PROFILE is used.
        int uiOptions = DeviceCheck.isEnabled() ? (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) : (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE);

        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * 初始化侧滑返回功能
     */
    private void initSwipeBackLayout() {
        //设置左滑
        mSwipeBackLayout = getSwipeBackLayout();
        //设置追踪边缘可以实现滑动
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
    }

    @Override
    public void finish() {
        // The activity leaves ActivityStack after super.finish, and the exit transition override
        // must come right after finish to take effect.
        super.finish();
        //当前Activity出栈
        ActivityStack.getInstance().remove(this);
        if (toggleOverridePendingTransitionFinish()) {
            overridePendingTransition(R.anim.no_anim, R.anim.push_right_out);
        }
    }


    /**
     * 设置 启动页面的动画
     */
    protected boolean toggleOverridePendingTransitionStart() {
        // Defaults to true; returning false skips the custom push-left enter animation in
        // onCreate.
        return true;
    }

    /**
     * 设置 关闭页面的动画
     */
    protected boolean toggleOverridePendingTransitionFinish() {
        return true;
    }



    /**
     * Activity Transition Mode
     */
    public enum TransitionMode {
        LEFT, RIGHT, TOP, BOTTOM, SCALE, FADE
    }



}
