/*
 * Lets the user type feedback text, shows a live character count, and posts the trimmed text to a
 * server endpoint. Typing fires the TextWatcher registered in initData, which updates the counter
 * and turns it red above 1000 characters. A click on the commit button reaches onClick, which
 * calls submitFeedback; that method validates the text, builds the request map and hands it to
 * postFeedback. The submitting flag is set before the request and cleared in the callback. While
 * it is true, the toolbar home item, the hardware back key and onBackPressed all show a toast
 * instead of leaving; otherwise they call cancelAction when the editor holds text and finish when
 * it is empty.
 */
package com.galvovex.qujing.memberCenter.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.EditTextUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.TypefaceEditText;
import com.galvovex.qujing.widget.TypefaceTextView;

import account3.UserSession;

import analytics.DeviceId;

import app.ad.ApiClient;

import app.callback.ResultCallback;

import app.gray.DeviceCheck;
import app.gray.Logger2;

import java.util.HashMap;

import app.util4.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity  {
    @BindView(2131297572)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.edt_feedback_content)
    TypefaceEditText edtFeedbackContent;
    @BindView(R.id.tv_feedback_wordnum)
    TypefaceTextView tvFeedbackWordnum;
    @BindView(R.id.btn_feedback_commit)
    Button btnFeedbackCommit;
    @BindView(R.id.toolbar)
    Toolbar mTitleTb;
    /**
     * Shared guard between the submit path and the three exit paths; it is set only after
     * validation passes, so rejected input never blocks leaving.
     */
    private boolean submitting = false;
    /**
     * When null, submitFeedback falls back to uid "0" and a default user-name string resource.
     */
    public Account account = null;

    /**
     * These four fields are refilled by submitFeedback on every attempt; content is the value
     * validateContent checks.
     */
    private String deviceId;
    private String uid;
    private String content;
    private String userName;

    /**
     * Passing 0 as the flags argument hides the keyboard tied to v's window without extra
     * conditions.
     */
    private  void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.feedback_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    protected void initView() {
        if (DeviceCheck.isPermitted()) {
            // Toggle the translucent status flag and let the window draw the system bar backgrounds
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setSwipeBackEnable(false);
        setStatusBar();

        // dialogColor is inherited. The fill and the 1 px stroke share that colour so the border
        // blends in, and the corner radius of 15 is in pixels.
        GradientDrawable dialogBtn = new GradientDrawable();
        dialogBtn.setColor(dialogColor);
        dialogBtn.setCornerRadius(15);
        dialogBtn.setStroke(1,dialogColor);
        // The same drawable resource is passed for all three state arguments, so only the first
        // GradientDrawable differs from them.
        btnFeedbackCommit.setBackgroundDrawable(BitmapUtils.getSelectorDrawable(this,dialogBtn,
                R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press));
        // Keeps the cursor in the same colour as the commit button.
        EditTextUtils.setCursorColor(edtFeedbackContent, dialogColor);
    }

    @Override
    protected void initData() {

        edtFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is the raw Editable length, untrimmed. For example, 1001 characters
                // show "1001" in red and 1000 stay grey, which matches the over-1000 limit in
                // validateContent.
                tvFeedbackWordnum.setText(""+s.length());
                if(s.length()>1000){
                    tvFeedbackWordnum.setTextColor(Color.parseColor("#ff0000"));
                }else{
                    tvFeedbackWordnum.setTextColor(Color.parseColor("#999999"));
                }
            }
        });
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.voice_replay);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The result of super is ignored and true is always returned, so every menu item is
        // reported as handled.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            if (submitting) {
                ToastUtils.show(getString(R.string.baoliao_now_tijiao));
            } else {
                // This emptiness check is untrimmed, so whitespace-only text still counts as
                // content and leads to cancelAction.
                if (!edtFeedbackContent.getText().toString().equals("")) {
                    cancelAction();
                } else {
                    finish();
                }
            }
        }
        return true;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    /**
     * The commit button starts submitFeedback. The other bound id routes through onBackPressed, so
     * the same submitting and unsaved-text checks apply.
     */
    @OnClick({2131297572, 2131296723})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_feedback_commit:
                submitFeedback();
                break;
            case 2131297572:
                onBackPressed();
                break;
        }
    }

    private void submitFeedback() {

        // Trimming happens before validation, so surrounding whitespace does not count toward the
        // 1000 limit and whitespace-only input becomes the empty string.
        content = edtFeedbackContent.getText().toString().trim();
        if (account != null) {
            // The uid is turned into a string by concatenation with an empty string.
            uid = account.getUid() + "";
            userName = UserSession.getInstance().nickName;
        } else {
            uid = "0";
            userName = getString(R.string.base_mobile_user);
        }
        // The device id is read through the application context, not the activity.
        deviceId = new DeviceId(ReaderApplication.getInstace().getApplicationContext()).getDeviceId();

        // When validation fails, validateContent has already shown its toast; nothing else happens
        // and submitting stays false.
        if (!validateContent()) {
        } else {
            hideKeyboard(edtFeedbackContent);
            // The request carries two form parameters, sid and content.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("sid", "YOUR_SITE_ID");
            params.put("content", content);
            // The flag is raised before the post, so back and home exits are blocked until one of
            // the callbacks clears it.
            submitting = true;

            postFeedback(getFeedbackUrl(), params);
        }
    }

    private void postFeedback(String url, HashMap<String, String> params) {

        // The response arrives as a raw string. onEmpty reports failure and clears the flag;
        // onSuccess parses the body as JSON.
        ApiClient.getInstance().postRequestRaw(url, params, new ResultCallback<String>() {
            @Override
            public void onEmpty(String message) {
                ToastUtils.show(getString(R.string.upload_fail_replay));
                Logger2.warn(TAG_LOG,TAG_LOG + "-postSubmitFeedback-onFail-" + message);
                submitting = false;
            }

            @Override
            public void onSuccess(String message) {
                submitting = false;
                Logger2.warn(TAG_LOG,TAG_LOG + "-postSubmitFeedback-onSuccess-" + message);
                // A null or empty body returns silently: the flag is already cleared and the
                // activity stays open with no toast.
                if (message == null || message.equals("")) return;
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    // A missing success key, or one that is neither a boolean nor the string
                    // true/false, throws JSONException and leads to the failure toast.
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        ToastUtils.show(getResources().getString(R.string.ask_feedback_submint_success));
                        // The activity closes only when the server reports success.
                        finish();
                    } else {
                        ToastUtils.show(getString(R.string.upload_fail_replay));
                    }
                } catch (JSONException e) {
                    ToastUtils.show(getString(R.string.upload_fail_replay));
                }
                submitting = false;
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Returns false after showing a toast for empty content or for more than 1000 characters. For
     * example, 1000 characters pass and 1001 fail with the length-limit message.
     */
    private boolean validateContent() {
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show(getString(R.string.input_replay_content));
            return false;
        } else if (content.length() > 1000) {
            ToastUtils.show(getString(R.string.input_replay_content_almit));
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) is consumed; returning true stops the default
        // back handling. Repeats and other keys go to super.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            if (submitting) {
                ToastUtils.show(getString(R.string.baoliao_now_tijiao));
            } else {
                if (!edtFeedbackContent.getText().toString().equals("")) {
                    cancelAction();
                } else {
                    finish();
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    private String getFeedbackUrl() {
        return "https://h5.service.example/api/feedBack";
    }

    /**
     * Uses the same three-way decision as the back key and the home item; the back image click
     * also lands here.
     */
    @Override
    public void onBackPressed() {
        if (submitting) {
            ToastUtils.show(getString(R.string.baoliao_now_tijiao));
        } else {
            if (!edtFeedbackContent.getText().toString().equals("")) {
                cancelAction();
            } else {
                finish();
            }
        }
    }
}
