/*
 * Shows the comment thread under a social post: a header built from the post passed in the
 * arguments, then a capped number of hot comments followed by the normal comments. initView
 * registers on the event bus, starts the presenter and fires two requests, one for hot comments
 * and one for the first page of normal comments, whose replies come back through
 * getHotCommentsData, getNomalCommentsData and setHasMoretData. The two replies can arrive in
 * either order, so the hotLoaded and normalLoaded flags hold back the merge until both are in.
 * Pull-to-refresh resets the paging state and repeats both requests, while load-more fetches only
 * the next normal page and appends it in place. Replies, deletions and following the post's author
 * go through the inherited comment dialog, a second presenter and the event bus.
 */
package com.galvovex.qujing.comment.ui;

import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.CommentBaseFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.comment.adapter.SocialCommentAdapter;
import com.galvovex.qujing.comment.bean.CommentDeleteMsg;
import com.galvovex.qujing.comment.bean.CommentMsg;
import com.galvovex.qujing.comment.bean.NewsComment;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.qujing.newsdetail.model.LivingResponseEvent;
import com.galvovex.qujing.pay.PayCommentBean;
import com.galvovex.qujing.miviLor.bean.DynamicSocialListBean;
import com.galvovex.qujing.util.NetworkUtils2;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.UrlUtils;
import com.galvovex.qujing.widget.FooterView;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import app.comment.CommentPresenter;
import app.comment.CommentPresenter2;
import app.follow.SocialCircleRepo;
import app.callback.ResultCallback;
import app.user.SocialFeedHelper;

import account3.UserSession;

import commentview.CommentItemCallback;

import app.util3.ClickGuard;

import app.util4.ToastUtils;

import login.OneKeyLoginHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import app.gray.Logger2;

/**
 * Passes itself to the presenter and to each adapter, so it receives both the server replies and
 * the row actions.
 */
public class SocialCommentListFragment extends CommentBaseFragment implements CommentItemCallback, SocialCommentAdapter.CommentActionListener {


    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(R.id.tv_no_data)
    TypefaceTextView tvNoData;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.listview_top)
    TextView listview_top;
    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.comment_list)
    ListView lvCommentList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    /**
     * Rebuilt on every full merge in showCommentList; load-more and deletions only notify the
     * current instance.
     */
    private SocialCommentAdapter commentAdapter;
    Column column;
    private int newsId;
    private String topic2;
    private boolean canReply;
    /**
     * Starts as "-1" and is overwritten in initView with the uid of the logged-in account, if
     * there is one.
     */
    private String lastCommentId = "-1";
    private int commentMode;
    /**
     * Paging cursor for normal comments, where "0" means the first page; setHasMoretData keeps the
     * old value when the server sends "0" or a blank one.
     */
    private String cursor = "0";
    private CommentPresenter presenter = null;
    /**
     * Backs the adapter. Each full merge replaces it with a new list, while load-more and deletion
     * change it in place.
     */
    private ArrayList<NewsComment.ListEntity> displayedComments = new ArrayList<>();
    /**
     * Pages collected from the server, cleared before new data is added when a refresh or the
     * initial load is running.
     */
    private ArrayList<NewsComment.ListEntity> hotComments = new ArrayList<>();
    private ArrayList<NewsComment.ListEntity> normalComments = new ArrayList<>();
    private int sourceType;
    /**
     * Each flag is set when its reply arrives and both are reset after a merge, so every merge
     * waits for a fresh pair of replies.
     */
    private boolean hotLoaded = false;
    private boolean normalLoaded = false;
    private boolean hasMore = false;
    /**
     * Exactly one of refresh, load-more or initial load is normally in progress; the reply
     * handlers use these flags to choose between clearing, appending and merging.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private boolean isInitialLoad = false;
    private FooterView footerView = null;
    /**
     * Upper bound on hot comments shown above the normal ones; mergeComments only ever lowers it,
     * so it never grows back above what a merge once found.
     */
    private int hotCommentLimit = 5;
    /**
     * Item offset sent with the next normal-comment request, reset to 0 by a refresh.
     */
    private int offset = 0;
    /**
     * Touch state for sliding listview_top; dragDelta keeps only the last move step.
     */
    private float downY = 0.0f;
    private float lastY = 0.0f;
    private float dragDelta;
    private int unusedCount = 0;
    private DynamicSocialListBean headerBean;
    /**
     * Keeps the post header from being added to the ListView more than once, since each merge runs
     * showCommentList again.
     */
    private boolean headerAdded;
    private SocialFeedHelper headerHelper;
    /**
     * True when relateType is "3" at the time the header is bound; it is passed to
     * resolveFollowState after a follow call.
     */
    private boolean isFollowing;
    private SocialCircleRepo followHelper;
    private Account account3;
    private ArrayList<PayCommentBean.ListBean> pendingReplies = new ArrayList<>();
    private Boolean isInput;

    /**
     * Builds a new list of up to hotCommentLimit hot entries, each flagged as hot, followed by
     * every normal entry. Example: a limit of 5 with 3 hot and 10 normal entries lowers the limit
     * to 3 and returns 13 entries, the first 3 flagged hot.
     */
    private ArrayList<NewsComment.ListEntity> mergeComments(ArrayList<NewsComment.ListEntity> hot, ArrayList<NewsComment.ListEntity> normal) {
        Logger2.warn(className, className + "AAA-getCommentData-0-" + displayedComments.size());
        // Clearing both arrival flags makes the next merge wait for a new pair of replies.
        normalLoaded = false;
        hotLoaded = false;
        // Only the first merge swaps the initial spinner for the list.
        if (isInitialLoad) {
            lvCommentList.setVisibility(View.VISIBLE);
            contentInitProgressbar.setVisibility(View.GONE);
            isInitialLoad = false;
        }
        ArrayList<NewsComment.ListEntity> mergedComments = new ArrayList<>();
        if (hot != null && hot.size() > 0) {
            hotCommentLimit = (hotCommentLimit <= hot.size()) ? hotCommentLimit : hot.size();
            for (int i = 0; i < hotCommentLimit; i++) {
                hot.get(i).setIsHotComment(true);
                mergedComments.add(hot.get(i));
            }
        } else
            hotCommentLimit = 0;

        if (normal != null && normal.size() > 0)
            mergedComments.addAll(normal);
        return mergedComments;
    }

    /**
     * Despite its name this asks for the hot comments; the reply arrives in getHotCommentsData.
     */
    private void requestCommentCount() {
        presenter.requestHotComments("" + newsId, sourceType);
    }

    /**
     * Requests one page of normal comments at the current cursor and offset; the reply arrives in
     * getNomalCommentsData.
     */
    private void requestCommentList() {
        presenter.requestComments("" + newsId, sourceType, cursor, offset, 0, false, null);
    }

    /**
     * The first call adds the header and creates the adapter. Later calls build a new adapter on
     * the given list. Every call then hides the empty-state views, resets the flags and closes
     * both pull indicators.
     */
    private void showCommentList(ArrayList<NewsComment.ListEntity> mCommentData) {
        Logger2.warn(className, className + ":mCommentData:" + mCommentData.size());
        if (!headerAdded) {
            lvCommentList.addHeaderView(createHeaderView());
            headerAdded = true;
            // When commentMode is 1 the first adapter gets an empty list instead of the merged
            // comments.
            commentAdapter = new SocialCommentAdapter(context, commentMode == 1 ? new ArrayList<>() : mCommentData, hotCommentLimit, this, false);
        } else
            commentAdapter = new SocialCommentAdapter(context, mCommentData, hotCommentLimit, this, false);
        // The condition amounts to isRefreshing or not isLoadingMore, so it holds for a refresh
        // and for a plain load but not for load-more.
        if (isRefreshing || (!isRefreshing && !isLoadingMore)) {
            // an empty list gets a single flagged placeholder entry
            if (mCommentData.size() <= 0) {
                NewsComment.ListEntity loadMoreEntity = new NewsComment.ListEntity();
                loadMoreEntity.setCustomFlag(true);
                mCommentData.add(loadMoreEntity);
            }
        }
        lvCommentList.setAdapter(commentAdapter);
        lvCommentList.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.GONE);
        ivNoData.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        normalLoaded = false;
        hotLoaded = false;
        isRefreshing = false;
        // Both indicators are closed because either a refresh or a load-more may have led here.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * Inflates the older-style layout when application.olderVersion is set. When no header bean
     * was passed, the inflated view is returned with nothing bound to it.
     */
    private View createHeaderView() {
        if (headerHelper == null)
            headerHelper = new SocialFeedHelper();
        View view = LayoutInflater.from(context).inflate(application.olderVersion ? R.layout.social_list_item_layout_older : R.layout.social_list_item_layout, null);
        ImageView mImg = view.findViewById(R.id.header_img);
        View mLayout = view.findViewById(R.id.layout);
        View mBottomLine = view.findViewById(R.id.bottom_line);
        TextView mTxtAuthorTips = view.findViewById(R.id.author_tv);
        TextView mTxtTitle = view.findViewById(R.id.title);
        TextView mTxtContent = view.findViewById(R.id.content);
        TextView time = view.findViewById(R.id.time);
        TextView mTxtReadCount = view.findViewById(R.id.dianzan_tv);
        ImageView mImgReadCount = view.findViewById(R.id.dianzan_iv);
        TextView mTxtCommentCount = view.findViewById(R.id.comment_tv);
        TextView followLabel = view.findViewById(R.id.follow_tv);
        LinearLayout comment_layout = view.findViewById(R.id.comment_layout);
        LinearLayout mVideoPlayerLayout = view.findViewById(R.id.ll_videoplayer);
        ImageView mVideoImg = view.findViewById(R.id.image1);
        ImageView mVideoCoverImg = view.findViewById(R.id.video_img);
        ImageButton center_play_icon = view.findViewById(R.id.center_play_icon);
        RecyclerView rv_topic_discuss_image = view.findViewById(R.id.rv_topic_discuss_image);
        View layout = view.findViewById(R.id.bottom_layout);
        TextView mCategoryName = view.findViewById(R.id.categoryName);
        TextView mTakePhotoTime = view.findViewById(R.id.takePhotoTime);
        TextView mAreaName = view.findViewById(R.id.areaName);
        TextView mTakePhotoPosition = view.findViewById(R.id.takePhotoPosition);
        TextView mGPSPosition = view.findViewById(R.id.gpsPosition);
        if (headerBean != null) {
            mBottomLine.setVisibility(View.VISIBLE);
            if (application.isDarkMode)
                mBottomLine.setBackgroundColor(context.getResources().getColor(R.color.item_bg_color_dark));
            else
                mBottomLine.setBackgroundColor(context.getResources().getColor(R.color.item_divider_color_light));
            // Zero side margins let the post header span the full list width.
            RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) mLayout.getLayoutParams();
            mLayoutParams.rightMargin = 0;
            mLayoutParams.leftMargin = 0;
            mLayout.setLayoutParams(mLayoutParams);

            headerBean.isHeaderView = true;
            headerHelper.bindDynamicItem(false, false, headerBean, context, mImg, mTxtAuthorTips, dialogColor, mTxtContent, mTxtTitle, false, time, mTxtReadCount, mImgReadCount, false, comment_layout,
                    mTxtCommentCount, mVideoPlayerLayout, mVideoImg, rv_topic_discuss_image, themeData.themeGray == 1, mVideoCoverImg, center_play_icon, mCategoryName, mTakePhotoTime, mAreaName, mTakePhotoPosition, mGPSPosition);
            // The bottom action bar of the feed row is hidden inside the header.
            layout.setVisibility(View.GONE);
            // The follow label is made visible and bound only for posts by other users.
            if (!headerHelper.isOwnUid(headerBean.userInfo.uid)) {
                followLabel.setVisibility(View.VISIBLE);
                isFollowing = "3".equals(headerBean.userInfo.relateType);
                headerHelper.bindFollowButton(context, headerBean.userInfo.relateType,followLabel);
            }
            // Rapid repeat taps are rejected with a toast. A logged-out user is sent to the
            // one-key login instead. A successful follow call writes the relate type returned by
            // resolveFollowState back into the bean and rebinds the label.
            followLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickGuard.isFastClick()) {
                        ToastUtils.show("请勿频繁点击");
                        return;
                    }
                    if (UserSession.loggedIn) {
                        // The repo is created on the first tap and reused after that.
                        if (followHelper == null)
                            followHelper = new SocialCircleRepo(context);
                        // The label for the current relate type is sent with the viewer's uid and
                        // the author's uid.
                        String guanZhu = headerHelper.getFollowLabel(headerBean.userInfo.relateType);
                        String uid = headerHelper.getUid();
                        followHelper.followUser(uid, headerBean.userInfo.uid, guanZhu, new ResultCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                headerBean.userInfo.relateType = headerHelper.resolveFollowState(headerBean.userInfo.relateType, isFollowing, data);
                                headerHelper.bindFollowButton(context, headerBean.userInfo.relateType,followLabel);
                            }

                            @Override
                            public void onEmpty(String data) {
                            }

                            @Override
                            public void onStart() {
                            }
                        });
                    } else
                        new OneKeyLoginHelper(activity, context, null);
                }
            });
        }
        return view;
    }

    /**
     * Clears refreshEventSent so that a later upward drag can post again, then reloads the whole
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentMsg msg) {
        DetailLivingFragment.refreshEventSent = false;
        refreshComments();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.social_comment_list;
    }

    @Override
    protected void initView() {
        // EventBus throws when the same subscriber registers twice, so registration happens only
        // if it has not been done yet.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new CommentPresenter(this);
        presenter.start();
        // Initial load state: the list stays hidden and the spinner shows until the first merge
        // runs.
        isInitialLoad = true;
        lvCommentList.setVisibility(View.GONE);
        contentInitProgressbar.setVisibility(View.VISIBLE);
        // Both requests are in flight at once; the offset is reset before the normal-comment
        // request reads it.
        requestCommentCount();
        offset = 0;
        requestCommentList();
        account3 = getAccount();
        if (account3 != null)
            lastCommentId = "" + account3.getUid();
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        footerView.applyTheme(dialogColor, application.isDarkMode);
        contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
        // Deletions go through this second presenter and report back as a CommentDeleteMsg.
        commentPresenter = new CommentPresenter2(getContext(), this);
        header_view.setPrimaryColor(dialogColor);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // loads the next page
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests a page only when the last reply reported more; otherwise the
                // indicator is closed at once.
                isRefreshing = false;
                isLoadingMore = true;
                if (hasMore)
                    requestCommentList();
                else
                    refreshLayout.finishLoadMore();
            }

            // reloads from the first page
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh clears the sticky-event flag, and isDoubleClick skips a reload
                // triggered twice in quick succession.
                DetailLivingFragment.refreshEventSent = false;
                if (!isDoubleClick())
                    refreshComments();
            }
        });
        // Slides listview_top with the finger, clamped between 0 and minus its height. Example:
        // height 100 and translation -40, with a 30px upward move, gives -70, which is applied; a
        // further 50px up gives -120, which is out of range, so the translation stays at -70.
        // Returning false lets the ListView still scroll.
        lvCommentList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Once the fragment is detached or its views are unbound, events are consumed here
                // and nothing else runs.
                if (isDetached() || !isAdded() || listview_top == null)
                    return true;
                float touchY = event.getY();
                float headerTranslationY = listview_top.getTranslationY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = touchY;
                        lastY = downY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dy = touchY - lastY;
                        float top_dy = headerTranslationY + dy;
                        if (top_dy <= 0 && top_dy >= -listview_top.getHeight())
                            listview_top.setTranslationY(top_dy);
                        // lastY moves even when the translation was out of range, so each step is
                        // measured from the previous event.
                        lastY = touchY;
                        dragDelta = dy;
                        break;
                    case MotionEvent.ACTION_UP:
                        // When the last move before release went upward, one sticky
                        // LivingResponseEvent with flag 1 is posted; refreshEventSent then blocks
                        // further posts until a refresh or a CommentMsg clears it.
                        if (dragDelta < 0 && !DetailLivingFragment.refreshEventSent) {
                            DetailLivingFragment.refreshEventSent = true;
                            LivingResponseEvent responseEvent = new LivingResponseEvent();
                            responseEvent.flag = 1;
                            EventBus.getDefault().postSticky(responseEvent);
                        }
                        break;
                }
                return false;
            }
        });
    }


    @Override
    protected void loadData() {
    }

    @Override
    protected void onFragmentResume() {
    }

    @Override
    protected void onFragmentPause() {
    }

    /**
     * Resets paging to the first page. When commentMode is 1 it only closes the refresh indicator
     * and requests nothing.
     */
    public void refreshComments() {
        isRefreshing = true;
        isLoadingMore = false;
        cursor = "0";
        offset = 0;
        if (commentMode == 1)
            refreshLayout.finishRefresh();
        else {
            requestCommentCount();
            requestCommentList();
        }
    }

    /**
     * Opens the reply dialog for the tapped comment. It does nothing without a network. A
     * logged-out user gets the login flow. When the config requires a bound phone and an account
     * with uType above 0 has no mobile, the phone-binding flow opens instead. Nothing opens when
     * canCloseAllComments returns true.
     */
    @Override
    public void onItemClick(Object object) {
        Intent intent = new Intent();
        if (NetworkUtils2.isNetworkAvailable()) {
            if (UserSession.loggedIn) {
                // require binding a phone number first when the configuration asks for it
                if (loadAccount() != null) {
                    if (loadAccount().getuType() > 0) {
                        if (StringUtils.isEmpty(loadAccount().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isBingPhone", true);
                            bundle.putBoolean("isChangePhone", false);
                            OneKeyLoginHelper jgOneKeyLoginUtils = new OneKeyLoginHelper(activity, context, bundle, true);
                            return;
                        }
                    }
                }
                if (!canCloseAllComments()) {
                    NewsComment.ListEntity comment = (NewsComment.ListEntity) object;
                    String a = getResources().getString(R.string.base_replay);
                    // The reply hint is the base reply text followed by the URL-encoded nickname,
                    // and the dialog targets this comment inside the current post and column.
                    String nickName = UrlUtils.encode(comment.getUserName());
                    String replay = a + nickName;
                    setCommentTarget(comment.getCommentID(), newsId, topic2, replay, column);
                    showCommentDialog(true);
                    if (commentDialog != null)
                        commentDialog.showDialog();
                }
            } else {
                OneKeyLoginHelper jgOneKeyLoginUtils = new OneKeyLoginHelper(activity, context, null);
            }
        }
    }

    /**
     * On a refresh or the initial load, new data replaces the old lists. An empty reply during a
     * refresh also clears them, so stale hot comments disappear. The merge runs here only when the
     * normal page arrived first; otherwise getNomalCommentsData performs it.
     */
    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> commentData) {
        if (commentData != null && commentData.size() > 0) {
            if (isRefreshing || isInitialLoad) {
                hotComments.clear();
                displayedComments.clear();
            }
            hotComments.addAll(commentData);
        } else if (isRefreshing) {
            hotComments.clear();
            displayedComments.clear();
        }
        hotLoaded = true;
        if (normalLoaded) {
            Logger2.warn(className, className + "AAA-getHotCommentsData-0-" + displayedComments.size());
            displayedComments = mergeComments(hotComments, normalComments);
            Logger2.warn(className, className + "AAA-getHotCommentsData-1-" + displayedComments.size());
            showCommentList(displayedComments);
        }
    }

    /**
     * Sets normalLoaded first so that a plain load can merge as soon as hot comments are in.
     * During load-more, normalLoaded is cleared again, so the page is appended without a full
     * merge.
     */
    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> commentData, String cursor) {
        normalLoaded = true;
        if (commentData != null && commentData.size() > 0) {
            if (isRefreshing || isInitialLoad) {
                normalComments.clear();
                displayedComments.clear();
            }
            normalComments.addAll(commentData);
            // During load-more the new page is appended straight to the displayed list and the
            // adapter is notified. normalComments also grows, which keeps it in step for the next
            // full merge.
            if (isLoadingMore) {
                Logger2.warn(className, className + "AAA-getNomalCommentsData-isGetBottom-" + isLoadingMore);
                isLoadingMore = false;
                displayedComments.addAll(commentData);
                normalLoaded = false;
                commentAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
            }
        } else {
            // An empty reply during a refresh empties the lists, and the merge below then shows
            // only the placeholder plus any hot comments.
            if (isRefreshing) {
                normalComments.clear();
                displayedComments.clear();
            }
            // An empty load-more page just closes the indicator and leaves the list unchanged.
            if (isLoadingMore) {
                isLoadingMore = false;
                normalLoaded = false;
                refreshLayout.finishLoadMore();
            }
        }
        // The full merge runs here when the hot comments arrived first.
        if (normalLoaded && hotLoaded) {
            Logger2.warn(className, className + "AAA-getNomalCommentsData-0-" + displayedComments.size());
            displayedComments = mergeComments(hotComments, normalComments);
            Logger2.warn(className, className + "AAA-getNomalCommentsData-1-" + displayedComments.size());
            showCommentList(displayedComments);
        }
    }

    @Override
    public void getNomalCommentsDataFromRealTime(List<NewsComment.ListEntity> commentData) {
    }

    @Override
    public void hideLoading() {
    }


    /**
     * Example: with cursor "0" or blank the current cursor is kept; with offset 0 and 20 normal
     * comments loaded, the next request uses offset 20. Load-more is switched on only while the
     * server reports more pages.
     */
    @Override
    public void setHasMoretData(boolean hasMore, String cursor, int offset) {
        this.hasMore = hasMore;
        if (!"0".equals(cursor) && !StringUtils.isBlank(cursor))
            this.cursor = cursor;
        if (offset > 0)
            this.offset = offset;
        else
            this.offset = normalComments.size();
        refreshLayout.setEnableLoadMore(hasMore);
    }

    @Override
    public void showError(String error) {
    }

    @Override
    protected void onCommentCommitted(boolean succeed) {

    }

    /**
     * A failing statistics call is caught so it cannot block the deletion. A logged-in user's
     * request goes to commentPresenter, and logged-out users get the login flow instead.
     */
    @Override
    public void onCommentItemDelete(HashMap map) {
        try {
            StatisticsManager.getInstance().noopTrack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (UserSession.loggedIn)
            commentPresenter.deleteComment(map);
        else
            new OneKeyLoginHelper(activity, this.context, null);
    }

    /**
     * Shows the outcome, then removes the first displayed entry whose id matches, whatever
     * isSuccess returned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentDeleteMsg msg) {
        if (msg.isSuccess())
            ToastUtils.show("删除成功");
        else
            ToastUtils.show(msg.msg);
        for (NewsComment.ListEntity entity : displayedComments) {
            if (entity.getCommentID() == msg.getCommentID()) {
                displayedComments.remove(entity);
                commentAdapter.notifyDataSetChanged();
                // The loop stops right after removing an entry; continuing a for-each over an
                // ArrayList after removal throws ConcurrentModificationException.
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pending requests are cancelled when the fragment detaches, and the presenter is
        // released.
        presenter.cancelRequests();
        presenter = null;
    }

    /**
     * Reads the fragment arguments. canReply defaults to true and isInput to false, while column
     * stays unchanged when "Column" is absent. The serialized "header" bean is what
     * createHeaderView binds.
     */
    @Override
    protected void initBundle(Bundle bundle) {
        if (bundle.containsKey("Column")){
            column = (Column) bundle.get("Column");
        }
        headerBean = (DynamicSocialListBean) bundle.getSerializable("header");
        newsId = bundle.getInt("newsid");
        topic2 = bundle.getString("topic");
        canReply = bundle.getBoolean("canReply", true);
        sourceType = bundle.getInt("sourceType");
        isInput = bundle.getBoolean("isInput", false);
    }
}
