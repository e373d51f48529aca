/*
 * Shows a paged list of a user's or a column's creation articles, with a blank-state view, a
 * restriction overlay and a draft delete bar. ArticleListPresenter does the loading and reports
 * back through the AudioListView callbacks: showAudioList for a fresh first page,
 * showMoreAudioList for later pages and showError for empty or failed loads. SmartRefreshLayout
 * drives both refresh and load-more, and load-more sends the lastFileId/totalCount cursor saved
 * from the previous page. For a column, loadColumnInfo fetches the server's column settings to
 * build the create button, and an access check decides whether loading starts or the restriction
 * overlay appears. EventBus login, logout and close-page events trigger refreshes; the fragment
 * registers in initView and unregisters in onDestroy.
 */
package com.galvovex.qujing.creation.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.creation.views.CreationUserActivity;
import com.galvovex.qujing.creation.views.PublishCreationActivity;
import com.galvovex.qujing.creation.views.PublishCreationActivityOld;
import com.galvovex.qujing.miviLor.SocialUserActivity;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.StringUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import analytics.ApiUrls;
import analytics.BeanHolder;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.channel.ui.CreationListAdapter;
import app.contribute.style.AudioListView;
import app.contribute.style.CreationNavigator;
import app.gray.ImageFilters;
import app.gray.Logger2;

import account3.BanDialog;
import account3.UserSession;

import contribute.ArticleListPresenter;
import contribute.ContributePresenter;

import login.OneKeyLoginHelper;

import app.util4.ToastUtils;
import app.util3.ClickGuard;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements AudioListView so the presenter created in initView can push first pages, extra pages
 * and blank states back into this fragment.
 */
public class CreationListFragment extends ReaderFragment implements AudioListView {
    @BindView(R.id.my_list_error_layout)
    LinearLayout my_list_error_layout;
    @BindView(R.id.my_list_error_icon)
    ImageView my_list_error_icon;
    @BindView(R.id.my_list_error_tv)
    TextView my_list_error_tv;
    @BindView(R.id.my_list_top_tv)
    TextView my_list_top_tv;
    @BindView(R.id.layoutError)
    LinearLayout layoutError;
    @BindView(R.id.comment_list)
    XRecyclerView recyclerView;
    @BindView(R.id.draft_bottom_layout)
    RelativeLayout draft_bottom_layout;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Built over the same dataList instance this fragment mutates, so notifyDataSetChanged is
     * enough to show replaced or appended items.
     */
    private CreationListAdapter adapter;
    @BindView(R.id.custom_column)
    ImageView custom_column;
    /**
     * Stays null until initView runs, which is why the public filter and mode methods check it
     * before refreshing.
     */
    private ArticleListPresenter presenter;
    /**
     * Read from the "page_type" argument, defaulting to ""; the value "2" turns on the create
     * button in loadColumnInfo and always picks the first blank-state branch in showError.
     */
    private String pageType;
    /**
     * Starts as the serialized argument and is swapped for the server copy when loadColumnInfo
     * parses one.
     */
    public NewColumn column;
    @BindView(R.id.create_layout)
    LinearLayout create_layout;
    @BindView(R.id.create_img)
    ImageView create_img;
    @BindView(R.id.create_tv)
    TextView create_tv;
    @BindView(R.id.draft_bottom_all_tv)
    TextView draft_bottom_all_tv;
    @BindView(R.id.draft_delete_tv)
    TextView draft_delete_tv;
    @BindView(R.id.draft_select_all_iv)
    public ImageView draft_select_all_iv;
    @BindView(R.id.draft_select_all_layout)
    RelativeLayout draft_select_all_layout;
    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;
    /**
     * Compared with the current session uid to set isOwnList and to tell another user's list apart
     * in showError.
     */
    public String originUid;
    /**
     * Replaced wholesale by showAudioList and appended to by showMoreAudioList.
     */
    private ArrayList<AudioArticleBean> dataList = new ArrayList<>();
    /**
     * Starts empty so the first logout event always differs from it and triggers a refresh.
     */
    private String lastLogoutState = "";
    /**
     * Paging cursor passed to loadWithFlags; taken from the presenter when positive, otherwise
     * from the last item's file ID.
     */
    private int lastFileId;
    private int totalCount;
    /**
     * Stays -1 when the "cid" argument is missing.
     */
    private int columnId = -1;
    public String status = "-1";      //默认值为-1，表示显示所有状态
    public boolean isOwnList = false;
    /**
     * Chooses presenter apiVersion "3" and adapter subscribe flag "1" when true.
     */
    private boolean isSubList;
    private boolean isLoadingMore = false;

    //投稿列表限制提示
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    /**
     * Set while a batch delete request is in flight; the select-all handler refuses to toggle
     * while it is true.
     */
    private boolean isDeleting = false;
    /**
     * Read by the select-all handler after toggleSelectAll to choose the delete text color through
     * updateDeleteColor.
     */
    public boolean hasSelection = false;     //是否选中了数据，决定底部删除按钮字体颜色

    /**
     * Requests the column's settings through a signed call with the column ID as argument,
     * replaces column on a successful parse, and for pageType "2" configures the create entry as
     * either a text pill or an image.
     */
    private void loadColumnInfo() {
        HashMap<String, String> commonParams = ApiUrls.commonParams();
        String urlString = "/api/getColumnDy";
        String argUrl = "" + column.columnID;
        // Resets the shared client's retryCount before this request is issued.
        ApiClient.getInstance().retryCount = 0;
        ApiClient.getInstance().getSignedRequest(urlString, ApiUrls.columnUrl(commonParams.get("sid"), column.columnID, commonParams.get("uid")), argUrl, new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final String response) {
                try {
                    // A null parse result leaves column and the create button untouched.
                    NewColumn loadedColumn = NewColumn.objectFromData(response);
                    if (loadedColumn != null) {
                        column = loadedColumn;
                        if ("2".equals(pageType)) {
                            // Defaults to text mode with an empty value, used if column is null.
                            String type = "1", url = "";
                            if (column != null) {
                                type = column.contributeJumpType;
                                url = column.contributeJumpValue;
                                // Falls back to text mode when the jump type is blank, or when it
                                // is "2" but has no image URL; for example type "2" with value ""
                                // becomes type "1".
                                if (StringUtils.isBlank(type) || ("2".equals(type) &&
                                        StringUtils.isBlank(url))) {
                                    type = "1";
                                }
                            }
                            // In text mode a non-blank jump value becomes the button label and
                            // hides the custom_column icon; padding is 6, 6, 12, 6 dp.
                            if ("1".equals(type)) {//文字投稿
                                create_img.setVisibility(View.GONE);
                                create_layout.setPadding(DensityUtils.dp2px(context, 6), DensityUtils.dp2px(context, 6), DensityUtils.dp2px(context, 12), DensityUtils.dp2px(context, 6));
                                if (!StringUtils.isBlank(url)) {
                                    custom_column.setVisibility(View.GONE);
                                    create_tv.setText(url);
                                }
                                create_layout.setVisibility(View.VISIBLE);
                            } else if ("2".equals(type)) {//图片投稿
                                create_layout.setVisibility(View.GONE);
                                create_img.setVisibility(View.VISIBLE);
                                // The listener only logs a failure and returns false, so Glide
                                // still passes both outcomes on to the target below.
                                Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).priority(Priority.HIGH).listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        Logger2.info("topbg", "顶部logo加载失败 ex:" + e.getMessage());
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }
                                }).into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                    }

                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                    }

                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                                        // Width is a quarter of the screen and height keeps the
                                        // bitmap's aspect ratio; for a 1080 px screen and a
                                        // 300x100 bitmap, maxWidth is 270, scale is 3.0 and the
                                        // height is 90.
                                        final int maxWidth = application.screenWidth / 4;
                                        int bitmapWidth = 0, bitmapHeight = 0;
                                        if (bitmap != null) {
                                            bitmapWidth = bitmap.getWidth();
                                            bitmapHeight = bitmap.getHeight();
                                        }
                                        final float scale = (float) bitmapWidth / (float) bitmapHeight;
                                        int scaleHeight = (int) Math.rint(maxWidth / scale);
                                        ViewGroup.LayoutParams lp = create_img.getLayoutParams();
                                        lp.width = maxWidth;
                                        lp.height = scaleHeight;
                                        create_img.setLayoutParams(lp);
                                        create_img.setPadding(0, 0, 0, 0);
                                        create_img.setImageBitmap(bitmap);
                                        create_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        // Image taps are forwarded to create_layout, so the login,
                                        // fast-click and ban checks live in one listener.
                                        create_img.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                create_layout.performClick();
                                            }
                                        });
                                        create_img.setImageDrawable(resource);
                                    }
                                });
                                // Grayscale is applied right after the load starts, in gray mode
                                // only.
                                if (application.isOneKeyGray) {
                                    ImageFilters.applyGrayscale(create_img);
                                }
                            }
                            // Both modes get a 50 dp rounded background in dialogColor, and the
                            // click listener goes on create_layout in both so forwarded image taps
                            // reach it.
                            GradientDrawable gradientDrawable = DrawableUtils.createRoundedDrawable(DensityUtils.dp2px(context, 50),
                                    dialogColor, true, 1);
                            create_layout.setBackground(gradientDrawable);
                            create_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Without a logged-in session and a loaded account, the
                                    // one-key login flow starts instead of the creation page.
                                    if (!UserSession.loggedIn || loadAccount() == null) {
                                        new OneKeyLoginHelper(activity, getContext(), null);
                                        return;
                                    }
                                    // The fast-click guard runs only after the login check, so a
                                    // login prompt is never swallowed.
                                    if (ClickGuard.isFastClick()) {
                                        return;
                                    }
                                    // The creation page opens only when the ban check's callback
                                    // reports success.
                                    BanDialog.getInstance().checkShutUp(context, new BanDialog.ShutUpCallback() {
                                        @Override
                                        public void onResult(boolean success) {
                                            if (success) {
                                                CreationNavigator.openCreation(activity, "2", false);
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    // Any failure while parsing or building the button is logged and routed to
                    // this callback's onEmpty.
                    Logger2.error("JSON", "JSON:" + ex.getMessage());
                    onEmpty("");
                }
            }

            @Override
            public void onEmpty(String urls) {

            }
        });
    }

    @Override
    protected void initArguments(Bundle arguments) {
        if (null != arguments) {
            originUid = arguments.getString("originUid");
            isSubList = arguments.getBoolean("isSubList");
            pageType = arguments.getString("page_type", "");
            column = (NewColumn) arguments.getSerializable("NewColumn");
            columnId = arguments.getInt("cid", -1);
            status = arguments.getString("status", "-1");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.more_social_list_fragment_layout;
    }

    @Override
    protected void initView() {
        // EventBus throws when a subscriber registers twice, so the check keeps repeated view
        // creation from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Column settings are fetched only for a positive column ID.
        if(column!=null && column.columnID>0){
            loadColumnInfo();
        }
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // mutate() gives this drawable its own state, so the white tint chosen by dark mode does
        // not change other users of the same resource.
        Drawable drawable = getResources().getDrawable(R.drawable.custom_column).mutate();
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.setColorFilter(new PorterDuffColorFilter(getResources().getColor(application.isDarkMode? R.color.white_dark : R.color.white_light), PorterDuff.Mode.SRC_IN));
        custom_column.setImageDrawable(drawable);
        // Both built-in modes are off so only SmartRefreshLayout triggers loading.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

        header_view.setPrimaryColor(dialogColor);
        // Load-more sends the current status and the saved cursor; refresh restarts from the
        // current status alone.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                if (presenter != null) {
                    presenter.loadWithFlags(status, lastFileId, totalCount);
                }
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                if (presenter != null) {
                    presenter.refresh(status);
                }
            }
        });

        //如果全部显示，这里就取-1
        String currentUid = ApiUrls.commonParams().get("uid");
        // When the owner opens their own list with status "1", it is widened to "-1", which shows
        // every status.
        if (currentUid.equals(originUid) && "1".equals(status)) {
            status = "-1";
        }
        // isOwnList needs a non-blank session uid equal to originUid.
        if (!StringUtils.isBlank(currentUid) && currentUid.equals(originUid)) {//判断是否是我的列表
            isOwnList = true;
        }
        presenter = new ArticleListPresenter(context, pageType, columnId, originUid, this);
        // Hosting in SocialUserActivity forces apiVersion "-1"; otherwise only sublists set "3",
        // and other lists keep the presenter's own value.
        if (activity instanceof SocialUserActivity) {
            //全部加载
            presenter.apiVersion = "-1";
        } else {
            //如果是投稿列表 使用订阅号的接口
            if (isSubList) {
                presenter.apiVersion = "3";
            }
        }
        // The adapter gets subscribe flag "1" for sublists and "0" otherwise, plus the shared
        // dataList.
        adapter = new CreationListAdapter(this, isSubList ? "1" : "0", pageType, status, dataList, dialogColor,context);
        recyclerView.setAdapter(adapter);


        // For a column, the access check on accessType and allowed user groups decides firstLoad.
        if(column!=null){
            firstLoad = ((BaseActivity)activity).checkColumnContainUserGroupID(column.accessType,column.allowUserGroupID);
        }
        // An allowed list refreshes at once only if the parent fragment is visible; a blocked one
        // shows the restriction overlay instead.
        if(firstLoad){
            boolean visible = isFragmentVisible(getParentFragment());
            if(visible) {
                refreshLayout.autoRefresh();
            }
        }else{
            updateRestrictError(true);
        }
    }

    /**
     * Left empty: loading starts through refreshLayout.autoRefresh() from initView,
     * onFragmentResume, the mode and filter methods, and the event handlers.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Returns 0 when dataList is null, otherwise its size.
     */
    public int getDataCount() {
        int count = 0;
        if (dataList != null) {
            count = dataList.size();
        }
        return count;
    }

    @Override
    protected void onFragmentPause() {
    }

    /**
     * Widens the filter to every status and reloads; before initView there is no presenter and
     * nothing changes.
     */
    public void showAllStatus() {
        if (presenter != null) {
            status = "-1";
            presenter.refresh(status);
        }
    }

    @Override
    protected void onFragmentResume() {
        if (column != null && column.accessType != 0) {
            firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (firstLoad) {
                if (UserSession.loggedIn) {
                    if (dataList.size() > 0) {
                        //关闭
                        updateRestrictError(false);
                    } else {
                        boolean visible = isFragmentVisible(getParentFragment());
                        if (visible) {
                            refreshLayout.autoRefresh();
                        }
                    }
                } else {
                    //未登录
                    updateRestrictError(true);
                }
            } else {
                updateRestrictError(true);
            }
            return;
        }
        if (!pendingReload) {
            boolean visible = isFragmentVisible(getParentFragment());
            if (visible) {
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Like the other filterStatus methods, this stores the status used by later load-more calls
     * and reloads from the first page, or does nothing before the presenter exists.
     */
    public void filterStatus2() {
        if (presenter != null) {
            status = "2";
            presenter.refresh(status);
        }
    }

    public void filterStatus3() {
        if (presenter != null) {
            status = "3";
            presenter.refresh(status);
        }
    }

    public void filterStatus1() {
        if (presenter != null) {
            status = "1";
            presenter.refresh(status);
        }
    }

    @Override
    public void showAudioList(boolean haveNextPage, int totalCount, int lastFileId, ArrayList<AudioArticleBean> dataList, String emptyTip) {
        if (dataList == null || isRemoving() || isDetached()) {
            showError(emptyTip);
        } else {
            //加载完成后调用停止刷新
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadMore(haveNextPage);

            if (dataList.size() > 0) {
                // A non-empty page replaces all current items and sets pendingReload, which stops
                // onFragmentResume from reloading on later resumes.
                pendingReload = true;
                isLoadingMore = false;
                this.dataList.clear();
                this.dataList.addAll(dataList);
                // With no cursor from the presenter the last item's file ID is used; for example a
                // last fileID of "1234" with lastFileId 0 gives 1234.
                if (lastFileId > 0) {
                    this.lastFileId = lastFileId;
                } else {
                    this.lastFileId = Integer.valueOf(dataList.get(dataList.size() - 1).getFileID());
                }
                // A zero total falls back to the number of items held; 20 items with totalCount 0
                // gives 20.
                if (totalCount > 0) {
                    this.totalCount = totalCount;
                } else {
                    this.totalCount = this.dataList.size();
                }

                // Normal Hide Error
                if (layoutError != null) {
                    layoutError.setVisibility(View.GONE);
                }
                if (my_list_error_layout != null) {
                    my_list_error_layout.setVisibility(View.GONE);
                }
                if (refreshLayout.getVisibility() != View.VISIBLE) {
                    refreshLayout.setVisibility(View.VISIBLE);
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new CreationListAdapter(this, isSubList ? "1" : "0", pageType, status, this.dataList, dialogColor,context);
                }
            } else {
                // An empty page shows the blank state and then drops the old items.
                showError(emptyTip);
                this.dataList.clear();
            }
        }
    }

    /**
     * Stores the mode, then only with a presenter switches apiVersion between "3" and "2", updates
     * the adapter's subscribe flag and reloads.
     */
    public void setSubListMode(boolean sublistModel, String title) {
        isSubList = sublistModel;
        if (presenter != null) {
            presenter.apiVersion = sublistModel ? "3" : "2";
            if (adapter != null) {
                adapter.userSubscribeFlag = sublistModel ? "1" : "0";
            }
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Colors the delete text with dialogColor when something is selected, gray otherwise.
     */
    public void updateDeleteColor(boolean hasSingleSelect) {
        if (hasSingleSelect) {
            draft_delete_tv.setTextColor(dialogColor);
        } else {
            draft_delete_tv.setTextColor(context.getResources().getColor(R.color.gray_999999));
        }
    }

    /**
     * Shows or hides the draft bar and, in both cases, toggles the adapter's select mode, so bar
     * visibility and select mode flip together; showing it re-attaches the select-all and delete
     * listeners and uses larger text sizes in olderVersion mode.
     */
    public void toggleDraftBar() {
        if (adapter != null) {
            if (draft_bottom_layout.getVisibility() == View.GONE) {
                draft_bottom_layout.setVisibility(View.VISIBLE);
                draft_bottom_all_tv.setTextSize(application.olderVersion ? 17 : 15);
                draft_delete_tv.setTextSize(application.olderVersion ? 19 : 17);
                //全选
                draft_select_all_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isDeleting) {
                            ToastUtils.show("正在删除，请稍后");
                        } else {
                            adapter.toggleSelectAll();
                            updateSelectAllIcon(false);
                            updateDeleteColor(hasSelection);
                        }
                    }
                });
                //删除操作栏
                draft_delete_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion needs at least one selected ID and a non-null article list.
                        if (adapter.selectedIds.size() > 0 && adapter.articles != null) {
                            isDeleting = true;
                            // The selected IDs' list text becomes a comma list; [12, 34] becomes
                            // "12, 34" and splits into "12" and " 34", which are trimmed when
                            // compared, and full-width commas are turned into ASCII ones first.
                            String ids = adapter.selectedIds.toString().replace("[", "").replace("]", "").replace("，", ",").trim();
                            final String[] contributeIds = ids.split(",");
                            // The joined IDs go out in one request with operation code 2.
                            new ContributePresenter(context).operateContribute(2, ids, new ResultCallback<Boolean>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(Boolean res) {
                                    // Each returned ID removes the first article whose file ID
                                    // matches, and the break stops the scan right after the
                                    // removal so the shifted indices are never read.
                                    for (int i = 0; i < contributeIds.length; i++) {
                                        for (int j = 0; j < adapter.articles.size(); j++) {
                                            if (contributeIds[i].trim().equals(adapter.articles.get(j).getFileID() + "")) {
                                                adapter.articles.remove(j);
                                                break;
                                            }
                                        }
                                    }

                                    // When hosted by CreationUserActivity, its draft view is
                                    // clicked after a successful delete.
                                    if (activity instanceof CreationUserActivity) {
                                        ((CreationUserActivity) activity).draft.performClick();
                                    }

                                    adapter.notifyDataSetChanged();
                                    updateSelectAllIcon(false);

                                    // isDeleting is cleared on both success and onEmpty, so
                                    // select-all unlocks whatever the outcome.
                                    isDeleting = false;
                                }

                                @Override
                                public void onEmpty(Boolean res) {
                                    isDeleting = false;
                                }
                            });
                        }
                    }
                });
            } else {
                draft_bottom_layout.setVisibility(View.GONE);
            }
            adapter.toggleSelectMode();
        }
    }

    /**
     * The selected icon has a gray variant in one-key gray mode; the unselected icon has one form
     * only.
     */
    public void updateSelectAllIcon(boolean select) {
        if (select) {
            draft_select_all_iv.setBackground(context.getResources().getDrawable(application.isOneKeyGray ? R.drawable.checkbox_sel_new_icon_gray : R.drawable.checkbox_sel_new_icon));
        } else {
            draft_select_all_iv.setBackground(context.getResources().getDrawable(R.drawable.checkbox_normal_new_icon));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishPageListener(BeanHolder.StringHolder2 event) {
        if (event != null && "关闭页面".equals(event.text)) {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void showMoreAudioList(boolean haveNextPage, int totalCount, int lastFileId, ArrayList<AudioArticleBean> dataList, String emptyTip) {
        //加载完成后调用停止刷新
        if (dataList != null && !isRemoving() && !isDetached()) {
            if (dataList.size() > 0) {
                isLoadingMore = false;
                this.dataList.addAll(dataList);
                if (lastFileId > 0) {
                    this.lastFileId = lastFileId;
                } else {
                    this.lastFileId = Integer.valueOf(dataList.get(dataList.size() - 1).getFileID());
                }
                if (totalCount > 0) {
                    this.totalCount = totalCount;
                } else {
                    this.totalCount = this.dataList.size();
                }


                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new CreationListAdapter(this, isSubList ? "1" : "0", pageType, status, this.dataList, dialogColor,context);
                    recyclerView.setAdapter(adapter);
                }
            }
            // Load-more is finished even for an empty page, and haveNextPage decides whether more
            // pages can be requested.
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(haveNextPage);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogin(BeanHolder.AccountHolder2 event) {
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            refreshLayout.autoRefresh();
            Logger2.info("=====CreationListFragment====", "refreshListLogin");
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogout(BeanHolder.StringHolder6 event) {
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            if (!lastLogoutState.equals(event.text) || event.text.contains("其他设备")) {
                refreshLayout.autoRefresh();
                lastLogoutState = event.text;
            }
            Logger2.info("=====CreationListFragment====", "refreshListLogout");
        }
    }

    @Override
    public void showError(String emptyTip) {
        if (this.my_list_error_layout != null) {
            my_list_error_layout.setVisibility(View.VISIBLE);
            if (refreshLayout.getVisibility() != View.GONE) {
                refreshLayout.setVisibility(View.GONE);
            }
            HashMap<String, String> commonParams = ApiUrls.commonParams();
            //判断uid 是否等于我们自己的uid
            boolean otherUser = !StringUtils.isEmpty(originUid) && !commonParams.get("uid").equals(originUid);
            // This branch covers pageType "2", status "3" or "0", and other users' lists; status
            // "0" takes precedence for the text, then otherUser.
            boolean myOrOtherCommentBlank = "2".equals(pageType) || "3".equals(status) ||
                    "0".equals(status) || otherUser;
            if (myOrOtherCommentBlank) {
                this.my_list_error_tv.setText("0".equals(status) ? "暂无数据" :
                        otherUser ? "还没有创作内容" : "去创作");
                my_list_error_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On another user's list the icon retries the load; otherwise it leads to
                        // creation after the ban check.
                        if (otherUser) {
                            refreshLayout.autoRefresh();
                        } else {
                            BanDialog.getInstance().checkShutUp(context, new BanDialog.ShutUpCallback() {
                                @Override
                                public void onResult(boolean isEnabled) {
                                    if (isEnabled) {
                                        // With the subscribe switch at 1, an account whose
                                        // subscribe status is not 1, and a sublist, the user is
                                        // sent to the subscribe application unless that status is
                                        // 3; every other case opens the publish page chosen by
                                        // creation_new_style.
                                        if (ReaderApplication.getInstace().configresponse.getUserSubscribeEnable() == 1 && loadAccount() != null &&//总开关
                                                loadAccount().getUserSubscribe() != null && loadAccount().getUserSubscribe().status != 1 && isSubList) {
                                            //status 3：封号
                                            if (loadAccount().getUserSubscribe().status != 3) {
                                                CreationNavigator.openSubscribeApply(activity);//入驻
                                            }
                                        } else {
                                            Intent intent = new Intent();
                                            intent.putExtra("isSubList", isSubList);
                                            if (ReaderApplication.getInstace().configBean.FenceSetting.creation_new_style) {
                                                intent.setClass(context, PublishCreationActivity.class);
                                            } else {
                                                intent.setClass(context, PublishCreationActivityOld.class);
                                            }
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
            } else {
                // Own-list branch: the defaults apply unless subscribe is enabled and the
                // account's subscribe status is not 1, in which case status 3 shows the banned
                // texts and a sublist shows the apply texts.
                my_list_top_tv.setVisibility(View.VISIBLE);
                String addString = "还没有创作";
                String addStingButton = "去创作";
                if (ReaderApplication.getInstace().configresponse != null && ReaderApplication.getInstace().configresponse.getUserSubscribeEnable() == 1 && loadAccount() != null &&//总开关
                        loadAccount().getUserSubscribe() != null && loadAccount().getUserSubscribe().status != 1) {
                    //status 3：封号
                    if (loadAccount().getUserSubscribe().status == 3) {
                        addString = "订阅号已被封号";
                        addStingButton = "无法创作";
                    } else {
                        if (isSubList) {
                            addString = "还没有入驻成为订阅号";
                            addStingButton = "去入驻";
                        }
                    }
                    my_list_top_tv.setText(addString);
                    my_list_error_tv.setText(addStingButton);
                } else {
                    my_list_top_tv.setText(addString);
                    my_list_error_tv.setText(addStingButton);
                }
                // The button text loses its top margin and takes the title color for the current
                // theme.
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) my_list_error_tv.getLayoutParams();
                mlp.topMargin = 0;
                my_list_error_tv.setLayoutParams(mlp);
                my_list_error_tv.setTextColor(getResources().getColor(application.isDarkMode ? R.color.title_text_color_dark : R.color.title_text_color_light));
                my_list_error_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BanDialog.getInstance().checkShutUp(context, new BanDialog.ShutUpCallback() {
                            @Override
                            public void onResult(boolean isEnabled) {
                                if (isEnabled) {
                                    // Same routing as the first branch's icon, except it also
                                    // needs configresponse to be non-null.
                                    if (ReaderApplication.getInstace().configresponse != null && ReaderApplication.getInstace().configresponse.getUserSubscribeEnable() == 1 && loadAccount() != null &&//总开关
                                            loadAccount().getUserSubscribe() != null && loadAccount().getUserSubscribe().status != 1 && isSubList) {
                                        //status 3：封号
                                        if (loadAccount().getUserSubscribe().status != 3) {
                                            CreationNavigator.openSubscribeApply(activity);
                                        }
                                    } else {
                                        Intent intent = new Intent();
                                        intent.putExtra("isSubList", isSubList);
                                        if (ReaderApplication.getInstace().configBean.FenceSetting.creation_new_style) {
                                            intent.setClass(context, PublishCreationActivity.class);
                                        } else {
                                            intent.setClass(context, PublishCreationActivityOld.class);
                                        }
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                    }
                });
                my_list_error_icon.setImageDrawable(getResources().getDrawable(R.drawable.my_social_dynamic_icon));
            }
            // Grayscale is applied to the icon in both branches when gray mode is on.
            if (application.isOneKeyGray) {
                ImageFilters.applyGrayscale(my_list_error_icon);
            }
            // Both spinners stop because this runs after refreshes and load-more calls alike.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * Passing true shows the overlay with hint2 when logged in but not allowed, or the plain hint
     * otherwise; the click listener is attached only when the overlay turns visible.
     */
    private void updateRestrictError(boolean showError) {
        if (showError) {
            restrict_error_tv.setText(getResources().getString(!firstLoad && UserSession.loggedIn ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));

            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Click cases in order: logged in but not allowed does nothing; logged in
                        // with data just hides the overlay; logged in with an account hides it and
                        // reloads; anything else starts login with the isdetail flag.
                        if (!firstLoad && UserSession.loggedIn) {//登录的账号不能查看此页面
                        } else if (UserSession.loggedIn && dataList != null && dataList.size() > 0) {
                            updateRestrictError(false);
                        } else if (UserSession.loggedIn && loadAccount() != null) {
                            updateRestrictError(false);
                            refreshLayout.autoRefresh();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            new OneKeyLoginHelper(activity, context, bundle);
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

}
