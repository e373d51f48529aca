/*
 * Shows a video item's comment list in a bottom sheet-style dialog, along with a button for
 * writing a comment. Callers take the shared instance from getInstance, set the news id, topic and
 * column, then show it. onCreateView copies those fields into the arguments of a child
 * CommentListFragmentNew, so the setters must run before the view is created. The comment button
 * goes through login, phone-binding and mute checks before opening the input dialog. The other
 * inherited hooks overridden here do nothing, or in getLayoutId's case return 0.
 */
package com.galvovex.qujing.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import account3.BanDialog;
import account3.UserSession;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.CommentDialogBaseFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.comment.ui.CommentListFragmentNew;
import com.galvovex.qujing.util.StringUtils;

import login.OneKeyLoginHelper;

public class VideoCommentDialogFragment extends CommentDialogBaseFragment {

    /**
     * These are read only in onCreateView, so changing them later does not affect a list already
     * shown.
     */
    int newsId3;
    String topic3;
    Column column3;

    /**
     * A static instance kept across shows, so values set on it persist between uses.
     */
    public static VideoCommentDialogFragment instance;

    public static VideoCommentDialogFragment getInstance() {
        if (instance == null) {
            instance = new VideoCommentDialogFragment();
        }
        return instance;
    }

    public void setNewsId(int newsId) {
        this.newsId3 = newsId;
    }

    public void setColumn(Column column) {
        this.column3 = column;
    }

    public void setTopic(String topic) {
        this.topic3 = topic;
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because the view is inflated directly in onCreateView.
        return 0;
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onLoadArguments(Bundle arguments) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onCommentSubmitted(boolean success) {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.video_comment_list);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Anchored to the bottom at full width, with a height of 82% of screenHeight; a 2000 px
        // screen gives 1640.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) (readerApplication.screenHeight * 0.82);
        window.setAttributes(layoutParams);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Allows dismissal by back press as well as by the outside touch set in onCreateDialog.
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.video_comment_list, container, false);

        TextView btnComment = view.findViewById(R.id.img_btn_comment);
        ImageView btnClose = view.findViewById(R.id.btn_close);
        LinearLayout parent_layout = view.findViewById(R.id.parent_layout);

        if (readerApplication.isDarkMode) {
            // The cast requires the button's background to be a GradientDrawable.
            GradientDrawable gd = (GradientDrawable) btnComment.getBackground();
            gd.setColor(this.getResources().getColor(R.color.card_bg_color_dark));
            parent_layout.setBackgroundColor(this.getResources().getColor(R.color.item_bg_color_dark));
        }

        btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent();
                // Commenting is allowed when logged in or when config permits guests; otherwise
                // the one-key login opens with no bundle.
                if (UserSession.loggedIn || readerApplication.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                    // An account with a positive type and no mobile number is sent to phone
                    // binding instead when the config requires it.
                    if(loadAccount() != null && loadAccount().getuType()>0 && StringUtils.isEmpty(loadAccount().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone){
                        //绑手机
                        Bundle bundle =new Bundle();
                        bundle.putBoolean("isBingPhone",true);
                        bundle.putBoolean("isChangePhone",false);
                        new OneKeyLoginHelper(activity, context,bundle,true);
                    }else{
                        // The mute check answers through a callback, and the input dialog opens
                        // only when canComment is true.
                        BanDialog.getInstance().checkShutUp(context, new BanDialog.ShutUpCallback() {
                            @Override
                            public void onResult(boolean canComment) {
                                if (canComment) {
                                    showCommentDialog(false);
                                    // The null check covers the case where showCommentDialog
                                    // leaves commentDialog unset.
                                    if (commentDialog != null) {
                                        commentDialog.showDialog();
                                    }
                                }
                            }
                        });
                    }

                } else {
                    new OneKeyLoginHelper(activity, context,null);
                }
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // getChildFragmentManager needs an attached fragment, so the child list is added only
        // while this fragment is added and not being removed.
        if(isAdded()&& !isRemoving()){
            //评论
            FragmentManager fm = getChildFragmentManager();
            Bundle args = new Bundle();
            // sourceType 0 and articleType 21 are fixed values; only newsid, topic and Column come
            // from the setters.
            args.putBoolean("isInput", true);
            args.putInt("newsid", this.newsId3);
            args.putString("topic", this.topic3);
            args.putInt("sourceType", 0);
            args.putInt("articleType", 21);
            args.putString("columnFullName", "lbw稿件栏目");
            args.putBoolean("fromNormalPage", true);
            args.putSerializable("Column", column3);
            // The same bundle is also stored in the inherited arguments field.
            arguments = args;
            // The host activity must be a BaseActivity, or this cast throws.
            Fragment commentFragNew = new CommentListFragmentNew((BaseActivity) activity);
            commentFragNew.setArguments(args);
            // Using replace means that when the view is created again, the new list swaps out the
            // earlier one rather than stacking on top of it.
            fm.beginTransaction().replace(R.id.fl_comment_video_head, commentFragNew).commit();
        }

        return view;
    }

}
