/*
 * Abstract fragment base that shows a bottom-sheet comment editor, submits either a top-level
 * comment or a reply through CommentPresenter2, and handles the outcome. initArguments must run
 * before any submit, because both submit paths read the saved arguments bundle. That bundle
 * supplies the news id, the source and article types, the topic or title, and an optional Column.
 * showCommentDialog creates the presenter, the dialog and a ViewHolder. The holder's submit button
 * checks the text and calls submitNewsComment or submitReplyComment, and each builds a string
 * parameter map for the presenter. The result comes back through the CommentCallback method
 * isCommitCommentSucess, which records analytics, shows a toast, notifies the subclass, posts a
 * CommentMsg on EventBus and dismisses the dialog.
 */
package com.galvovex.qujing.base;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.comment.bean.CommentMsg;
import com.galvovex.qujing.comment.ui.BottomSlideDialog.BottomSlideDialogHelper;
import com.galvovex.qujing.util.SoftInputManager;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.EditTextUtils;
import com.galvovex.qujing.util.NetworkUtils2;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.widget.TypefaceEditText;
import com.galvovex.qujing.widget.TypefaceTextView;

import analytics.ApiUrls;
import analytics.UserInfoManager;

import app.comment.CommentPresenter2;

import share.ServerConfig;

import app.analytics.NewsAnalytics;

import app.gray.Logger2;
import app.gray.DeviceCheck;

import account3.UserSession;

import commentview.CommentCallback;

import java.util.HashMap;

import app.util4.ToastUtils;

public abstract class CommentDialogBaseFragment extends BaseFragmentWithAccount implements CommentCallback {

    /**
     * Set only in submitNewsComment, from the "topic" argument or else "news_title". Before that
     * it is null, so buildReplyParams sends whatever StringUtils.toSafeString makes of null.
     */
    private String topic;
    /**
     * Nothing in this class assigns parentId, so it keeps 0. Both parameter builders turn that
     * into parentID "-1", because they pass through only positive ids.
     */
    private int parentId;
    /**
     * Assigned only in submitNewsComment, from the "newsid" argument. Reply submission, the share
     * URL and the score call all read this field.
     */
    private int newsId;
    private int dialogColor;
    private String hintText;
    public Column column;
    public Bundle arguments;
    protected abstract void onCommentSubmitted(boolean success);
    protected abstract void onLoadArguments(Bundle arguments);

    public CommentPresenter2 commentPresenter;
    public BottomSlideDialogHelper commentDialog;

    private ThemeData appThemeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * The subclass reads the bundle first through onLoadArguments. If the bundle is null,
     * containsKey throws and the exception is only printed, leaving arguments null.
     */
    @Override
    protected void initArguments(Bundle savedInstanceState) {
        try {
            onLoadArguments(savedInstanceState);
            this.arguments = savedInstanceState;
            if (savedInstanceState.containsKey("Column")) {
                column = (Column) savedInstanceState.getSerializable("Column");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called with the submit outcome. success drives analytics, the toast, the subclass callback
     * and the EventBus post. status picks the success message, and message is used on failure.
     */
    @Override
    public void isCommitCommentSucess(String content, String message, boolean success, int status) {
        if (success) {
            try {
                // Column is read again from arguments, so a Column stored after initArguments
                // still reaches the analytics below.
                if (arguments.containsKey("Column")) {
                    column = (Column) arguments.getSerializable("Column");
                }
                if (readerApplication.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                    String userID = ApiUrls.commonParams().get("uid");
                    // For example, with newsId 42 and no column this gives base +
                    // "/detailsvd/42_0_qjrb.html".
                    String shareUrl = ServerConfig.getInstance().getBaseUrl() + "/" + "detailsvd/" + newsId + "_" + (column != null ? column.columnId : 0) + "_qjrb.html";
                    NewsAnalytics newsAnalytics = NewsAnalytics.getInstance(context);
                    newsAnalytics.setCommentParams(userID, "", "", "", newsId + "", StringUtils.isEmpty(shareUrl) ? "" : shareUrl, readerApplication.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id, "", content);
                    newsAnalytics.recordComment();
                }
                int fileType = 0;
                // fileType stays 0 when there is no bundle. Its name for tracking then comes from
                // getSourceTypeName(0).
                if (arguments != null)
                    fileType = arguments.getInt("sourceType");

                // For a negative parentId the tracked id is the "newsid" argument. Otherwise it is
                // parentId itself, so with the default 0 the tracked id is "0".
                StatisticsManager.getInstance().trackCommentary(
                        content,
                        "" + StatisticsManager.getInstance().getSourceTypeName(fileType),
                        true,
                        parentId < 0 ? arguments.getInt("newsid") + "" : parentId + "",
                        column != null ? ("" + column.getColumnId()) : "",
                        column != null ? column.getColumnName() : "",
                        topic,
                        "");
            } catch (Exception e) {
                // All analytics run inside one try block, so a failure in any step is only printed
                // and the toast, callback and event below still happen.
                e.printStackTrace();
            }

            // Only status 1 uses the no-audit message; -1 and every other value show the plain
            // success text.
            if (status == -1) {
                ToastUtils.show(getResources().getString(R.string.commit_success));
            } else if (status == 1) {
                ToastUtils.show(getResources().getString(R.string.commit_success_noAudit));
            } else {
                ToastUtils.show(getResources().getString(R.string.commit_success));
            }

            onCommentSubmitted(true);

            // Subscribers receive the server message and status after onCommentSubmitted(true) has
            // run.
            EventBus.getDefault().post(new CommentMsg(message, status));

            // The score is committed only when a user session is logged in and this fragment holds
            // an account.
            if(UserSession.loggedIn && account != null){
                UserInfoManager.getInstance().commitScore("3", newsId+"");
            }

        } else {
            // On failure the server's message is shown if it is non-empty, and the generic failure
            // string otherwise.
            ToastUtils.show(StringUtils.isEmpty(message) ? getResources().getString(R.string.commit_fail) : message);
        }

        // The dialog is dismissed for both outcomes. This needs showCommentDialog to have created
        // commentDialog first.
        commentDialog.dismissDialog();
    }

    //提交子评论
    private void submitReplyComment(String content, int parentId, int newsid) {
        String userName;
        String userId;
        if ((account = getAccount()) != null) {
            userId = account.getUid() + "";
            userName = UserSession.getInstance().nickName;
        } else {
            userName = getString(R.string.comment_mobile);
            userId = "-1";
        }
        int fileType = arguments.getInt("sourceType");
        int articleType = arguments.getInt("articleType");
        HashMap map = buildReplyParams(parentId, newsid, content, fileType, articleType, userId, userName);
        commentPresenter.submitComment(map);

    }

    /**
     * Every value is a String. For example, parentId 15 gives parentID "15", and 0 or below gives
     * "-1". The topic comes from the field, not from a parameter, and the finished map is logged
     * at warn level.
     */
    public HashMap buildReplyParams(int parentId, int newsId, String content, int sourceType, int articleType, String userID, String userName){
        HashMap hashMap = new HashMap();
        hashMap.put("sid", "qjrb");
        hashMap.put("rootID", newsId + "");
        if (parentId > 0) {
            hashMap.put("parentID", String.valueOf(parentId));
        } else {
            hashMap.put("parentID", "-1");
        }

        hashMap.put("sourceType", sourceType + "");
        hashMap.put("articleType", articleType + "");
        hashMap.put("topic", StringUtils.toSafeString(topic));
        hashMap.put("content", content);
        hashMap.put("userID", userID);
        hashMap.put("userName", userName);
        Logger2.warn(BaseFragment.TAG, BaseFragment.TAG + "-map-" + hashMap);
        return hashMap;
    }

    /**
     * Uses the same keys and parentID rule as buildReplyParams, but the topic is passed in and
     * nothing is logged.
     */
    public HashMap buildCommentParams(int parentId, int newsId, String topic, String content, int fileType, int articleType, String userID, String userName){
        HashMap hashMap = new HashMap();
        hashMap.put("sid", "qjrb");
        hashMap.put("rootID", "" + newsId);
        if (parentId > 0) {
            hashMap.put("parentID", String.valueOf(parentId));
        } else {
            hashMap.put("parentID", "-1");
        }

        hashMap.put("sourceType", fileType + "");
        hashMap.put("articleType", articleType + "");
        hashMap.put("topic", StringUtils.toSafeString(topic));
        hashMap.put("content", content);
        hashMap.put("userID", userID);
        hashMap.put("userName", userName);

        return hashMap;
    }

    //提交主评论
    private void submitNewsComment(String content) {
        String userName;
        String userId;
        if ((account = loadAccount()) != null) {
            userId = account.getUid() + "";
            userName = UserSession.getInstance().nickName;
        } else {
            userName = getString(R.string.base_mobile_user);
            userId = "-2";
        }

        int fileType = arguments.getInt("sourceType");
        int articleType = arguments.getInt("articleType");
        newsId = arguments.getInt("newsid");

        if (arguments.getString("topic") != null) {
            topic = arguments.getString("topic");
        } else {
            topic = arguments.getString("news_title");
        }
        HashMap map = buildCommentParams(parentId, newsId, topic, content, fileType, articleType, userId, userName);
        commentPresenter.submitComment(map);
    }

    /**
     * Holds the dialog's views. isReply decides which submit path the right button uses.
     */
    class ViewHolder {

        @BindView(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;
        @BindView(R.id.comment_title_text)
        TypefaceTextView commentTitleText;
        @BindView(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;
        @BindView(R.id.comment_init_edit)
        TypefaceEditText commentInitEdit;
        @BindView(R.id.bottom_sheet_dialog_layout)
        LinearLayout bottom_sheet_dialog_layout;

        boolean isReply = false;

        ViewHolder(View view, boolean isReply) {
            ButterKnife.bind(this, view);
            this.isReply = isReply;
        }

        /**
         * Taps on the title and on the edit text match no case, so they do nothing here.
         */
        @OnClick({R.id.comment_btn_left, R.id.comment_btn_right, R.id.comment_title_text, R.id.comment_init_edit})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.comment_btn_left:
                    commentDialog.dismissDialog();
                    break;
                case R.id.comment_btn_right://提交评论
                    // With no network the tap ends silently, with no toast.
                    if (NetworkUtils2.isConnected()) {
                        if(!commentInitEdit.getText().toString().trim().equals("")){
                            // The length check uses the untrimmed text, but the trimmed text is
                            // submitted. For example, with a limit of 5, "  ab " (5 chars) passes
                            // and "ab" is sent. When the check fails, the toast (in Chinese) says
                            // the comment needs at least that many characters, and break skips the
                            // submit.
                            if (readerApplication.configBean.DetailsSetting.isOpenCommitMinLimit && commentInitEdit.getText().toString().length() < readerApplication.configBean.DetailsSetting.openCommitMinLimitSize) {
                                ToastUtils.show("评论字数不能少于" + readerApplication.configBean.DetailsSetting.openCommitMinLimitSize + "个字符");
                                break;
                            }
                            if (!isReply) {
                                CommentDialogBaseFragment.this.submitNewsComment(commentInitEdit.getText().toString().trim());
                            } else {
                                CommentDialogBaseFragment.this.submitReplyComment(commentInitEdit.getText().toString().trim(), parentId, newsId);
                            }
                            // The keyboard is hidden only after a submit has been started, not
                            // when the text is rejected.
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }else {
                            ToastUtils.show(getString(R.string.comment_not_null));
                        }
                    }
                    break;
            }
        }
    }
    /**
     * Each call makes a new presenter, holder and BottomSlideDialogHelper, and replaces the
     * earlier ones. The reply hint is applied only when isReply is true. Focus and the soft
     * keyboard are requested only when DeviceCheck.isAtLeastP() is true. That request is posted to
     * the edit text's queue, so it runs after the current pass and not during inflation.
     */
    public void showCommentDialog(boolean isReply) {
        commentPresenter = new CommentPresenter2(this);

        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_dialog,null);
        final ViewHolder holder = new ViewHolder(linearLayout,isReply);
        dialogColor = readerApplication.dialogColor;
        EditTextUtils.setCursorColor(holder.commentInitEdit,dialogColor);

        if(isReply){
            holder.commentInitEdit.setHint(hintText);
        }

        final SoftInputManager softInputManager = SoftInputManager.from(holder.commentInitEdit);
        commentDialog = new BottomSlideDialogHelper(context, linearLayout, holder.bottom_sheet_dialog_layout);
        if (DeviceCheck.isAtLeastP()) {
            holder.commentInitEdit.post(new Runnable() {
                @Override
                public void run() {
                    holder.commentInitEdit.requestFocus();
                    softInputManager.showSoftInput();
                }
            });
        }
    }
}
