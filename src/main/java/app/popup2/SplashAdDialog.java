/*
 * Loads column adverts through a ColumnAdvLoader and shows an entry of type 10 in a transparent,
 * non-cancelable dialog sized by the entry's scale setting. showAdDelayed schedules the load 150
 * ms later, and the loader answers through onSuccess, which hands each matching entry to
 * showAdDialog. The dialog and its views are inflated once and then reused. An ad is shown only
 * while the application's AdvalertDialog list is empty, and is queued there instead when isUpdate
 * is set. A countdown subscription drives the skip button label and closes the dialog when it
 * ends. Tapping the image builds a Bundle from the entry's link fields and starts the matching
 * activity.
 */
package app.popup2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.callback.ResultCallback;
import app.delay.DelayedRunner;
import app.gray.ImageFilters;
import app.ui.fragment.LoadCallback;
import app.usergroup.ColumnAdvLoader;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.adv.bean.ColumenAdvBean;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.jifenMall.CreditActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.newsdetail.LinkAndAdvDetailService;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.RoundImageView;

import account3.UserSession;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import rx.android.schedulers.AndroidSchedulers;

import rx.functions.Func1;

import storage.CacheManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Receives the loader's results through onSuccess and onFailure; the key passed back becomes the
 * cid used in showAdDialog.
 */
public class SplashAdDialog implements LoadCallback<String> {

    Drawable placeholder;
    Activity activity;
    /**
     * Built on the first showAdDialog call and reused afterwards; null until then, which
     * dismissDialog and the click handler both check.
     */
    AlertDialog dialog;
    Context context;
    ImageView closeButton;
    RelativeLayout adLayout;
    CardView bottomLayout;
    TextView titleView;
    TextView subscriptView;
    RoundImageView advImage;
    ColumnAdvLoader splashLoader;
    /**
     * Source of the stored "login" JSON read by getLoginAccount.
     */
    public CacheManager prefs = CacheManager.getInstance(ReaderApplication.applicationContext);
    String pendingKey;
    private TextView skipButton;
    /**
     * Null or unsubscribed means no countdown is running; startCountdown only starts a new one in
     * that state.
     */
    private Subscription countdown;

    public SplashAdDialog(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        // Always null in a fresh instance, so every SplashAdDialog creates and starts its own
        // loader.
        if (null == splashLoader) {
            splashLoader = new ColumnAdvLoader();
            splashLoader.start();
        }
    }

    /**
     * Unsubscribing first stops further ticks from writing to the skip button after the dialog is
     * gone.
     */
    private void dismissDialog() {
        if (null != countdown && !countdown.isUnsubscribed())
            countdown.unsubscribe();
        if (null != dialog)
            dialog.dismiss();
    }

    /**
     * time is the number of seconds to count down; needTimer adds the remaining seconds to the
     * label. Precondition: skipButton must already be bound, which happens in showAdDialog.
     */
    private void startCountdown(int time, boolean needTimer) {
        // Skips everything while a countdown is live, so repeated shows never stack timers or
        // restyle the button.
        if (null == countdown || (null != countdown && countdown.isUnsubscribed())) {
            //动画
            AlphaAnimation splashAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            splashAlphaAnimation.setDuration(500);

            skipButton.setVisibility(View.VISIBLE);
            Drawable pressedDrawable;
            Drawable defaultDrawable;
            GradientDrawable pressedGradientDrawable = new GradientDrawable();
            pressedGradientDrawable.setColor(ReaderApplication.getInstace().dialogColor);
            // 为颜色填充添加圆角效果
            float[] radsPressed = {DensityUtils.dp2px(context, 4.0F),
                    DensityUtils.dp2px(context, 4.0F),
                    DensityUtils.dp2px(context, 4.0F),
                    DensityUtils.dp2px(context, 4.0F),
                    DensityUtils.dp2px(context, 4.0F),
                    DensityUtils.dp2px(context, 4.0F),
                    DensityUtils.dp2px(context, 4.0F),
                    DensityUtils.dp2px(context, 4.0F),};
            pressedGradientDrawable.setCornerRadii(radsPressed);
            GradientDrawable defaultGradientDrawable = new GradientDrawable();
            defaultGradientDrawable.setCornerRadii(radsPressed);
            defaultGradientDrawable.setColor(Color.parseColor("#50000000"));
            // 添加点击处理（点击时显示另外选择的颜色）
            pressedDrawable = pressedGradientDrawable;
            defaultDrawable = defaultGradientDrawable;
            // Pressed or focused uses the dialogColor fill, otherwise the default fill.
            // StateListDrawable picks the first matching state set, so the pressed and focused
            // entries must come first.
            final StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.    attr.state_pressed}, pressedDrawable);
            bg.addState(new int[]{android.R.attr.state_focused}, pressedDrawable);
            bg.addState(new int[]{-android.R.attr.state_pressed}, defaultDrawable);
            bg.addState(new int[]{-android.R.attr.state_focused}, defaultDrawable);
            skipButton.setBackground(bg);
            skipButton.setAnimation(splashAlphaAnimation);

            // interval emits 0, 1, 2… each second, starting at once; map turns tick n into time −
            // n, and take(time + 1) stops after 0. With time 5 the label reads 5s, 4s, 3s, 2s, 1s,
            // 0s, and completion closes the dialog about five seconds in.
            countdown = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<Long, Integer>() {
                        @Override
                        public Integer call(Long aLong) {
                            return time - aLong.intValue();
                        }
                    }).take(time + 1)
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onNext(Integer integer) {
                            // Without needTimer only the plain skip text shows, but the countdown
                            // still closes the dialog on completion.
                            skipButton.setText(context.getResources().
                                    getString(R.string.splashSkipButtonText) + (needTimer ? integer + "s" : ""));
                        }

                        @Override
                        public void onCompleted() {
                            dismissDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error in the stream closes the dialog the same way completion
                            // does.
                            dismissDialog();
                        }
                    });

        }
    }

    /**
     * 获取登录帐号
     */
    public Account getLoginAccount() {
        // Returns null for missing or blank stored JSON. An account parsed without a sid is
        // treated as invalid and its stored entry is removed, so later calls also return null.
        String response = prefs.getString("login");
        Account account = null;
        if (response != null && !response.trim().equals("")) {
            account = Account.objectFromData(response);
        }
        if (account != null && account.getSid() == null) {
            prefs.remove("login");
            account = null;
        }
        return account;
    }

    public void showAdDelayed(final String key) {
        // pendingKey is stored, but the delayed load uses the captured key parameter.
        pendingKey = key;
        if (null != splashLoader) {
            DelayedRunner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reset before each load so every load begins with a retryCount of zero.
                    splashLoader.retryCount = 0;
                    splashLoader.loadWindowAdv(key, SplashAdDialog.this);
                }
            }, 150);
        }
    }

    public boolean isDialogShowing() {
        // False before the first showAdDialog, since the dialog does not exist yet.
        return null != dialog && dialog.isShowing();
    }

    /**
     * Every entry of type 10 is passed on. Only the first takes effect, because afterwards the
     * dialog is showing or queued and showAdDialog's guard skips the rest.
     */
    @Override
    public void onSuccess(String response, String key) {
        ColumenAdvBean advBean;
        if (response != null) {
            advBean = ColumenAdvBean.objectFromData(response);
            if (advBean.getSuccess()) {
                List<ColumenAdvBean.ListBean> advArray = advBean.getList();
                for (int i = 0; i < advArray.size(); i++) {
                    ColumenAdvBean.ListBean columnAdv = advArray.get(i);
                    Integer advType = columnAdv.getType();
                    if (advType == 10) {
                        showAdDialog(key, columnAdv);
                    }
                }
            }
        }
    }

    /**
     * A failed load shows nothing and leaves any existing dialog as it is.
     */
    @Override
    public void onFailure(String key, String error) {
    }

    //启动图广告
    public void showAdDialog(String cid, final ColumenAdvBean.ListBean adBean) {
        // Any exception below lands in the catch at the end, which dismisses the dialog.
        try {
            // Views are inflated and bound only on the first call. Later calls reuse the same
            // dialog and view fields, so all per-ad state below is reapplied on each show.
            if (dialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TransparentDialog);

                View view = LayoutInflater.from(context).inflate(R.layout.adv_column_dialog, null);
                view.setVisibility(View.VISIBLE);
                subscriptView = view.findViewById(R.id.spread);
                titleView = view.findViewById(R.id.adv_title);
                adLayout = view.findViewById(R.id.adv_layout);
                closeButton = view.findViewById(R.id.adv_close);
                advImage = view.findViewById(R.id.adv_img);
                bottomLayout = view.findViewById(R.id.bottom_layout);
                skipButton = view.findViewById(R.id.btnSplashSkip);

                builder.setView(view);
                dialog = builder.create();
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Together with setCancelable(false), neither an outside touch nor back closes the
                // dialog; only the close, skip, image and countdown paths do.
                dialog.setCanceledOnTouchOutside(false);//点击外部不可dismiss
                dialog.setCancelable(false);//禁止用户点击返回键退出
                builder.setCancelable(false);
            }
            // Shows only when nothing is queued in AdvalertDialog and this dialog is not already
            // visible.
            if (ReaderApplication.getInstace().AdvalertDialog.size() < 1 && !dialog.isShowing()) {
                if (ReaderApplication.getInstace().isOneKeyGray) {
                    ImageFilters.applyGrayscale(advImage);
                }
                GradientDrawable pressedGradientDrawable = new GradientDrawable();
                // Corner pairs go top-left, top-right, bottom-right, bottom-left. The subscript
                // badge gets 2dp corners, except a square top-right and a 10dp bottom-right.
                float[] rads = {DensityUtils.dp2px(context, 2.0F),
                        DensityUtils.dp2px(context, 2.0F),
                        0,
                        0,
                        DensityUtils.dp2px(context, 10.0F),
                        DensityUtils.dp2px(context, 10.0F),
                        DensityUtils.dp2px(context, 2.0F),
                        DensityUtils.dp2px(context, 2.0F),};
                final int colorA = ReaderApplication.getInstace().dialogColor;
                pressedGradientDrawable.setCornerRadii(rads);
                pressedGradientDrawable.setColor(colorA);
                pressedGradientDrawable.setStroke(DensityUtils.dp2px(context, 1.0F),
                        colorA);
                GradientDrawable defaultGradientDrawable = new GradientDrawable();
                defaultGradientDrawable.setCornerRadii(rads);
                defaultGradientDrawable.setColor(colorA);
                defaultGradientDrawable.setStroke(DensityUtils.dp2px(context, 1.0F),
                        colorA);
                // Pressed and default fills are identical, so the badge looks the same in every
                // state.
                subscriptView.setBackgroundDrawable(BitmapUtils.newSelector(context, pressedGradientDrawable, defaultGradientDrawable, defaultGradientDrawable, defaultGradientDrawable));
                String subscript = adBean.getAdSubscript();
                // A null or empty subscript hides the badge entirely.
                if (subscript == null || subscript.equals("")) {
                    subscriptView.setVisibility(View.GONE);
                } else {
                    subscriptView.setVisibility(View.VISIBLE);
                    subscriptView.setText(subscript);
                }
                int containerWidth;
                int mScreenHeight;

                // The dialog's content width is the screen width minus 90dp.
                containerWidth = DensityUtils.getScreenWidth(ReaderApplication.getInstace()) - DensityUtils.dp2px(ReaderApplication.getInstace(), 90.0F);
                mScreenHeight = DensityUtils.getScreenHeight(ReaderApplication.applicationContext);

                Integer scaleSize = adBean.getSizeScale();
                placeholder = context.getResources().getDrawable(R.drawable.holder_34);
                // sizeScale picks the height ratio and placeholder; unmatched values keep this 3:4
                // default. Integer division runs first: with containerWidth 990, scale 5 gives
                // 990/16 = 61, times 9 = 549, and the default gives 4 × 330 = 1320.
                int mThumbnalHeight = 4 * (containerWidth / 3);
                if (scaleSize == 1) {
                    mThumbnalHeight = 3 * (containerWidth / 4);
                    placeholder = context.getResources().getDrawable(R.drawable.holder_43);
                } else if (scaleSize == 2) {
                    mThumbnalHeight = (containerWidth / 2) * 1;
                    placeholder = context.getResources().getDrawable(R.drawable.holder_21);
                } else if (scaleSize == 3) {
                    mThumbnalHeight = (containerWidth / 3) * 1;
                    placeholder = context.getResources().getDrawable(R.drawable.holder_31);
                } else if (scaleSize == 4) {
                    mThumbnalHeight = (containerWidth / 4) * 1;
                    placeholder = context.getResources().getDrawable(R.drawable.holder_41);
                } else if (scaleSize == 5) {
                    mThumbnalHeight = (containerWidth / 16) * 9;
                    placeholder = context.getResources().getDrawable(R.drawable.holder_169);
                } else if (scaleSize == 6) {
                    mThumbnalHeight = (containerWidth / 6) * 1;
                    placeholder = context.getResources().getDrawable(R.drawable.holder_41);
                } else if (scaleSize == 7) {
                    mThumbnalHeight = (containerWidth / 9) * 16;
                    placeholder = context.getResources().getDrawable(R.drawable.holder_big_916);
                } else if (scaleSize == 8) {
                    mThumbnalHeight = 4 * (containerWidth / 3);
                    placeholder = context.getResources().getDrawable(R.drawable.holder_34);
                } else if (scaleSize == 9) {
                    mThumbnalHeight = (containerWidth / 1) * 1;
                    placeholder = context.getResources().getDrawable(R.drawable.holder_11);
                }

                // Caps the height at 80% of the screen. On a 2000px screen, scale 7 with width 990
                // gives 110 × 16 = 1760, cut to 1600.
                if (mScreenHeight * 0.8 < mThumbnalHeight)
                    mThumbnalHeight = (int) (mScreenHeight * 0.8);

                // Container and image get the same height so the crop fills the layout.
                ViewGroup.LayoutParams params = adLayout.getLayoutParams();
                params.height = mThumbnalHeight;
                adLayout.setLayoutParams(params);
                ViewGroup.LayoutParams params1 = advImage.getLayoutParams();
                params1.height = mThumbnalHeight;
                advImage.setLayoutParams(params1);
                advImage.setBorderRadius(5);
                String imageUrl = adBean.getImgUrl();
                try {
                    // A load failure only prints the trace, so the rest of the dialog is still set
                    // up.
                    Glide.with(context).load(imageUrl)
                            .placeholder(placeholder)
                            .centerCrop().into(advImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A positive page time starts the countdown. Zero or less hides the skip button,
                // and the dialog stays until it is closed or tapped.
                int showtime = adBean.getPageTime();
                if (showtime > 0) {
                    startCountdown(showtime, true);
                } else {
                    skipButton.setVisibility(View.GONE);
                }
                // isShowTitle 1 hides the bottom bar and title, and any other value shows them;
                // the title text is set either way.
                if (adBean.getIsShowTitle() == 1) {
                    bottomLayout.setVisibility(View.GONE);
                    titleView.setVisibility(View.GONE);
                    titleView.setText(adBean.getTitle());
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(adBean.getTitle());
                }
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                });
                // Skip delegates to close, so both go through dismissDialog and stop the
                // countdown.
                skipButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeButton.performClick();
                    }
                });
                advImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (adBean != null) {
                            Bundle bundle = new Bundle();
                            Intent intent = null;
                            // Link type 1 opens the content URL; every other value opens an
                            // article from its IDs.
                            int u = adBean.getAdLinkType();

                            if (u == 1) {
                                bundle.putString("news_title", adBean.getTitle());
                                bundle.putString("article_type", String.valueOf(8));
                                bundle.putInt("news_id", adBean.getAdvID());
                                bundle.putString("leftImageUrl", adBean.getImgUrl());
                                bundle.putString("share_pic", "");
                                bundle.putInt("discussClosed", 0);
                                // With an empty content URL nothing is launched and the dialog
                                // stays open.
                                if (!StringUtils.isEmpty(adBean.getContentUrl())) {
                                    // URLs matched by isMaileJifenUrl go to openMaileJifenUrl with
                                    // the callback. Otherwise handleUrl gets the URL, and only if
                                    // it returns false is an intent built here.
                                    if (StringUtils.isMaileJifenUrl(adBean.getContentUrl())) {
                                        StringUtils.openMaileJifenUrl(adBean.getContentUrl(), activity, true, new ResultCallback<String>() {
                                            @Override
                                            public void onStart() {
                                                // Records the URL on the application, setting
                                                // fromMaileJiFenLoginLoad only when no user is
                                                // logged in.
                                                if (!UserSession.loggedIn) {
                                                    ReaderApplication.getInstace().fromMaileJiFenLoginLoad = true;
                                                }
                                                ReaderApplication.getInstace().preparLoadMaileJifenUrl = adBean.getContentUrl();
                                            }

                                            @Override
                                            public void onSuccess(String data) {

                                            }

                                            @Override
                                            public void onEmpty(String message) {

                                            }
                                        });
                                    } else if (!StringUtils.handleUrl(adBean.getContentUrl(), activity, true)) {
                                        // URLs containing the checked marker, in any case, go to
                                        // CreditActivity; with a logged-in account the uid is
                                        // appended and written back to adBean before it is
                                        // bundled.
                                        if (!StringUtils.isEmpty(adBean.getContentUrl()) && adBean.getContentUrl().toLowerCase().contains("duiba")) {
                                            Account account = getLoginAccount();
                                            String contentUrl = adBean.getContentUrl();
                                            if (account != null) {
                                                contentUrl += "&uid=" + account.getUid();
                                                adBean.setContentUrl(contentUrl);
                                            }
                                            intent = new Intent(context, CreditActivity.class);
                                            bundle.putString("url", adBean.getContentUrl());
                                        } else {
                                            // All other URLs open LinkNewsDetailActivity, with the
                                            // URL under both newsLink and url.
                                            if (StringUtils.isFxElecBookUrl(adBean.getContentUrl())) {
                                                bundle.putBoolean("isFxElecBookUrl", true);
                                            }
                                            bundle.putString("newsLink", adBean.getContentUrl());
                                            intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                                            bundle.putString("url", adBean.getContentUrl());
                                        }
                                    }

                                    if (intent != null) {
                                        intent.putExtras(bundle);
                                    }
                                    // Reached for every non-empty URL, including those handled by
                                    // openMaileJifenUrl or handleUrl, where no intent is built.
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            } else {
                                boolean isArticle = true;//文稿
                                // Both articleID and articleLinkID must be nonzero; otherwise no
                                // intent is built, but the dialog still closes.
                                if (adBean.getArticleID() == 0 || adBean.getArticleLinkID() == 0) {
                                    isArticle = false;
                                }
                                if (isArticle) {
                                    // Types 6 and 3 use the link ID as id, and aid uses the link
                                    // ID only for type 20. For example, type 6 with articleID 11
                                    // and linkID 22 gives id 22 and aid 11.
                                    bundle.putInt("id", ((adBean.getAdArticleType() == 6) || (adBean.getAdArticleType() == 3) ? (adBean.getArticleLinkID()) : (adBean.getArticleID())));
                                    bundle.putInt("aid", adBean.getAdArticleType() == 20 ? adBean.getArticleLinkID() : adBean.getArticleID());
                                    bundle.putString("ti", adBean.getTitle());
                                    bundle.putInt("ty", adBean.getAdArticleType());
                                    bundle.putString("link", adBean.getContentUrl());

                                    bundle.putInt("liveMode", adBean.getLiveMode());
                                    // The intent comes from getActivityFromLinkType only when the
                                    // host is a BaseActivity; otherwise nothing starts.
                                    if (null != activity && activity instanceof BaseActivity) {
                                        intent = ((BaseActivity) activity).getActivityFromLinkType(bundle);
                                    }
                                }
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                            if (intent != null)
                                context.startActivity(intent);
                        }
                    }
                });
                // When isUpdate is false, the cid is marked in advMap and the dialog is shown now.
                // Otherwise it is queued with its cid parsed as an Integer, and a non-numeric cid
                // throws into the catch below.
                if (!ReaderApplication.getInstace().isUpdate) {
                    ReaderApplication.getInstace().advMap.put("" + cid, true);
                    dialog.show();

                } else {
                    if (ReaderApplication.getInstace().AdvalertDialog.size() < 1) {
                        ReaderApplication.getInstace().AdvalertDialog.add(dialog);
                        ReaderApplication.getInstace().AdvalertDialogCid.add(Integer.valueOf(cid));
                    }
                }

            }

        } catch (Exception e) {
            // Any failure while building or showing closes the dialog if it exists.
            e.printStackTrace();
            if (null != dialog)
                dialog.dismiss();
        }
    }
}
