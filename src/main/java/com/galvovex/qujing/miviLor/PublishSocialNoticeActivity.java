/*
 * Collects a notice title and an HTML body, keeps unfinished work as a cache draft, and publishes
 * through SocialCircleRepo.operateSocialNotice with the "add" action. initView restores a draft
 * whose saveFlag is set, styles the publish button and wires the listeners. The body is edited in
 * ArticalPublishContentActivity2, opened by a click on content_layout or a short tap on the
 * editor. Its result returns as a BeanHolder.PairHolder event to getArticalContent, the only
 * method that assigns content. Leaving with a non-blank title or body shows a dialog that saves or
 * clears the draft before finishing.
 */
package com.galvovex.qujing.miviLor;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.miviLor.bean.SocialNoticeBean;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.HtmlUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;

import analytics.BeanHolder;

import app.callback.ResultCallback;
import app.follow.SocialCircleRepo;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util4.ToastUtils;

import org.apache.commons.lang.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import richeditor.RichEditor3;

/**
 * 发布公告
 */
public class PublishSocialNoticeActivity extends BaseActivity implements RichEditor3.RichEditorListener {
    @BindView(R.id.editor)
    RichEditor3 editor;
    @BindView(R.id.article_content_hint)
    TextView article_content_hint;
    @BindView(R.id.baoliao_save)
    TextView baoliao_save;
    @BindView(R.id.title)
    EditText edit_title;
    @BindView(R.id.title_right_count)
    TextView title_right_count;
    @BindView(R.id.hint_des_count)
    TextView hint_des_count;
    @BindView(R.id.content_layout)
    LinearLayout content_layout;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    /**
     * title falls back to "发布公告" and becomes the toolbar title through ActivityTitle; aid is
     * passed as the first argument of operateSocialNotice when publishing.
     */
    private String title, aid;
    /**
     * Current body HTML after cleanup; null until getArticalContent first runs, which publish,
     * checkUseSave and the draft dialog all treat as blank.
     */
    private String content;
    /**
     * Holds the body from before the latest update, so an update that exceeds maxLength can be
     * rolled back.
     */
    private String previousContent = "";
    /**
     * Cache key shared by draft restore, draft save, draft clear and the reset after a successful
     * publish.
     */
    private String saveKey = "save_notice_data";
    /**
     * Set on ACTION_DOWN over the editor and compared on ACTION_UP to tell a tap from a longer
     * press.
     */
    private long touchDownTime;

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // Both lookups have defaults, so a bundle without these keys still yields a title and
            // an empty aid.
            title = extras.getString("title", "发布公告");
            aid = extras.getString("aid", "");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.publish_social_notice_activity_layout;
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
    protected String ActivityTitle() {
        return title;
    }

    @Override
    protected void initView() {
        setStatusBar();
        EventBus.getDefault().register(this);
        // A bean with saveFlag false is what clearing and successful publishing write, so it
        // restores nothing.
        SocialNoticeBean socialNoticeBean = (SocialNoticeBean) mCache.getAsObject(saveKey);
        if (socialNoticeBean != null && socialNoticeBean.saveFlag) {
            String title = socialNoticeBean.title;
            edit_title.setText(title);
            String content = socialNoticeBean.content;
            // The restored body goes through the same handler as editor results, so the width
            // stripping, replaceStr, the length check and the counter all apply to it.
            getArticalContent(new BeanHolder.PairHolder("", content));
        }
        img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the hardware back key in onKeyDown: the dialog appears only when
                // checkUseSave finds unsaved text.
                if (checkUseSave()) {
                    //保存数据的dialog
                    cancelAction();
                } else {
                    finish();
                }
            }
        });

        baoliao_save.setVisibility(View.VISIBLE);
        int toolbar_bg = Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg);
        // Chooses a contrasting text color: black on a white toolbar, white on any other toolbar
        // color.
        baoliao_save.setTextColor(toolbar_bg == Color.WHITE ? Color.BLACK : Color.WHITE);
        baoliao_save.setText("发布");
        int horizontalPadding = DensityUtils.dip2px(mContext, 8.0f);
        int verticalPadding = DensityUtils.dip2px(mContext, 4.0f);
        baoliao_save.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        if (!readApp.isOneKeyGray) {
            // Inserting "40" after "#" turns a six-digit "#RRGGBB" theme color into "#40RRGGBB",
            // an alpha of 0x40 (about 25% opaque), giving a tinted rounded background with a 2dp
            // radius.
            GradientDrawable gradientDrawable = DrawableUtils.createRoundedDrawable(DensityUtils.dip2px(mContext, 2.0f), Color.parseColor(themeData.themeColor.replace("#", "#40")), true, 0);
            baoliao_save.setBackground(gradientDrawable);
        }
        ViewGroup.LayoutParams layoutParams = baoliao_save.getLayoutParams();
        // The right margin is applied only when the parent is a RelativeLayout or LinearLayout;
        // with any other params type the layout is left as it is.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).rightMargin = DensityUtils.dip2px(mContext, 6.0f);
            baoliao_save.setLayoutParams(layoutParams);
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).rightMargin = DensityUtils.dip2px(mContext, 6.0f);
            baoliao_save.setLayoutParams(layoutParams);
        }
        baoliao_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String edit_title_string = edit_title.getText().toString();
                // Title is checked before body, so with both blank only the title toast is shown;
                // the title is sent untrimmed here, while the draft save trims it.
                if (StringUtils.isBlank(edit_title_string)) {
                    ToastUtils.show("请输入公告标题");
                } else if (StringUtils.isBlank(content)) {
                    ToastUtils.show("请输入公告内容");

                } else {
                    // Only onSuccess acts; onStart and onEmpty do nothing, so the screen stays
                    // open with its content if publishing does not succeed.
                    new SocialCircleRepo(mContext).operateSocialNotice(aid, "add", "", edit_title_string, content, new ResultCallback<String>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String s) {
                            ToastUtils.show("发布成功");
                            // The draft is cleared after a successful publish, so it does not
                            // reappear the next time this screen opens.
                            SocialNoticeBean clearedBean = new SocialNoticeBean();
                            clearedBean.saveFlag = false;
                            mCache.put(saveKey, clearedBean);
                            finish();
                        }

                        @Override
                        public void onEmpty(String s) {

                        }
                    });
                }

            }
        });
        edit_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.toString().length();
                // The counter only shows the current length against 50; this watcher does not cut
                // the text.
                title_right_count.setText(length + "/" + 50);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Passes the current body so the editor page starts from it; hideMediaButton true asks
        // that page to hide its media button.
        content_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //单击进入内容编辑器
                Intent intent = new Intent(PublishSocialNoticeActivity.this, ArticalPublishContentActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("articalPublishContent", content);
                bundle.putBoolean("hideMediaButton", true);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        setupEditor();
    }

    @Override
    protected void initData() {

    }

    /**
     * Holds the most recent draft dialog so its button handlers can dismiss it before finishing.
     */
    AlertDialog dialog = null;

    //点击取消的时候，保存之前编辑的东西
    @Override
    public void cancelAction() {
        // Builds the save-or-discard dialog each time it is called; both buttons end with
        // finish(), so leaving always follows a choice.
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_edit_dialog, null);
        TextView edit_content = view.findViewById(R.id.edit_content);
        edit_content.setTextColor(dialogColor);
        TextView edit_save = view.findViewById(R.id.edit_save);
        edit_save.setTextColor(dialogColor);
        TextView edit_cancle = view.findViewById(R.id.edit_cancle);
        View view1 = view.findViewById(R.id.view1);
        View view2 = view.findViewById(R.id.view2);
        if (readApp.isDarkMode) {
            view1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            view2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }
        edit_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves before finishing so the draft is in the cache for the next initView; the
                // title is trimmed and the body is stored as it stands.
                saveDraft();
                if (dialog != null) dialog.dismiss();
                finish();
            }

            private void saveDraft() {
                SocialNoticeBean socialNoticeBean = new SocialNoticeBean();
                socialNoticeBean.content = content;
                socialNoticeBean.title = edit_title.getText().toString().trim();
                socialNoticeBean.saveFlag = true;
                mCache.put(saveKey, socialNoticeBean);
            }
        });
        edit_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discarding writes a bean with saveFlag false rather than removing the key, which
                // initView treats as no draft.
                clearDraft();
                if (dialog != null) dialog.dismiss();
                finish();
            }

            private void clearDraft() {
                SocialNoticeBean socialNoticeBean = new SocialNoticeBean();
                socialNoticeBean.saveFlag = false;
                mCache.put(saveKey, socialNoticeBean);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
        // The 300dp width is applied after show(), once the dialog window exists, with height
        // wrapping the content.
        dialog.getWindow().setLayout(DensityUtils.dip2px(mContext, 300.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * True when either the body or the trimmed title has non-blank text; a title of only spaces
     * with no body counts as nothing to save.
     */
    public boolean checkUseSave() {
        if (!(StringUtils.isBlank(content)) || !StringUtils.isBlank(edit_title.getText().toString().trim())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 监听手机返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only when there is something to save; otherwise default back
        // handling finishes the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //保存草稿的
            if (checkUseSave()) {
                cancelAction();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getArticalContent(BeanHolder.PairHolder pairHolder) {
        previousContent = content;
        content = pairHolder.value;
        if (null == content) {
            content = "";
        }
        // 去掉html中的width属性
        Pattern p_script = Pattern.compile("(width=\"[\\s\\S]*?\")", Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(content);
        content = m_script.replaceAll("");
        // The assignment stores replaceStr's result in content and tests it in the same step, so
        // the later branches all see the normalized body.
        if (!StringUtils.isBlank(content = replaceStr())) {
            int length = HtmlUtils.stripHtml(content).length();
            // The limit counts visible text after HtmlUtils.stripHtml. For example, 1001
            // characters restores previousContent and returns early, leaving the editor, the hint
            // and the counter as they were and keeping the event.
            if (length > maxLength) {
                ToastUtils.show("最大输入长度为" + maxLength);
                content = previousContent;
                return;
            }
            hint_des_count.setText(length + "/" + maxLength);
        } else {
            hint_des_count.setText("0/" + maxLength);
        }
        // Empty base URL and UTF-8 encoding; the hint and the editor then swap visibility, so
        // exactly one of them shows.
        editor.loadDataWithBaseURL("", content, "text/html", "UTF-8", null);
        article_content_hint.setVisibility(StringUtils.isEmpty(content) ? View.VISIBLE : View.GONE);
        editor.setVisibility(StringUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        // 内容已处理，移除粘性事件
        EventBus.getDefault().removeStickyEvent(pairHolder);
    }

    /**
     * Normalizes content, which must be non-null here. Blank input returns the trimmed value.
     * Otherwise Java escapes are unescaped (\" becomes "), images and mediaTarget videos get
     * full-width auto-height styles, and one wrapping quote is removed from each end.
     */
    public String replaceStr() {
        String s1 = content.trim();
        if (s1.length() > 0) {
            //将\用java方式转义成可识别的
            String s2 = StringEscapeUtils.unescapeJava(s1);
            // For example, <img src="a.png"> becomes <img style="max-width:100%;height:auto"
            // src="a.png">; the plain replace also acts on tags that already carry a style.
            String s3 = s2.replace("<img", "<img style=\"max-width:100%;height:auto\"").replace("<video class=\"mediaTarget\"", "<video class=\"mediaTarget\" style=\"width:100%;height:auto\"");
            if (s3.length() > 0) {
                // Handles bodies that arrive as a quoted string, e.g. "<p>hi</p>" with the quotes
                // becomes <p>hi</p>; only one quote is taken from each end.
                if (s3.startsWith("\"")) {
                    //去掉开始的"符号
                    int i = s3.length();
                    s3 = s3.substring(1, i);
                }
                if (s3.endsWith("\"")) {
                    //去掉结尾的"符号
                    int i = s3.length();
                    s3 = s3.substring(0, i - 1);
                }
            }
            return s3;
        }
        return s1;
    }

    /**
     * Visible-character limit for the body, used both by the check and by the "n/1000" counter.
     */
    private int maxLength = 1000;

    /**
     * Runs at the end of initView, so a restored draft body, already loaded by getArticalContent,
     * is set again through setHtml and shown.
     */
    private void setupEditor() {
        if (!StringUtils.isEmpty(content)) {
            editor.setHtml(content);
            editor.setVisibility(View.VISIBLE);
        } else {
            editor.setVisibility(View.GONE);
        }
        editor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press counts as a tap when less than 200 ms passes between down and up, e.g.
                // down at t and up at t+150 opens the editor page, while up at t+250 does nothing.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (System.currentTimeMillis() - touchDownTime < 200) {
                            //单击进入内容编辑器
                            openEditorPage();
                        }
                        break;
                }
                // Returning true consumes every touch, so the editor itself never receives
                // presses, moves or releases; it works only as a preview here.
                return true;
            }
        });
    }

    /**
     * Same request as the content_layout click: current body plus hideMediaButton, with a toast
     * shown first.
     */
    private void openEditorPage() {
        ToastUtils.show("打开编辑器页面");
        Intent intent = new Intent(mContext, ArticalPublishContentActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putString("articalPublishContent", content);
        bundle.putBoolean("hideMediaButton", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Network state changes do not affect this screen.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Required by RichEditor3.RichEditorListener; formatting-state changes are ignored.
     */
    @Override
    public void onStateChangeListener(String text, List<RichEditor3.Type> types) {
    }

}
