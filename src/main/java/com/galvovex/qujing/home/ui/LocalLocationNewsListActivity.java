/*
 * Shows the news list for a location-based column, picking the sub-column whose name matches the
 * user's city. The column arrives in getBundleExtras, initData checks group access, and
 * requestLocationPermission chooses device location (after privacy consent and permission) or IP
 * location. Either path calls loadColumnData, whose presenter answers through getSunColumnsX; that
 * matches the city against sub-column names and swaps in a NewsColumnListFragment. Failures show a
 * location error panel with tappable links to settings or the city picker, or a restriction panel
 * that starts login. onResume continues these flows through the pendingSettingsReturn and
 * pendingRestrictCheck flags, and the shared column object is changed in place whenever a
 * sub-column is chosen.
 */
package com.galvovex.qujing.home.ui;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.location.Address;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.qujing.util.CityUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;
import com.galvovex.qujing.welcome.beans.IPLBSAddressBean;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.IpLocator;
import analytics.LocationHelper;
import analytics.PermissionHelper;

import account3.UserSession;

import app.crypto.SunColumnsPresenter2;

import app.gray.DeviceCheck;

import java.util.List;

import login.OneKeyLoginHelper;

import app.view.contract.ColumnChangeListener;

public class LocalLocationNewsListActivity extends BaseActivity implements ColumnChangeListener {


    @BindView(R.id.layout_newslist_content)
    FrameLayout layout_newslist_content;
    @BindView(R.id.img_right_submit)
    ImageView img_right_submit;
    @BindView(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;
    @BindView(R.id.layout_error)
    public LinearLayout layout_error;
    @BindView(R.id.iv_error)
    ImageView view_error_iv;
    @BindView(R.id.tv_error)
    TextView view_error_tv;

    /**
     * Set when the location error link sends the user to a settings screen; onResume reads it to
     * decide whether to retry locating, then clears it.
     */
    private boolean pendingSettingsReturn;
    /**
     * Set just before the login flow starts from the restriction panel, so onResume can redo the
     * access check once the user is logged in.
     */
    private boolean pendingRestrictCheck;
    /**
     * Becomes true as soon as a non-empty columns response arrives; it keeps onResume and the
     * restriction panel from loading the columns a second time.
     */
    private boolean columnsLoaded = false;
    /**
     * Created lazily in loadColumnData and reused; its results come back through getSunColumnsX.
     */
    private SunColumnsPresenter2 columnPresenter;

    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Id of the column passed in the extras; it stays fixed while column.columnId is overwritten
     * by the chosen sub-column, and is sent to the pickers as "cid".
     */
    private int currentColumnId;
    private Column column;
    private String columnName = "";
    NewsColumnListFragment newsListFragment;

    /**
     * The Address passed to the callback is not used here; getSunColumnsX reads the city from
     * CityUtils instead. column must be non-null, because its id is read inside the callback.
     */
    private void locateAndLoadColumn() {
        LocationHelper.getInstance().requestLocation(mContext, new LocationHelper.LocationCallback() {
            @Override
            public void onLocationResult(Address address) {
                layout_error.setVisibility(View.GONE);
                loadColumnData(column.columnId);
            }
        });
    }

    /**
     * Does nothing when column is null. The picker's answer comes back in onActivityResult under
     * the same request code.
     */
    private void openLocationPicker() {
        if (column != null) {
            int showCityPlace = column.showCityPlace;
            Intent i = new Intent();
            Bundle bundle = new Bundle();
            // When showCityPlace is 1, "cid" is put as a String and the extra flag is added.
            // Otherwise it is put as an int, so each picker must read the type it is given.
            if (1 == showCityPlace) {
                bundle.putString("cid", currentColumnId + "");
                bundle.putInt("selectID", column.columnId);
                bundle.putBoolean("fromNewLocationPage", true);
                i.putExtras(bundle);
                i.setClass(mContext, LocationActivityK.class);
            } else {
                bundle.putInt("cid", currentColumnId);
                bundle.putInt("selectID", column.columnId);
                i.putExtras(bundle);
                i.setClass(mContext, LocationSwitchActivity.class);
            }
            startActivityForResult(i, 11051);
        }
    }

    /**
     * Opens the system app-details page for this package; the device-specific helpers below fall
     * back to it.
     */
    private Intent buildAppDetailsSettingsIntent() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        return intent;
    }

    /**
     * Decision order: no privacy consent shows the consent dialog; with location disabled in
     * config, the IP lookup runs; if neither location permission is held, the user is prompted; if
     * at least one is held, locating starts at once.
     */
    private void requestLocationPermission() {
        if (readApp.isAgreePrivacy) {
            if (readApp.configBean.OverallSetting.open_location_permission) {
                if (this.getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, this.getPackageName()) != PackageManager.PERMISSION_GRANTED
                        && this.getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                    String content = this.mContext.getResources().getString(R.string.home_location);
                    ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(this, content, new ReaderApplication.PermissionResultListener() {
                        @Override
                        public void onPermissionResult(boolean granted) {
                            if (granted) {
                                // Locating starts once either permission is granted after the
                                // prompt.
                                if (PermissionHelper.hasPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                                        || PermissionHelper.hasPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                    locateAndLoadColumn();
                                }
                            } else {
                                showLocationError(false);
                            }
                        }
                    }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                } else {
                    locateAndLoadColumn();
                }
            } else {
                locateByIpAddress();
            }
        } else {
            setmOnPrivacyClickListener(new PrivacyResultListener() {
                @Override
                public void onPrivacyResult(boolean agreed) {
                    if (agreed) {
                        // initData runs again after consent, so the access check is repeated
                        // before locating.
                        initData();
                    }
                }
            });
            showPrivacyDialog();
        }
    }

    /**
     * Each device-specific helper launches a fixed settings component and falls back to the
     * app-details page on any exception, such as when that component is not installed.
     */
    private void openHuaweiPermissionSettings() {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            intent.setComponent(comp);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            startActivity(buildAppDetailsSettingsIntent());
        }
    }

    private void openMeizuPermissionSettings() {
        try {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", "com.galvovex.qujing");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            startActivity(buildAppDetailsSettingsIntent());
        }
    }

    /**
     * Two component names are tried in turn before falling back to the app-details page.
     */
    private void openMiuiPermissionSettings() {
        try {
            Intent i = new Intent("miui.intent.action.APP_PERM_EDITOR");
            ComponentName componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            i.setComponent(componentName);
            i.putExtra("extra_pkgname", this.getPackageName());
            startActivity(i);
        } catch (Exception localException) {
            try {
                Intent i = new Intent("miui.intent.action.APP_PERM_EDITOR");
                ComponentName componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                i.setComponent(componentName);
                i.putExtra("extra_pkgname", this.getPackageName());
                startActivity(i);
            } catch (Exception e2) {
                startActivity(buildAppDetailsSettingsIntent());
            }
        }
    }

    /**
     * The column id is sent as a string; the presenter reports back asynchronously via
     * getSunColumnsX or the error callbacks.
     */
    private void loadColumnData(int columnID) {
        if (columnPresenter == null) {
            columnPresenter = new SunColumnsPresenter2(this);
        }
        columnPresenter.loadColumns(columnID + "");
    }

    /**
     * With showChangeMsg true, the message asks the user to tap the screen to reload and has no
     * links. Otherwise it gets two clickable ranges in the location-failure message.
     */
    private void showLocationError(boolean showChangeMsg) {
        if (layout_error != null) {
            layout_error.setVisibility(View.VISIBLE);
        }

        view_error_tv.setGravity(Gravity.CENTER);
        if (showChangeMsg) {
            view_error_tv.setText("点击屏幕重新加载");
        } else {
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append("定位失败，请检查定位设置或切换城市后进行相关内容查看");
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // With consent, a settings screen is chosen by the lowercased device brand.
                    // Without consent, the app-details page opens only if some activity can handle
                    // it.
                    if (readApp.isAgreePrivacy) {
                        String brand = Build.BRAND;
                        if (TextUtils.equals(brand.toLowerCase(), "redmi") || TextUtils.equals(brand.toLowerCase(), "xiaomi")) {
                            openMiuiPermissionSettings();

                        } else if (TextUtils.equals(brand.toLowerCase(), "meizu")) {
                            openMeizuPermissionSettings();

                        } else if (TextUtils.equals(brand.toLowerCase(), "huawei") || TextUtils.equals(brand.toLowerCase(), "honor")) {
                            openHuaweiPermissionSettings();

                        } else {
                            startActivity(buildAppDetailsSettingsIntent());
                        }
                    } else {
                        Intent permissionIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        permissionIntent.setData(Uri.parse("package:" + getPackageName()));
                        List<ResolveInfo> resolveInfos = getApplicationContext().getPackageManager().queryIntentActivities(permissionIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        if (resolveInfos.size() <= 0) {
                            // Returns before pendingSettingsReturn is set, so onResume will not
                            // treat this as a return from settings.
                            return;
                        }
                        startActivity(permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    // Flags the trip to settings; onResume relocates on return if the error is
                    // still showing and the permissions are now granted.
                    pendingSettingsReturn = true;
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);

                    // Shows the link in the theme dialog colour with no underline, so it reads as
                    // tinted text.
                    ds.setColor(dialogColor);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            }, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openLocationPicker();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);

                    ds.setColor(dialogColor);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            }, 13, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (view_error_tv != null) {
                view_error_tv.setText(spannable);
                // LinkMovementMethod is needed for the ClickableSpans to receive taps; a highlight
                // colour of 0 removes the coloured flash on tap.
                view_error_tv.setMovementMethod(LinkMovementMethod.getInstance());
                view_error_tv.setHighlightColor(0);
            }
        }
    }

    /**
     * Each call builds a new fragment for the current column, so it must run after column.columnId
     * and columnName have been updated.
     */
    private void replaceNewsFragment() {
        if (layout_error != null) {
            layout_error.setVisibility(View.GONE);
        }
        if (proNewslist != null) {
            proNewslist.setVisibility(View.GONE);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        newsListFragment = new NewsColumnListFragment();
        Bundle data = new Bundle();
        // A column styled as local is handed to the fragment with the news style.
        if ("本地".equals(column.columnStyle)) {
            column.columnStyle = "新闻";
        }
        data.putSerializable("column", column);
        newsListFragment.setArguments(data);
        ft.replace(R.id.layout_newslist_content, newsListFragment);
        // Allowing state loss stops the commit from throwing when it runs after the state has been
        // saved, for example from an async network result.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_newslist;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    /**
     * A missing or non-Column extra leaves column null; the exception is only printed. initData
     * then skips the access check.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            try {
                column = (Column) extras.getSerializable("column");
                if (column != null) {
                    currentColumnId = column.columnId;
                    columnName = column.getColumnName();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initView() {
        if (DeviceCheck.isPermitted()) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        proNewslist.setIndicatorColor(dialogColor);
        proNewslist.setVisibility(View.VISIBLE);
        setStatusBar();
        img_right_submit.setVisibility(View.VISIBLE);
        img_right_submit.setImageDrawable(getResources().getDrawable(R.drawable.location_switch_icon));
        // The icon is drawn white on a theme-coloured toolbar and in the dialog colour otherwise.
        img_right_submit.setColorFilter(ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)?Color.WHITE:dialogColor);
    }

    @Override
    protected void initData() {
        // 查看权限
        if (column != null) {
            // columnRestrict true means the user's group passes the check, which leads to
            // locating; false shows the restriction panel.
            columnRestrict = checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if (columnRestrict) {
            requestLocationPermission();
        } else {
            showRestrictError(true);
        }
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        // The title starts blank; getSunColumnsX and onActivityResult set it to the chosen
        // sub-column's name.
        return " ";
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a cancelled picker, is ignored.
        if (data != null) {
            if (requestCode == 11051) {
                if (resultCode == 11052) {
                    // A non-numeric "selectColumnID" falls back to 0; for example "42" gives 42
                    // and "abc" gives 0.
                    int selectedId = StringUtils.isNumeric(data.getStringExtra("selectColumnID")) ? Integer.valueOf(data.getStringExtra("selectColumnID")) : 0;
                    String columnName = data.getStringExtra("columnName");
                    column.columnId = selectedId;
                    column.columnName = columnName;
                    replaceNewsFragment();
                    if (tv_title != null) {
                        tv_title.setText(columnName);
                    }
                }
            }
        }
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After returning from settings, it relocates only if the error is still visible and both
        // permissions are now granted. If location permission is enabled in config and neither
        // permission is held, it makes sure the location error is showing. The pending flag is
        // always cleared afterwards.
        if (pendingSettingsReturn && layout_error.getVisibility() == View.VISIBLE
                && getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, this.getPackageName()) == PackageManager.PERMISSION_GRANTED
                && getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, this.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            locateAndLoadColumn();
        } else if (readApp.configBean.OverallSetting.open_location_permission
                && getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, this.getPackageName()) != PackageManager.PERMISSION_GRANTED
                && getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            if (layout_error != null && layout_error.getVisibility() != View.VISIBLE) {
                showLocationError(false);
            }
        }
        pendingSettingsReturn = false;

        // Runs only after a login started from the restriction panel. The flag is cleared only
        // when the column has a non-zero access type, so otherwise it stays set for later resumes.
        if (pendingRestrictCheck && UserSession.loggedIn) {
            if (column != null && column.accessType != 0) {
                pendingRestrictCheck = false;
                columnRestrict = checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
                if (columnRestrict) {
                    if (UserSession.loggedIn) {
                        showRestrictError(false);
                        // Locating starts only if columns were never loaded, so a successful
                        // earlier load is not repeated.
                        if (!columnsLoaded) {
                            requestLocationPermission();
                        }
                    } else {
                        showRestrictError(true);
                    }
                }else{

                    showRestrictError(true);
                }
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    /**
     * showError, showNetError and showException only hide the spinner; no message is shown.
     */
    @Override
    public void showError(String error) {
        if (proNewslist != null) {
            proNewslist.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {
        if (proNewslist != null) {
            proNewslist.setVisibility(View.GONE);
        }

    }

    public void showException(String msg) {
        if (proNewslist != null) {
            proNewslist.setVisibility(View.GONE);
        }

    }


    @Override
    public void getSunColumnsX(String result) {
        // A null or equal-to-"" result is dropped and columnsLoaded stays false.
        if (result == null || result == "") {
            return;
        }
        columnsLoaded = true;
        ColumnClassifyResponse columns = ColumnClassifyResponse.objectFromData(result);
        if (columns != null) {
            boolean sign = false;
            ColumnClassifyResponse.ColumnBean fallback = null;
            // With location disabled in config, the city saved on the application is used instead
            // of the current located city.
            String city = CityUtils.getCurrentCity();
            if(!readApp.configBean.OverallSetting.open_location_permission){
                city = readApp.city;
            }
            for(int i = 0; i< columns.columns.size(); i++){
                List<ColumnClassifyResponse.ColumnBean> columnBeans = columns.columns.get(i).columns;
                for (int j = 0; j < columnBeans.size(); j++) {
                    ColumnClassifyResponse.ColumnBean columnBean = columnBeans.get(j);
                    String loc_name = columnBean.columnName;
                    // Matches when either name contains the other; for example city "Springfield
                    // City" matches column "Springfield". Groups and columns are scanned in order,
                    // and the first match wins.
                    if(loc_name.contains(city) || city.contains(loc_name)){
                        int columnID = columnBean.columnID;
                        column.columnId = columnID;
                        column.columnName = loc_name;
                        replaceNewsFragment();
                        if (tv_title != null) {
                            tv_title.setText(loc_name);
                        }
                        sign = true;
                        break;
                    }
                }
                if(sign){
                    break;
                }
                // If no group has a match, the first column of the first non-empty group is
                // shown once all groups have been checked.
                if(fallback == null && columnBeans.size()>0){
                    fallback = columnBeans.get(0);
                }
                if(i == columns.columns.size() - 1 && fallback != null){
                    int columnID = fallback.columnID;
                    column.columnId = columnID;
                    column.columnName = fallback.columnName;
                    replaceNewsFragment();
                    if (tv_title != null) {
                        tv_title.setText(fallback.columnName);
                    }
                    sign = true;
                }
            }
            // Shows the reload message when there are no groups, or when every group is empty so
            // no fallback exists.
            if(!sign){
                showLocationError(true);
            }
        }


    }

    /**
     * v true shows the restriction panel and hides the location icon; v false hides the panel.
     */
    private void showRestrictError(boolean v) {
        img_right_submit.setVisibility(v ? View.GONE : View.VISIBLE);
        if (v) {
            // The first hint is used when access passes or the user is logged out; the second when
            // a logged-in user is refused.
            restrict_error_tv.setText(getResources().getString(columnRestrict || !UserSession.loggedIn ? R.string.column_restrict_hint : R.string.column_restrict_hint2));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                // The listener is attached only when the panel goes from hidden to visible, so
                // repeated calls do not stack handlers.
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user who failed the access check gets no response to taps. A
                        // logged-in user with columns loaded or account info proceeds; everyone
                        // else is sent to login.
                        if(columnRestrict || !UserSession.loggedIn){
                            if(UserSession.loggedIn && columnsLoaded) {
                                showRestrictError(false);
                                requestLocationPermission();
                            }else if(UserSession.loggedIn && getAccountInfo() != null) {
                                showRestrictError(false);
                                requestLocationPermission();
                            }else{
                                pendingRestrictCheck = true;
                                Bundle bd = new Bundle();
                                bd.putBoolean("isdetail",true);
                                new OneKeyLoginHelper(LocalLocationNewsListActivity.this, mContext,bd);
                            }
                        }

                    }
                });
            }
        } else {
            if(layout_column_restrict_error.getVisibility() != View.GONE){
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A cached IP result skips the lookup. Otherwise the retry count is reset and a listener is
     * set before the request starts. Null results are ignored, so a failed lookup shows no error
     * here.
     */
    private void locateByIpAddress() {
        if (readApp.isAgreePrivacy) {
            if (ReaderApplication.iplbsAddressBean != null) {
                layout_error.setVisibility(View.GONE);
                loadColumnData(column.columnId);
            } else {
                IpLocator.getInstance().retryCount = 0;
                IpLocator.getInstance().setListener(new IpLocator.IpLocationListener() {
                    @Override
                    public void onLocated(IPLBSAddressBean iplbsBean) {
                        if (iplbsBean != null) {
                            // Resets the locator after a result is received, before the column
                            // load starts.
                            IpLocator.getInstance().reset();
                            layout_error.setVisibility(View.GONE);
                            loadColumnData(column.columnId);
                        }
                    }
                });
                IpLocator.getInstance().requestLocation();
            }

        } else {
            setmOnPrivacyClickListener(new PrivacyResultListener() {
                @Override
                public void onPrivacyResult(boolean agreed) {
                    if (agreed) {
                        // After consent, the same IP path runs again, this time past the consent
                        // check.
                        locateByIpAddress();
                    }
                }
            });
            showPrivacyDialog();
        }
    }

    @OnClick({R.id.iv_error, R.id.img_right_submit})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_error:
                // Tapping the error image only prompts for privacy consent when it is still
                // missing; otherwise nothing happens.
                if(!readApp.isAgreePrivacy)
                    showPrivacyDialog();
                break;
            case R.id.img_right_submit:
                openLocationPicker();
                break;
        }
    }

}
