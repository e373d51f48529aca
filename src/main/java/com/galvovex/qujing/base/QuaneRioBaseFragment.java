/*
 * Lets a fragment open a bottom sheet where the user writes a question and submits it through a
 * presenter. showQuaneRioQuestionCommit caches the title, publish status, ids and detail view,
 * then inflates the sheet from the hosting activity and creates the keyboard and dialog helpers.
 * ViewHolder.onClick closes the sheet or validates the text against the application config and
 * calls submitQuestion. The presenter's callback notifies the detail view, shows a toast and
 * closes the sheet. The click handler and callback read the cached fields, so
 * showQuaneRioQuestionCommit must run before any click.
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
 * Fragment version of the question sheet. It uses the application config and context from
 * CommentBaseFragment, and detailQuaneRioPlusPresenterIml must be set before submitting.
 */
public abstract class QuaneRioBaseFragment extends CommentBaseFragment {
    public Account account2 = null;
    /**
     * Receives commitAnswerSucess on a successful reply. It is overwritten each time
     * showQuaneRioQuestionCommit runs.
     */
    public QuaneRioDetailView detailQuaneRioPlusView;
    public QuaneRioDetailPresenter detailQuaneRioPlusPresenterIml;

    public String quanerioTitle;
    /**
     * Filled by showQuaneRioQuestionCommit and read by the publish click when it builds the
     * submitQuestion call.
     */
    public String publishStatus;
    public String aid;
    public String uid;

    /**
     * Null until showQuaneRioQuestionCommit first runs, and replaced on every later call.
     */
    public BottomSlideDialog.BottomSlideDialogHelper bottomSheetDialog;
    public SoftInputManager softInputManagerQuaneRio;

    /**
     * Bound to one inflated sheet. As an inner class it uses the fragment's current helpers and
     * cached values, so clicks act on the most recently opened sheet.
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
        @BindView(R.id.set_comment_edittext)
        TypefaceEditText setCommentEdittext;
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
            // Only close and publish are handled. The title id is bound to this method but has no
            // case.
            switch (v.getId()) {
                case R.id.comment_btn_left://关闭
                    // Set in the same call that inflated these views, so it exists whenever this
                    // click can happen.
                    softInputManagerQuaneRio.hideSoftInput();
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.dismissDialog();
                    }
                    break;

                case R.id.comment_btn_right://发表
                    // Only trimmed text is tested for emptiness, so input that is all spaces shows
                    // the comment_not_null toast.
                    if (!editQuanerioQuestionContent.getText().toString().trim().equals("")) {
                        // Applies only when the config enables the limit, and it measures the
                        // untrimmed text. With a limit of 4, "  ab" (length 4) passes, and the
                        // content sent is "ab".
                        if (application.configBean.DetailsSetting.isOpenCommitMinLimit && editQuanerioQuestionContent.getText().toString().length() < application.configBean.DetailsSetting.openCommitMinLimitSize) {
                            ToastUtils.show("评论字数不能少于" + application.configBean.DetailsSetting.openCommitMinLimitSize + "个字符");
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
        // The trimmed content, the publish status as type, and aid go to the presenter. The
        // callback runs when the presenter answers.
        detailQuaneRioPlusPresenterIml.addQuestion(content, type, aid, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty result skips the JSON handling, but the keyboard is still hidden and
                // the sheet dismissed below.
                if (!StringUtils.isNull(result)) {
                    // Unparseable JSON is caught silently, with no toast, and the code continues
                    // to close the sheet.
                    try {
                        JSONObject object = new JSONObject(result);
                        boolean success = object.optBoolean("success");
                        // A missing success key reads as false, so nothing is shown. A missing
                        // questionStatus reads as 0, so a successful reply without it gets the
                        // review-pending message instead of the plain success toast.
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

                // Reached after every onSuccess, including when success is false, so the sheet
                // closes either way.
                softInputManagerQuaneRio.hideSoftInput();
                // This needs showQuaneRioQuestionCommit to have created the dialog first, or it
                // throws.
                bottomSheetDialog.dismissDialog();

            }

            @Override
            public void onStart() {

            }

            // On an empty result only the keyboard is hidden, and the sheet stays open.
            @Override
            public void onEmpty(String result) {
                softInputManagerQuaneRio.hideSoftInput();
            }
        });
    }

    /**
     * 小问问题提交
     */
    public void showQuaneRioQuestionCommit(String title, String type, String aid, String puid, QuaneRioDetailView detailView) {
        // The cached values replace those of any earlier sheet, which its callback may still read.
        this.quanerioTitle = title;
        this.publishStatus = type;
        this.aid = aid;
        this.uid = puid;
        this.detailQuaneRioPlusView = detailView;

        // The hosting activity supplies the inflater, and each call builds a new view tree and
        // holder.
        LinearLayout commentView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_bottom_sheet_dialog_quanerio_question, null);
        ViewHolder holder = new ViewHolder(commentView);
        // When StringUtils.isNull accepts the title, the title view is set to GONE instead of
        // showing an empty line.
        if (!StringUtils.isNull(title)) {
            holder.tvQuanerioTitle.setText(title);
            holder.tvQuanerioTitle.setVisibility(View.VISIBLE);
        } else {
            holder.tvQuanerioTitle.setVisibility(View.GONE);
        }
        // dialogColor from the superclass is used for both the title text and the cursor.
        holder.tvQuanerioTitle.setTextColor(dialogColor);
        // The cursor color and focus target setCommentEdittext, while the keyboard manager is
        // built on editQuanerioQuestionContent.
        EditTextUtils.setCursorColor(holder.setCommentEdittext, dialogColor);//设置光标
        softInputManagerQuaneRio = SoftInputManager.create(holder.editQuanerioQuestionContent);
        // context comes from CommentBaseFragment. The helper receives the full sheet view and its
        // inner layout.
        bottomSheetDialog = new BottomSlideDialog.BottomSlideDialogHelper(context, commentView, holder.bottomSheetDialogLayoutQuanerioQuestion);


        // The focus request runs only when DeviceCheck.isAtLeastP is true.
        if (DeviceCheck.isAtLeastP()) {
            // post runs the focus request on the view's next message-loop turn with no delay, and
            // this method never opens the keyboard itself.
            holder.setCommentEdittext.post(new Runnable() {

                @Override
                public void run() {
                    holder.setCommentEdittext.requestFocus();
                }
            });
        }
    }
}
