/*
 * Builds a horizontal row of share targets, one tappable icon and label per share route, and
 * routes each tap to a sharing action. The icon rows are built once, in initView, from the route
 * list passed to a constructor. A tap first checks privacy consent and SDK setup, then chooses an
 * action by the route's title. The actions are sharing through ShareSDK, copying a title-plus-link
 * text to the clipboard, or downloading a generated poster into a dialog. Social-platform and
 * poster taps can also upload a click event. Fields set by the constructors feed the share URLs,
 * the statistics and the clipboard text.
 */
package com.galvovex.qujing.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ShareRouteBean;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.welcome.beans.ConfigResponse;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import analytics.ApiUrls;
import app.callback.ResultCallback;
import app.gray.ImageFilters;
import app.gray.Logger2;
import app.ad.ApiClient;
import share.ServerConfig;
import share.ShareHelper;
import storage.CacheManager;
import app.util4.ToastUtils;

/**
 * A LinearLayout whose only child is the inflated share panel; its contents come from the two
 * constructors that take a route list.
 */
public class ShareRouteHorizotalList extends LinearLayout {

    Context context;
    private String contentId;
    /**
     * Route descriptors, one per rendered item; list position i maps to the i-th item, and its
     * title selects the action on tap.
     */
    private List<ShareRouteBean> shareRoutes;
    private String shareTitle;
    private String shareExtra;
    /**
     * Parsed with Integer.valueOf when building detail URLs, so platform shares throw
     * NumberFormatException if it is not numeric.
     */
    private String newsId;
    Activity activity;
    /**
     * Dismissed before the poster dialog opens and again if poster download comes back empty.
     */
    Dialog parentDialog;

    /**
     * Body text passed to every platform share; both list constructors fill it, with a built-in
     * default when none is supplied.
     */
    private String shareText;
    private LinearLayout itemHomeLayout;
    private LinearLayout contextLayout;
    ClientInfoUploader clientInfoUploader;
    /**
     * Assigned only in initView, so it stays null for the XML constructors; showPosterDialog
     * checks for that.
     */
    private ShareHelper shareRecorder;
    private CacheManager prefsManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * initView adds 4dp bottom padding to the panel only when this differs from 1.
     */
    private int layoutType = 1;
    private  ThemeData theme = ((ThemeData)ReaderApplication.applicationContext);

    /**
     * -1 makes copy-link use the route's own URL; any other value builds a detail-page URL from
     * contentId and itemIndex instead. It is also passed to getDetailUrl for platform shares.
     */
    int routeIndex = -1;

    int itemIndex;
    public Column column;

    /**
     * Reads the cached "login" JSON and parses it into an Account; returns null when the entry is
     * missing, empty or only whitespace.
     */
    public Account getAccountInfo() {
        String json = prefsManager.getAsString("login");
        if(json!=null && !json.trim().equals("")){
            return Account.objectFromData(json);
        }
        return null;

    }
    /**
     * Closes the parent dialog and opens the poster dialog at once. It then downloads the poster
     * for contentId to a local file and hands both URL and path to the dialog when the download
     * succeeds.
     */
    private void showPosterDialog(){
        if (parentDialog != null) {
            parentDialog.dismiss();
        }

        final PosterAlertDialog posterAlertDialog = new PosterAlertDialog(context, activity,2,contentId,"1");
        posterAlertDialog.show();
        if (shareRecorder != null) {
            // Records the share with type "11", unlike the "3" used for route taps; poster taps
            // pass through both calls, and this one comes later.
            shareRecorder.setShareInfo(shareTitle,""+newsId, "0", "11");
        }
        // Poster URL carries the session id from the common parameters plus contentId; the empty
        // arguments leave those query parts blank.
        String url = ApiUrls.sharePosterUrl(ApiUrls.commonParams().get("sid"),"", contentId, "1", "","","");
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        String timeString = format.format(new Date());
        ApiClient.getInstance().downloadFileToPath(context, url, new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final String filePath) {
                // The callback can arrive after the view's owner is gone; without a context or
                // activity there is nowhere to show the result.
                if (context == null || activity == null) {
                    return;
                }

                // loadPoster touches dialog views, so it is posted to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The user may have closed the poster dialog while the file downloaded;
                        // loading into a hidden dialog is skipped.
                        if (posterAlertDialog != null && posterAlertDialog.isShowing()) {
                            posterAlertDialog.loadPoster(url, filePath);
                        }
                    }
                });
            }

            @Override
            public void onEmpty(String msg) {
                // Empty result: tells the user poster generation failed and closes both dialogs so
                // no empty poster dialog remains.
                ToastUtils.showShort("海报生成失败，请重试");

                if (parentDialog != null) {
                    parentDialog.dismiss();
                }
                if(null != posterAlertDialog){
                    posterAlertDialog.dismiss();
                }
            }
        });
    }

    /**
     * Inflates the panel, applies layout and theme adjustments, then adds one clickable item per
     * route. The constructors call it only after all fields are set, since the click handlers read
     * them.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.video_list_sihare_item, null);
        shareRecorder = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        itemHomeLayout = (LinearLayout) view.findViewById(R.id.video_share_item_home_lay);
        contextLayout = (LinearLayout) view.findViewById(R.id.video_share_context_lay);

        if(layoutType != 1){
            // dp2px converts 4dp to pixels for the current screen density.
            itemHomeLayout.setPadding(0,0,0,DensityUtils.dp2px(context,4.0F));
        }

        // Dark mode sets both this view and the inner row to the dark card colour, so no light
        // background shows at the edges.
        if(ReaderApplication.getInstace().isDarkMode){
            setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
            contextLayout.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
        }

        this.addView(view);
        contextLayout.setOrientation(HORIZONTAL);
        // A null or empty route list leaves the panel empty, with no items and no listeners.
        if (shareRoutes != null && shareRoutes.size() > 0) {
            for (int i = 0; i < shareRoutes.size(); i++) {
                View item = View.inflate(context, R.layout.video_list_share_col_item, null);

                contextLayout.addView(item);
                CircleImageView imageView = (CircleImageView) item.findViewById(R.id.share_col_item_iv);
                TextView textView = (TextView) item.findViewById(R.id.share_col_item_name_iv);

                LinearLayout linearLayout = (LinearLayout) item.findViewById(R.id.share_col_item_lay);
                LinearLayout homeLayout = (LinearLayout) item.findViewById(R.id.shape_col_item_home_lay);

                // A blank title shows as empty text; the raw title is still what the switch below
                // matches on.
                textView.setText(StringUtils.isBlank(shareRoutes.get(i).getShareRouteTitle()) ? "" : shareRoutes.get(i).getShareRouteTitle());
                if(ReaderApplication.getInstace().isDarkMode){
                    textView.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
                }
                // RESOURCE disk caching stores the decoded image, so repeated panels reuse the
                // icons without decoding again.
                RequestBuilder<Drawable> mrequestBuilder = Glide.with(context).load(shareRoutes.get(i).getShareRouteImg()).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                mrequestBuilder.into(imageView);
                // Gray theme mode desaturates each icon after its load is queued.
                if (theme.themeGray == 1) {
                    ImageFilters.applyGrayscale(imageView);
                }
                // A final copy of the loop index, so each listener reads its own route when
                // tapped.
                final  int itemI = i;
                linearLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sharing requires privacy consent and an initialized SDK first
                        if(!ReaderApplication.getInstace().isAgreePrivacy && !ReaderApplication.getInstace().isInitedSDK){
                            // With consent not given and the SDK not set up, a BaseActivity shows
                            // the privacy dialog and the tap ends. The listener clears the
                            // activity's dialog reference whatever the answer. If the activity is
                            // not a BaseActivity, the tap continues to the share logic.
                            if(null!=activity && activity instanceof BaseActivity) {
                                ((BaseActivity) activity).showPrivacyDialog();
                                ((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.PrivacyResultListener() {
                                    @Override
                                    public void onPrivacyResult(boolean agreed) {
                                        ((BaseActivity) activity).materialPrivacyDialog = null;
                                    }
                                });
                                return;
                            }
                        }else if(ReaderApplication.getInstace().isAgreePrivacy && !ReaderApplication.getInstace().isInitedSDK && null != activity && activity instanceof BaseActivity){
                            ((BaseActivity)activity).initSDKMethod();
                            ((BaseActivity)activity).checkReadPhoneStatusPermissions();
                            return;
                        }

                        ShareRouteBean shareRoute = shareRoutes.get(itemI);
                        Logger2.debug("itemLay", "点击了谁：" + shareRoute.getShareRouteTitle());
                        // Both shareTitle and shareExtra must be non-empty; otherwise the tap does
                        // nothing after the checks above.
                        if (shareTitle != null && !shareTitle.equals("") && shareExtra != null && !shareExtra.equals("")) {
                            shareRecorder.setShareInfo(shareTitle,""+newsId, "0", "3");
                            // A null title becomes "" so the string switch cannot throw; ""
                            // matches no case, so nothing happens.
                            switch (shareRoute.getShareRouteTitle() == null ? "" : shareRoute.getShareRouteTitle()) {
                                case "微信好友": {

                                    // Shares text, title, the route's pic1 image and a detail URL
                                    // built from newsId, routeIndex and itemIndex to the WeChat
                                    // friends platform; the column goes along for statistics.
                                    shareRecorder.shareToPlatform(shareText,
                                            shareTitle, "", shareRoute.getPic1(),
                                            shareRecorder.getDetailUrl(Integer.valueOf(newsId), context,routeIndex,itemIndex), ShareSDK.getPlatform(Wechat.NAME), newsId,column);
                                    // When forced event upload is enabled, the uploader is created
                                    // on first use and reused. For newsId "123" the payload is
                                    // {"news_id":"123","share_platform":"微信好友"}.
                                    if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                                        if(clientInfoUploader == null){
                                            clientInfoUploader = new ClientInfoUploader();
                                        }
                                        long createTime = System.currentTimeMillis() / 1000L;
                                        clientInfoUploader.uploadClientInfo("news_share_click","{\"news_id\":\""+newsId+"\",\"share_platform\":\""+"微信好友"+"\"}");
                                    }
                                }
                                break;
                                // Same flow as above, to WeChat Moments, with this title in the
                                // event payload.
                                case "微信朋友圈": {
                                    shareRecorder.shareToPlatform(shareText,
                                            shareTitle, "", shareRoute.getPic1(),
                                            shareRecorder.getDetailUrl(Integer.valueOf(newsId), context,routeIndex,itemIndex), ShareSDK.getPlatform(WechatMoments.NAME), newsId,column);
                                    if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                                        if(clientInfoUploader == null){
                                            clientInfoUploader = new ClientInfoUploader();
                                        }
                                        long createTime = System.currentTimeMillis() / 1000L;
                                        clientInfoUploader.uploadClientInfo("news_share_click","{\"news_id\":\""+newsId+"\",\"share_platform\":\""+"微信朋友圈"+"\"}");
                                    }
                                }
                                break;
                                // Same flow, sharing to Sina Weibo.
                                case "新浪微博": {
                                    shareRecorder.shareToPlatform(shareText,
                                            shareTitle, "", shareRoute.getPic1(),
                                            shareRecorder.getDetailUrl(Integer.valueOf(newsId), context,routeIndex,itemIndex), ShareSDK.getPlatform(SinaWeibo.NAME), newsId,column);
                                    if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                                        if(clientInfoUploader == null){
                                            clientInfoUploader = new ClientInfoUploader();
                                        }
                                        long createTime = System.currentTimeMillis() / 1000L;
                                        clientInfoUploader.uploadClientInfo("news_share_click","{\"news_id\":\""+newsId+"\",\"share_platform\":\""+"新浪微博"+"\"}");
                                    }
                                }
                                break;
                                // Same flow, sharing to QQ.
                                case "QQ": {
                                    shareRecorder.shareToPlatform(shareText,
                                            shareTitle, "", shareRoute.getPic1(),
                                            shareRecorder.getDetailUrl(Integer.valueOf(newsId),context,routeIndex,itemIndex), ShareSDK.getPlatform(QQ.NAME), newsId,column);
                                    if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                                        if(clientInfoUploader == null){
                                            clientInfoUploader = new ClientInfoUploader();
                                        }
                                        long createTime = System.currentTimeMillis() / 1000L;
                                        clientInfoUploader.uploadClientInfo("news_share_click","{\"news_id\":\""+newsId+"\",\"share_platform\":\""+"QQ"+"\"}");
                                    }
                                }
                                break;
                                // Same flow, sharing to QZone.
                                case "QQ空间": {
                                    shareRecorder.shareToPlatform(shareText,
                                            shareTitle, "", shareRoute.getPic1(),
                                            shareRecorder.getDetailUrl(Integer.valueOf(newsId),context,routeIndex,itemIndex), ShareSDK.getPlatform(QZone.NAME), newsId,column);
                                    if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                                        if(clientInfoUploader == null){
                                            clientInfoUploader = new ClientInfoUploader();
                                        }
                                        long createTime = System.currentTimeMillis() / 1000L;
                                        clientInfoUploader.uploadClientInfo("news_share_click","{\"news_id\":\""+newsId+"\",\"share_platform\":\""+"QQ空间"+"\"}");
                                    }
                                }
                                break;
                                // Same flow, sharing through the system SMS platform.
                                case "短信": {
                                    shareRecorder.shareToPlatform(shareText,
                                            shareTitle, "", shareRoute.getPic1(),
                                            shareRecorder.getDetailUrl(Integer.valueOf(newsId),context,routeIndex,itemIndex), ShareSDK.getPlatform(ShortMessage.NAME), newsId,column);
                                    if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                                        if(clientInfoUploader == null){
                                            clientInfoUploader = new ClientInfoUploader();
                                        }
                                        long createTime = System.currentTimeMillis() / 1000L;
                                        clientInfoUploader.uploadClientInfo("news_share_click","{\"news_id\":\""+newsId+"\",\"share_platform\":\""+"短信"+"\"}");
                                    }
                                    break;
                                }
                                // Same flow, sharing through the system email platform.
                                case "邮件": {
                                    shareRecorder.shareToPlatform(shareText,
                                            shareTitle, "", shareRoute.getPic1(),
                                            shareRecorder.getDetailUrl(Integer.valueOf(newsId),context,routeIndex,itemIndex), ShareSDK.getPlatform(Email.NAME), newsId,column);
                                    if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                                        if(clientInfoUploader == null){
                                            clientInfoUploader = new ClientInfoUploader();
                                        }
                                        long createTime = System.currentTimeMillis() / 1000L;
                                        clientInfoUploader.uploadClientInfo("news_share_click","{\"news_id\":\""+newsId+"\",\"share_platform\":\""+"邮件"+"\"}");
                                    }
                                    break;
                                }
                                // Copy-link does no ShareSDK call and uploads no event. It records
                                // the share through StatisticsManager and puts the titled link on
                                // the clipboard.
                                case "复制链接": {
                                    String url = "";
                                    if(routeIndex == -1){
                                        url = shareRoute.getUrl();
                                    }else {
                                        // With contentId "88" and itemIndex 2 this gives the
                                        // server URL followed by "/detailsvd/88_2_qjrb.html".
                                        url = ServerConfig.getInstance().getServerUrl() +"/detailsvd/"+ contentId +"_"+itemIndex+ "_qjrb.html";
                                    }
                                    // Column id and name are sent as empty strings when no column
                                    // was given.
                                    StatisticsManager.getInstance().trackShare(-1,"复制链接",newsId+"",column !=null ? column.getColumnId()+"":"",column!=null ? column.getColumnName():"",shareTitle,url);

                                    String copyString = shareTitle;

                                    // Prefix and suffix are added only when the configured share
                                    // switch is exactly "1"; an empty prefix or suffix is skipped.
                                    ConfigResponse.appShareBean shareBean= ((ThemeData)ReaderApplication.applicationContext).configresponse.theme.appShare;
                                    if(shareBean != null && "1".equals(shareBean.appShareSwitch) ){
                                        String prefix = shareBean.titlePrefix;
                                        String suffix = shareBean.titleSuffix;
                                        if(!StringUtils.isEmpty(prefix)){
                                            copyString = prefix + copyString;
                                        }

                                        if(!StringUtils.isEmpty(suffix)){
                                            copyString = copyString + suffix;
                                        }
                                    }

                                    // With prefix "[", title "T", suffix "]" and URL U, the copied
                                    // text is "[T]" then a newline then U.
                                    copyString = copyString + "\n" + url;

                                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    // The first argument is only the clip's label; the copied
                                    // content is copyString.
                                    ClipData mClipData = ClipData.newPlainText("示例新闻", copyString);
                                    cmb.setPrimaryClip(mClipData);

                                    ToastUtils.showShort(ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
                                    break;
                                }
                                // Poster generation dismisses the parent dialog itself, so this
                                // case does not close it here.
                                case "生成海报": {
                                    showPosterDialog();
                                    if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                                        if(clientInfoUploader == null){
                                            clientInfoUploader = new ClientInfoUploader();
                                        }
                                        long createTime = System.currentTimeMillis() / 1000L;
                                        clientInfoUploader.uploadClientInfo("news_share_click","{\"news_id\":\""+newsId+"\",\"share_platform\":\""+"生成海报"+"\"}");
                                    }
                                    break;
                                }


                            }

                        }

                    }
                });

            }
        }

    }


    /**
     * Short form: routeIndex stays -1, so copy-link uses each route's URL; itemIndex is 0, column
     * is null and the default share text is used. initView runs last because it reads every field
     * set here.
     */
    public ShareRouteHorizotalList(String contentId, Dialog parentDialog, Activity activity, Context context, List<ShareRouteBean> shareRoutes, String shareTitle, String shareExtra, String newsId) {
        super(context);
        this.contentId = contentId;
        this.parentDialog = parentDialog;
        this.activity = activity;
        this.context = context;
        this.shareRoutes = shareRoutes;
        this.shareTitle = shareTitle;
        this.shareExtra = shareExtra;
        this.newsId = newsId;
        shareText = getResources().getString(R.string.share_left_text)+"示例新闻"+getResources().getString(R.string.share_right_text);
        initView();
    }

    /**
     * Layout-inflation constructor: it does not call initView, so the view stays empty and
     * shareRecorder stays null.
     */
    public ShareRouteHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Same as the two-argument XML constructor, with a default style; nothing is built.
     */
    public ShareRouteHorizotalList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



    /**
     * Full form that also sets the detail-page indices and column used by URLs and statistics, and
     * an optional share text.
     */
    public ShareRouteHorizotalList(String contentId, Dialog parentDialog, Activity activity, Context context,
                                   List<ShareRouteBean> shareRoutes, String shareTitle, String shareExtra,
                                   String newsId, int routeIndex,int itemIndex,String shareText,Column column) {
        super(context);
        this.column = column;
        this.contentId = contentId;
        this.parentDialog = parentDialog;
        this.activity = activity;
        this.context = context;
        this.shareRoutes = shareRoutes;
        this.shareTitle = shareTitle;
        this.shareExtra = shareExtra;
        this.newsId = newsId;
        this.routeIndex = routeIndex;
        this.itemIndex = itemIndex;
        // A null, empty or whitespace-only shareText falls back to the same default the short
        // constructor uses.
        if(!StringUtils.isBlank(shareText)) {
            this.shareText = shareText;
        }else {
            this.shareText = getResources().getString(R.string.share_left_text)+"示例新闻"+getResources().getString(R.string.share_right_text);
        }
        initView();
    }

}
