package com.galvovex.qujing.newsdetail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.CommentBaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.newsdetail.adapter.ChannelAdapter;
import com.galvovex.qujing.newsdetail.bean.SeeLiving;
import com.galvovex.qujing.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.ReadRecordManager;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.qujing.widget.ToastUtils;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;
import java.math.BigDecimal;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import analytics.NewsAnalytics;
import living.LivingView;
import app.gray.Logger2;
import login.OneKeyLoginHelper;
import pay.view.ArticlePayView;
import share.ServerConfig;
import share.ShareCallback;
import analytics.WebViewUtils;

public class LivingListItemDetailActivity extends CommentBaseActivity implements View
        .OnClickListener, ViewPager.i_2, ArticlePayView, LivingView {

    private SeeLiving seeLiving;
    ChannelAdapter channelAdapter;

    public String columnFullName;
    AliyunVodPlayerView playerView;
    @BindView(R.id.img_live_order)
    ImageView imgLiveOrder;

    @BindView(R.id.tv_live_order)
    TextView tvLiveOrder;

    @BindView(R.id.iv_header_top)
    View ivHeaderTop;
    @BindView(R.id.layout_living_content)
    public LinearLayout layoutLivingContent;
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    RecyclerView bottomRecyclerView;
    private ReadRecordManager detailSettings;
    private int currentIndex;
    private GradientDrawable lineColorDrawable, bottomGradient;
    private int discussClosed;
    private LivingPagerAdapter pagerAdapter;
    private NewsAnalytics analyticsTracker;
    private int columnId2;
    private DetailLivingFragment detailLivingFragment;
    Column column;
    @BindView(R.id.layout_error)
    public LinearLayout layoutError;
    private Bundle argsBundle;
    Timer timer;
    Pattern amountPattern;
    private MediaProjectionManager projectionManager;

    boolean isFirstTab = true;
    private boolean fromGetui = false;
    boolean flagO = false;

    String currentPlayUrl = "";
    private boolean hasAlert = false;
    private boolean isLiveStarted = false;
    private boolean isMyComment = false;
    private String channelName, columnId;
    private String contentHtml = "";
    private String shareTitle, liveCoverUrl,
            shareImageUrl, liveStatusText, replayUrl, channelId, liveStartTime;
    private String fallbackContent;
    private String defaultRatio = "0.66";
    private String pipTitle = "";
    private boolean isInPictureInPicture = false;

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected void parseExtras(Bundle bundle) {
        // seeLiving is never null after this, because a missing extra gets an empty instance.
        argsBundle = bundle;
        column = (Column) bundle.getSerializable("Column");
        seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");
        if (seeLiving == null) {
            seeLiving = new SeeLiving();
        }
        Intent intent = getIntent();
        try {
            if (bundle.containsKey("column_id")) {
                columnId2 = bundle.getInt("column_id");
            }

            String magic_window_id = intent.getStringExtra("magic_window_id");
            // A magic_window_id overrides both linkID and fileId unless it is null, empty or the
            // literal text "null", compared case-insensitively.
            if (magic_window_id != null && !magic_window_id.equalsIgnoreCase("null")) {
                if (magic_window_id.length() > 0) {
                    seeLiving.linkID = magic_window_id;
                    seeLiving.fileId = magic_window_id;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isMyComment = bundle.getBoolean("isMyComment");

        fromGetui = bundle.getBoolean("isFromGeTui");
        columnFullName = bundle.getString("columnFullName");
        currentPlayUrl = bundle.getString("liveVidoUrl");
        discussClosed = bundle.getInt("discussClosed", 0);
        fallbackContent = bundle.getString("share_pic", "");
    }


    /**
     * pipTitle and the media receiver follow the picture-in-picture state. The receiver is
     * registered on entry and unregistered on exit.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        isInPictureInPicture = isInPictureInPictureMode;
        Logger2.debug("PictureInPicture", "onPictureInPictureModeChanged 含Configuration=========" + newConfig.orientation);
        readApp.isInPictureInPictureMode = isInPictureInPictureMode;

        if (isInPictureInPictureMode) {
            registerMediaControlReceiver();
        } else {
            unregisterMediaReceiver();
            // The live info is hidden 200 ms after leaving picture-in-picture, posted on the decor
            // view so it runs after the window has settled.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setLiveInfoVisible(false);
                }
            }, 200);
        }
    }

    /**
     * Each setPlaySource variant applies a 30 s network timeout, 5 retries and the web user agent
     * before handing the source to the player. Nothing is played when playerView is null, but
     * pipTitle is still set to the url.
     */
    public void setPlaySource(String url) {
        // 设置播放源
        UrlSource urlSource = new UrlSource();
        pipTitle = url;
        urlSource.setUri(url);
        if (playerView != null) {
            PlayerConfig playerConfig = playerView.getPlayerConfig();
            playerConfig.mNetworkTimeout = 30 * 1000;//超时时间
            playerConfig.mNetworkRetryCount = 5;
            playerConfig.mUserAgent = WebViewUtils.getUserAgent();
            playerView.setPlayerConfig(playerConfig);
            urlSource.setTitle("");
            playerView.P0(urlSource, false);
        }

        // After the source is set, the player surface is hidden and the controls are put in normal
        // hide mode. On the first tab the bottom list shows unless in fullscreen. On other tabs
        // the channel list hides unless keepChannelVisible is set.
        if (playerView != null && playerView.getPlayerView() != null && playerView.getmControlView() != null) {
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().A(ViewAction.HideType.Normal);
            if (isFirstTab) {
                if (bottomRecyclerView != null && !isFullscreen) {
                    bottomRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                if (!keepChannelVisible) {
                    channelRecyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * This variant also sets mMaxDelayTime to 1000 and shows the title bar. It leaves the
     * visibility of the player surface and the lists unchanged.
     */
    public void setPlaySources(String url, String titleOfVideo) {
        pipTitle = url;
        // 设置播放源
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        if (playerView != null) {
            PlayerConfig playerConfig = playerView.getPlayerConfig();
            playerConfig.mNetworkTimeout = 30 * 1000;//超时时间
            playerConfig.mMaxDelayTime = 1000;
            playerConfig.mNetworkRetryCount = 5;
            playerConfig.mUserAgent = WebViewUtils.getUserAgent();
            playerView.setPlayerConfig(playerConfig);
            urlSource.setTitle(titleOfVideo);
            playerView.P0(urlSource, false);
            playerView.getmControlView().K(true);
            playerView.getmControlView().setTitleTxt(titleOfVideo);
        }
    }

    public void setPlaySource(String url, String videoTitle) {
        // 设置播放源
        UrlSource urlSource = new UrlSource();
        pipTitle = url;
        urlSource.setUri(url);

        // The header is hidden even when playerView is null.
        ivHeaderTop.setVisibility(View.GONE);
        if (playerView != null) {
            PlayerConfig playerConfig = playerView.getPlayerConfig();
            playerConfig.mNetworkTimeout = 30 * 1000;//超时时间
            playerConfig.mNetworkRetryCount = 5;
            playerConfig.mUserAgent = WebViewUtils.getUserAgent();
            playerView.setPlayerConfig(playerConfig);
            urlSource.setTitle(videoTitle);
            playerView.P0(urlSource, false);
            playerView.getmControlView().K(true);
            playerView.getmControlView().setTitleTxt(videoTitle);
        }

        if (playerView != null && playerView.getPlayerView() != null && playerView.getmControlView() != null) {
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().A(ViewAction.HideType.Normal);
            if (isFirstTab) {
                if (bottomRecyclerView != null && !isFullscreen) {
                    bottomRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                if (!keepChannelVisible) {
                    channelRecyclerView.setVisibility(View.GONE);
                }
            }
        }
    }


    /***
     * 设置进度条颜色
     */
    public void setProgressVisible(int visible) {
        // Nothing changes, not even visibility, unless themeData and themeColor are both present.
        if (themeData != null && themeData.themeColor != null) {
            if (themeData.themeGray == 1) {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            }
            contentInitProgressbar.setVisibility(visible);
        }
    }

    @Override
    public void showNetError() {

    }

    public void showPayDialog() {
        // The dialog is built with c(false) and a custom view. The view lookups below only run
        // when j() returns that view.
        final MaterialDialog dialogs = new MaterialDialog.Builder(mContext).customView(R.layout.home_pay_view2, false).c(false).
                typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).z();
        if (dialogs.getWindow() != null)
            dialogs.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
        View dialogView = dialogs.j();
        if (dialogView != null) {

            ImageView payImg = dialogView.findViewById(R.id.pay_view_iv);

            EditText payAmountTv = dialogView.findViewById(R.id.pay_view_amount_tv2);
            final EditText amountEdit = dialogView.findViewById(R.id.pay_view_amount_tv);
            // The field starts at defaultRatio rounded half-up to two places. For example, 0.66
            // shows as "0.66". defaultRatio is overwritten by the last confirmed amount, so
            // reopening the dialog shows that value.
            Double reWardRatio = Double.parseDouble(defaultRatio);
            amountEdit.setText(new BigDecimal(reWardRatio).setScale(2, BigDecimal.ROUND_HALF_UP) + "");//默认值
            amountEdit.setFilters(new InputFilter[]{
                    new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            String sourceText = source.toString();
                            String destText = dest.toString();
                            // An empty source is a deletion and passes straight through. Without
                            // this check the parse below would run on dest alone.
                            if (TextUtils.isEmpty(sourceText)) return "";
                            amountPattern = Pattern.compile("([0-9]|\\.)*");
                            Matcher m2 = amountPattern.matcher(source);
                            // This branch covers text that already holds a point. A second "." is
                            // refused, and so is any source that is not made only of digits and
                            // points.
                            if (destText.contains(".")) {
                                if (!m2.matches()) return "";
                                if (".".equals(source)) {
                                    return "";
                                }
                                // The check uses the old text plus the new text as if appended at
                                // the end, whatever the caret position. For example, with dest
                                // "9999." and source "9", it tests 9999.9, which is not over
                                // 10000.
                                Double reward = Double.parseDouble(destText + sourceText);
                                if (reward > 10000) {
                                    return dest.subSequence(dstart, dend);
                                }
                                int index = destText.indexOf(".");
                                int kk = dend - index;
                                if (dest.toString() != null && dest.toString().length() > 0) {
                                    if (dest.toString().contains(".")) {
                                        String[] strArray1 = dest.toString().split("\\.");
                                        int indexY = dest.toString().indexOf(".");
                                        // The caret is at or before the point, so the digit goes
                                        // into the integer part. The candidate is rebuilt by
                                        // splitting the integer part at dend - 1 and putting
                                        // source in the gap.
                                        if (dstart <= indexY) {
                                            //一定要保正输入的时候有内容
                                            if (dend > 0) {
                                                String one = strArray1[0];
                                                // This relies on dend > 0 (checked above), so dend -
                                                // 1 is never negative. A dend past the end of the
                                                // integer part would throw.
                                                String dest_zs1 = one.substring(0, dend - 1);
                                                String trr1 = strArray1[0].substring(dend - 1, strArray1[0].length());
                                                if (Double.parseDouble(dest_zs1 + sourceText + trr1) > 10000) {
                                                    return "";
                                                }
                                            }
                                        } else {
                                            // The caret is after the point. Once two decimals
                                            // exist, further input is refused, so "12.34" cannot
                                            // grow to "12.345".
                                            if (strArray1.length > 1 && strArray1[strArray1.length - 1].length() >= 2) {
                                                return "";
                                            }
                                        }
                                    }
                                }
                                // kk is the caret's distance from the point. Edits more than ten
                                // places after it keep the old span.
                                if (kk > 10) return dest.subSequence(dstart, dend);
                            } else {
                                // A leading "." into an empty field becomes "0.", so the text is
                                // never just a point.
                                if (source.equals(".") && dest.toString().length() == 0) {
                                    return "0.";
                                }

                                // When there is no point yet, the filter blocks further input once
                                // the existing integer already exceeds 10000.
                                if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000) {
                                    return "";
                                }
                                // With no point in dest, indexX is -1 and the else branch always
                                // runs. split then yields one element, so only the "." distance
                                // rule below applies.
                                String[] strArray = dest.toString().split("\\.");
                                int indexX = dest.toString().indexOf(".");
                                if (dstart <= indexX) {
                                    if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000) {
                                        return dest.subSequence(dstart, dend);
                                    }

                                } else {

                                    if (strArray.length > 1 && strArray[strArray.length - 1].length() >= 2) {
                                        return "";
                                    } else {
                                        // A point may not be placed more than two characters
                                        // before the end, because that would leave over two
                                        // decimals. For example, inserting "." at index 1 of
                                        // "1234" is refused.
                                        if (source.equals(".") && (dest.toString().length() - dstart) > 2) {
                                            return "";
                                        }
                                    }

                                }
                            }
                            // This is the final length and value guard, applied to the appended
                            // form. More than ten characters or a value over 10000 keeps the old
                            // span.
                            if ((destText + sourceText).length() > 10) {
                                return dest.subSequence(dstart, dend);
                            }
                            if (Double.parseDouble(destText + sourceText) > 10000) {
                                return dest.subSequence(dstart, dend);
                            }
                            // The replaced span is kept and source is added after it.
                            return dest.subSequence(dstart, dend) + sourceText;
                        }
                    }
            });
            ImageView close = dialogView.findViewById(R.id.pay_view_close_iv);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogs.dismiss();
                }
            });
            TextView sure = dialogView.findViewById(R.id.pay_view_sure_tv);
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The typed amount replaces defaultRatio even if it is then rejected. An
                    // invalid value is therefore what the next dialog parses.
                    defaultRatio = amountEdit.getText().toString().trim();
                    if (!StringUtils.isEmpty(defaultRatio)) {
                        // Commas are removed by splitting on "," and joining the parts. The
                        // replaceAll result is discarded, so the loop alone does the removal.
                        if (defaultRatio.contains(",")) {
                            String defaultRatioOne = "";
                            defaultRatio.replaceAll("\\,", "");
                            String[] partsAgain = defaultRatio.split("\\,");
                            for (String aPart : partsAgain) {
                                defaultRatioOne = defaultRatioOne + aPart;
                            }
                            defaultRatio = defaultRatioOne;
                        }
                        // Only amounts in (0, 9999.99] close the dialog. Anything above that
                        // leaves the dialog open with no message. A login flow starts only when
                        // there is no account.
                        double aDouble = Double.valueOf(defaultRatio);
                        if (aDouble <= 0) {
                            ToastUtils.show(mContext, mContext.getResources().getString(R.string.pay_no_amount_tip));
                        } else if (aDouble > 0 && aDouble <= 9999.99) {
                            dialogs.dismiss();
                            if (getAccountInfo() == null) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                bundle.putBoolean("isRedirectLogin", true);
                                new OneKeyLoginHelper(LivingListItemDetailActivity.this, mContext, bundle);
                            }
                        }

                    } else {
                        ToastUtils.show(mContext, mContext.getResources().getString(R.string.pay_no_amount_tip));
                    }
                }
            });

            TextView cancel = dialogView.findViewById(R.id.pay_view_cancel_tv);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogs.dismiss();
                }
            });
            // In gray theme mode, the image is desaturated through a zero-saturation matrix and
            // the texts use the grey colour. Otherwise themeColor must be a colour string that
            // Color.parseColor accepts.
            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                payImg.setColorFilter(new ColorMatrixColorFilter(cm));
                amountEdit.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                payAmountTv.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                cancel.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                sure.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
            } else {
                cancel.setTextColor(Color.parseColor(themeData.themeColor));
                sure.setTextColor(Color.parseColor(themeData.themeColor));
            }
        }
        // The key listener always returns false, so back and other keys keep their default
        // handling.
        dialogs.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    event.getRepeatCount();
                }
                return false;
            }
        });
    }

    public void setTvLineStyle(boolean isOrder, TextView textView) {
        if (isOrder) {
            textView.setCompoundDrawables(null, null, null, lineColorDrawable);// 只设置底部
        } else {
            textView.setCompoundDrawables(null, null, null, bottomGradient);// 只设置底部
        }
    }

    public int isDesc = 0;

    /**
     * 0 selects the ascending order icon and any other value selects the alternate icon. The label
     * text is cleared either way.
     */
    public void updateLiveOrderInfo(int isDesc) {
        this.isDesc = isDesc;
        tvLiveOrder.setText("");
        if (isDesc == 0) {
            imgLiveOrder.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_order));
        } else {
            imgLiveOrder.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_order_flashbook));
        }
        tvLiveOrder.setTextColor(BitmapUtils.createColorStateList(getResources().getColor(R.color.text_color_999), dialogColor, dialogColor, dialogColor));

    }

    boolean isFullscreen = false;
    boolean keepChannelVisible = false;

    public void shareShow() {
        // The share link is built from the configured base url plus fileId with the "_qjrb"
        // suffix.
        shareUrl = ServerConfig.getInstance().getBaseUrl() + "/live_detail?newsid=" + seeLiving.fileId + "_qjrb";
        String content = null;
        String contentPure;
        if (detailLivingFragment != null) {
            detailLivingFragment.prepareShareContent();
        } else {
            content = seeLiving.content;
        }
        // contentPure is taken from contentHtml, not from content. content stays unused on both
        // branches.
        contentPure = delHTMLTag(contentHtml);
        String shareBitmapShare;
        // The share image prefers the "share_pic" extra, then the fragment's image url, then
        // seeLiving.content.
        if (!StringUtils.isEmpty(fallbackContent)) {
            shareBitmapShare = fallbackContent;
        } else {
            shareBitmapShare = detailLivingFragment != null ? detailLivingFragment.getShareImageUrl() : seeLiving.content;
        }

        // The dialog is created once and reused. Later calls keep the title, link and image
        // captured on the first call.
        if (shareAlertDialog == null) {
            shareAlertDialog = new NewShareAlertDialogRecyclerview(mContext, seeLiving.title,
                    column != null ? column.columnId : -1, columnFullName, contentPure, "2", "10", shareBitmapShare, shareUrl,
                    seeLiving.fileId + "", seeLiving.linkID + "", null, new ShareCallback() {
                @Override
                public void onPosterShare(String shareTitle, String liveCoverUrl, String shareImageUrl, String liveStatusText, String replayUrl, String channelId, String liveStartTime) {
                    LivingListItemDetailActivity.this.shareTitle = shareTitle;
                    LivingListItemDetailActivity.this.liveCoverUrl = liveCoverUrl;
                    LivingListItemDetailActivity.this.shareImageUrl = shareImageUrl;
                    LivingListItemDetailActivity.this.liveStatusText = liveStatusText;
                    LivingListItemDetailActivity.this.replayUrl = replayUrl;
                    LivingListItemDetailActivity.this.channelId = channelId;
                    LivingListItemDetailActivity.this.liveStartTime = liveStartTime;
                    // The poster share stores its fields, then asks for screen capture. The result
                    // comes back with request code 221.
                    projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    startActivityForResult(projectionManager.createScreenCaptureIntent(), 221);
                }
            });
            shareAlertDialog.setup(this, false, 2);

            shareAlertDialog.setShareType("6");
            if (!readApp.configBean.DetailsSetting.isShowNewsPoster) {
                shareAlertDialog.hidePoster();
            }
            shareAlertDialog.showDialog();
        } else {
            shareAlertDialog.showDialog();
        }

        // A share is recorded only when the tracker exists and the config enables news analytics.
        if (analyticsTracker != null) {
            if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                analyticsTracker.recordShare();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String s) {
        Logger2.debug("living","showError"+s);
        // On error the content layout is swapped for the error layout.
        layoutLivingContent.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showException(String s) {

    }

}
