/*
 * Shows an audio item's description in a WebView built at runtime, or a sized placeholder image
 * and hint when the description is empty. initArguments reads the description from the fragment's
 * arguments before initView calls showContent. showContent escapes line breaks and spaces, loads
 * the text as HTML and, once the page has loaded, pins the WebView's height to its measured value.
 * Links inside the page are not followed.
 */
package com.galvovex.qujing.audio.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;

import app.gray.DeviceCheck;

/**
 * 音频简介
 */
public class AudioIntroFragment extends ReaderFragment {

    @BindView(R.id.webviewFrameLayout)
    FrameLayout webviewFrameLayout;
    private String description;
    private String columnId;
    private WebView webView;

    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;

    @Override
    protected void initArguments(Bundle arguments) {
        // arguments must be non-null here. A missing "description" key leaves description null,
        // and StringUtils.isEmpty on that value then decides the branch in showContent.
        description = arguments.getString("description");
        columnId = arguments.getString("columnID");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.audio_intro_fragment_layout;
    }

    @Override
    protected void initView() {
        showContent();
    }

    private void showContent() {
        if (!StringUtils.isEmpty(description)) {
            // Clears any earlier WebView from the container so a repeated call does not stack a
            // second one.
            webviewFrameLayout.removeAllViews();
            webView = new WebView(getContext());
            WebSettings webSettings = webView.getSettings();
            // 深色模式下强制反转网页颜色
            if (application.isDarkMode && DeviceCheck.isAtLeastQ()) {
                // setForceDark exists only from API level 29, which is why the dark-mode branch is
                // also gated on the version check.
                webSettings.setForceDark(WebSettings.FORCE_DARK_ON);
            }
            // Turns plain-text line breaks and spaces into HTML so they survive HTML rendering.
            // For example, "a b\n" becomes "a&nbspb<br>". The entity is written without a trailing
            // semicolon.
            description = description.replaceAll("\n", "<br>");
            // The order matters: newlines are replaced first, so "\r\n" becomes "\r<br>" and then
            // "&nbsp<br>".
            description = description.replaceAll("\r", "&nbsp");
            description = description.replaceAll(" ", "&nbsp");
            webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Loads the escaped text directly as HTML in UTF-8, with no history URL.
            webView.loadDataWithBaseURL("", description, "text/html", "utf-8", null);

            webviewFrameLayout.setVisibility(View.VISIBLE);
            webviewFrameLayout.addView(webView);

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    // 页面加载完成后再设置WebView的高度
                    webviewFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removes itself first, so the height is fixed once and not on every
                            // later layout pass.
                            webviewFrameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            webviewFrameLayout.getHeight();
                            int viewH = webView.getHeight();
                            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                            // Replaces MATCH_PARENT with the measured height in pixels, so the
                            // WebView keeps that fixed size afterwards.
                            layoutParams.height = viewH;
                            webView.setLayoutParams(layoutParams);
                        }
                    });
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    //网页内超链接不进行跳转
                    return true;
                }
            });
        } else {
            // With no description, the error layout serves as the empty state: a 110dp square icon
            // 60dp from the top, centred horizontally, with a 14sp hint 10dp below it.
            layout_error.setVisibility(View.VISIBLE);
            webviewFrameLayout.setVisibility(View.GONE);
            //设置图片的尺寸
            LinearLayout.LayoutParams iconLayoutParams = (LinearLayout.LayoutParams) view_error_iv.getLayoutParams();
            iconLayoutParams.height = DensityUtils.dp2px(context, 110f);
            iconLayoutParams.width = DensityUtils.dp2px(context, 110f);
            iconLayoutParams.topMargin = DensityUtils.dp2px(context, 60f);
            view_error_iv.setLayoutParams(iconLayoutParams);
            view_error_iv.setImageDrawable(getResources().getDrawable(R.drawable.audio_iintro_nodata_icon));
            //水平居中显示
            layout_error.setGravity(Gravity.CENTER_HORIZONTAL);
            view_error_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            //设置文字的尺寸
            LinearLayout.LayoutParams tvLayoutParams = (LinearLayout.LayoutParams) view_error_tv.getLayoutParams();
            tvLayoutParams.topMargin = DensityUtils.dp2px(context, 10f);
            view_error_tv.setLayoutParams(tvLayoutParams);
            view_error_tv.setTextSize(14);
            view_error_tv.setText(getResources().getString(R.string.audio_intro_nodata_hint));

        }
    }


    @Override
    protected void loadData() {


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentPause() {

    }

}
