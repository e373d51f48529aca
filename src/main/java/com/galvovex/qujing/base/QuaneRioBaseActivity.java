/*
 * Lets an activity open a bottom sheet where the user types a question and sends it through a
 * presenter. showQuaneRioQuestionCommit stores the title, publish status, ids and detail view in
 * fields, then inflates and binds the sheet and creates the keyboard and dialog helpers. Clicks go
 * to ViewHolder.onClick, which either closes the sheet or checks the text and calls
 * submitQuestion. The presenter's callback reports the result through the detail view and a toast,
 * then closes the sheet. onClick and the callback read the fields set by
 * showQuaneRioQuestionCommit, so that method must run first.
 */
package com.galvovex.qujing.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.comment.ui.BottomSlideDialog;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.EditTextUtils;
import com.galvovex.qujing.util.SoftInputManager;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.TypefaceEditText;
import com.galvovex.qujing.widget.TypefaceTextView;

import app.callback.ResultCallback;
import app.quanerio.view.QuaneRioDetailView;
import app.gray.DeviceCheck;
import app.quanerio.QuaneRioDetailPresenter;
import app.util4.ToastUtils;

import org.json.JSONObject;

/**
 * Base activity that shows a bottom sheet for posting a question and sends it through the
 * presenter. Subclasses must set detailQuaneRioPlusPresenterIml before a question is submitted.
 */
public abstract class QuaneRioBaseActivity extends CommentBaseActivity {
    /**
     * Notified through commitAnswerSucess when the server reports success. It is replaced each
     * time showQuaneRioQuestionCommit runs.
     */
    public QuaneRioDetailView detailQuaneRioPlusView;
    public QuaneRioDetailPresenter detailQuaneRioPlusPresenterIml;
    public Account account = null;
    public String quanerioTitle;
    /**
     * Cached from the last showQuaneRioQuestionCommit call and read by the publish click when it
     * calls submitQuestion.
     */
    public String publishStatus;
    public String aid;
    public String uid;

    /**
     * Rebuilt on every showQuaneRioQuestionCommit call and null before the first one, which is why
     * the close button checks it.
     */
    public BottomSlideDialog.BottomSlideDialogHelper mQuaneRioMyBottomSheetDialog;
    public SoftInputManager softInputManagerQuaneRio;


    /**
     * ButterKnife绑定View
     */
    class ViewHolder {
        @BindView(R.id.CommentHeader)
        LinearLayout CommentHeader;//底部Dialog头部区域
        @BindView(R.id.bottom_sheet_dialog_layout_quanerio_question)
        LinearLayout bottomSheetDialogLayoutQuanerioQuestion;//底部弹出Dialog布局
        @BindView(R.id.tv_quanerio_title)
        TextView tvQuanerioTitle;//小问问题的标题
        @BindView(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;//左边关闭按钮
        @BindView(R.id.comment_title_text)
        TypefaceTextView commentTitleText;//评论的标题
        @BindView(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;//右边发表按钮
        @BindView(R.id.set_comment_textview)
        TypefaceTextView setCommentTextview;
        @BindView(R.id.edit_quanerio_question_content)
        TypefaceEditText editQuanerioQuestionContent;//填写提问内容
        @BindView(R.id.linear_comment_textview)
        LinearLayout linearCommentTextview;
        @BindView(R.id.comment_bottom)
        LinearLayout commentBottom;

        ViewHolder(View root) {
            ButterKnife.bind(this, root);
        }

        @OnClick({R.id.comment_btn_left, R.id.comment_btn_right, R.id.comment_title_text})
        public void onClick(View v) {
            // Only the close and publish ids have cases. A click on the title text is routed here
            // but does nothing.
            switch (v.getId()) {
                case R.id.comment_btn_left://关闭
                    // Not null-checked because it is created in the same call that inflates the
                    // views able to fire this click.
                    softInputManagerQuaneRio.hideSoftInput();
                    if (mQuaneRioMyBottomSheetDialog != null) {
                        mQuaneRioMyBottomSheetDialog.dismissDialog();
                    }
                    break;

                case R.id.comment_btn_right://发表
                    // The emptiness test uses the trimmed text, so text that is only whitespace
                    // counts as empty and shows the comment_not_null message.
                    if (!editQuanerioQuestionContent.getText().toString().trim().equals("")) {
                        // The minimum-length test applies only when isOpenCommitMinLimit is on,
                        // and it counts the untrimmed text. With a limit of 5, " ab  " (length 5)
                        // passes, and "ab" is what gets sent.
                        if (readApp.configBean.DetailsSetting.isOpenCommitMinLimit && editQuanerioQuestionContent.getText().toString().length() < readApp.configBean.DetailsSetting.openCommitMinLimitSize) {
                            ToastUtils.show("评论字数不能少于" + readApp.configBean.DetailsSetting.openCommitMinLimitSize + "个字符");
                            return;
                        }
                        submitQuestion(editQuanerioQuestionContent.getText().toString().trim(), uid, publishStatus, aid);
                    } else {
                        ToastUtils.show(getString(R.string.comment_not_null));
                    }

                    break;
            }
        }
    }
    /**
     * 提交用户的提问问题
     */
    private void submitQuestion(String content, String puid, String type, String aid) {
        // The presenter is called with the trimmed content, the publish status as type, and aid.
        // The callback below runs later, when the presenter reports back.
        detailQuaneRioPlusPresenterIml.addQuestion(content, type, aid, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A result that StringUtils.isNull rejects skips parsing but still falls through
                // to hiding the keyboard and closing the sheet.
                if (!StringUtils.isNull(result)) {
                    // Text that is not valid JSON lands in the empty catch with no toast, and the
                    // sheet is still closed below.
                    try {
                        JSONObject object = new JSONObject(result);
                        // optBoolean and optInt return false and 0 for missing keys. A reply
                        // without success sends no toast and no view notice. A successful reply
                        // without questionStatus shows the review-pending toast, because only
                        // status 1 shows the plain success toast.
                        boolean success = object.optBoolean("success");
                        int questionStatus = object.optInt("questionStatus");
                        if (success) {
                            detailQuaneRioPlusView.commitAnswerSucess();
                            if (questionStatus == 1) {
                                ToastUtils.show("问题提交成功");
                            } else {
                                ToastUtils.show("您的提问已经提交，请等待审核");
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                // Runs after every onSuccess, whatever the parse outcome, so the sheet also closes
                // when success is false.
                softInputManagerQuaneRio.hideSoftInput();
                // This assumes showQuaneRioQuestionCommit has already run; otherwise the dialog
                // helper is null here.
                mQuaneRioMyBottomSheetDialog.dismissDialog();
            }

            @Override
            public void onStart() {

            }

            // An empty result only hides the keyboard. The sheet is not dismissed, so the typed
            // text stays in it.
            @Override
            public void onEmpty(String result) {
                softInputManagerQuaneRio.hideSoftInput();
            }
        });
    }

    /**
     * 小问问题提交
     *
     * @param title      标题
     * @param type       发布状态
     * @param aid        小问ID
     * @param puid       用户ID
     * @param detailView 详情View
     */
    public void showQuaneRioQuestionCommit(String title, String type, String aid, String puid, QuaneRioDetailView detailView) {
        // These fields outlive this call. Opening a new sheet replaces the values the previous
        // sheet's publish click and callback would read.
        this.quanerioTitle = title;
        this.publishStatus = type;
        this.aid = aid;
        this.uid = puid;
        this.detailQuaneRioPlusView = detailView;

        // A fresh layout and ViewHolder are created on every call, so nothing typed in an earlier
        // sheet carries over.
        LinearLayout commentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet_dialog_quanerio_question, null);
        ViewHolder holder = new ViewHolder(commentView);

        // When StringUtils.isNull accepts the title, the title view is set to GONE and takes no
        // space, instead of showing a blank line.
        if (!StringUtils.isNull(title)) {
            holder.tvQuanerioTitle.setText(title);
            holder.tvQuanerioTitle.setVisibility(View.VISIBLE);
        } else {
            holder.tvQuanerioTitle.setVisibility(View.GONE);
        }
        // dialogColor comes from the superclass and tints both the title text and the input
        // cursor.
        holder.tvQuanerioTitle.setTextColor(dialogColor);
        EditTextUtils.setCursorColor(holder.editQuanerioQuestionContent, dialogColor);//设置光标
        softInputManagerQuaneRio = SoftInputManager.create(holder.editQuanerioQuestionContent);
        mQuaneRioMyBottomSheetDialog = new BottomSlideDialog.BottomSlideDialogHelper(mContext, commentView, holder.bottomSheetDialogLayoutQuanerioQuestion);

        // The field is focused and the keyboard opened automatically only when
        // DeviceCheck.isAtLeastP is true. On other devices nothing here focuses the field.
        if (DeviceCheck.isAtLeastP()) {
            // Focus and the keyboard are requested 500 ms after posting, through the field's own
            // message queue, rather than immediately. The keyboard helper is checked for null at
            // that later time.
            holder.editQuanerioQuestionContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.editQuanerioQuestionContent.setFocusableInTouchMode(true);
                    holder.editQuanerioQuestionContent.setFocusable(true);
                    holder.editQuanerioQuestionContent.requestFocus();
                    holder.editQuanerioQuestionContent.findFocus();
                    if (softInputManagerQuaneRio != null)
                        softInputManagerQuaneRio.showSoftInput();
                }
            }, 500);
        }
    }

    /**
     * The loading and error callbacks stay abstract, so each concrete activity decides how they
     * are shown.
     */
    @Override
    public abstract void hideLoading();

    @Override
    public abstract void showError(String message);

    @Override
    public abstract void showException(String message);

    @Override
    public abstract void showLoading();

    @Override
    public abstract void showNetError();
}
