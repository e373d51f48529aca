/*
 * Shows one question with its answer, a praise control and a comment list under a banner image.
 * initData asks the detail presenter for the question by qid. The detail callback then fills the
 * list header, creates the comment adapter, sets the banner and wires up praise. Comments come
 * from two parallel requests, hot and normal. Whichever reply arrives second merges both lists
 * through mergeComments and shows them. Pull-to-refresh and comment or delete events rerun
 * loadData; load-more fetches further normal pages, positioned by lastFileId and loadedCount.
 * Praise is recorded in a local DAO and sent as a signed form request, whose reply updates the
 * count and is rebroadcast over EventBus.
 */
package com.galvovex.qujing.quanerioPlus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.quanerioPlus.adapter.DetailQuaneRioPlusQuestionCommentListAdapter;
import com.galvovex.qujing.quanerioPlus.bean.QuaneRioPlusQuestListResponse;
import com.galvovex.qujing.quanerioPlus.bean.QuaneRioQuestionDetailBean;
import com.galvovex.qujing.base.QuaneRioBaseActivity;
import com.galvovex.qujing.comment.bean.CommentDeleteMsg;
import com.galvovex.qujing.comment.bean.CommentMsg;
import com.galvovex.qujing.comment.bean.NewsComment;
import com.galvovex.qujing.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.UrlUtils;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.widget.FooterView;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

import account3.UserSession;

import app.quanerio.QuaneRioQuestionDetailPresenter;

import app.db.QuaneRioPlusQuestDao;

import app.quanerio.callback.QuaneRioQuestionDetailCallback;

import app.callback.ResultCallback;

import commentview.CommentItemCallback;

import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;

import analytics.BeanHolder;
import analytics.ApiUrls;

import app.crypto.SignUtils;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import login.OneKeyLoginHelper;

import app.network.ApiClientFactory;
import app.network.ApiService;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.comment.CommentPresenter;
import app.comment.CommentPresenter2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.user.SocialFeedHelper;

import app.util4.ToastUtils;

import app.ad.ApiClient;

/**
 * Describ:问大家详情
 */
public class QuaneRioPlusQuestionDetailActivity extends QuaneRioBaseActivity implements DetailQuaneRioPlusQuestionCommentListAdapter.ItemClickListener, CommentItemCallback, QuaneRioQuestionDetailCallback, DetailQuaneRioPlusQuestionCommentListAdapter.CommentDeleteListener {
    /**
     * Question id read from the extras as a string; it is also parsed as an int for commitBundle
     * and for replies in onItemClick.
     */
    private String qid;
    /**
     * Answer id from the detail bean, handed to the comment adapter when it is created.
     */
    private int answerId;
    /**
     * Created in initData; onDestroy releases it and sets it to null.
     */
    private QuaneRioQuestionDetailPresenter detailPresenter;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.comment_list)
    ListView lvQuanerioQuestionComment;
    //-----------------banner图片布局-----------------------
    @BindView(R.id.img_quanerio_plus_detail_top_img)
    ImageView imgQuanerioPlusDetailTopImg;
    //------------------问题详情布局-------------------------
    //用户头像
    CircleImageView askAvatar;
    //用户昵称
    TextView askNameText;
    //提问时间
    TextView askDateText;
    //提问内容
    TypefaceTextViewInCircle askContentText;

    //答主头像
    CircleImageView answerAvatar;
    //答主昵称
    TextView answerNameText;
    //回答时间
    TextView answerDateText;
    //点赞人数
    LinearLayout praiseLayout;
    /**
     * Praise count label in the list header; it is set from the bean, then by bindPraiseView, and
     * finally by the server reply after a praise.
     */
    TypefaceTextViewInCircle praiseCountText;
    /**
     * Visible only while the praise animation runs; the animation's end listener hides it again.
     */
    TypefaceTextViewInCircle praiseAnimText;

    //回答内容
    TypefaceTextViewInCircle answerContentText;

    /**
     * Both share controls are hidden in initView, so this screen offers no share button.
     */
    @BindView(R.id.ll_btn_detail_share)
    LinearLayout llBtnDetailShare;
    @BindView(R.id.img_btn_detail_share)
    ImageButton imgBtnDetailShare;
    //背景下的分割线
    View dividerLine;

    //------------------评论部分布局-------------------------
    @BindView(R.id.content_botom)
    LinearLayout contentBotom;
    /**
     * Ask input, hidden in initView; this screen only takes comments.
     */
    @BindView(R.id.edt_quanerio_plus_input_ask)
    TypefaceTextViewInCircle edtQuanerioPlusInputAsk;

    //评论框
    @BindView(R.id.edt_quanerio_plus_input_comment)
    TextView edtQuanerioPlusInputComment;

    /**
     * Back control used when the toolbar-topping setting is off; otherwise the image back button
     * replaces it.
     */
    @BindView(R.id.lldetail_back)
    LinearLayout lldetailBack;

    /**
     * Loading indicator shown by showLoading outside reloads and hidden again in mergeComments.
     */
    @BindView(2131296544)
    AVLoadingIndicatorView avLoadingIndicatorView;
    @BindView(R.id.ll_quanerio_plus_detail_bottom)
    LinearLayout llQuanerioPlusDetailBottom;
    @BindView(R.id.tv_quanerio_plus_title)
    TextView tvQuanerioPlusTitle;
    /**
     * Drives both pull-to-refresh and load-more; the comment callbacks finish both states, and
     * setHasMoretData switches load-more on or off.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    /**
     * Question passed in the extras, if any; when non-null, bindPraiseView takes its praise count
     * over both the DAO row and the fetched entity.
     */
    private QuaneRioPlusQuestListResponse.ListEntity questionDetail = null;

    /**
     * Fetches hot and normal comments. It is created in initData before loadData runs, and
     * loadData needs it set.
     */
    private CommentPresenter commentPresenter2 = null;
    /**
     * Empty-state label in the list header, made visible by showComments when there are no
     * comments to show.
     */
    TextView noDataText;
    private String title;
    private String imgUrl;
    /**
     * Created in the detail callback, so it stays null until that reply arrives; showComments
     * skips it while it is null.
     */
    private DetailQuaneRioPlusQuestionCommentListAdapter commentAdapter;
    /**
     * Question from the detail callback; a praise raises its count locally and stores it in
     * praiseStore.
     */
    private QuaneRioPlusQuestListResponse.ListEntity questionEntity;

    /**
     * Request for the most recent praise; it is replaced on each praise click.
     */
    Call praiseCall;
    private ApiService praiseService;
    private View headerView;
    /**
     * Local praise record; a row for the question's qid marks it as already praised by this user.
     */
    private QuaneRioPlusQuestDao praiseStore;
    @BindView(2131297572)
    ImageView img_left_navagation_back;


    /**
     * List currently shown. mergeComments replaces it with a new list object, and showComments
     * hands that new list to the adapter through setData.
     */
    private ArrayList<NewsComment.ListEntity> comments = new ArrayList<NewsComment.ListEntity>();
    /**
     * Hot comments gathered from replies; they are cleared only on a reload or the first load.
     */
    private ArrayList<NewsComment.ListEntity> hotComments = new ArrayList<NewsComment.ListEntity>();
    /**
     * Normal comments gathered across pages; load-more replies append to it.
     */
    private ArrayList<NewsComment.ListEntity> normalComments = new ArrayList<NewsComment.ListEntity>();
    /**
     * Each loaded flag is set by its own callback. Only the callback that finds the other flag
     * already set merges, so the merge happens once per paired load. loadData, refresh, load-more,
     * mergeComments and showComments all reset both flags.
     */
    private boolean hotLoaded = false;
    private boolean normalLoaded = false;
    /**
     * Set by setHasMoretData; onLoadMore requests another page only while it is true.
     */
    private boolean hasMore = false;
    /**
     * Paging cursor for normal comments. "0" means start from the beginning; loadData resets it.
     */
    private String lastFileId = "0";
    /**
     * True during a full reload. The callbacks then drop the old lists before adding new data, and
     * showLoading keeps the indicator hidden. showComments sets it back to false.
     */
    private boolean isReloading = false;
    /**
     * Set by onLoadMore. The next normal reply is then appended straight to comments and the
     * adapter rather than rebuilt by a merge.
     */
    private boolean loadingBottom = false;

    /**
     * True until the first merge, which makes the list visible. Until then the callbacks also
     * clear the lists as on a reload.
     */
    private boolean firstLoad = true;

    /**
     * Number of hot comments placed at the top. It starts at 3 and mergeComments can only lower
     * it. With 2 hot replies it becomes 2 and stays 2 even if a later load returns 5. With none it
     * becomes 0 for the rest of the activity.
     */
    private int hotCount = 3;
    /**
     * Offset sent with each normal-comment request. loadData resets it to 0, and setHasMoretData
     * sets it after each page.
     */
    private int loadedCount = 0;

    /**
     * Page size used for both the hot and the normal comment requests.
     */
    private int pageSize = 4;
    private int topImageHeight = 0;
    private int topImageHeightPx = 0;

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    /**
     * Main layout holding the list, banner and bottom bar; the question header is inflated
     * separately in initView.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_quanerio_plus_question_detail;
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * getBundleExtras calls this first. It does nothing here; getBundleExtras reads all extras
     * itself.
     */
    @Override
    protected void parseExtras(Bundle extras) {

    }

    /**
     * Builds a new list: the first hotCount hot entries, each flagged as hot, followed by all
     * normal entries. With hotCount 3, 5 hot and 4 normal, the result has 3 + 4 = 7 rows. With 1
     * hot, hotCount drops to 1 and the result has 1 + 4 = 5 rows. It also resets both loaded
     * flags, hides the indicator and ends refresh and load-more.
     */
    private ArrayList<NewsComment.ListEntity> mergeComments(ArrayList<NewsComment.ListEntity> hotData, ArrayList<NewsComment.ListEntity> normalData) {
        Logger2.debug(TAG_LOG, TAG_LOG + "AAA-getCommentData-0-" + comments.size());
        normalLoaded = false;
        hotLoaded = false;
        avLoadingIndicatorView.setVisibility(View.GONE);

        // The list is revealed only once the first merged result exists, and only the first time.
        if (firstLoad) {
            lvQuanerioQuestionComment.setVisibility(View.VISIBLE);
            firstLoad = false;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ArrayList<NewsComment.ListEntity> commentList = new ArrayList<NewsComment.ListEntity>();
        //添加热评
        if (hotData != null && hotData.size() > 0) {
            // Clamps hotCount to the number of hot entries returned, so the loop below never reads
            // past the end.
            hotCount = (hotCount > hotData.size()) ? hotData.size() : hotCount;
            for (int i = 0; i < hotCount; i++) {
                // The flag is set on the entry object itself, so the same object in hotComments
                // also carries it.
                hotData.get(i).setIsHotComment(true);
                commentList.add(hotData.get(i));
            }
        } else {
            // No hot data sets hotCount to 0. The clamp above can never raise it again afterwards.
            hotCount = 0;
        }
        if (normalData != null && normalData.size() > 0) {
            commentList.addAll(normalData);
        }

        return commentList;
    }

    /**
     * Asks for the first pageSize hot comments of this question; hot comments are never paged.
     */
    private void loadHotComments() {
        commentPresenter2.requestHotComments(qid, pageSize);
    }

    /**
     * Requests the next normal page, positioned by lastFileId and loadedCount. loadData resets
     * both to "0" and 0, and setHasMoretData advances them.
     */
    private void loadNormalComments() {
        commentPresenter2.requestComments(qid, pageSize, lastFileId, loadedCount, 0, false, null);
    }

    /**
     * 构造点赞接口参数
     *
     * @param qid 问题id
     * @return HashMap
     */
    private HashMap buildPraiseParams(String qid) {
        // Returns only the site and question fields; the praise click handler adds deviceID,
        // source, uid and sign before sending.
        HashMap map = new HashMap();
        try {
            map.put("sid", "your_site_id");
            map.put("qid", qid + "");
        } catch (Exception e) {
        }
        return map;
    }

    /**
     * The path of this endpoint is also part of the signing key in the praise handler, so the two
     * must change together.
     */
    private String getPraiseUrl() {
        return "https://h5.service.example/api/submitAskPlusQuestionEventDy";
    }

    /**
     * Called last in the detail callback, once questionEntity is set. A DAO row for the qid shows
     * the praised icon. The count comes from questionDetail when it exists, otherwise from the DAO
     * row if praised, otherwise from the fetched entity.
     */
    private void bindPraiseView() {
        // A new DAO is created on each bind, and the click handler below keeps using it.
        praiseStore = new QuaneRioPlusQuestDao(mContext);
        QuaneRioPlusQuestListResponse.ListEntity praiseInfo = praiseStore.queryById(questionEntity.getQid());
        int praiseCount;
        if (praiseInfo != null) {
            praiseImage.setVisibility(View.GONE);
            cancelPraiseImage.setVisibility(View.VISIBLE);
            praiseCount = questionDetail != null ? questionDetail.getPraiseCount() : praiseInfo.getPraiseCount();
        } else {
            praiseImage.setVisibility(View.VISIBLE);
            cancelPraiseImage.setVisibility(View.GONE);
            praiseCount = questionDetail != null ? questionDetail.getPraiseCount() : questionEntity.getPraiseCount();
        }
        praiseCountText.setText(String.valueOf(praiseCount));
        praiseAnimText.setVisibility(View.GONE);
        // A praise is recorded locally before the network call. A failed request therefore still
        // leaves the icon in the praised state and the raised count in the DAO.
        praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 已点赞过
                if (cancelPraiseImage.getVisibility() == View.VISIBLE) {
                    ToastUtils.show(mContext.getString(R.string.comment_dianzan_des));
                    return;
                }
                if (praiseCountText != null) {
                    praiseImage.setVisibility(View.GONE);
                    cancelPraiseImage.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.dianzan);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            praiseAnimText.setVisibility(View.GONE);
                            praiseAnimText.clearAnimation();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationStart(Animation animation) {
                            // The animation starts on a later frame, after this handler has
                            // returned. The label therefore shows the count already raised below,
                            // so 10 becomes 11.
                            praiseCountText.setText(String.valueOf(questionEntity.getPraiseCount()));
                            praiseAnimText.setVisibility(View.VISIBLE);
                        }
                    });
                    praiseAnimText.startAnimation(animation);
                }
                // Raises the count, then inserts the entity so bindPraiseView finds it as praised
                // next time.
                questionEntity.setPraiseCount(questionEntity.getPraiseCount() + 1);
                praiseStore.insert(questionEntity);
                // The praise request needs an app token. If no token comes back, the user sees a
                // failure toast and nothing is sent.
                ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
                    @Override
                    public void onEmpty(String msg) {
                        ToastUtils.show(mContext.getString(R.string.base_operator_fail));
                    }

                    @Override
                    public void onSuccess(String token) {
                        // One commonParams map supplies both the signed values and the header
                        // values, so the signature and the headers agree.
                        HashMap baseParams = ApiUrls.commonParams();
                        String uid = (String) baseParams.get("uid");
                        try {
                            HashMap params = buildPraiseParams("" + qid);
                            params.put("deviceID", baseParams.get("deviceID"));
                            params.put("source", baseParams.get("source"));
                            params.put("uid", uid);
                            String nonce = (String) baseParams.get("nonce");
                            String deviceId = (String) baseParams.get("deviceID");
                            String resVersion = (String) baseParams.get("resVersion");
                            // HMAC-style signature keyed by the token plus the endpoint path. It
                            // covers tenant, nonce, timeStamp, version, appVersion, resVersion,
                            // qid, uid, deviceID and source, concatenated in that order.
                            // Reordering them or changing any value changes the signature.
                            params.put("sign", SignUtils.sign(StringUtils.buildSignKey(token, "/api/submitAskPlusQuestionEventDy"),
                                    (String) baseParams.get("tenant") + nonce + (String) baseParams.get("timeStamp")
                                            + (String) baseParams.get("version") + (String) baseParams.get("appVersion") + resVersion
                                            + qid + uid + deviceId + (String) baseParams.get("source")));
                            // The service is built fresh for each praise, and the call is kept in
                            // praiseCall.
                            praiseService = ApiClientFactory.createService(ApiService.class);
                            String url = getPraiseUrl();
                            String paramString = StringUtils.buildParamString(null, params);
                            // Sends the form parameters together with their serialized string plus
                            // tenant, token, timestamp, nonce, version and user-agent from the
                            // same commonParams map.
                            praiseCall = praiseService.postFormWithAuthToken(paramString, url, params, (String) baseParams.get("tenant"), token,
                                    (String) baseParams.get("timeStamp"), nonce, (String) baseParams.get("version"),
                                    (String) baseParams.get("UserAgent"));
                            praiseCall.enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, Throwable t) {
                                    ToastUtils.show(mContext.getString(R.string.base_operator_fail));
                                }

                                @Override
                                public void onResponse(Call call, Response response) {
                                    // Only a successful reply with a non-empty body is parsed; on
                                    // any other reply the locally raised count stays.
                                    if (response != null && response.isSuccessful()
                                            && !StringUtils.isEmpty(response.body().toString())) {
                                        try {
                                            JSONObject object = new JSONObject(response.body().toString());
                                            // The server's praiseCount and qid replace the local
                                            // guess. A count of 0 or less is ignored.
                                            int count = object.getInt("praiseCount");
                                            String questionId = object.getString("qid");
                                            if (count > 0) {
                                                praiseCountText.setText(String.valueOf(count));
                                                praiseStore.updatePraiseCount(Integer.parseInt(questionId), count);
                                                // Posted sticky, so a subscriber that registers
                                                // later still receives the latest count for this
                                                // qid.
                                                EventBus.getDefault().postSticky(new BeanHolder.IntTextHolder(count, questionId));
                                                Logger2.debug("prise-onSuccess", "prise-onSuccess:" + count);
                                            }
                                        } catch (JSONException e) {
                                        }
                                    }
                                }
                            });
                        } catch (GeneralSecurityException e) {
                            // A signing failure skips the request entirely; the local praise
                            // remains recorded.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onStart() {
                    }
                });
            }
        });
    }


    /**
     * Ends a load. Both loaded flags and isReloading are reset. Then the merged list goes to the
     * adapter with the current hotCount, or the adapter is cleared and the empty label is shown.
     */
    private void showComments() {
        normalLoaded = false;
        hotLoaded = false;
        isReloading = false;

        if (comments.size() > 0) {
            Logger2.debug(TAG_LOG, TAG_LOG + ":mCommentData:" + comments.size());
            noDataText.setVisibility(View.GONE);

            if (commentAdapter != null) {
                commentAdapter.setData(comments, hotCount);
            }
        } else {
            if (commentAdapter != null) {
                commentAdapter.clear();
            }
            noDataText.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Hot half of a paired load. If normal comments arrived first, normalLoaded is already true
     * and this call merges. Otherwise it only stores the data and waits. On a reload or first
     * load, old lists are dropped first; an empty reply during a reload still clears them, so
     * stale comments disappear.
     */
    @Override
    public void getHotCommentsData(final List<NewsComment.ListEntity> hotData) {
        hotLoaded = true;
        if (hotData != null && hotData.size() > 0) {
            // 刷新获得的第1页数据
            if (isReloading || firstLoad) {
                hotComments.clear();
                comments.clear();
            }
            hotComments.addAll(hotData);
        } else {
            if (isReloading) {
                hotComments.clear();
                comments.clear();
            }
        }
        if (normalLoaded) {
            Logger2.debug(TAG_LOG, TAG_LOG + "AAA-getHotCommentsData-0-" + comments.size());
            comments = mergeComments(hotComments, normalComments);
            Logger2.debug(TAG_LOG, TAG_LOG + "AAA-getHotCommentsData-1-" + comments.size());
            showComments();
        }
    }

    /**
     * Normal half of a paired load, mirroring getHotCommentsData. onLoadMore resets hotLoaded and
     * requests no hot comments. A load-more reply therefore never merges and is only appended
     * through the loadingBottom branch.
     */
    @Override
    public void getNomalCommentsData(final List<NewsComment.ListEntity> normalData, final String lastId) {
        normalLoaded = true;
        if (normalData != null && normalData.size() > 0) {
            // 刷新获得的第1页数据
            if (isReloading || firstLoad) {
                normalComments.clear();
                comments.clear();
            }
            normalComments.addAll(normalData);

            //增加评论
            if (loadingBottom) {
                Logger2.debug(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-isGetBottom-" + loadingBottom);
                loadingBottom = false;
                comments.addAll(normalData);
                commentAdapter.addData(normalData);
            }
        } else {
            if (isReloading) {
                normalComments.clear();
                comments.clear();
            }
        }
        // Refresh and load-more are finished here even when no merge follows, so the spinners stop
        // after a load-more page.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (hotLoaded) {
            Logger2.debug(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-0-" + comments.size());
            comments = mergeComments(hotComments, normalComments);
            Logger2.debug(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-1-" + comments.size());
            showComments();
        }
    }

    @Override
    public void getNomalCommentsDataFromRealTime(List<NewsComment.ListEntity> list) {

    }

    /**
     * Reads the title and qid and fills commitBundle for the comment screen. Integer.valueOf(qid)
     * throws on a missing or non-numeric qid. The catch then skips the remaining puts and the
     * question extra, so questionDetail stays null.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        try {
            parseExtras(extras);
            commitBundle = extras;
            title = commitBundle.getString("quanerio_title");

            qid = extras.getString("quanerio_question_qid");

            commitBundle.putInt("sourceType", 4);    //新闻来源
            commitBundle.putInt("articleType", 102);  //新闻类型
            commitBundle.putInt("newsid", Integer.valueOf(qid));
            commitBundle.putString("topic", title);
            if(extras.containsKey("quanerio_question")){
                // This replaces the null default set at declaration with whatever the extra
                // holds.
                questionDetail = (QuaneRioPlusQuestListResponse.ListEntity) extras.getSerializable("quanerio_question");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A posted comment triggers a full reload on the main thread. The shared static refresh flag
     * on DetailLivingFragment is cleared first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentMsg msg) { //评论事件发送消息
        DetailLivingFragment.refreshEventSent = false;
        loadData();
    }

    /**
     * Shows a toast with the delete result, then reloads the comments whether or not the delete
     * succeeded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentDeleteMsg msg) { //评论事件发送消息

        if (msg.isSuccess()) {
            ToastUtils.show("删除成功");
        } else {
            ToastUtils.show(msg.msg);
        }
        DetailLivingFragment.refreshEventSent = false;
        loadData();

    }

    private FooterView footerView;

    /**
     * 初始化FooterView
     */
    public void initFooterView() {
        // Builds the footer with the "loading more" text, centered.
        footerView = new FooterView(mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);

    }

    @Override
    protected void initView() {

        // EventBus throws if the same subscriber registers twice, so the check guards repeated
        // calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The question and answer views live in this inflated header rather than the activity
        // layout, so they are looked up by hand here instead of bound.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.activity_quanerio_plus_detail_question_top, null);
        initFooterView();
        askAvatar = headerView.findViewById(R.id.img_quanerio_plus_ask_face);
        askNameText = headerView.findViewById(R.id.tv_quanerio_plus_ask_name);
        askDateText = headerView.findViewById(R.id.tv_quanerio_plus_ask_date);
        askContentText = headerView.findViewById(R.id.tv_quanerio_plus_ask_content);

        answerAvatar = headerView.findViewById(R.id.img_quanerio_plus_answer_face);
        answerNameText = headerView.findViewById(R.id.tv_quanerio_plus_answer_name);
        answerDateText = headerView.findViewById(R.id.tv_quanerio_plus_answer_date);
        praiseLayout = headerView.findViewById(R.id.ll_quanerio_plus_answer_great);
        praiseCountText = headerView.findViewById(R.id.tv_quanerio_plus_answer_great_count);
        praiseAnimText = headerView.findViewById(R.id.tv_quanerio_anwser_dianzan_1);
        praiseImage = headerView.findViewById(R.id.img_quanerio_anwser_great_image);

        cancelPraiseImage = headerView.findViewById(R.id.img_quanerio_anwser_cancel_image);

        answerContentText = headerView.findViewById(R.id.tv_quanerio_plus_answer_content);
        dividerLine = headerView.findViewById(R.id.view_quanerio_plus_line);

        answerLayout = headerView.findViewById(R.id.ll_quanerio_plus_answer);

        noDataText = headerView.findViewById(R.id.tv_no_data);

        // App configuration decides which back control is visible; the chosen control finishes the
        // screen through onBackPressed.
        boolean isShowToobar = readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping;
        if (isShowToobar) {//如果头部的toobar 被激活
            img_left_navagation_back.setVisibility(View.VISIBLE);
            lldetailBack.setVisibility(View.GONE);
            img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } else {
            img_left_navagation_back.setVisibility(View.GONE);
            lldetailBack.setVisibility(View.VISIBLE);
        }
        // Adding the header here, before the adapter is set in the detail callback, keeps the
        // order older ListView versions require.
        lvQuanerioQuestionComment.addHeaderView(headerView);
        edtQuanerioPlusInputAsk.setVisibility(View.GONE);
        // When all comments are closed, the comment input becomes INVISIBLE, so the bottom bar
        // keeps its layout space.
        boolean isClose = checkCloseAllComment();
        edtQuanerioPlusInputComment.setVisibility(isClose ? View.INVISIBLE : View.VISIBLE);
        imgBtnDetailShare.setVisibility(View.GONE);
        llBtnDetailShare.setVisibility(View.GONE);

        askNameText.setTextColor(dialogColor);
        answerNameText.setTextColor(dialogColor);
        praiseAnimText.setTextColor(dialogColor);

        // The praised icon picks a gray or normal drawable by theme. It is converted to a bitmap
        // so it can be tinted with dialogColor.
        Drawable cancelDrawable = mContext.getResources().getDrawable(themeData.themeGray == 1 ? R.drawable.great_image_cancle_gray : R.drawable.great_cancel_button_new);
        Bitmap resultBitmap = BitmapUtils.drawableToBitmap(cancelDrawable);
        BitmapDrawable bmpDraw = new BitmapDrawable(BitmapUtils.tintBitmap(resultBitmap, dialogColor));
        cancelPraiseImage.setImageDrawable(bmpDraw);
    }

    /**
     * Exactly one of these two is visible at a time. The praise click handler reads
     * cancelPraiseImage's visibility as the praised state.
     */
    private ImageView praiseImage, cancelPraiseImage;
    /**
     * Holds the answer section; the detail callback hides it when the answer content is empty.
     */
    private LinearLayout answerLayout;

    /**
     * The detail request goes out first; the comment presenters are created next.
     * commentPresenter2 must exist before the closing loadData call sends the comment requests.
     */
    @Override
    protected void initData() {
        detailPresenter = new QuaneRioQuestionDetailPresenter(this);
        detailPresenter.loadDetail(qid);
        commitCommentPresenterIml = new CommentPresenter2(this, this);
        commentPresenter2 = new CommentPresenter(this);


        lldetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        edtQuanerioPlusInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // There are three paths. A logged-out user is sent to login when anonymous
                // comments are disabled. A user with uType above 0, no mobile number and a
                // required phone binding is sent to bind a phone. Anyone else gets the comment
                // sheet with reply id 0, a new top-level comment.
                if (UserSession.loggedIn == false && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                    new OneKeyLoginHelper(QuaneRioPlusQuestionDetailActivity.this, QuaneRioPlusQuestionDetailActivity.this.mContext, null);
                    return;
                } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    new OneKeyLoginHelper(QuaneRioPlusQuestionDetailActivity.this, QuaneRioPlusQuestionDetailActivity.this.mContext, bundle, true);
                    return;
                } else {
                    setCommitData(0, 0, "", mContext.getResources().getString(R.string.speak_more));
                    showCommentComit(false);
                    if (null != mMyBottomSheetDialog) {
                        mMyBottomSheetDialog.showDialog();
                    }
                    return;
                }

            }
        });

        // Tapping the banner scrolls the list back to its first row, which is the question header.
        imgQuanerioPlusDetailTopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lvQuanerioQuestionComment != null) {
                    lvQuanerioQuestionComment.smoothScrollToPosition(0);
                }
            }
        });

        header_view.setPrimaryColor(dialogColor);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout pullToRefreshLayout) {
                isReloading = true;
                loadingBottom = false;
                normalLoaded = false;
                hotLoaded = false;
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout pullToRefreshLayout) {
                isReloading = false;
                loadingBottom = true;
                normalLoaded = false;
                hotLoaded = false;
                // Without more pages, load-more finishes at once, so no request is sent.
                if (hasMore) {
                    loadNormalComments();
                } else {
                    pullToRefreshLayout.finishLoadMore();
                }
            }
        });
        loadData();
    }

    /**
     * Starts a full reload. The cursor and offset are reset to "0" and 0, and isReloading is set
     * so each callback drops the old lists. Both requests are then sent. Whichever reply arrives
     * second performs the merge.
     */
    public void loadData() {
        isReloading = true;
        loadingBottom = false;
        normalLoaded = false;
        hotLoaded = false;
        lastFileId = "0";
        loadedCount = 0;
        loadHotComments();
        loadNormalComments();
    }

    /**
     * The event is delivered on a background thread (ASYNC), so view changes are posted to the UI
     * thread. The bitmap is cached under the quanerio id, so the next detail load for that quanerio
     * uses the cache branch and skips the network image.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void FastBlur(BeanHolder.TextBitmapHolder event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (themeData.themeGray == 1) {
                    // Saturation 0 removes all color. The banner view keeps this filter for every
                    // image set on it later.
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                    imgQuanerioPlusDetailTopImg.setColorFilter(grayColorFilter);
                }
                imgQuanerioPlusDetailTopImg.setImageBitmap(event.bitmap);
            }
        });
        final Bitmap topBitmap = event.bitmap;
        // Uses the same key the detail callback reads. aid is set there before the image load
        // starts.
        mCache.putBitmap("quanerio_top_img_bitmap_" + aid, topBitmap);
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (themeData.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                    imgQuanerioPlusDetailTopImg.setColorFilter(grayColorFilter);
                }
                imgQuanerioPlusDetailTopImg.setImageBitmap(topBitmap);
            }
        });
    }

    /**
     * loadData sets isReloading, so the indicator stays hidden for refreshes and only appears
     * after onLoadMore clears the flag.
     */
    @Override
    public void showLoading() {
        if (!isReloading) {
            avLoadingIndicatorView.setIndicatorColor(dialogColor);
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void onDestroy() {
        // Paging and loading flags are reset, the detail presenter is released and the subscriber
        // unregistered. A sticky FlagsIntHolder is then posted so a later subscriber still
        // receives it.
        super.onDestroy();
        hotLoaded = false;
        normalLoaded = false;
        hasMore = false;
        lastFileId = "0";
        isReloading = false;
        loadingBottom = false;
        firstLoad = true;
        if (null != detailPresenter) {
            detailPresenter.release();
            detailPresenter = null;
        }
        EventBus.getDefault().unregister(this);
        BeanHolder.FlagsIntHolder holder = new BeanHolder.FlagsIntHolder(true, false, 0);
        EventBus.getDefault().postSticky(holder);
    }

    @Override
    public void onItemClick(Object itemData) {
        if (!checkCloseAllComment()) {
            String hint = "";
            NewsComment.ListEntity comment = (NewsComment.ListEntity) itemData;
            hint = getResources().getString(R.string.base_replay) + UrlUtils.decode(comment.getUserName());
            setCommitData(comment.getCommentID(), Integer.valueOf(qid), quanerioTitle, hint);
            showCommentComit(true);
            if (null != mMyBottomSheetDialog) {
                mMyBottomSheetDialog.showDialog();
            }
        }
    }

    @Override
    public void onCommentItemDelete(HashMap comment) { //删除评论
        commitCommentPresenterIml.deleteComment(comment);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The soft keyboard is hidden after the default back handling runs.
        super.onBackPressed();
        if (softInputManagerQuaneRio != null) {
            softInputManagerQuaneRio.hideSoftInput();
        }
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void getQuaneRioPlusQuestionDetail(QuaneRioPlusQuestListResponse.ListEntity bean,QuaneRioQuestionDetailBean quaneRioQuestionDetailBean) {
        if(quaneRioQuestionDetailBean!=null&&bean!=null){
            questionEntity = bean;
            imgUrl = quaneRioQuestionDetailBean.getImgUrl();
            aid = ""+quaneRioQuestionDetailBean.getQuanerioID();
            answerId = quaneRioQuestionDetailBean.getAnswerID();
            //设置数据
            commentAdapter = new DetailQuaneRioPlusQuestionCommentListAdapter(mContext, comments, hotCount, bean.getQid(), answerId, this, this);
            lvQuanerioQuestionComment.setAdapter(commentAdapter);
            if(!StringUtils.isEmpty(title)){
                tvQuanerioPlusTitle.setText(title);
            }
            String askUserName = bean.getAskUserName();
            // A blank asker name is shown as a fixed placeholder name; the answerer name below
            // uses the same placeholder when empty.
            askUserName = StringUtils.isBlank(askUserName)?"注销用户":askUserName;
            askNameText.setText(askUserName);

            String askTime = bean.getCreateTime();
            String answerTime = bean.getAnswerTime();
            if(!StringUtils.isEmpty(askTime)){
               String askLocation = bean.getIpLocation();
               // The IP location is appended directly after the relative time, with no separator.
               askDateText.setText(DateUtil.formatRelativeTime(askTime)+askLocation);
            }
            if(!StringUtils.isEmpty(answerTime)){
                String answerLocation = bean.getAnswerIpLocation();
                answerDateText.setText(DateUtil.formatRelativeTime(answerTime)+answerLocation);
            }
            if(!StringUtils.isEmpty(bean.getContent())){
                StringUtils.setContentText(mContext, askContentText, bean.getContent());
            }
            String answerUserName = bean.getAnswerName();
            if(!StringUtils.isEmpty(answerUserName)){
                answerNameText.setText(bean.getAnswerName());
            }else{
                answerNameText.setText("注销用户");
            }


            if(!StringUtils.isEmpty(bean.getAnswerContent())){
                answerLayout.setVisibility(View.VISIBLE);
                answerContentText.setVisibility(View.VISIBLE);
                StringUtils.setContentText(mContext, answerContentText, bean.getAnswerContent());
            }else{
                answerLayout.setVisibility(View.GONE);
                answerContentText.setVisibility(View.GONE);
            }
            // Avatars load only for non-empty, valid URLs; otherwise the view keeps its default
            // image.
            if(!StringUtils.isEmpty(bean.getAskFaceUrl()) && StringUtils.isValidUrl(bean.getAskFaceUrl())){
                Glide.with(mContext).load(bean.getAskFaceUrl()).into(askAvatar);
            }
            askAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the asker's user page only when the uid is positive.
                    if (bean.getUid() > 0) {
                        SocialFeedHelper.openUserPage(mContext, bean.getUid() + "", 4,0);
                    }
                }
            });
            if(!StringUtils.isEmpty(bean.getAnswerFaceUrl()) && StringUtils.isValidUrl(bean.getAnswerFaceUrl())){
                Glide.with(mContext).load(bean.getAnswerFaceUrl()).into(answerAvatar);
            }
            if (themeData.themeGray == 1) {
                //灰度图
                ImageFilters.applyGrayscale(askAvatar);
                ImageFilters.applyGrayscale(answerAvatar);
            }

            //点赞数量
            int praiseCount = bean.getPraiseCount();
            praiseCountText.setText(String.valueOf(praiseCount));

            //banner图
            Bitmap imgAskTopBitmap = mCache.getBitmap("quanerio_top_img_bitmap_" + aid);

            // A cached banner for this quanerio takes priority over loading imgUrl.
            if(imgAskTopBitmap!= null){
                if (themeData.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                    imgQuanerioPlusDetailTopImg.setColorFilter(grayColorFilter);
                }
                imgQuanerioPlusDetailTopImg.setImageDrawable(new BitmapDrawable(getResources(), imgAskTopBitmap));

            }else if(!StringUtils.isEmpty(imgUrl) && StringUtils.isValidUrl(imgUrl)){
                // Appends an image-processing query asking for a version resized to width 480.
                String newImgurl = imgUrl + "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,1";
                Logger2.debug(TAG_LOG, TAG_LOG + ",topImageHeight:" + topImageHeight);
                Logger2.debug(TAG_LOG, TAG_LOG + ",topImageHeightPx:" + topImageHeightPx);
                Logger2.debug(TAG_LOG, TAG_LOG + ",TAG_LOG:" + newImgurl);

                if (themeData.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                    imgQuanerioPlusDetailTopImg.setColorFilter(grayColorFilter);
                }
                // The extension check uses the last dot-separated part of imgUrl, so "top.GIF"
                // gives "gif". A gif loads straight into the view. Any other image is converted to
                // a bitmap and posted as a TextBitmapHolder, which FastBlur shows and caches.
                String[] urlArry = imgUrl.split("\\.");
                if (urlArry[urlArry.length - 1].toString().toLowerCase().equals("gif")) {
                    Glide.with(mContext).load(newImgurl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(imgQuanerioPlusDetailTopImg);
                } else {
                    Glide.with(mContext).load(newImgurl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    final Bitmap resourceBitmap = BitmapUtils.toBitmap(resource);
                                    BeanHolder.TextBitmapHolder holder = new BeanHolder.TextBitmapHolder(null, true, resourceBitmap);
                                    EventBus.getDefault().post(holder);
                                }
                            });
                }
            }
            //底部点赞数量、是否点赞状态
            bindPraiseView();
        }

    }


    @Override
    public void setHasMoretData(boolean hasMore, String mfileID, int loadedNums) {
        Logger2.debug(TAG_LOG, TAG_LOG + "AAA-setHasMoretData-hasMore-" + hasMore + "，lastFileId：" + lastFileId);
        this.hasMore = hasMore;
        if (!"0".equals(mfileID)) {
            if (!StringUtils.isBlank(mfileID)) {
                lastFileId = mfileID;
            }
        }

        if (loadedNums > 0) {//网路请求获得的条数
            loadedCount = loadedNums;
        } else {
            loadedCount = normalComments.size();
        }
        // Load-more gestures stay enabled only while the server reports more pages.
        refreshLayout.setEnableLoadMore(hasMore);
    }


    /**
     * 右移
     */
    @Override
    public void rightMoveEvent() {
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void setContentView(final int id) {
        // On permitted devices the status bar becomes transparent and the layout extends under it.
        // This has to run before super.setContentView inflates the layout.
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        super.setContentView(id);
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppThemeQuaneRio;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeQuaneRioDark;
    }

}
