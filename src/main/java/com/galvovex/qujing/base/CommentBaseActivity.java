/*
 * Base for screens that let a reader write a comment on an article in a bottom sheet, with
 * optional voice dictation. showCommentComit first asks the ban check whether the user may post,
 * then inflates the sheet, binds it to the inner ViewHolder and shows it. The holder's onClick
 * handles cancel, submit, switching between keyboard and voice, and the start/stop voice toggle.
 * Submission reads ids and titles from the bundle saved in getBundleExtras, builds the request map
 * and hands it to the presenter. The result returns through isCommitCommentSucess, which toasts,
 * posts a CommentMsg event, records analytics and closes the sheet. Reply state (parentCommentId,
 * newsid, hint) is reset after cancel or any commit result, so a caller wanting a reply target
 * sets it again with setCommitData.
 */
package com.galvovex.qujing.base;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.remark;
import com.galvovex.qujing.comment.bean.CommentMsg;
import com.galvovex.qujing.comment.ui.BottomSlideDialog;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.EditTextUtils;
import com.galvovex.qujing.util.JsonUtils;
import com.galvovex.qujing.util.NetworkUtils2;
import com.galvovex.qujing.util.SoftInputManager;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import com.galvovex.qujing.widget.TypefaceEditText;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import app.comment.CommentPresenter2;
import commentview.CommentCallback;
import app.common.view.LoadingView;
import share.ServerConfig;
import analytics.AnalyticsTracker;
import analytics.UserInfoManager;
import app.analytics.NewsAnalytics;
import app.util4.ToastUtils;
import account3.BanDialog;
import account3.UserSession;
import org.greenrobot.eventbus.EventBus;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;

import java.util.HashMap;

public abstract class CommentBaseActivity extends BaseActivity implements CommentCallback, LoadingView {
    /**
     * Created anew by each startSpeech and released by stopSpeech. It stays null until voice input
     * is first started, which is why stopSpeech checks it.
     */
    private SpeechRecognizer speechRecognizer;
    ClientInfoUploader clientInfoUploader;
    public long startTime;
    public BottomSlideDialog.BottomSlideDialogHelper mMyBottomSheetDialog;
    /**
     * Id of the comment being replied to. It starts at -1, is overwritten by setCommitData, and is
     * set to 0 by cancel or after a commit result. getCommintCommentMap sends it as parentID only
     * when it is positive, otherwise it sends -1.
     */
    private int parentCommentId = -1;
    /**
     * Extras bundle of the screen. submitComment and the commit callback read sourceType,
     * articleType, newsid, topic, news_title and columnFullName from it, so getBundleExtras has to
     * have run before any submission.
     */
    public Bundle commitBundle;
    public int newsid;
    public String newsTitle;
    public Column parentColumn;
    public String shareUrl;
    public CommentPresenter2 commitCommentPresenterIml;
    ViewHolder viewHolder;
    private String hint;
    boolean isDetail = false;
    public SoftInputManager softInputManagerComment;
    /**
     * Filled by submitComment from getAccountInfo and read by the commit callback to decide
     * whether to award score points.
     */
    public Account account = null;
    /**
     * Trimmed text of the last submitted comment, kept for the remark payload uploaded after a
     * successful commit.
     */
    String commentText;

    /**
     * True from startSpeech until stopSpeech. The start-speech button reads it so that the button
     * acts as a toggle.
     */
    private boolean isSpeaking = false;


    @Override
    protected void getBundleExtras(Bundle extras) {
        // The subclass parses its own extras first. The bundle is then kept whole for later
        // submission, and Column is read only when present, so parentColumn stays null otherwise.
        parseExtras(extras);
        commitBundle = extras;
        if (extras.containsKey("Column"))
            parentColumn = (Column) extras.get("Column");
    }

    protected abstract void parseExtras(Bundle extras);

    /**
     * Sets the reply target and hint for the next sheet. The hint is shown only when
     * showCommentComit is called with isShowHint true.
     */
    public void setCommitData(int parentID, int newsid, String newsTitle, String hint) {
        this.parentCommentId = parentID;
        this.newsid = newsid;
        this.newsTitle = newsTitle;
        this.hint = hint;
    }

    public void setIsDetail(boolean isDetail) {
        this.isDetail = isDetail;
    }

    /**
     * Views of one inflated comment sheet. showCommentComit creates a fresh holder for each
     * opening, and the holder's onClick is reached through the binding's click listeners.
     */
    class ViewHolder {
        @BindView(R.id.bottom_sheet_dialog_layout)
        LinearLayout bottom_sheet_dialog_layout;
        @BindView(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;//取消
        @BindView(R.id.comment_title_text)
        TypefaceTextView commentTitleText;//写评论
        @BindView(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;//发送
        @BindView(R.id.comment_init_edit)
        TypefaceEditText commentInitEdit;//评论输入框
        @BindView(R.id.bottom_new_style_layout)
        RelativeLayout bottom_new_style_layout;//新样式的输入框
        @BindView(R.id.bottom_speech_layout)
        LinearLayout bottom_speech_layout;//语音输入部分
        @BindView(R.id.btn_speech)
        ImageView btn_speech;//切换为语音
        @BindView(R.id.btn_key)
        ImageView btn_key;//切换为输入法
        @BindView(R.id.right_bottom_submit)
        TypefaceTextView right_bottom_submit;//新发送
        @BindView(R.id.btn_start_speech)
        ImageView btn_start_speech;//开始语音
        @BindView(R.id.tv_start_speech)
        TypefaceTextView tv_start_speech;//语音提示文字
        @BindView(R.id.speech_bo)
        ImageView speech_bo;
        @BindView(R.id.CommentHeader)
        LinearLayout CommentHeader;//评论框头布局
        @BindView(R.id.edit_parent_layout)
        LinearLayout edit_parent_layout;//整个编辑框


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.comment_btn_left, R.id.comment_title_text, R.id.comment_btn_right, R.id.comment_init_edit, R.id.right_bottom_submit, R.id.btn_speech, R.id.btn_key, R.id.btn_start_speech})
        public void onClick(View view) {
            // comment_title_text is bound to this handler but has no case, so tapping it does
            // nothing.
            switch (view.getId()) {
                case R.id.comment_btn_left:
                    // Cancel clears the reply target and hint so that a later open starts as a
                    // plain comment. The sheet is dismissed 200 ms after the keyboard is asked to
                    // hide.
                    parentCommentId = 0;
                    newsid = 0;
                    hint = null;
                    softInputManagerComment.hideSoftInput();
                    // 先收起软键盘，延时后再关闭对话框
                    getWindow().peekDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mMyBottomSheetDialog.dismissDialog();
                        }
                    }, 200);
                    break;
                case R.id.comment_btn_right:
                case R.id.right_bottom_submit:
                    // Submit does nothing at all when the network is unavailable, not even a
                    // toast. Otherwise it hides the keyboard and rejects whitespace-only text. It
                    // then applies the optional minimum length from configuration, measured on the
                    // untrimmed text. With a limit of 5, for example, "abc" shows the length toast
                    // and returns without submitting.
                    if (NetworkUtils2.isNetworkAvailable()) {
                        softInputManagerComment.hideSoftInput();
                        if (!commentInitEdit.getText().toString().trim().equals("")) {
                            if (readApp.configBean.DetailsSetting.isOpenCommitMinLimit) {
                                if (commentInitEdit.getText().toString().length() < readApp.configBean.DetailsSetting.openCommitMinLimitSize) {
                                    ToastUtils.show("评论字数不能少于" + readApp.configBean.DetailsSetting.openCommitMinLimitSize + "个字符");
                                    return;
                                }
                            }
                            // commentText keeps the trimmed text for the post-commit upload, and
                            // that same trimmed text is what goes to the server.
                            commentText = commentInitEdit.getText().toString().trim();
                            submitComment(commentInitEdit.getText().toString().trim());
                        } else {
                            ToastUtils.show(CommentBaseActivity.this.getString(R.string.comment_not_null));
                        }
                    }
                    break;
                case R.id.comment_init_edit:
                    // Tapping the edit box leaves voice mode: any running recognition stops and
                    // the voice panel collapses back to the speech switch button.
                    stopSpeech(speech_bo,tv_start_speech);
                    btn_speech.setVisibility(View.VISIBLE);
                    btn_key.setVisibility(View.GONE);
                    bottom_speech_layout.setVisibility(View.GONE);
                    break;
                case R.id.btn_speech:
                    btn_speech.setVisibility(View.GONE);
                    btn_key.setVisibility(View.VISIBLE);
                    bottom_speech_layout.setVisibility(View.VISIBLE);
                    // When themeGray is 1, the panel's two images are rendered in grayscale.
                    if (themeData.themeGray == 1) {
                        ImageFilters.applyGrayscale(speech_bo);
                        ImageFilters.applyGrayscale(btn_start_speech);
                    }
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(commentInitEdit.getWindowToken(), 0);
                    // The keyboard is hidden so that the voice panel takes its place. Stopping
                    // speech here also resets the panel to its idle prompt.
                    stopSpeech(speech_bo,tv_start_speech);
                    break;
                case R.id.btn_key:
                    btn_speech.setVisibility(View.VISIBLE);
                    btn_key.setVisibility(View.GONE);
                    bottom_speech_layout.setVisibility(View.GONE);
                    // Focus is requested before showSoftInput because the input method only shows
                    // for a focused view.
                    commentInitEdit.requestFocus();
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .showSoftInput(commentInitEdit, InputMethodManager.SHOW_IMPLICIT);
                    stopSpeech(speech_bo,tv_start_speech);
                    break;
                case R.id.btn_start_speech:
                    // While speaking, a tap only stops dictation.
                    if(isSpeaking)
                    {
                        stopSpeech(speech_bo,tv_start_speech);
                        return;
                    }
                    // The speech SDK is initialised before RECORD_AUDIO is requested through the
                    // app's privacy-and-permission flow. Recognition starts only in the callback
                    // when permission is granted; otherwise a toast reports the denial.
                    readApp.initXunfeiSDK();
                    String speechAuthoritySettingTip = mContext.getResources().getString(R.string.permission_audio_hint);
                    ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest((BaseActivity) mContext, speechAuthoritySettingTip, new ReaderApplication.PermissionResultListener() {
                        @Override
                        public void onPermissionResult(boolean isAgree) {
                            if (isAgree) {
                                startSpeech(speech_bo,tv_start_speech,commentInitEdit);
                            } else {
                                ToastUtils.show("录音权限被拒绝");
                            }
                        }
                    }, Manifest.permission.RECORD_AUDIO);

                    break;
            }
        }

    }

    /**
     * Builds the submit request parameters as strings. submitComment passes parentCommentId as
     * rootID and the article's newsid as parentID. For newsid 42 with no reply target, the map
     * holds rootID "42" and parentID "-1"; with reply target 7, parentID becomes "7". A blank
     * topic becomes an empty string, and any other topic passes through StringUtils.cleanText.
     */
    public HashMap getCommintCommentMap(int rootID, int parentID, String topic, String content, int sourceType, int articleType, String userID, String name) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("sid", "qjrb");
        paramsMap.put("rootID", "" + parentID);
        if (rootID > 0) {
            paramsMap.put("parentID", String.valueOf(rootID));
        } else {
            paramsMap.put("parentID", "-1");
        }
        paramsMap.put("sourceType", "" + sourceType);
        paramsMap.put("articleType", "" + articleType);
        paramsMap.put("topic", !StringUtils.isBlank(topic) ? StringUtils.cleanText(topic) : "");
        paramsMap.put("content", content);
        paramsMap.put("userID", userID);
        paramsMap.put("userName", name);
        return paramsMap;
    }

    public boolean getIsSpeeching() {
        return isSpeaking;
    }

    @Override
    public void isCommitCommentSucess(final String content, final String message, final boolean isCommitCommentSucess, final int isAudit) {
        if (isCommitCommentSucess) {
            if (commitBundle.getString("topic") != null) {
                newsTitle = commitBundle.getString("topic");
            } else if (StringUtils.isBlank(newsTitle)) {
                newsTitle = commitBundle.getString("news_title");
            }

            //内容互动统计
            try {
             // This block sits in a try/catch so that a failing statistics call cannot stop the
             // toast, event and sheet reset that follow. Bundle.getInt yields 0 when sourceType is
             // absent.
             int   articleType = 0;
                if (commitBundle != null) {
                    articleType = commitBundle.getInt("sourceType");
                }

                // The statistics id is the article id from the bundle when parentCommentId is
                // negative, and otherwise the parent comment id. Column id and name are empty
                // strings when no Column came with the extras.
                StatisticsManager.getInstance().trackCommentary(content, ""+StatisticsManager.getInstance().getSourceTypeName(articleType),
                        isDetail,
                                (parentCommentId < 0 ? commitBundle.getInt("newsid")+"" : parentCommentId+""),
                        (parentColumn != null ?  ""+parentColumn.getColumnId() :""),
                        (parentColumn != null ? parentColumn.getColumnName() :""),
                        newsTitle,
                        "");

            } catch (Exception e) {
                e.printStackTrace();
            }


            // isAudit 1 selects the no-audit success message; every other value, -1 included,
            // selects the plain success message.
            ToastUtils.show(isAudit != -1 && isAudit == 1 ? getResources().getString(R.string.commit_success_noAudit) : getResources().getString(R.string.commit_success));
            onCommentCommitted(true, isAudit);

            // 通知评论已提交
            EventBus.getDefault().post(new CommentMsg(message, isAudit));

            // Score points for commenting are sent only when the session is logged in and
            // submitComment found an account.
            if (UserSession.loggedIn) {
                if (account != null)
                    UserInfoManager.getInstance().commitScore("3", commitBundle.getInt("newsid") + "");
            }

            // When the forced tracking switch is on, the uploader is created once and then reused.
            // The remark JSON carries the news id and the trimmed text kept in commentText.
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                //提交评论对我们埋点系统提交评论
                if (clientInfoUploader == null) {
                    clientInfoUploader = new ClientInfoUploader();
                }
                long currentTime = System.currentTimeMillis() / 1000;
                remark remark1 = new remark();
                remark1.news_id = newsid + "";
                remark1.comment = commentText;
                String remark_param = JsonUtils.toJsonString(remark1);

                clientInfoUploader.uploadClientInfo("news_comment", remark_param);
            }
            //评论埋点
            AnalyticsTracker.getInstance().trackArticleComment(newsTitle, commitBundle.getString("columnFullName"), shareUrl, commitBundle.getInt("newsid") + "");
        } else {
            ToastUtils.show(StringUtils.isEmpty(message) ? getResources().getString(R.string.commit_fail) : message);
        }
        //提交评论后，初始化关键字
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMyBottomSheetDialog.dismissDialog();
                parentCommentId = 0;
                newsid = 0;
                hint = null;
            }
        });
    }

    /**
     * Hook called after a successful commit with the audit flag. It is empty here, so subclasses
     * override it only when they need it.
     */
    protected void onCommentCommitted(boolean is, int isAudit) {
    }

    @Override
    public abstract void showLoading();

    @Override
    public abstract void hideLoading();

    @Override
    public abstract void showError(String message);

    @Override
    public abstract void showNetError();

    public abstract void showException(String exception);

    /**
     * Builds and sends one comment. A logged-out user is sent as user id -2 with the localized
     * mobile-user name. newsid is re-read from the bundle here, replacing the value from
     * setCommitData, while parentCommentId is kept. The title comes from topic when present, else
     * from the existing newsTitle, else from news_title.
     */
    private void submitComment(String comment_content) {
        String user_id = "";
        String userNickName = "";
        if ((account = getAccountInfo()) != null) {
            user_id = account.getUid() + "";
            userNickName = UserSession.getInstance().nickName;
        } else {
            userNickName = getString(R.string.base_mobile_user);
            user_id = -2 + "";
        }
        int sourceType = commitBundle.getInt("sourceType");
        int articleType = commitBundle.getInt("articleType");
        newsid = commitBundle.getInt("newsid");

        if (commitBundle.getString("topic") != null) {
            newsTitle = commitBundle.getString("topic");
        } else if (StringUtils.isBlank(newsTitle)) {
            newsTitle = commitBundle.getString("news_title");
        }
        HashMap commitCommentParams = getCommintCommentMap(parentCommentId, newsid, newsTitle, comment_content,
                sourceType, articleType, user_id, userNickName);

        // The presenter is created lazily once and then reused. Its result comes back through
        // isCommitCommentSucess because this activity is passed as its callback.
        if (commitCommentPresenterIml == null) {
            commitCommentPresenterIml = new CommentPresenter2(this);
        }
        commitCommentPresenterIml.submitComment(commitCommentParams);

        // Optional news-analytics record. The user id is filled only for a logged-in account, and
        // the article URL is the server base URL plus the news detail path with this newsid.
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            Account account = getAccountInfo();

            String user_piwik_id = "";
            if (UserSession.loggedIn && account != null)
                user_piwik_id = String.valueOf(account.getUid());
            String url = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsid + "_qjrb";
            NewsAnalytics newsAnalytics = NewsAnalytics.getInstance(mContext);
            newsAnalytics.setCommentParams(user_piwik_id, "", "" ,  "",  newsid + "",
                    StringUtils.isEmpty(url) ? "" : url, readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id,"",comment_content);
            newsAnalytics.recordComment();
        }
    }

    /**
     * Opens the comment sheet after the ban check; a disallowed result instead dismisses any sheet
     * that is already showing. Each allowed call inflates a new layout, holder and dialog helper,
     * and attaches the text watcher to the new edit box.
     */
    public void showCommentComit(boolean isShowHint) {

        BanDialog.getInstance().checkShutUp(mContext, new BanDialog.ShutUpCallback() {
            @Override
            public void onResult(boolean isLegal) {
                if (isLegal) {
                    readDictationSetting();

                    LinearLayout commentInitLayout = (LinearLayout) LayoutInflater.from(CommentBaseActivity.this).inflate(R.layout.layout_bottom_sheet_dialog, null);
                    viewHolder = new ViewHolder(commentInitLayout);
                    //游标的颜色改变
                    EditTextUtils.setCursorColor(viewHolder.commentInitEdit, dialogColor);
                    // Dark mode swaps the header and editor backgrounds and removes the button
                    // backgrounds. The edit box then gets a rounded 4 dp border of 0.5 dp, filled
                    // with the dark item colour or with white.
                    if (readApp.isDarkMode) {
                        viewHolder.CommentHeader.setBackgroundColor(mContext.getResources().getColor(R.color.card_bg_color_dark));
                        viewHolder.edit_parent_layout.setBackgroundColor(mContext.getResources().getColor(R.color.card_bg_color_dark));
                        viewHolder.commentBtnLeft.setBackground(null);
                        viewHolder.commentBtnRight.setBackground(null);
                    }
                    //动态设置 圆角状 背景
                    GradientDrawable gradientDrawable = DrawableUtils.createRoundedDrawable(DensityUtils.dp2px(mContext, 4.0f), readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE, getResources().getColor(R.color.gray_999999), DensityUtils.dp2px(mContext, 0.5f));
                    viewHolder.commentInitEdit.setBackground(gradientDrawable);

                    // With dictation enabled, the new bottom bar with voice and send controls is
                    // shown, and the header send button becomes invisible while keeping its space.
                    // Otherwise only the header send button is used.
                    if (readApp.configBean.DetailsSetting.isOpenCommitDictation) {//是否开启新提评论 & 语音输入
                        viewHolder.bottom_new_style_layout.setVisibility(View.VISIBLE);
                        viewHolder.commentBtnRight.setVisibility(View.INVISIBLE);
                        viewHolder.commentInitEdit.setFocusable(true);
                        viewHolder.commentInitEdit.setFocusableInTouchMode(true);
                        viewHolder.commentInitEdit.requestFocus();
                    } else {
                        viewHolder.bottom_new_style_layout.setVisibility(View.GONE);
                        viewHolder.commentBtnRight.setVisibility(View.VISIBLE);
                    }
                    if (isShowHint) {
                        viewHolder.commentInitEdit.setHint(hint);
                    }
                    viewHolder.commentInitEdit.addTextChangedListener(textWatcher);
                    // softInputManagerComment must be set before any click arrives, because cancel
                    // and submit call it to hide the keyboard.
                    softInputManagerComment = SoftInputManager.create(viewHolder.commentInitEdit);
                    mMyBottomSheetDialog = new BottomSlideDialog.BottomSlideDialogHelper(mContext,
                            commentInitLayout, viewHolder.bottom_sheet_dialog_layout);
                    // On Android P and later, focus and the keyboard are posted to the edit box's
                    // queue so that they run after this setup finishes. Earlier versions skip this
                    // step.
                    if (DeviceCheck.isAtLeastP()) {
                        viewHolder.commentInitEdit.post(new Runnable() {
                            @Override
                            public void run() {
                                viewHolder.commentInitEdit.requestFocus();
                                softInputManagerComment.showSoftInput();
                            }
                        });
                    }

                    // The sheet is shown only if the activity is not finishing and the helper
                    // reports that it is not already showing.
                    if (mMyBottomSheetDialog != null && !isFinishing() && !mMyBottomSheetDialog.isDialogShowing())
                        mMyBottomSheetDialog.showDialog();
                } else {
                    if (mMyBottomSheetDialog != null && mMyBottomSheetDialog.isDialogShowing())
                        mMyBottomSheetDialog.dismissDialog();
                }
            }
        });
    }

    private void readDictationSetting() {
        boolean isOpenCommitDictation = readApp.configBean.DetailsSetting.isOpenCommitDictation;
    }

    /**
     * Restyles both send buttons on every change. Any non-empty text, even only spaces, gives the
     * active colours, and empty text gives the gray ones. The gray-theme drawable is used when
     * themeGray is 1.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (charSequence.length() > 0) {
                viewHolder.commentBtnRight.setTextColor(dialogColor);
                viewHolder.right_bottom_submit.setTextColor(Color.WHITE);
                viewHolder.right_bottom_submit.setBackgroundDrawable(mContext.getResources().getDrawable(themeData.themeGray == 1 ? R.drawable.theme_color_radius_bg_gray : R.drawable.theme_color_radius_bg));
            } else {
                viewHolder.commentBtnRight.setTextColor(mContext.getResources().getColor(R.color.text_color_666));
                viewHolder.right_bottom_submit.setTextColor(mContext.getResources().getColor(R.color.gray_999999));
                viewHolder.right_bottom_submit.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.gray_radius_whit_bg));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Marks speaking, shows the wave image and the running prompt, creates a new recognizer,
     * configures it for plain-text cloud dictation with punctuation, and starts listening. Each
     * recognized piece is appended to the trimmed edit-box content, and the cursor is moved to the
     * end.
     */
    public void startSpeech(ImageView speech_bo, TypefaceTextView tv_start_speech , TypefaceEditText commentInitEdit) {
        isSpeaking = true;
        speech_bo.setVisibility(View.VISIBLE);
        tv_start_speech.setText("语音输入中...点击暂停");
        speechRecognizer = SpeechRecognizer.createRecognizer(this, new InitListener() {
            @Override
            public void onInit(int code) {
                Logger2.info("speech", "init : " + code);
            }
        });
        speechRecognizer.setParameter(SpeechConstant.CLOUD_GRAMMAR, null);
        speechRecognizer.setParameter(SpeechConstant.SUBJECT, null);
        // 设置返回结果格式
        speechRecognizer.setParameter(SpeechConstant.RESULT_TYPE, "plain");
        // 设置听写引擎
        speechRecognizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);

        // The cached language picks zh_cn or en_us, ignoring case; a missing or different value
        // falls back to zh_cn.
        String language = mCache.getAsString("cache_speech_lanauage");
        if (!StringUtils.isEmpty(language) && language.equalsIgnoreCase("zh_cn"))
            speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        else if (!StringUtils.isEmpty(language) && language.equalsIgnoreCase("en_us"))
            speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "en_us");
        else
            speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");

        speechRecognizer.setParameter(SpeechConstant.ACCENT, "mandarin");

        // 设置语音前端点静音检测时间
        speechRecognizer.setParameter(SpeechConstant.VAD_BOS, "2000");
        // 设置语音后端点静音检测时间
        speechRecognizer.setParameter(SpeechConstant.VAD_EOS, "3000");
        // 设置返回结果带标点
        speechRecognizer.setParameter(SpeechConstant.ASR_PTT, "1");

        speechRecognizer.startListening(new RecognizerListener() {
            @Override
            public void onBeginOfSpeech() {
                Logger2.info("speech", "onBeginOfSpeech");
            }

            @Override
            public void onEndOfSpeech() {
                Logger2.info("speech", "onEndOfSpeech");
            }

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                Logger2.info("speech", "onResult : boolean :" + b + "----" + recognizerResult.getResultString());
                try {
                    commentInitEdit.setText(commentInitEdit.getText().toString().trim() + recognizerResult.getResultString());
                    commentInitEdit.setSelection(commentInitEdit.getText().toString().trim().length());
                    // Recognition stops when the flag marks the final result, or when updating the
                    // edit box throws.
                    if (b) {
                        stopSpeech(speech_bo,tv_start_speech);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    stopSpeech(speech_bo,tv_start_speech);
                }
            }

            @Override
            public void onVolumeChanged(int volume, byte[] bytes) {
                Logger2.info("speech", "onVolumeChanged : " + volume);
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {
                Logger2.info("speech", "onEvent");
            }

            @Override
            public void onError(SpeechError speechError) {
                Logger2.info("speech", "onError : " + speechError.toString());
                // Any recognizer error ends the session and returns the panel to its idle prompt.
                stopSpeech(speech_bo,tv_start_speech);
            }
        });
    }

    /**
     * Always clears the flag, hides the wave image and restores the idle prompt. It stops and
     * destroys the recognizer only when one has been created.
     */
    public void stopSpeech(ImageView speech_bo, TypefaceTextView tv_start_speech) {
        isSpeaking = false;
        speech_bo.setVisibility(View.GONE);
        tv_start_speech.setText("点击开始");
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
            speechRecognizer.destroy();
        }
    }

}
