/*
 * Shows the signed-in user's blocked users in a pull-to-refresh, load-more list and lets them
 * unblock one user or all of them after a confirmation dialog. The presenter fetches pages and
 * calls back into getNewData, which replaces the list, and getNextData, which appends to it. Both
 * callbacks update the paging cursor used by onLoadMore. blockList is the same instance the
 * adapter renders, so every change is made in place and followed by notifyDataSetChanged.
 * Unblocking goes through blockService. On success the row is removed locally instead of being
 * fetched again, and an empty list switches the screen to the error/empty layout.
 */
package com.galvovex.qujing.systemMsg;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.activities.view.UserBlockListView;
import app.callback.ResultCallback;
import app.gray.DeviceCheck;
import app.gray.Logger2;
import app.list.presenter.NewsListPresenter;
import app.user.SocialFeedHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.activites.adapter.UserBlockListAdapter;
import com.galvovex.qujing.activites.bean.UserBlockListBean;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.BaseAppCompatActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.FooterView;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import app.util3.ClickGuard;

import java.util.ArrayList;

import app.util4.ToastUtils;

public class UserBlockActivity extends BaseActivity implements UserBlockListView, XRecyclerView.LoadingListener {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;

    @BindView(R.id.view_error_iv)
    ImageView viewErrorIv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.baoliao_save)
    TextView rightUserBlock;

    private boolean isLoadingData = false;
    /**
     * Paging cursor: the block uid of the last row received, parsed as an int and passed to
     * loadNextPage.
     */
    private int lastBlockUid;
    /**
     * Number of rows currently held in blockList, sent with lastBlockUid when the next page is
     * requested.
     */
    private int loadedCount;
    private NewsListPresenter userBlockPresenter;
    private UserBlockListAdapter userBlockAdapter;
    private String pageTitle;
    private String accountUid;
    private SocialFeedHelper blockService;
    /**
     * Sent as the uid when every user is removed at once (position -1) from the header button.
     */
    private String defaultBlockUid = "-1";

    /**
     * Passed to the adapter's constructor, so the adapter reads this same list; replacing the
     * field instead of mutating it would leave the adapter showing stale rows.
     */
    private ArrayList<UserBlockListBean> blockList = new ArrayList<>();
    private String emptyText = "暂无数据";

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.system_msg_layout;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With no extras, pageTitle stays null and initView falls back to the configured title.
        if (extras != null) {
            pageTitle = extras.getString("title", "");
        }
    }

    @Override
    protected String ActivityTitle() {
        return "";
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initData() {

        // accountUid stays null when there is no account info.
        if (getAccountInfo() != null) {
            accountUid = getAccountInfo().getUid() + "";
        }

        // The activity passes itself as the view, so results come back through getNewData and
        // getNextData.
        userBlockPresenter = new NewsListPresenter(mContext, this, readApp);
        userBlockPresenter.refreshFirstPage();
    }

    @Override
    protected void initView() {
        // A null or empty extra title uses the title from the app config instead.
        setTitle(!StringUtils.isEmpty(pageTitle) ? pageTitle
                : ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_msg);

        if (DeviceCheck.isPermitted()) {
            // 设置透明状态栏
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();

        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        FooterView footerView = new FooterView(mContext);
        footerView.setThemeColor(this.dialogColor, readApp.isDarkMode);
        loadingView.setIndicatorColor(this.dialogColor);
        recyclerView.setRefreshTheme(dialogColor, readApp.isDarkMode);
        recyclerView.setFootView(footerView);

        loadingView.setVisibility(View.VISIBLE);
        userBlockAdapter = new UserBlockListAdapter(blockList, mContext);
        recyclerView.setAdapter(userBlockAdapter);

        initRightButton();

        blockService = new SocialFeedHelper();

        userBlockAdapter.setOnBlockClickListener(new UserBlockListAdapter.OnBlockClickListener() {
            @Override
            public void onItemClick(View view, int position, String uid) {
                // Repeated taps within the guard's window are dropped, so a burst of taps opens
                // only one dialog.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                showBlockDialog(position, uid);
            }
        });
    }

    private void showBlockDialog(int position, String uid) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
        final android.view.View dialogView = LayoutInflater.from(mContext).inflate(R.layout.block_dialog_custom_view, null);
        builder.setView(dialogView);
        final androidx.appcompat.app.AlertDialog dialog = builder.create();
        // Not cancelable, so back presses and outside taps do nothing; only the two buttons close
        // it.
        dialog.setCancelable(false);
        TextView header = (TextView) dialogView.findViewById(R.id.title);
        TextView okBtn = (TextView) dialogView.findViewById(R.id.ok);
        TextView content = (TextView) dialogView.findViewById(R.id.content);
        TextView cancle = (TextView) dialogView.findViewById(R.id.cancle);
        View middleLine = dialogView.findViewById(R.id.view2);
        okBtn.setTextColor(ReaderApplication.getInstace().dialogColor);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        cancle.setVisibility(View.VISIBLE);
        middleLine.setVisibility(View.VISIBLE);
        header.setText("提示");
        // position -1 is the remove-all case and gets its own message; any other value is a row
        // index.
        content.setText(position == -1 ? "确定移出全部拉黑用户吗？" : "确定移出当前用户吗？");
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The operateType string sent to the server differs between removing all users and
                // removing one. For remove-all, uid is defaultBlockUid.
                if (position == -1) {
                    removeBlockedUser(uid, position, "全部取消拉黑");
                } else {
                    removeBlockedUser(uid, position, "取消拉黑");
                }
            }
        });
        // The window is sized after show(). Width is 80% of screenWidth, truncated to int, so 1080
        // px gives 864 px.
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (ReaderApplication.getInstace().screenWidth * 0.8);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(ReaderApplication.getInstace().isDarkMode ? R.drawable.live_circle_bg_dark : R.drawable.live_circle_bg);
    }

    private void removeBlockedUser(String uid, int position, String operateType) {

        // onEmpty reports failure with the server message or a fallback text. onSuccess updates
        // only the local list and shows the server message or a fallback.
        blockService.blockUser(uid, operateType, new ResultCallback<String>() {
            @Override
            public void onEmpty(String errMessage) {
                ToastUtils.show(StringUtils.isEmpty(errMessage) ? "移出失败" : errMessage);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String message) {
                ToastUtils.show(StringUtils.isEmpty(message) ? "移出成功" : message);

                // For a single user, position is the adapter index and maps straight into
                // blockList because both share the same list.
                if (position == -1) {
                    blockList.clear();
                } else {
                    blockList.remove(position);
                }

                // When the last row is gone, the empty text is shown and the list is hidden;
                // showError also hides the remove-all button.
                if (blockList.size() == 0) {
                    showError(emptyText);
                    if (recyclerView.getVisibility() != View.GONE) {
                        recyclerView.setVisibility(View.GONE);
                    }
                }

                userBlockAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initRightButton() {

        rightUserBlock.setBackground(null);
        rightUserBlock.setText("全部移出");
        rightUserBlock.setTextSize(15);
        rightUserBlock.setVisibility(View.VISIBLE);
        // Color.parseColor throws IllegalArgumentException if the configured toolbar colour string
        // cannot be parsed.
        int titleBgColor = android.graphics.Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg);

        // Only an exact opaque white toolbar switches the button text to dialogColor; any other
        // colour keeps the default text colour.
        if (titleBgColor == Color.WHITE) {
            rightUserBlock.setTextColor(dialogColor);
        }
    }

    @Override
    public void onLoadMore() {
        // Without a network, loadMoreComplete stops the footer spinner so a later scroll can try
        // again.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Logger2.warn(BaseAppCompatActivity.TAG_LOG, BaseAppCompatActivity.TAG_LOG + "-onMyRefresh-");
            if (userBlockPresenter != null) {
                // Requests the page after the current cursor; getNextData receives it.
                userBlockPresenter.loadNextPage(lastBlockUid, loadedCount);
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {
        // Without a network, refreshComplete ends the pull-to-refresh animation instead of leaving
        // it spinning.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Logger2.warn(BaseAppCompatActivity.TAG_LOG, BaseAppCompatActivity.TAG_LOG + "-onMyRefresh-");
            if (userBlockPresenter != null) {
                userBlockPresenter.reloadCurrentPage();
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }
    @Override
    public void getNewData(ArrayList<UserBlockListBean> blockedUsers) {
        // Null results and results that arrive while the activity is finishing or destroyed are
        // ignored, so views are not touched after teardown.
        if (blockedUsers != null && !isFinishing() && !isDestroyed()) {
            loadingView.setVisibility(View.GONE);
            rightUserBlock.setVisibility(View.VISIBLE);
            if (blockedUsers.size() > 0) {
                isLoadingData = false;

                // The list is cleared and refilled in place because the adapter holds this
                // instance.
                blockList.clear();
                blockList.addAll(blockedUsers);
                // Integer.valueOf throws NumberFormatException for a non-numeric block uid.
                // Example: 20 rows whose last uid is "57" give lastBlockUid 57 and loadedCount 20.
                lastBlockUid = Integer.valueOf(blockedUsers.get(blockedUsers.size() - 1).getBlockUid());
                loadedCount = blockList.size();

                if (layoutError != null) layoutError.setVisibility(View.GONE);
                if (recyclerView.getVisibility() != View.VISIBLE) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                userBlockAdapter.notifyDataSetChanged();
            } else {
                // An empty first page shows the empty text and hides both the list and the
                // remove-all button.
                showError(emptyText);
                if (recyclerView.getVisibility() != View.GONE) {
                    recyclerView.setVisibility(View.GONE);
                }
                blockList.clear();
            }
            // Runs for both empty and non-empty pages, so the refresh header always stops.
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void getNextData(ArrayList<UserBlockListBean> blockedUsers) {
        if (blockedUsers != null && !isFinishing() && !isDestroyed()) {
            if (blockedUsers.size() > 0) {
                isLoadingData = false;
                // Appending keeps earlier rows. A second page of 20 after 20 rows gives
                // loadedCount 40, with the cursor taken from the new page's last row.
                blockList.addAll(blockedUsers);
                lastBlockUid = Integer.valueOf(blockedUsers.get(blockedUsers.size() - 1).getBlockUid());
                loadedCount = blockList.size();
                userBlockAdapter.notifyDataSetChanged();
            }
            recyclerView.loadMoreComplete();
            // An empty page sets no-more, which stops further load-more; a non-empty page resets
            // it to false.
            recyclerView.setNoMore(blockedUsers.size() > 0 ? false : true);
        }
    }

    public void showCloseApp() {
        showCloseAppDialog();
    }

    public void showException(String errCode) {

    }

    @Override
    public void showError(String message) {
        // Only light mode forces a white background; dark mode keeps the layout's own background.
        if (!readApp.isDarkMode) layoutError.setBackgroundColor(Color.WHITE);
        layoutError.setVisibility(View.VISIBLE);
        viewErrorTv.setText(message);
        // Hidden because there is nothing left to remove.
        rightUserBlock.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops outstanding presenter requests; the callbacks also check isDestroyed for any that
        // still arrive.
        if (userBlockPresenter != null) {
            userBlockPresenter.cancelRequests();
        }
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @OnClick({R.id.layout_error, R.id.baoliao_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the error/empty layout retries by reloading the current page.
            case R.id.layout_error:
                if (userBlockPresenter != null) {
                    userBlockPresenter.reloadCurrentPage();
                }
                break;
            case R.id.baoliao_save:
                // The header button removes every blocked user through the same confirmation
                // dialog.
                showBlockDialog(-1,defaultBlockUid);
                break;
        }
    }
}
