/*
 * Collects a tip-off form and hands it to TipOffPresenter, which calls back into the public
 * methods here to show the server settings, the loading and error states, and the final answer.
 * Picked attachments live in mediaPaths as URI strings. MediaGridAdapter draws them plus an add
 * tile, and the type radio group decides whether that list holds up to nine pictures or a single
 * video. The uploading flag is set when submit starts and cleared by every error path and by
 * onSubmitResult, and while it is set a second submit is blocked. Draft text is kept in the
 * inherited prefs store under DRAFT_KEY and restored when the view is built.
 */
package com.galvovex.qujing.home.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.home.model.BaoliaoPostBean;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.MarQueeTextView;
import com.galvovex.qujing.widget.MyGridView;
import com.galvovex.qujing.widget.TypefaceButton;
import com.galvovex.qujing.widget.TypefaceEditText;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.base.ReaderFragment;

import org.json.JSONObject;

import java.util.ArrayList;

import app.crypto.TipOffPresenter;
import app.util4.ToastUtils;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * The tip-off ("报料") form: a title, the text, up to nine pictures or one video, the reader's name
 * and phone, an optional place, and the agreement check. TipOffPresenter loads the upload settings
 * and the rolling notice, uploads the attachments and posts the tip-off; the answer comes back
 * through onSubmitResult. A form left half-filled can be kept as a draft.
 */
public class HomeBaoliaoFragment extends ReaderFragment {

    /**
     * Request code that ties the picker's result back to onActivityResult; results with any other
     * code are ignored there.
     */
    private static final int REQUEST_PICK_MEDIA = 188;
    private static final int MAX_PICTURES = 9;
    /**
     * Key of the draft JSON string; saveDraft, clearDraft and restoreDraft all use it.
     */
    private static final String DRAFT_KEY = "baoliao_draft";

    RadioButton radioBtn01Bl;
    /**
     * When this button is checked, the grid, the picker and submit all work in video mode; any
     * other choice means pictures.
     */
    RadioButton radioBtn02Bl;
    RadioButton radioBtn03Bl;
    RadioGroup rgTopTypeBl;
    EditText etBaoliaoTitle;
    EditText etBaoliaoContent;
    MyGridView grideviewImagesBl;
    RecyclerView gridRecycler;
    TypefaceEditText etBaoliaoName;
    TypefaceEditText etBaoliaoPhone;
    RelativeLayout cb_agreement_layout;
    AppCompatCheckBox cbAgreement;
    TypefaceTextView tvAgreement;
    TypefaceButton btnCommitBl;
    MaterialProgressBar progressBar;
    LinearLayout layoutError;
    ImageView errorIv;
    LinearLayout llBaoLiaoMarquee;
    MarQueeTextView tvBaoLiaoMarquee;
    ImageView ivBaoLiaoMarquee;
    ImageView tvBaoliaoTitle;
    ImageView tvBaoliao1;
    TypefaceTextView tvBaoliao2;
    ImageView tvBaoliao3;
    ImageView tvBaoliao4;
    ImageView tvBaoliao5;
    LinearLayout baoliao_layout;
    LinearLayout class_parent_layout;
    RecyclerView class_recyclerview;
    ImageView class_red_dot;
    LinearLayout layout_column_restrict_error;
    TextView restrict_error_tv;
    View location_top_line;
    LinearLayout location_layout;
    ImageView tv_baoliao6;
    EditText et_location;
    RelativeLayout reporter_layout;
    TextView reporter_hint;
    TextView reporter_tv;

    /** Shown while a tip-off is sent; the presenter closes it when the upload fails. */
    public ProgressDialog waitDialog;

    private TipOffPresenter presenter;
    /**
     * Picked attachments as URI strings in pick order. The list is emptied on a type switch or
     * after success, and a copy of it is sent.
     */
    private final ArrayList<String> mediaPaths = new ArrayList<>();
    private MediaGridAdapter mediaAdapter;
    /**
     * True from the moment submit starts sending until an error callback or onSubmitResult ends
     * the send.
     */
    private boolean uploading;
    /**
     * True when the host passed isActivity or isHomeLeft; the host activity is then finished after
     * a successful post.
     */
    private boolean hostedInActivity;

    private Toolbar toolbar;
    private LinearLayout toolbarLayout;
    private View headerView;
    private LinearLayout bottomLayout;
    private View tabView;
    private int scrollMode;
    private View statusBarView;

    public HomeBaoliaoFragment() {
    }

    public HomeBaoliaoFragment(Toolbar toolbar, LinearLayout toolbarLayout, View headerView, LinearLayout bottomLayout,
                               View tabView, int scrollMode, View statusBarView) {
        // The bar and layout references are kept only when a toolbar is given; otherwise they stay
        // null and scrollMode stays 0.
        if (toolbar != null) {
            this.toolbar = toolbar;
            this.toolbarLayout = toolbarLayout;
            this.headerView = headerView;
            this.bottomLayout = bottomLayout;
            this.tabView = tabView;
            this.scrollMode = scrollMode;
            this.statusBarView = statusBarView;
        }
    }

    @Override
    protected void initArguments(Bundle arguments) {
        hostedInActivity = arguments.getBoolean("isActivity", false) || arguments.getBoolean("isHomeLeft", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_baoliao;
    }

    @Override
    protected void initView() {
        // The presenter is created here, and loadData skips its start call while the presenter is
        // still null.
        presenter = new TipOffPresenter(this);
        mediaAdapter = new MediaGridAdapter();
        grideviewImagesBl.setAdapter(mediaAdapter);
        // The position just past the last attachment is the add tile; any other position removes
        // that attachment. At the limit the adapter shows no add tile, so only removal is
        // possible.
        grideviewImagesBl.setOnItemClickListener((parent, view, position, id) -> {
            if (position == mediaPaths.size()) {
                pickMedia();
            } else {
                mediaPaths.remove(position);
                mediaAdapter.notifyDataSetChanged();
            }
        });
        rgTopTypeBl.setOnCheckedChangeListener((group, checkedId) -> {
            // Switching between pictures and video drops the attachments of the other kind.
            mediaPaths.clear();
            // Notifying also recounts the tiles, so switching to video with nothing picked leaves
            // just the add tile.
            mediaAdapter.notifyDataSetChanged();
        });
        // The phone is filled from the account only when the field is empty and the account has a
        // number.
        Account account = application != null ? application.getAccountInfo() : null;
        if (account != null && StringUtils.isEmpty(etBaoliaoPhone.getText().toString())
                && !StringUtils.isEmpty(account.getMobile())) {
            etBaoliaoPhone.setText(account.getMobile());
        }
        btnCommitBl.setOnClickListener(v -> submit());
        // Tapping the error layout retries loading the settings.
        layoutError.setOnClickListener(v -> presenter.start());
        // This runs after the prefill, so a saved draft's fields, phone included, replace what was
        // set above.
        restoreDraft();
    }

    @Override
    protected void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    protected void onFragmentPause() {
    }

    @Override
    protected void onFragmentResume() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Cancels the presenter's requests, and closes the dialog if it is still up so it does
            // not outlive the screen.
            presenter.cancelRequests();
        }
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * The tip-off settings from the server: the rolling notice (shown only when switched on),
     * whether the place field and the reporter choice are offered.
     */
    public void setupView(String rollMsg, boolean showRoll, boolean openLocation, boolean toUserReporter) {
        // Returns quietly when the fragment is detached or its views are not bound yet.
        if (!isAdded() || llBaoLiaoMarquee == null) {
            return;
        }
        // The notice needs both the switch and non-empty text; for example, showRoll true with an
        // empty rollMsg hides it.
        boolean hasNotice = showRoll && !StringUtils.isEmpty(rollMsg);
        llBaoLiaoMarquee.setVisibility(hasNotice ? View.VISIBLE : View.GONE);
        if (hasNotice) {
            tvBaoLiaoMarquee.setText(rollMsg);
        }
        // The place field and its divider line always show or hide together.
        location_layout.setVisibility(openLocation ? View.VISIBLE : View.GONE);
        location_top_line.setVisibility(openLocation ? View.VISIBLE : View.GONE);
        reporter_layout.setVisibility(toUserReporter ? View.VISIBLE : View.GONE);
    }

    public void setProgressVisible(boolean visible) {
        if (progressBar != null) {
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setErrorVisible(boolean visible) {
        if (layoutError != null) {
            layoutError.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        // An error state ends any send in progress, so the submit button works again.
        if (visible) {
            uploading = false;
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created once and then reused. It cannot be cancelled, so the back key
        // cannot close it while a send runs.
        if (waitDialog == null && getContext() != null) {
            waitDialog = new ProgressDialog(getContext());
            waitDialog.setMessage(getString(R.string.baoliao_now_tijiao));
            waitDialog.setCancelable(false);
        }
        if (waitDialog != null && !waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void showNetError() {
        showError(getString(R.string.loading_error));
    }

    @Override
    public void showError(String message) {
        // Every failure path ends here: the send is over and the dialog closes. An empty message
        // closes the dialog without a toast.
        uploading = false;
        hideLoading();
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }

    /** The server's answer to a posted tip-off: on success the form and the draft are cleared. */
    public void onSubmitResult(String result) {
        uploading = false;
        boolean success = false;
        String message = "";
        // Reads success and msg from the JSON reply. A reply that is not JSON counts as a failure
        // with an empty message, so only the dialog closes. Example: {"success":true,"msg":""}
        // shows the default toast, clears the form and the draft, and finishes a hosting activity.
        try {
            JSONObject json = new JSONObject(result);
            success = json.optBoolean("success");
            message = json.optString("msg");
        } catch (Exception e) {
            success = false;
        }
        if (!success) {
            showError(message);
            return;
        }
        hideLoading();
        ToastUtils.show(StringUtils.isEmpty(message) ? "提交成功" : message);
        // clearForm keeps the name and phone for the next tip-off.
        clearForm();
        clearDraft();
        Activity activity = getActivity();
        if (hostedInActivity && activity != null) {
            activity.finish();
        }
    }

    public boolean isUploading() {
        return uploading;
    }

    /** Nothing typed and nothing sending: leaving needs no question. */
    public boolean canExitDirectly() {
        return !uploading && isEmptyDraft();
    }

    public boolean isEmptyDraft() {
        // Only the title, the text and the attachments count. A form holding just a name, phone or
        // place is still empty here.
        return textOf(etBaoliaoTitle).isEmpty() && textOf(etBaoliaoContent).isEmpty() && mediaPaths.isEmpty();
    }

    /**
     * Stores the five text fields as one JSON string; the attachments and the type choice are not
     * kept.
     */
    public void saveDraft() {
        try {
            JSONObject draft = new JSONObject();
            draft.put("title", textOf(etBaoliaoTitle));
            draft.put("content", textOf(etBaoliaoContent));
            draft.put("name", textOf(etBaoliaoName));
            draft.put("phone", textOf(etBaoliaoPhone));
            draft.put("location", textOf(et_location));
            prefs.put(DRAFT_KEY, draft.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearDraft() {
        prefs.remove(DRAFT_KEY);
    }

    private void restoreDraft() {
        // Nothing stored, or an empty string, leaves the form as it is. A stored value that is not
        // JSON is logged and ignored before any field is touched, and a missing key becomes an
        // empty string.
        String saved = prefs.getAsString(DRAFT_KEY);
        if (StringUtils.isEmpty(saved)) {
            return;
        }
        try {
            JSONObject draft = new JSONObject(saved);
            etBaoliaoTitle.setText(draft.optString("title"));
            etBaoliaoContent.setText(draft.optString("content"));
            etBaoliaoName.setText(draft.optString("name"));
            etBaoliaoPhone.setText(draft.optString("phone"));
            et_location.setText(draft.optString("location"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearForm() {
        // The name and phone fields are left as they are.
        etBaoliaoTitle.setText("");
        etBaoliaoContent.setText("");
        et_location.setText("");
        mediaPaths.clear();
        mediaAdapter.notifyDataSetChanged();
    }

    private static String textOf(TextView view) {
        // The text is trimmed, so input of only spaces counts as empty; a null view or null text
        // gives an empty string.
        return view == null || view.getText() == null ? "" : view.getText().toString().trim();
    }

    private boolean isVideoMode() {
        // A null button means picture mode.
        return radioBtn02Bl != null && radioBtn02Bl.isChecked();
    }

    private void pickMedia() {
        // The limit is 1 in video mode and 9 otherwise. At the limit a toast explains why and no
        // picker opens.
        int limit = isVideoMode() ? 1 : MAX_PICTURES;
        if (mediaPaths.size() >= limit) {
            ToastUtils.show(getString(R.string.baoliao_upload_alert));
            return;
        }
        // Asks for openable content of the chosen kind through the system chooser; the pick comes
        // back to onActivityResult under REQUEST_PICK_MEDIA.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(isVideoMode() ? "video/*" : "image/*");
        startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK_MEDIA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a URI adds an attachment, and a cancel leaves the
        // list unchanged. The URI is kept as a string, which Glide then loads for the thumbnail.
        if (requestCode == REQUEST_PICK_MEDIA && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri picked = data.getData();
            mediaPaths.add(picked.toString());
            mediaAdapter.notifyDataSetChanged();
        }
    }

    private void submit() {
        // A second tap while sending only shows a wait toast.
        if (uploading) {
            ToastUtils.show(getString(R.string.baoliao_uploading_waiting));
            return;
        }
        String title = textOf(etBaoliaoTitle);
        String content = textOf(etBaoliaoContent);
        String phone = textOf(etBaoliaoPhone);
        // Either the title or the text is enough, but both empty is refused. The phone is
        // required. The agreement box is checked only while its layout is visible.
        if (title.isEmpty() && content.isEmpty()) {
            ToastUtils.show("请填写报料内容");
            return;
        }
        if (phone.isEmpty()) {
            ToastUtils.show("请填写联系电话");
            return;
        }
        if (cb_agreement_layout.getVisibility() == View.VISIBLE && !cbAgreement.isChecked()) {
            ToastUtils.show("请先阅读并同意报料协议");
            return;
        }
        BaoliaoPostBean post = new BaoliaoPostBean();
        post.topic = title;
        post.content = content;
        post.userName = textOf(etBaoliaoName);
        post.phone = phone;
        // classifyId is read from the presenter as it stands at submit time.
        post.classifyID = presenter.classifyId;
        post.locationAddress = textOf(et_location);
        post.reporterName = textOf(reporter_tv);
        post.reporterID = "";
        // The flag is set before the dialog and the upload start, so a quick second tap is
        // refused.
        uploading = true;
        showLoading();
        // The list is copied, so grid edits made during the send do not change what is sent. Video
        // goes through uploadFiles, and pictures go through uploadImages, which also gets a
        // context.
        if (isVideoMode()) {
            presenter.uploadFiles(post, new ArrayList<>(mediaPaths), "video");
        } else {
            presenter.uploadImages(getContext(), post, new ArrayList<>(mediaPaths), "picture");
        }
    }

    /** The picked pictures (or video), followed by an "add" tile while more may be added. */
    private class MediaGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // While below the limit, one add tile is added. For example, 3 pictures give 4 tiles
            // and 9 give 9; in video mode, 0 give 1 and 1 gives 1.
            int limit = isVideoMode() ? 1 : MAX_PICTURES;
            return mediaPaths.size() < limit ? mediaPaths.size() + 1 : mediaPaths.size();
        }

        @Override
        public Object getItem(int position) {
            // The add tile has no item, so it returns null.
            return position < mediaPaths.size() ? mediaPaths.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled ImageView is reused, otherwise a new one is made. The side is 80 dp in
            // pixels, for example 240 px at density 3.
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            int size = Math.round(80 * parent.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new android.widget.AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Positions within the list show the picked media; the last extra position shows the
            // add icon.
            if (position < mediaPaths.size()) {
                Glide.with(parent.getContext()).load(mediaPaths.get(position)).into(imageView);
            } else {
                imageView.setImageResource(R.drawable.icon_addpic_unfocused);
            }
            return imageView;
        }
    }
}
