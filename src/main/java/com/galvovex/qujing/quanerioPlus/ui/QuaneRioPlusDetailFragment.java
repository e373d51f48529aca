/*
 * Shows the detail screen of a question-and-answer column: a collapsing header with a top image,
 * author photo, title and counts; an author-info header inflated into a pull-to-refresh question
 * list; and follow, share and ask actions. initBundle stores the column id, titles, image URLs and
 * column, and initView builds the views from those values and registers with EventBus. loadContent
 * starts the detail request only after the column's access check passes and the parent fragment is
 * visible. Results come back through the view-interface callbacks, which fill the header, page
 * questionList in or replace it (steered by needReload and pageIndex), and update follow and
 * praise state. onDestroy cancels requests and unregisters from EventBus.
 */
package com.galvovex.qujing.quanerioPlus.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.quanerioPlus.adapter.DetailQuaneRioPlusQuestionRVListAdapter;
import com.galvovex.qujing.quanerioPlus.bean.QuaneRioPlusMainInfoResponse;
import com.galvovex.qujing.quanerioPlus.bean.QuaneRioPlusQuestListResponse;
import com.galvovex.qujing.base.QuaneRioBaseFragment;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.view.SelfadaptionImageView;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import analytics.BeanHolder;
import analytics.PraiseCallback;

import account3.UserSession;

import app.quanerio.view.QuaneRioDetailView;
import app.util3.ClickGuard;
import login.OneKeyLoginHelper;
import app.quanerio.QuaneRioDetailPresenter;
import share.ServerConfig;
import app.util4.ToastUtils;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to the app bar offset to fade header pieces, implements the view callbacks that receive
 * detail, list and follow results, and receives praise results through PraiseCallback.
 */
public class QuaneRioPlusDetailFragment extends QuaneRioBaseFragment implements AppBarLayout.OnOffsetChangedListener, QuaneRioDetailView, PraiseCallback {
    /**
     * Starts as the bundle's "quanerio_time" value; getQuaneRioPlusBaseInfo overwrites it with a
     * formatted start-time or end-time phrase.
     */
    private String startTimeText;
    private View authorInfoView;
    /**
     * Both URLs come from the bundle first, so loadContent can show images before the detail
     * response arrives; getQuaneRioPlusBaseInfo then replaces them with the server values.
     */
    private String topImgUrl;
    private String authorFaceUrl;
    private boolean isFromGeTui;
    /**
     * Empty-state view found inside the author header, so it scrolls with the list; shown only
     * when questionList is empty after a reload or the first list result.
     */
    private LinearLayout emptyView;
    /**
     * Both read from the bundle, defaulting to -1 when absent.
     */
    int currentIndex,fragmentIndex;

    /**
     * Tracked by onOffsetChanged; the stored state changes only on a transition, which lets the
     * intermediate branch tell when it is leaving the collapsed state.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,//折叠完全展开
        COLLAPSED,//折叠完全折叠并隐藏
        INTERNEDIATE//中间状态
    }

    public QuaneRioPlusDetailFragment() {
    }

    public QuaneRioPlusDetailFragment(Toolbar toolBar, LinearLayout spinner, View rootView, LinearLayout llClose, View rl_quanerio_top_info, int index, View view) {

    }

    @BindView(R.id.img_quanerio_plus_detail_top_img)
    SelfadaptionImageView imgQuanerioPlusDetailTopImg;
    @BindView(R.id.roung_img_quanerio_plus_photo)
    CircleImageView roungImgQuanerioPlusPhoto;
    @BindView(R.id.img_topic_detail_back_top_img)
    ImageView imgTopicDetailBackTopImg;

    @BindView(R.id.tv_quanerio_plus_title)
    TextView tvQuaneRioPlusTitle;
    @BindView(R.id.tv_quanerio_plus_follow_num)
    TextView tvQuanerioPlusFollowNum;
    /**
     * False means the abstract shows at most three lines ending in "..."; both abstract click
     * listeners read and flip it, so they stay in step.
     */
    public boolean isAbstractExpanded = false;
    /**
     * These header views are found in authorInfoView by initView and stay null until it runs.
     */
    TextView authorNameText;
    ImageView abstractToggleImage;
    TextView authorJobText;
    TextView abstractText;
    LinearLayout abstractSwitchLayout;
    FrameLayout abstractLayout;
    TextView followText;
    private String authorId;

    private String newsId;
    private String newsTitle;
    private String columnFullName;

    @BindView(R.id.appbar_layout_quanerio_plus)
    AppBarLayout appbarLayoutQuanerioPlus;

    @BindView(R.id.quanerio_plus_toolbar)
    Toolbar quanerioPlusToolbar;
    @BindView(R.id.lv_quanerio_plus_question_list)
    XRecyclerView lvQuanerioPlusQuestionList;
    @BindView(R.id.collapsing_quanerio_plus)
    CollapsingToolbarLayout collapsingQuanerioPlus;
    @BindView(R.id.rl_ask_bar_plus_top_info)
    RelativeLayout rlQuaneRioPlusTopInfo;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.right_flow_btn)
    TextView rightFlowBtn;
    @BindView(R.id.tv_topic_detail_i_take)
    LinearLayout tvTopicDetailITake;
    private String userId;
    /**
     * When true, the next list result clears questionList before adding, so it replaces the list
     * instead of extending it; every list result resets it to false.
     */
    private boolean needReload = false;
    private boolean hasMoreData = false;
    /**
     * The two fields work together so that onOffsetChanged ignores its first two calls: the first
     * raises the count to 1, the second to 2 and clears firstOffset, and calls from the third on
     * are handled; the count stops at 3.
     */
    private boolean firstOffset = true;
    private int offsetChangeCount = 0;
    /**
     * Mirrors the server's follow state; follow requests send 0 (unfollow) when this is true and 1
     * (follow) when it is false.
     */
    private boolean isFollowed = false;
    /**
     * Page number sent with list requests; it advances only when a non-empty page arrives and
     * returns to 0 on refresh, after an answer is committed or on a reload event.
     */
    private int pageIndex = 0;
    /**
     * Set to true only for the automatic follow that follows a committed answer, so followResult
     * shows no toast for it; followResult and each user follow click set it back to false.
     */
    private boolean suppressFollowToast = false;
    private NewColumn newsColumn;

    @BindView(R.id.topic_toolbar_view)
    View topic_toolbar_view;
    @BindView(R.id.right_share)
    ImageView rightShare;
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.tv_quanerio_plus_question_status)
    TextView tvQuanerioPlusQuestionStatus;
    @BindView(R.id.tv_quanerio_plus_question_num)
    TextView tvQuanerioPlusQuestionNum;
    @BindView(R.id.collapsing_left_back)
    ImageView collapsingLeftBack;
    @BindView(R.id.collapsing_right_share)
    ImageView collapsingRightshare;
    /**
     * The adapter is built with this same instance, so the list is cleared and filled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<QuaneRioPlusQuestListResponse.ListEntity> questionList = new ArrayList<>();
    private CollapsingToolbarLayoutState collapseState;
    private boolean canAnswer = false;
    /**
     * Follow clicks do nothing while this is true; followResult clears it after every response.
     */
    private boolean isFollowRequesting = false;
    private int pendingCount = 0;
    private int lastPageCount = 0;
    private DetailQuaneRioPlusQuestionRVListAdapter questionAdapter;
    /**
     * Lets the first list result update the empty-state view even though needReload is false.
     */
    private boolean isFirstLoad = true;
    /**
     * Latest detail response; the ask button and question clicks read the title, author id and
     * image from it, so both need the detail to have loaded first.
     */
    private QuaneRioPlusMainInfoResponse mainInfo;
    /**
     * Overlay shown when the column's access check fails; updateRestrictError shows or hides it
     * and sets its text.
     */
    @BindView(2131297875)
    LinearLayout layout_column_restrict_error;
    @BindView(2131298842)
    TextView restrict_error_tv;
    /**
     * When the description is blank, hides the abstract and returns. Otherwise it shows the
     * formatted text, truncates it to three lines after the first layout, and wires both toggles
     * to switch between the full and the truncated text.
     */
    private void setupAbstract(String authorDesc){
        if (authorDesc== null||authorDesc.trim().equals("")){
            abstractText.setVisibility(View.GONE);
            abstractLayout.setVisibility(View.GONE);
            return;
        }else {
            abstractText.setVisibility(View.VISIBLE);
        }
        if (StringUtils.formatAbstract(authorDesc, context).equals("")){
            abstractText.setVisibility(View.GONE);
        }else {
            abstractText.setText(StringUtils.formatAbstract(authorDesc, context));
        }
        // Keeps the untruncated text, because the TextView's own text is replaced by the shortened
        // version and can no longer supply it.
        StringBuffer fullAbstract = new StringBuffer(StringUtils.formatAbstract(authorDesc, context));
        // Line counts and getLayout() are only valid after layout, so truncation waits for a
        // global layout pass; the listener removes itself on its first call, so truncation happens
        // once.
        abstractText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                abstractText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (abstractText.getLineCount() > 3){
                    // getLineEnd(2) is the character offset where the third line ends; four
                    // characters are dropped before it and "..." appended, so if the third line
                    // ends at offset 90 the text becomes characters 0 to 85 followed by "...".
                    int lineEndIndex = abstractText.getLayout().getLineEnd(2);
                    String text = fullAbstract.subSequence(0, lineEndIndex - 4) + "...";
                    abstractText.setText(text);
                    // Collapsed-state arrow; the expanded branch below swaps in the up arrow
                    // tinted with dialogColor.
                    abstractToggleImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                    abstractToggleImage.setVisibility(View.VISIBLE);
                    abstractSwitchLayout.setVisibility(View.VISIBLE);
                }else {
                    abstractToggleImage.setVisibility(View.GONE);
                    abstractSwitchLayout.setVisibility(View.GONE);
                }
            }
        });

        abstractSwitchLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ClickGuard.isFastClick() being true drops the tap, so a quick double tap does
                // not expand and collapse at once.
                if (!ClickGuard.isFastClick()) {
                    if (!isAbstractExpanded) {
                        // Expanding compares the line count of the full text with that of the full
                        // text plus two characters; if those extra characters would wrap onto a
                        // new line, the full text is shown with a trailing newline, otherwise as
                        // is.
                        abstractText.setText(fullAbstract);
                        int prevLineCount = abstractText.getLineCount();
                        String text = fullAbstract + "你好";
                        abstractText.setText(text);
                        if (prevLineCount < abstractText.getLineCount()) {
                            abstractText.setText(fullAbstract + "\n");
                        } else {
                            abstractText.setText(fullAbstract);
                        }
                        Drawable topDrawable = BitmapUtils.tintWithStateList(getResources().getDrawable(R.drawable.special_top),
                                ColorStateList.valueOf(dialogColor));
                        abstractToggleImage.setBackgroundDrawable(topDrawable);
                    } else {
                        // Collapsing measures the third line's end from the currently laid-out
                        // full text and truncates the same way as the first layout pass.
                        int lineEndIndex = abstractText.getLayout().getLineEnd(2);
                        String text = fullAbstract.subSequence(0, lineEndIndex - 4) + "...";
                        abstractText.setText(text);
                        abstractToggleImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                    }
                    // Flipped after either branch, so the next tap does the opposite action.
                    isAbstractExpanded = !isAbstractExpanded;
                }
            }
        });

        // Same expand and collapse logic as the switch layout; both share isAbstractExpanded, so
        // tapping either one keeps the state consistent.
        abstractToggleImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!ClickGuard.isFastClick()) {
                    if (!isAbstractExpanded) {
                        abstractText.setText(fullAbstract);
                        int prevLineCount = abstractText.getLineCount();
                        String text = fullAbstract + "你好";
                        abstractText.setText(text);
                        if (prevLineCount < abstractText.getLineCount()) {
                            abstractText.setText(fullAbstract + "\n");
                        } else {
                            abstractText.setText(fullAbstract);
                        }
                        Drawable topDrawable = BitmapUtils.tintWithStateList(getResources().getDrawable(R.drawable.special_top),
                                ColorStateList.valueOf(dialogColor));
                        abstractToggleImage.setBackgroundDrawable(topDrawable);
                    } else {
                        int lineEndIndex = abstractText.getLayout().getLineEnd(2);
                        String text = fullAbstract.subSequence(0, lineEndIndex - 4) + "...";
                        abstractText.setText(text);
                        abstractToggleImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                    }
                    isAbstractExpanded = !isAbstractExpanded;
                }
            }
        });
    }

    /**
     * Runs on an EventBus background thread, so each view update is posted to the UI thread while
     * the bitmap is stored from the background thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void FastBlur(final BeanHolder.TextBitmapHolder getImageWrapBitmap) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgQuanerioPlusDetailTopImg.setImageBitmap(getImageWrapBitmap.bitmap);
            }
        });
        final Bitmap map = getImageWrapBitmap.bitmap;
        // The key includes newsId, so each column keeps its own stored top image.
        prefs.putBitmap("quanerio_top_img_bitmap"+newsId,map);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgQuanerioPlusDetailTopImg.setImageBitmap(map);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quanerio_plus_detail;
    }

    /**
     * Builds the header, toolbar icons, author header and list, and wires refresh and load-more.
     * It then either loads content or shows the access overlay, depending on the column check.
     */
    @Override
    public void initView() {
        // The status bar is made transparent only when the host is not HomeActivityNew and
        // DeviceCheck.isPermitted() allows it.
        if (activity instanceof HomeActivityNew) {
        } else {
            if (DeviceCheck.isPermitted()) {
                Window window = getActivity().getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
        // Registration is paired with the unregister in onDestroy; sticky subscribers below
        // receive any pending sticky event as soon as this runs.
        EventBus eventBus = EventBus.getDefault();
        eventBus.register(this);
        ViewGroup.LayoutParams layoutParams = collapsingQuanerioPlus.getLayoutParams();
        // The header height is the screen width times 9/17 using integer division: a
        // 1080-pixel-wide screen gives 1080 / 17 = 63, then 63 * 9 = 567 pixels.
        layoutParams.height = (DensityUtils.getScreenWidth(context) / 17 * 9);
        collapsingQuanerioPlus.setLayoutParams(layoutParams);
        AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) collapsingQuanerioPlus.getLayoutParams();
        // With only the scroll flag, the header scrolls fully off with the list and comes back
        // only when the list returns to its top.
        lp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        collapsingQuanerioPlus.setLayoutParams(lp);
        // Icons over the image in the expanded header are tinted white; the toolbar's copies below
        // are tinted gray.
        collapsingLeftBack.setImageDrawable(BitmapUtils.tintDrawable(
                context.getResources().getDrawable(R.drawable.backbutton), context.getResources().getColor(R.color.white)));

        collapsingRightshare.setImageDrawable(BitmapUtils.tintDrawable(
                context.getResources().getDrawable(R.drawable.share_img), context.getResources().getColor(R.color.white)));
        leftBack.setImageDrawable(BitmapUtils.tintDrawable(
                context.getResources().getDrawable(R.drawable.backbutton), context.getResources().getColor(R.color.gray_888888)));
        rightShare.setImageDrawable(BitmapUtils.tintDrawable(
                context.getResources().getDrawable(R.drawable.share_img), context.getResources().getColor(R.color.gray_888888)));

        {
            // Pill-shaped background in dialogColor; the eight radii are x/y pairs, in pixels, for
            // each of the four corners.
            GradientDrawable drawable = new GradientDrawable();    //创建drawable
            drawable.setColor(dialogColor);

            drawable.setCornerRadii(new float[]{80, 80, 80, 80,//左上、右上
                    80, 80, 80, 80});//右下、左下
            tvTopicDetailITake.setBackgroundDrawable(drawable);
            GradientDrawable normalDrawable = new GradientDrawable();    //创建drawable
            normalDrawable.setColor(dialogColor);

            normalDrawable.setCornerRadii(new float[]{80, 80, 80, 80,//左上、右上
                    80, 80, 80, 80});//右下、左下
            tvTopicDetailITake.setBackgroundDrawable(normalDrawable);
        }
        // Inflated without a parent, so its width is set explicitly to the screen width, using the
        // layout params of its inner head_quanerio view.
        authorInfoView = LayoutInflater.from(context).inflate(R.layout.activity_quanerio_plus_detail_author_info, null);
        {
            LinearLayout left = authorInfoView.findViewById(R.id.head_quanerio);
            ViewGroup.LayoutParams params = left.getLayoutParams();
            params.width = DensityUtils.getScreenWidth(context);
            authorInfoView.setLayoutParams(params);
        }
        followText = authorInfoView.findViewById(R.id.tv_quanerio_plus_is_follow);
        authorNameText = authorInfoView.findViewById(R.id.tv_quanerio_plus_author_name);
        authorJobText = authorInfoView.findViewById(R.id.tv_quanerio_plus_author_job);
        abstractText =  authorInfoView.findViewById(R.id.tv_special_abstract);
        abstractLayout =  authorInfoView.findViewById(R.id.topic_abstract_layout);
        abstractSwitchLayout =  authorInfoView.findViewById(R.id.img_switch_layout);
        abstractToggleImage =  authorInfoView.findViewById(R.id.topic_img_switch);
        emptyView =  authorInfoView.findViewById(2131297882);
        // The author header is added before the adapter is set, so it sits above the questions and
        // scrolls with them.
        lvQuanerioPlusQuestionList.addHeaderView(authorInfoView);
        lvQuanerioPlusQuestionList.setRefreshProgressStyle(22);
        lvQuanerioPlusQuestionList.setLoadingMoreProgressStyle(22);
        // The adapter receives questionList itself, so later changes only need
        // notifyDataSetChanged().
        questionAdapter = new DetailQuaneRioPlusQuestionRVListAdapter(context, this, questionList);
        // Uses newsId, so initBundle must already have run.
        lvQuanerioPlusQuestionList.setCurrentColumnID(newsId);
        lvQuanerioPlusQuestionList.setAdapter(questionAdapter);
        lvQuanerioPlusQuestionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        lvQuanerioPlusQuestionList.setNestedScrollingEnabled(true);
        appbarLayoutQuanerioPlus.addOnOffsetChangedListener(this);

        // The toolbar starts fully transparent and stays that way until something later changes
        // its alpha.
        quanerioPlusToolbar.setAlpha(0);
        header_view.setPrimaryColor(dialogColor);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // loads the next page of questions
            @Override
            public void onLoadMore(RefreshLayout layout) {
                needReload = false;
                hasMoreData = true;
                // Each non-empty page that arrives advances pageIndex, so after page 0 arrives
                // pageIndex is 1 and this requests page "1"; needReload false means the results
                // are appended.
                detailQuaneRioPlusPresenterIml.loadQuestionList(newsId, userId, "" + pageIndex);
            }

            // reloads from the first page
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A pull-down reload goes through loadDetail at page 0 with needReload set, so the
                // next list result replaces the whole list.
                needReload = true;
                hasMoreData = false;
                pageIndex = 0;
                detailQuaneRioPlusPresenterIml.loadDetail(newsId, loadAccount() != null ? "" + loadAccount().getUid() : "", "" + pageIndex);

            }
        });
        // Only a passed column can change firstLoad; without one, firstLoad keeps the value it
        // already had.
        if (newsColumn != null) {
            firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(newsColumn.accessType, newsColumn.allowUserGroupID);
        }
        if(firstLoad){
            // Content loads only if the parent fragment is visible; otherwise onFragmentResume,
            // also reached through onHiddenChanged, loads it later.
            if (isFragmentVisible(this.getParentFragment()))
                loadContent();
        }else {
            updateRestrictError(true);
        }
    }
    /**
     * Shows or hides the access overlay. Its text is the first hint when access passes or nobody
     * is logged in, and the second hint when a logged-in user fails the check.
     */
    private void updateRestrictError(boolean flag) {
        if (flag) {
            restrict_error_tv.setText(getResources().getString(firstLoad || !UserSession.loggedIn ? R.string.column_restrict_hint : R.string.column_restrict_hint2));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                // The listener is attached only while the overlay goes from hidden to visible, so
                // repeated calls do not keep replacing it.
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user who fails the check gets no action on tap. Otherwise,
                        // loaded data only hides the overlay, a logged-in account hides it and
                        // loads content, and anyone else is sent to login in detail mode.
                        if (firstLoad || !UserSession.loggedIn) {
                            if (UserSession.loggedIn && questionList != null && questionList.size() > 0) {
                                updateRestrictError(false);
                            }else if (UserSession.loggedIn && loadAccount() != null) {
                                updateRestrictError(false);
                                loadContent();
                            }else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(activity, context, bundle);
                            }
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

    @Override
    public void onFragmentPause() {

    }

    /**
     * Reruns the access decision on each resume. Open columns (accessType 0) or no column just
     * load if visible. Restricted columns hide the overlay and load only when the check passes,
     * the user is logged in and the list is still empty; in every other case the overlay is shown.
     */
    @Override
    public void onFragmentResume() {
        if (newsColumn != null) {
            if (newsColumn.accessType != 0) {
                firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(newsColumn.accessType, newsColumn.allowUserGroupID);
                if (firstLoad) {
                    if (UserSession.loggedIn) {
                        updateRestrictError(false);
                        if (questionList == null || questionList.size() <= 0) {
                            if (isFragmentVisible(this.getParentFragment()))
                                loadContent();
                            }
                    } else {
                        updateRestrictError(true);
                    }
                } else {
                    updateRestrictError(true);
                }
            } else  {
                if (isFragmentVisible(this.getParentFragment()))
                    loadContent();
            }
        } else {
            if (isFragmentVisible(this.getParentFragment()))
                loadContent();
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * Both share buttons open the same dialog. The ask button first requires login, then phone
     * binding when the account type is above 0, the mobile number is empty and the app config
     * demands binding; only after that, and only once mainInfo has loaded, does it open the ask
     * sheet.
     */
    @OnClick({R.id.right_share, R.id.collapsing_left_back, R.id.left_back, R.id.collapsing_right_share, R.id.tv_topic_detail_i_take})
    public void OnClick(View clickView) {
        switch (clickView.getId()) {
            case R.id.left_back:
                break;
            case R.id.collapsing_left_back:
                break;
            case R.id.right_share:
            case R.id.collapsing_right_share:
                openShareDialog();
                break;
            case R.id.tv_topic_detail_i_take:
                Intent intent = new Intent();
                if (UserSession.loggedIn) {
                    if (loadAccount() != null && loadAccount().getuType() > 0 && StringUtils.isEmpty(loadAccount().getMobile())
                            && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(activity, context, bundle, true);
                    } else {
                        if (mainInfo!=null){
                            userId = "" + loadAccount().getUid();
                            // The publish status and aid are passed as strings, and the sheet is
                            // built before bottomSheetDialog.showDialog() displays it.
                            showQuaneRioQuestionCommit(mainInfo.getModel().getTitle(), "" + mainInfo.getModel().getPublishStatus(),
                                    "" + mainInfo.getModel().getAid(), userId, this);
                            bottomSheetDialog.showDialog();
                        }
                    }
                } else {
                    OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(activity, context, null);
                }
                break;
        }

    }

    /**
     * Shows the bundle's images at once, graying them when themeGray is 1, and creates the
     * presenter if needed. It then requests the detail for the current pageIndex and attaches
     * click listeners, each replacing any listener set by an earlier call.
     */
    public void loadContent() {
        Logger2.warn(className, className+",imageTopPath:"+topImgUrl);
        if (!StringUtils.isEmpty(topImgUrl)){
            Glide.with(context)
                    .load(topImgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imgQuanerioPlusDetailTopImg);
            if(themeData.themeGray==1) {

                ImageFilters.applyGrayscale(imgQuanerioPlusDetailTopImg);
            }
        }
        if (!StringUtils.isEmpty(authorFaceUrl)){
            Glide.with(context)
                    .load(authorFaceUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(roungImgQuanerioPlusPhoto);
            if(themeData.themeGray==1) {
                ImageFilters.applyGrayscale(roungImgQuanerioPlusPhoto);
            }
        }
        // Created lazily because onDestroy nulls it; the null checks in the listeners then stop
        // requests after destruction.
        if (detailQuaneRioPlusPresenterIml == null) {
            detailQuaneRioPlusPresenterIml = new QuaneRioDetailPresenter(QuaneRioPlusDetailFragment.this);
        }
        // The uid is sent as text, or as an empty string when no account is loaded.
        detailQuaneRioPlusPresenterIml.loadDetail(newsId, loadAccount() != null ? "" + loadAccount().getUid() : "", "" + pageIndex);
        rightFlowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // A request is sent only when no follow request is pending and the user is logged
                // in; the value sent is 1 to follow when isFollowed is false and 0 to unfollow
                // when it is true.
                if (!isFollowRequesting) {
                    if (UserSession.loggedIn) {
                        userId = "" + loadAccount().getUid();
                        suppressFollowToast = false;
                        if (detailQuaneRioPlusPresenterIml != null) {
                            detailQuaneRioPlusPresenterIml.followQuestion(userId, "" + newsId, "" + authorId, isFollowed ? 0 : 1);
                        }

                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isQuaneRioLogin", true);
                        OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(activity, context, bundle);
                    }
                }

            }
        });

        // The header's follow label repeats the toolbar button's logic, so both send the same
        // request.
        followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (!isFollowRequesting) {
                    if (UserSession.loggedIn) {
                        userId = "" + loadAccount().getUid();
                        suppressFollowToast = false;
                        if (detailQuaneRioPlusPresenterIml != null) {
                            detailQuaneRioPlusPresenterIml.followQuestion(userId, "" + newsId, "" + authorId, isFollowed ? 0 : 1);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isQuaneRioLogin", true);
                        OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(activity, context, bundle);
                    }
                }
            }
        });

        questionAdapter.setOnItemClickListener(new DetailQuaneRioPlusQuestionRVListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only questions with a non-empty answer open the answer screen; the extras carry
                // the column id, the question entity, the author id, the top image, the title and
                // the qid as a string.
                QuaneRioPlusQuestListResponse.ListEntity listEntity = questionList.get(position);
                Logger2.warn(className, className+"-listEntity-1-position:"+ listEntity.getContent());
                if (!StringUtils.isEmpty(listEntity.getAnswerContent())){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("quanerio_aid", newsId);
                    bundle.putSerializable("quanerio_question", listEntity);
                    bundle.putInt("quanerio_author_id", mainInfo.getModel().getAuthorID());
                    bundle.putString("quanerio_top_img", mainInfo.getModel().getImgUrl());
                    bundle.putString("quanerio_title", mainInfo.getModel().getTitle());
                    bundle.putString("quanerio_question_qid",String.valueOf(listEntity.getQid()));
                    intent.putExtras(bundle);
                    intent.setClass(context, QuaneRioPlusQuestionDetailActivity.class);
                    startActivity(intent);
                }


            }
        });

        // Tapping the toolbar scrolls the list to its first row and expands the header with
        // animation.
        quanerioPlusToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvQuanerioPlusQuestionList.smoothScrollToPosition(0);
                appbarLayoutQuanerioPlus.setExpanded(true, true);
            }
        });
    }

    /**
     * Builds the share link from the server base URL, so newsId "42" gives base +
     * "/askPlusColumn?newsid=42_qjrb". The dialog opens only when newsTitle is non-empty, since
     * the built URL is never empty.
     */
    public void openShareDialog() {
        String description = "", imgPath = "";
        if (!StringUtils.isEmpty(topImgUrl) || !StringUtils.isEmpty(topImgUrl)) {
            imgPath = topImgUrl;
        }
        String shareUrl = ServerConfig.getInstance().getBaseUrl() + "/askPlusColumn?newsid=" + newsId + "_qjrb";
        if (!StringUtils.isEmpty(newsTitle) && !StringUtils.isEmpty(shareUrl)) {
            // The column id falls back to -1 when the base class's column is null.
            NewShareAlertDialogRecyclerview shareAlertDialogRecyclerview = new NewShareAlertDialogRecyclerview(context, newsTitle, column != null ? column.columnId : -1,
                    columnFullName, description, "" + 0, "-1", imgPath, shareUrl, newsId + "", newsId + "", null, null);
            // The dialog is created before its target type and routes are adjusted, and shown
            // last.
            shareAlertDialogRecyclerview.createShareDialog(activity, false, 10);
            shareAlertDialogRecyclerview.setTargetType("102");
            shareAlertDialogRecyclerview.removePosterRoute();
            shareAlertDialogRecyclerview.showShareDialog();
        }
    }

    /**
     * After an answer is committed, reloads from page 0 with the list replaced. If the user does
     * not follow the column yet, a silent follow (value 1) is also sent, with its toast
     * suppressed.
     */
    @Override
    public void commitAnswerSucess() {
        needReload = true;
        pageIndex = 0;
        suppressFollowToast = true;
        if (!isFollowed) {
            userId = "" + loadAccount().getUid();
            if (detailQuaneRioPlusPresenterIml != null) {
                detailQuaneRioPlusPresenterIml.followQuestion(userId, "" + newsId, "" + authorId, isFollowed ? 0 : 1);
            }
        }
        if (detailQuaneRioPlusPresenterIml != null) {
            detailQuaneRioPlusPresenterIml.loadDetail(newsId, loadAccount() != null ? "" + loadAccount().getUid() : "", "" + pageIndex);
        }

    }

    /**
     * Reads the boolean "success" from the response. On success it updates labels, colors, the
     * follow count ("interestCount", 0 when absent), isFollowed, a prefs flag and an EventBus
     * event; on failure it shows a toast unless suppressed. Parse errors and missing keys land in
     * the catch.
     */
    @Override
    public void followResult(String jsonResultString, int isinterested) {
        try {
            JSONObject jsonRegist = new JSONObject(jsonResultString);
            boolean success = jsonRegist.getBoolean("success");
            if (success) {
                followText.setText(isinterested == 1 ? getResources().getString(R.string.quanerio_followed) : getResources().getString(R.string.quanerio_follow));
                rightFlowBtn.setText(isinterested == 1 ? getResources().getString(R.string.quanerio_followed) : getResources().getString(R.string.quanerio_follow));
                // The button's background must be a GradientDrawable, since it is cast and
                // recolored in place. Gray theme: not followed gives a gray fill with white text,
                // followed gives a white fill with gray border and text. The normal theme uses
                // themeColor for the not-followed fill.
                if(themeData.themeGray == 1) {
                    if (isinterested == 0) {
                        GradientDrawable normalDrawable = (GradientDrawable) rightFlowBtn.getBackground();
                        normalDrawable.setStroke(DensityUtils.dpToPx(context, 1), context.getResources().getColor(R.color.one_key_grey));
                        normalDrawable.setColor(context.getResources().getColor(R.color.one_key_grey));
                        rightFlowBtn.setTextColor(Color.WHITE);
                    } else {
                        GradientDrawable normalDrawable = (GradientDrawable) rightFlowBtn.getBackground();
                        normalDrawable.setStroke(DensityUtils.dpToPx(context, 1), getResources().getColor(R.color.one_key_grey));
                        normalDrawable.setColor(Color.WHITE);
                        rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));
                    }

                }else{
                if (isinterested == 0) {
                    GradientDrawable normalDrawable = (GradientDrawable) rightFlowBtn.getBackground();
                    normalDrawable.setStroke(DensityUtils.dpToPx(context, 1), Color.parseColor(themeData.themeColor));
                    normalDrawable.setColor(Color.parseColor(themeData.themeColor));
                    rightFlowBtn.setTextColor(Color.WHITE);
                } else {
                    GradientDrawable normalDrawable = (GradientDrawable) rightFlowBtn.getBackground();
                    normalDrawable.setStroke(DensityUtils.dpToPx(context, 1), getResources().getColor(R.color.one_key_grey));
                    normalDrawable.setColor(Color.WHITE);
                    rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));
                }
            }
                GradientDrawable followDrawable = DrawableUtils.createRoundRectDrawable(DensityUtils.dpToPx(context, 30),
                        mainInfo.getModel().getIsFollow() == 0 ? dialogColor : Color.parseColor("#ededed"), false, DensityUtils.dpToPx(context, 1));
                followText.setTextColor(mainInfo.getModel().getIsFollow() == 0 ? dialogColor : Color.parseColor("#ededed"));
                followText.setBackground(followDrawable);

                if (!suppressFollowToast) {
                    ToastUtils.show(isinterested == 1 ? getResources().getString(R.string.quanerio_follow_success) : getResources().getString(R.string.quanerio_un_follow_success));
                }
                if (mainInfo != null) tvQuanerioPlusFollowNum.setText(getResources().getString(
                        R.string.quanerio_follow_flag, String.valueOf(jsonRegist.optInt("interestCount"))));
                // Updated only after a successful response, so a failed request leaves the next
                // click sending the same value again.
                isFollowed = isinterested == 1;
                // The "1" flag and the FlagTextIntHolder event carry the column id and new follow
                // value to other readers of that pref and subscribers of that event.
                prefs.putString("is_update_my_quanerio_follows_list", "1");
                EventBus.getDefault().post(new BeanHolder.FlagTextIntHolder(true,newsId,isinterested));
            } else {
                if (!suppressFollowToast) {
                    ToastUtils.show(isinterested == 1 ? getResources().getString(R.string.quanerio_follow_fail) : getResources().getString(R.string.quanerio_un_follow_fail) + jsonRegist.getString("msg"));
                }
            }
        } catch (Exception e) {
            if (!suppressFollowToast) {
                ToastUtils.show(isinterested == 1 ? getResources().getString(R.string.quanerio_follow_fail) : getResources().getString(R.string.quanerio_un_follow_fail) + e.getMessage());
            }
        }
        // Both flags are reset on every path, including exceptions, so the next follow click can
        // send a request and show its toast.
        suppressFollowToast = false;
        isFollowRequesting = false;
    }

    /**
     * Ignores a null response or model. Otherwise it stores mainInfo and fills the title, counts,
     * images, follow styling, author fields and abstract. It then sets the question status from
     * the publish status and the begin and end times, and finally isFollowed and authorId.
     */
    @Override
    public void getQuaneRioPlusBaseInfo(QuaneRioPlusMainInfoResponse data) {
        if (data == null || data.getModel() == null) {
            return;
        }
        mainInfo = data;
        tvQuaneRioPlusTitle.setText(data.getModel().getTitle());
        tvQuanerioPlusFollowNum.setText(getResources().getString(R.string.quanerio_follow_flag, String.valueOf(data.getModel().getInterestCount())));
        tvQuanerioPlusFollowNum.setTextColor(dialogColor);
        // The current time goes through the same string format as the server times, so all
        // comparisons work at the same one-second precision.
        Date nowTime = DateUtil.parseDateLenient((DateUtil.nowDateTime()), "yyyy-MM-dd HH:mm:ss");
        Date startTime = DateUtil.parseDateLenient(data.getModel().getBeginTime(), "yyyy-MM-dd HH:mm:ss");
        // The start phrase is formatted once here and replaced below for not-started or running
        // questions.
        startTimeText = String.format(context.getResources().getString(R.string.quanerio_start_time), DateUtil.formatAfterTime(nowTime, startTime));

        // Response URLs replace the bundle ones, so later shares use the server's top image.
        topImgUrl = data.getModel().getImgUrl();
        authorFaceUrl = data.getModel().getAuthorFace();
        if (!StringUtils.isEmpty(authorFaceUrl)){
            Glide.with(context)
                    .load(authorFaceUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(roungImgQuanerioPlusPhoto);
            if(themeData.themeGray==1) {
                ImageFilters.applyGrayscale(roungImgQuanerioPlusPhoto);
            }
        }
        if (!StringUtils.isEmpty(topImgUrl)){
            Glide.with(context)
                    .load(topImgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imgQuanerioPlusDetailTopImg);
            if(themeData.themeGray==1) {
                ImageFilters.applyGrayscale(imgQuanerioPlusDetailTopImg);
            }
        }

        tvQuanerioPlusFollowNum.setTextColor(dialogColor);
        if (themeData.themeGray == 1) {
            if (data.getModel().getIsFollow() == 0) {
                GradientDrawable normalDrawable = (GradientDrawable) rightFlowBtn.getBackground();
                normalDrawable.setStroke(DensityUtils.dpToPx(context, 1), context.getResources().getColor(R.color.one_key_grey));
                normalDrawable.setColor(context.getResources().getColor(R.color.one_key_grey));
                rightFlowBtn.setTextColor(Color.WHITE);
            } else {
                GradientDrawable normalDrawable = (GradientDrawable) rightFlowBtn.getBackground();
                normalDrawable.setStroke(DensityUtils.dpToPx(context, 1), getResources().getColor(R.color.one_key_grey));
                normalDrawable.setColor(Color.WHITE);
                rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));
            }
        }else{
            if (data.getModel().getIsFollow() == 0) {
                GradientDrawable normalDrawable = (GradientDrawable) rightFlowBtn.getBackground();
                normalDrawable.setStroke(DensityUtils.dpToPx(context, 1), Color.parseColor(themeData.themeColor));
                normalDrawable.setColor(Color.parseColor(themeData.themeColor));
                rightFlowBtn.setTextColor(Color.WHITE);
            } else {
                GradientDrawable normalDrawable = (GradientDrawable) rightFlowBtn.getBackground();
                normalDrawable.setStroke(DensityUtils.dpToPx(context, 1), getResources().getColor(R.color.one_key_grey));
                normalDrawable.setColor(Color.WHITE);
                rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));
            }
        }
        GradientDrawable followDrawable = DrawableUtils.createRoundRectDrawable(DensityUtils.dpToPx(context, 30),
                data.getModel().getIsFollow() == 0 ? dialogColor : Color.parseColor("#ededed"), false, DensityUtils.dpToPx(context, 1));
        followText.setTextColor(data.getModel().getIsFollow() == 0 ? dialogColor : Color.parseColor("#ededed"));
        followText.setBackground(followDrawable);
        // Empty author name or title hides its text view instead of leaving it blank.
        if (!StringUtils.isEmpty(data.getModel().getAuthorName())) {
            authorNameText.setText(data.getModel().getAuthorName());
        } else {
            authorNameText.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(data.getModel().getAuthorTitle())) {
            authorJobText.setText(data.getModel().getAuthorTitle());
        }else {
            authorJobText.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(data.getModel().getAuthorDesc())) {
            abstractLayout.setVisibility(View.VISIBLE);
            setupAbstract(data.getModel().getAuthorDesc());
        }else {
            abstractLayout.setVisibility(View.GONE);
        }
        Logger2.warn(className, className+"-getAskCount:"+data.getModel().getAskCount());
        tvQuanerioPlusQuestionNum.setText(getResources().getString(R.string.quanerio_questions_count, data.getModel().getAskCount()));
        tvQuanerioPlusQuestionNum.setTextColor(dialogColor);
        followText.setText(data.getModel().getIsFollow() == 1 ? getResources().getString(R.string.quanerio_followed) : getResources().getString(R.string.quanerio_follow));
        rightFlowBtn.setText(data.getModel().getIsFollow() == 1 ? getResources().getString(R.string.quanerio_followed) : getResources().getString(R.string.quanerio_follow));
        if(themeData.themeGray == 1) {
            if (data.getModel().getIsFollow() == 0) {
                GradientDrawable normalDrawable = (GradientDrawable) rightFlowBtn.getBackground();
                normalDrawable.setStroke(DensityUtils.dpToPx(context, 1), context.getResources().getColor(R.color.one_key_grey));
                normalDrawable.setColor(context.getResources().getColor(R.color.one_key_grey));
                rightFlowBtn.setTextColor(Color.WHITE);
            } else {
                GradientDrawable normalDrawable = (GradientDrawable) rightFlowBtn.getBackground();
                normalDrawable.setStroke(DensityUtils.dpToPx(context, 1), getResources().getColor(R.color.one_key_grey));
                normalDrawable.setColor(Color.WHITE);
                rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));
            }
        }else{
            if (data.getModel().getIsFollow() == 0) {
                GradientDrawable normalDrawable = (GradientDrawable) rightFlowBtn.getBackground();
                normalDrawable.setStroke(DensityUtils.dpToPx(context, 1), Color.parseColor(themeData.themeColor));
                normalDrawable.setColor(Color.parseColor(themeData.themeColor));
                rightFlowBtn.setTextColor(Color.WHITE);
            } else {
                GradientDrawable normalDrawable = (GradientDrawable) rightFlowBtn.getBackground();
                normalDrawable.setStroke(DensityUtils.dpToPx(context, 1), getResources().getColor(R.color.one_key_grey));
                normalDrawable.setColor(Color.WHITE);
                rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));
            }
        }

            // Publish status 3 is treated as ended: the status text is set, canAnswer cleared and
            // the ask button hidden, whatever the times say.
            if (data.getModel().getPublishStatus() == 3) {
                String statusText = getResources().getString(R.string.quanerio_question_end);
                tvQuanerioPlusQuestionStatus.setText(getResources().getString(R.string.quanerio_question_end));
                canAnswer = false;
                tvTopicDetailITake.setVisibility(View.GONE);
            } else {
                Date nowDate = nowTime;
                Date _beginDate = DateUtil.parseDateLenient(data.getModel().getBeginTime(), "yyyy-MM-dd HH:mm:ss");
                Date _endTime = DateUtil.parseDateLenient(data.getModel().getEndTime(), "yyyy-MM-dd HH:mm:ss");
                // If either time fails to parse, the status text and ask button are left as they
                // were. If the end is not after the begin, no status is set, but the button still
                // follows the current canAnswer.
                if (_beginDate != null && _endTime != null) {
                    if (_endTime.after(_beginDate)) {
                        //当前时间早于开始时间，提问未开始
                        if (nowDate.before(_beginDate)) {
                            // startTime was parsed from the same begin string at the top, so it
                            // equals _beginDate.
                            startTimeText = String.format(context.getResources().getString(R.string.quanerio_start_time), DateUtil.formatAfterTime(nowTime, startTime));

                            DateUtil.formatAfterTime(nowDate, _beginDate);
                            String noStatus = getResources().getString(R.string.quanerio_question_no_start) + " , " + startTimeText;
                            tvQuanerioPlusQuestionStatus.setText(noStatus);
                            canAnswer = false;
                        } else if (nowDate.after(_beginDate) && nowDate.before(_endTime)) {
                            //当前时间晚于开始时间而早于结束时间，提问可进行
                            startTimeText = String.format(context.getResources().getString(R.string.quanerio_end_time), DateUtil.formatAfterTime(nowTime, _endTime));
                            String endTime = DateUtil.formatAfterTime(nowDate, _endTime);
                            String statusText = String.format(context.getResources().getString(R.string.quanerio_end_time), endTime);
                            if (startTimeText == null || startTimeText.equals("")) {
                                statusText = getResources().getString(R.string.quanerio_question_staring)
                                        + " , " + statusText;
                            } else {
                                // startTimeText was just set to the formatted end phrase, so it is
                                // normally non-empty and this branch shows it.
                                statusText = getResources().getString(R.string.quanerio_question_staring) + " , " + startTimeText;
                            }
                            tvQuanerioPlusQuestionStatus.setText(statusText);
                            canAnswer = true;
                        } else if (nowDate.after(_endTime)) {
                            //当前时间晚于结束时间，提问已结束
                            String endTime = DateUtil.formatAfterTime(nowDate, _endTime);
                            String statusText = getResources().getString(R.string.quanerio_question_end);
                            tvQuanerioPlusQuestionStatus.setText(getResources().getString(R.string.quanerio_question_end));
                            canAnswer = false;
                        }
                    }
                    tvTopicDetailITake.setVisibility(canAnswer ? View.VISIBLE : View.GONE);
                }


            }
        // The follow state and author id are set last; the follow clicks and commitAnswerSucess
        // use them.
        isFollowed = data.getModel().getIsFollow() == 1;
        authorId = "" + data.getModel().getAuthorID();


    }

    /**
     * A non-empty page advances pageIndex and is appended, after clearing when needReload is set.
     * For example, a refresh that gets ten items clears the list, adds ten and moves pageIndex
     * from 0 to 1. An empty page only clears on reload. pullToRefresh then sets whether load-more
     * stays enabled.
     */
    @Override
    public void getQuaneRioPlusQuestionListData(boolean pullToRefresh, int page, int count, QuaneRioPlusQuestListResponse data) {
        ArrayList<QuaneRioPlusQuestListResponse.ListEntity> list = data.getList();
        if (list != null && list.size() > 0) {
            this.pageIndex = this.pageIndex + 1;
            if (needReload) {
                questionList.clear();
            }
            Logger2.warn(className, className+"-getQuaneRioPlusQuestionListData-0-");
            questionList.addAll(list);
            hasMoreData = true;
        } else {
            hasMoreData = false;
            if (needReload) {
                questionList.clear();
            }
            Logger2.warn(className, className+"-getQuaneRioPlusQuestionListData-1-");
        }
        // The empty-state view is updated only on a reload or the first result, so appending an
        // empty later page does not show it under existing questions.
        if (needReload || isFirstLoad) {
            isFirstLoad = false;
            if (emptyView != null) {
                emptyView.setVisibility(questionList.size() > 0 ? View.GONE : View.VISIBLE);
                if (emptyView.getVisibility() == View.VISIBLE) {
                    // The visible empty-state view gets 50 dp of top padding.
                    emptyView.setPadding(0, DensityUtils.dpToPx(context, 50), 0, 0);
                }
            }
        }
        questionAdapter.notifyDataSetChanged();
        needReload = false;
        refreshLayout.setEnableLoadMore(pullToRefresh);
        // Both the refresh and load-more indicators are finished, since a result can answer either
        // gesture.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests and nulls the presenter, so the null-guarded listeners and
        // handlers send nothing afterwards; unregistering pairs with initView.
        if (detailQuaneRioPlusPresenterIml != null) {
            detailQuaneRioPlusPresenterIml.cancelRequests();
            detailQuaneRioPlusPresenterIml = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * flagA only redraws the list; flagC reloads from page 0 and replaces it. The sticky event is
     * removed once handled so it is not delivered again on the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateQuaneRioData(BeanHolder.FlagsIntHolder event) {
        if (event.flagA && questionAdapter != null) {
            questionAdapter.notifyDataSetChanged();
        }
        if (event.flagC) {
            needReload = true;
            pageIndex = 0;
            if (detailQuaneRioPlusPresenterIml != null) {
                detailQuaneRioPlusPresenterIml.loadDetail(newsId, loadAccount() != null ? "" + loadAccount().getUid() : "", "" + pageIndex);
            }

        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onCommentCommitted(boolean success) {

    }

    /**
     * verticalOffset is 0 when the header is fully expanded and grows more negative as it
     * collapses. With a 400-pixel range, the half is 200: an offset of -50 sets the title alpha to
     * (200 - 50) / 200 = 0.75, and an offset of -300 computes 1 - (300 - 200) / 200 = 0.5, which
     * is only logged.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (offsetChangeCount < 3) {
            offsetChangeCount++;
        }
        if (!firstOffset) {
            float percentage;
            int offsetHalf = appBarLayout.getTotalScrollRange() / 2;
            int absVerticalOffset = Math.abs(verticalOffset);
            // A scroll range of 0 makes the half 0, and the float division then yields NaN, which
            // is only logged.
            if (absVerticalOffset >= offsetHalf) {
                followText.setAlpha(1f);
                percentage = (float) (absVerticalOffset - offsetHalf) / offsetHalf;
                percentage = 1.0f - percentage;
                Logger2.warn(className,className+"-onOffsetChanged--percentage-1--percentage,"+percentage);
            } else {
                percentage = (float) (offsetHalf - absVerticalOffset) / offsetHalf;
                tvQuaneRioPlusTitle.setAlpha(percentage);
            }

            if (verticalOffset == 0) {
                if (collapseState != CollapsingToolbarLayoutState.EXPANDED) {
                    collapseState = CollapsingToolbarLayoutState.EXPANDED;
                    followText.setAlpha(1f);
                }
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() / 2 - DensityUtils.dpToPx(context, 20)) {
                if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
                    collapseState = CollapsingToolbarLayoutState.COLLAPSED;
                }

            } else {
                if (collapseState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                    if (collapseState == CollapsingToolbarLayoutState.COLLAPSED) {
                        rlQuaneRioPlusTopInfo.setAlpha(1f);
                        tvQuaneRioPlusTitle.setAlpha(0f);
                    }
                    collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;
                }
            }
            // Pull-to-refresh on the SmartRefreshLayout works only while the header is fully
            // expanded; the XRecyclerView's own pull refresh is always off, and its load-more is
            // turned off only in the expanded case.
            if (verticalOffset >= 0) {
                lvQuanerioPlusQuestionList.setPullRefreshEnabled(false);
                lvQuanerioPlusQuestionList.setLoadingMoreEnabled(false);
                refreshLayout.setEnableRefresh(true);
            } else {
                lvQuanerioPlusQuestionList.setPullRefreshEnabled(false);
                refreshLayout.setEnableRefresh(false);
            }
        } else {
            // Ignores the first two offset callbacks, then sets firstOffset false so later calls
            // are handled.
            if (offsetChangeCount == 2) {
                firstOffset = !firstOffset;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes userId from the current account, if one is loaded.
        if (loadAccount() != null) {
            userId = "" + loadAccount().getUid();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment runs the same access and load decision as a resume.
        if (!hidden) {
            onFragmentResume();
        }
    }

    /**
     * Reads "praiseCount" and "qid" and updates the first question with that qid; an empty
     * response is skipped and JSON errors leave the list unchanged.
     */
    @Override
    public void priaseResult(String jsonResultString) {


        if (!StringUtils.isEmpty(jsonResultString)) {
            try {
                JSONObject jsonPraise = new JSONObject(jsonResultString);
                int praiseCount = jsonPraise.getInt("praiseCount");
                int qid = jsonPraise.getInt("qid");
                Logger2.warn("prise-onSuccess", "prise-onSuccess:" + praiseCount);
                for (QuaneRioPlusQuestListResponse.ListEntity listEntity : questionList) {
                    if (listEntity.getQid() == qid) {
                        listEntity.setPraiseCount(praiseCount);
                        break;
                    }
                }
                questionAdapter.notifyDataSetChanged();
            } catch (JSONException e) {

            }
        }

    }
    /**
     * The event's text holds the qid as a string and its index the new praise count; the qid is
     * compared as text, only the first match changes, and the sticky event is then removed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateQuaneRioPraise(BeanHolder.IntTextHolder event) {
        if (event != null) {
            for (QuaneRioPlusQuestListResponse.ListEntity listEntity : questionList) {
                if ((listEntity.getQid() + "").equals(event.text)) {
                    listEntity.setPraiseCount(event.index);
                    break;
                }
            }
            if (questionAdapter != null)
                questionAdapter.notifyDataSetChanged();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }
    /**
     * newsId becomes the text of the int "news_id", so a missing id gives "0"; string fields may
     * be null. Any exception, such as a null bundle or a non-NewColumn "column", is printed, and
     * the fields after the failing step keep their earlier values.
     */
    @Override
    public void initBundle(Bundle bundle) {
        try {
            newsId = bundle.getInt("news_id", 0) + "";
            newsTitle = bundle.getString("news_title");
            columnFullName = bundle.getString("columnFullName");
            startTimeText = bundle.getString("quanerio_time");
            topImgUrl = bundle.getString("imageTopPathUrl");
            authorFaceUrl = bundle.getString("imageAuthorPathUrl");
            currentIndex = bundle.getInt("currentIndex",-1);
            fragmentIndex = bundle.getInt("fragmentIndex",-1);

            newsColumn = (NewColumn) bundle.getSerializable("column");
            isFromGeTui = bundle.getBoolean("isFromGeTui", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
