/*
 * Abstract fragment base that shows a bottom-sheet comment dialog, validates the typed text,
 * submits it through CommentPresenter2, and handles the result as a CommentCallback.
 * showCommentDialog first asks BanDialog whether the user may comment, then inflates the dialog
 * and binds it with ViewHolder. The send button routes to submitComment for article comments or to
 * submitCommentAfterLogin for replies. Both paths build the same map with buildCommentParams and
 * read sourceType and articleType from arguments2, which initArguments must have stored. When the
 * presenter reports back through isCommitCommentSucess, the fragment shows a toast, notifies the
 * subclass and EventBus, reports analytics and dismisses the dialog.
 */
package com.galvovex.qujing.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.remark;
import com.galvovex.qujing.comment.bean.CommentMsg;
import com.galvovex.qujing.comment.ui.BottomSlideDialog.BottomSlideDialogHelper;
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

import analytics.UserInfoManager;

import commentview.CommentCallback;

import app.gray.DeviceCheck;
import app.gray.Logger2;

import org.greenrobot.eventbus.EventBus;

import app.comment.CommentPresenter2;

import app.util4.ToastUtils;

import account3.BanDialog;
import account3.UserSession;

import java.util.HashMap;

public abstract class CommentBaseFragment extends ReaderFragment implements CommentCallback {
    /**
     * These flags only affect replies, where submitCommentAfterLogin forces articleType 2 or 6.
     */
    public boolean isTypeTwo;
    public boolean isTypeThree;

    /**
     * Set by setCommentTarget. A negative value means the comment targets the article itself, so
     * success tracking uses the newsid argument instead.
     */
    private int parentId ;// -1:news
    private int newsId;//新闻正文的ID,子项或者二级评论都要传
    private String topic;
    private String newsTitle;
    /**
     * Trimmed text of the last submission, read by the tracking upload after success.
     */
    String commentContent; //评论内容
    public long startTime;
    /**
     * Stored by initArguments. Submission and result handling read ids from it, so it must be set
     * before the dialog is used.
     */
    public Bundle arguments2;
    public CommentPresenter2 commentPresenter;
    public BottomSlideDialogHelper commentDialog;
    public Column column;
    ClientInfoUploader remarkPresenter;

    protected abstract void initBundle(Bundle arguments);

    protected abstract void onCommentCommitted(boolean success);

    private void submitComment(String comment) {
        String userId = "";
        String userName = "";
        // Anonymous users are sent as userId "-1" with the comment_niming label. The ids below
        // come from the arguments rather than setCommentTarget, and getInt yields 0 for a missing
        // key.
        if (account != null) {//判断登录状态， 初始化参数
            userId = account.getUid() + "";
            userName = UserSession.getInstance().nickName;
        } else {
            userId = "-1";
            userName = getString(R.string.comment_niming);
        }

        int parentID = arguments2.getInt("parentID");
        int sourceType = arguments2.getInt("sourceType");
        int articleType = arguments2.getInt("articleType");
        int newsid = arguments2.getInt("newsid");

        // The topic falls back to news_title when the arguments have none; buildCommentParams then
        // passes the chosen value through StringUtils.encode.
        if (arguments2.getString("topic") != null) {
            topic = arguments2.getString("topic");
        } else {
            topic = arguments2.getString("news_title");
        }
        commentPresenter.submitComment(buildCommentParams(parentID, newsid, comment, sourceType, articleType, userId, userName));
    }

    /**
     * Reply path: re-reads the account via getAccountInfo and uses the parentid and newsId passed
     * in rather than those in the arguments; anonymous replies use the comment_mobile label.
     */
    private void submitCommentAfterLogin(final String comment, int parentid, int newsId) {
        String userId = "";
        String userName = "";
        account = getAccountInfo();
        if (account != null) {
            userId = account.getUid() + "";
            userName = UserSession.getInstance().nickName;
        } else {
            userId = "-1";
            userName = getString(R.string.comment_mobile);
        }
        int mSourceType = arguments2.getInt("sourceType");
        int articleType = arguments2.getInt("articleType");
        // isTypeTwo is checked first, so if both flags are set the articleType is 2.
        if (isTypeTwo) {
            articleType = 2;// 指定评论内容：二级详情
        } else if (isTypeThree) {
            articleType = 6;
        }
        commentPresenter.submitComment(buildCommentParams(parentid, newsId, comment, mSourceType, articleType, userId, userName));
    }

    @Override
    protected void initArguments(Bundle arguments) {
        try {
            // initBundle runs before arguments2 is assigned, so it cannot rely on that field. With
            // null arguments, containsKey throws and the exception is printed, leaving arguments2
            // null and column unchanged.
            initBundle(arguments);
            arguments2 = arguments;
            if (arguments2.containsKey("Column")) {
                column = (Column) arguments2.getSerializable("Column");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否评论成功 达到继续操作的条件
     *
     * @param content  评论内容
     * @param msg      提示消息
     * @param Success  评论结果
     * @param verified 1：需要审核，其他：评论成功
     */
    @Override
    public void isCommitCommentSucess(String content, String msg, boolean Success, int verified) {
        // On success the tracking id is parentId when it is non-negative, otherwise the newsid
        // argument; for example, parentId -1 with newsid 42 reports "42". The toast then shows
        // commit_success_noAudit when verified is 1 and commit_success for any other value.
        if (Success) {
            try {
                int sourceType = 0;
                if (arguments2 != null) {
                    sourceType = arguments2.getInt("sourceType");
                }
                // Column id and name become empty strings when column is null. A failure here is
                // caught, so it cannot block the toast and callbacks.
                StatisticsManager.getInstance().trackCommentary(content, "" + StatisticsManager.getInstance().getSourceTypeName(sourceType), true, parentId < 0 ? arguments2.getInt("newsid") + "" : parentId + "", column != null ? "" + column.getColumnId() : "", column != null ? column.getColumnName() : "", topic, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            //显示提示信息
            ToastUtils.show((verified != -1 && verified == 1) ? getResources().getString(R.string.commit_success_noAudit) : getResources().getString(R.string.commit_success));
            onCommentCommitted(true);
            // Posted after the subclass callback, carrying the server message and the verified
            // flag.
            EventBus.getDefault().post(new CommentMsg(msg, verified));
            //行为分析上报
            if (UserSession.loggedIn && account != null) {
                // Score code "3" is sent only for logged-in users, keyed by the newsId from
                // setCommentTarget.
                UserInfoManager.getInstance().commitScore("3", newsId + "");
            }
            //添加无痕打点事件
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                // The uploader is created on the first success and reused. The payload pairs
                // newsId with commentContent as JSON under "news_comment".
                if (remarkPresenter == null) {
                    remarkPresenter = new ClientInfoUploader();
                }
                remark remark = new remark();
                remark.news_id = newsId + "";
                remark.comment = commentContent;
                String json = JsonUtils.toJsonString(remark);

                long timeStamp = System.currentTimeMillis() / 1000;

                remarkPresenter.uploadClientInfo("news_comment", json);

            }
        } else {
            // On failure the server message is shown, or commit_fail when the message is empty;
            // onCommentCommitted is not called in this branch.
            ToastUtils.show(StringUtils.isEmpty(msg) ? getResources().getString(R.string.commit_fail) : msg);//显示提示信息
        }
        // Dismissed on both success and failure.
        commentDialog.dismissDialog();

    }

    /**
     * rootID carries the news id, and a parentID of 0 or less becomes "-1"; for example, (0, 42,
     * ...) gives parentID "-1" and rootID "42". The topic comes from this fragment's field, not a
     * parameter, so callers set it beforehand.
     */
    public HashMap buildCommentParams(int parentID, int rootID, String interact, int sourceType, int type, String userId, String userName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sid", "YOUR_SID");
        map.put("rootID", rootID + "");
        if (parentID > 0) {
            map.put("parentID", String.valueOf(parentID));
        } else {
            map.put("parentID", "-1");
        }
        map.put("sourceType", sourceType + "");
        map.put("articleType", type + "");
        map.put("topic", StringUtils.encode(topic));
        map.put("content", interact);
        map.put("userID", userId);
        map.put("userName", userName);
        Logger2.warn(className, className + "-map-" + map);
        return map;
    }


    /**
     * 评论时，设置回复信息
     *
     * @param parentId  跟评论id
     * @param newsId    新闻id
     * @param topic     话题
     * @param newsTitle 输入框提示文字
     */
    public void setCommentTarget(int parentId, int newsId, String topic, String newsTitle, Column column) {
        // Also replaces any column read from the arguments; passing null here clears it for
        // tracking.
        this.parentId = parentId;
        this.newsId = newsId;
        this.topic = topic;
        this.newsTitle = newsTitle;
        this.column = column;
    }

    /**
     * @param commentForReply true:回复或者是回复的回复 false:针对文章进行评论
     */
    public void showCommentDialog(final boolean commentForReply) {
        // BanDialog decides first. Only a true result builds a new dialog; otherwise a previously
        // built commentDialog, if any, is shown again.
        BanDialog.getInstance().checkShutUp(context, new BanDialog.ShutUpCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    // Each allowed call inflates a fresh layout and replaces commentDialog, so
                    // text typed into an earlier dialog is not carried over.
                    LinearLayout rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_dialog, null);
                    ViewHolder holder = new ViewHolder(rootView, commentForReply);
                    //设置编辑框光标颜色
                    EditTextUtils.setCursorColor(holder.commentInitEdit, dialogColor);
                    // Dark mode switches the header and input area to the dark card colour and
                    // removes the button backgrounds.
                    if (application.isDarkMode) {
                        holder.CommentHeader.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
                        holder.edit_parent_layout.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
                        holder.commentBtnLeft.setBackground(null);
                        holder.commentBtnRight.setBackground(null);
                    }
                    // The edit box fill is white in normal mode and item_bg_color_dark in dark
                    // mode, with a gray_999999 border.
                    GradientDrawable createBorderDrawable = DrawableUtils.createBorderDrawable(DensityUtils.dpToPx(context, 4), application.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.parseColor("#FFFFFF"), getResources().getColor(R.color.gray_999999), DensityUtils.dpToPx(context, 0.5f));
                    holder.commentInitEdit.setBackground(createBorderDrawable);
                    holder.commentInitEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // The send button turns dialogColor while any text is present and
                            // text_color_666 when the box is empty; this only changes colour, and
                            // validation happens in onClick.
                            if (s.length() > 0) {
                                holder.commentBtnRight.setTextColor(dialogColor);
                            } else {
                                holder.commentBtnRight.setTextColor(getResources().getColor(R.color.text_color_666));
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });

                    // Only replies show newsTitle as the hint; article comments keep the layout's
                    // own hint.
                    if (commentForReply) {
                        holder.commentInitEdit.setHint(newsTitle);
                    }

                    //弹出 键盘
                    final SoftInputManager softInputManager = SoftInputManager.create(holder.commentInitEdit);
                    commentDialog = new BottomSlideDialogHelper(context, rootView, holder.bottom_sheet_dialog_layout);

                    // Focus and the keyboard are requested only on API 28 and above. They are
                    // posted to the view's queue so they run after this callback returns.
                    if (DeviceCheck.isAtLeastP()) {
                        holder.commentInitEdit.post(new Runnable() {
                            @Override
                            public void run() {
                                holder.commentInitEdit.requestFocus();
                                softInputManager.showKeyboard();
                            }
                        });
                    }

                    // Shown only if the hosting activity exists and is not finishing, and the
                    // dialog is not already visible.
                    if (commentDialog != null && null != activity && !activity.isFinishing() && !commentDialog.isDialogShowing()) {
                        commentDialog.showDialog();
                    }
                } else {
                    if (commentDialog != null && null != activity && !activity.isFinishing() && !commentDialog.isDialogShowing()) {
                        commentDialog.showDialog();
                    }
                }
            }
        });
    }

    /**
     * Holds the dialog views bound by ButterKnife. isReply chooses between the article submit path
     * and the reply submit path in onClick.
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
        @BindView(R.id.CommentHeader)
        LinearLayout CommentHeader;
        @BindView(R.id.edit_parent_layout)
        LinearLayout edit_parent_layout;
        boolean isReply = false;

        ViewHolder(View contentView, boolean isReply) {
            ButterKnife.bind(this, contentView);
            this.isReply = isReply;
        }

        @OnClick({R.id.comment_btn_left, R.id.comment_title_text, R.id.comment_btn_right, R.id.comment_init_edit})
        public void onClick(View view) {
            // Taps on the title and the edit field do nothing; the left button closes the dialog.
            switch (view.getId()) {
                case R.id.comment_title_text:
                case R.id.comment_init_edit:
                    break;
                case R.id.comment_btn_left:
                    commentDialog.dismissDialog();
                    break;
                case R.id.comment_btn_right:
                    // With no network the send tap is ignored and no message is shown.
                    if (!NetworkUtils2.isNetworkAvailable()) {
                        break;
                    }
                    if (commentInitEdit.getText().toString().trim().equals("")) {
                        ToastUtils.show(getString(R.string.comment_not_null));
                    } else if (application.configBean.DetailsSetting.isOpenCommitMinLimit && commentInitEdit.getText().toString().length() < application.configBean.DetailsSetting.openCommitMinLimitSize) {
                        ToastUtils.show("评论字数不能少于" + application.configBean.DetailsSetting.openCommitMinLimitSize + "个字符");
                    } else {
                        // The trimmed text is stored before submission so the tracking upload
                        // after success can read it.
                        commentContent = commentInitEdit.getText().toString().trim();
                        if (!isReply) {
                            submitComment(commentInitEdit.getText().toString().trim());
                        } else {
                            submitCommentAfterLogin(commentInitEdit.getText().toString().trim(), parentId, newsId);
                        }

                        //提交后隐藏键盘
                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the keyboard using the send button's window token once a
                        // submission has been sent.
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),0);
                    }
                    break;
            }
        }
    }
}
