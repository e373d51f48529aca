/*
 * Binds a list of string maps to full-screen small video rows: each bind picks a cover image,
 * formats the publish time, read count, byline fields and title abstract, parses the row's related
 * list, and sets praise and comment counts from server statistics or the local like store. Setters
 * feed items, stat counts, share info, the player view and the tracking column, and the click
 * handlers read those shared fields when tapped. Display flags are recomputed from global config,
 * the theme and the current column on every bind. Taps open the related popup, the share dialog or
 * the comment dialog, or send a like through the player view, with analytics sent only when the
 * config switch is on.
 */
package app.smallvideo.feed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.qujing.smallVideo.adapter.RelateNewsAdapter;
import com.galvovex.qujing.smallVideo.bean.SmallRelatedVideoBean;
import com.galvovex.qujing.smallVideo.view.AliyunListPlayerView;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.VideoCommentDialogFragment;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;

import account3.UserSession;
import analytics.StoragePaths;
import app.event.report.PriseRepository;
import app.util3.ClickGuard;
import app.analytics.NewsAnalytics;
import share.ServerConfig;
import storage.CacheManager;
import app.gray.ImageFilters;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for the full-screen small video feed. Each item is a HashMap of string fields such as
 * fileID, title, pic1, related and the *Closed flags. Some state is held once for the whole
 * adapter rather than per row: isPraised, abstractExpanded and currentHolder (the first two are
 * re-read for the tapped row on click).
 */
public class SmallVideoListAdapter extends RecyclerView.Adapter<SmallVideoListAdapter.VideoItemViewHolder>{

    /**
     * Share and comment taps cast this to AppCompatActivity, so any other kind of context fails
     * with a ClassCastException on those taps.
     */
    private Context context;

    /**
     * May be null; stats tracking then falls back to trackingColumn and the fixed name "小视频", and
     * the share dialog gets column id -1.
     */
    public Column column;

    /**
     * Filled once in the constructor from display metrics; cover sizing in loadCoverImage uses
     * these pixel values and does not follow later size changes.
     */
    private Point screenSize = new Point();
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();
    /**
     * Keyed by fileID string. A null map means no stats were loaded at all, which binding treats
     * differently from a map that lacks an entry for one row.
     */
    HashMap<String, ArticalStatCountBean> statCounts;
    public List<SmallRelatedVideoBean> relatedVideos = new ArrayList<>();
    /**
     * Fallback list per fileID, used only when a row's "related" field is missing or fails to
     * parse.
     */
    HashMap<String,List<SmallRelatedVideoBean>> relatedCache = new HashMap<>();

    /**
     * share() reads this map, not the tapped row, so the share dialog always shows whatever was
     * last passed to setShareInfo.
     */
    public HashMap<String, String> shareInfo =new HashMap<>() ;

    /**
     * fileID to whether the row's delete layout is shown; an absent key counts as false.
     */
    public HashMap<String,Boolean> relatedExpanded = new HashMap<>();

    CacheManager preferences;

    AliyunListPlayerView playerView;
    String trackingSource = "";
    /**
     * Used in the praise analytics URL, in the related popup adapter, and as the stats column id
     * when column is null.
     */
    String trackingColumn = "";

    boolean isPraised = false;

    int selectedIndex = 0;
    private boolean abstractExpanded = false;

    private NewsAnalytics analytics;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Resolved once in the constructor; tints the praised icon and the related popup header.
     */
    int themeColor;
    public boolean showAuthorSetting = false;   //作者编辑显示设置，默认不开启
    private boolean showReadCount = true;
    private boolean showPublishTime = true;
    private boolean showSource = false;
    private boolean showReporter = false;
    private boolean showAuthor = false;
    private boolean showLiability = false;
    private boolean showEditor = false;
    /**
     * fileID to the cut three-line abstract ending in "...", filled by the layout listener so
     * later binds of the same row reuse it without measuring again.
     */
    public HashMap<String,String> truncatedAbstracts=new HashMap<>();

    public SmallVideoListAdapter(Context context, Column column) {
        this.context=context;
        this.column=column;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenSize.x = dm.widthPixels;
        screenSize.y = dm.heightPixels;
        preferences =  CacheManager.getInstance(ReaderApplication.applicationContext);
        // Copies the configured theme color into the shared theme object first; if the config
        // chain is missing, the exception is printed and the existing theme color stays.
        try {
            if(ReaderApplication.getInstace().configresponse.theme.themeColor !=null){
                theme.themeColor = ReaderApplication.getInstace().configresponse.theme.themeColor;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Gray theme (1) uses the grey resource, 0 parses the theme's own color, and any other
        // value parses the overall config color. Color.parseColor throws IllegalArgumentException
        // for an unparseable string and nothing here catches it.
        if (theme.themeGray == 1) {
            themeColor =context. getResources().getColor(R.color.one_key_grey);
        } else {
            if (theme.themeGray == 0) {
                themeColor = Color.parseColor(theme.themeColor);
            } else {
                themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
            }
        }
        showAuthorSetting = ReaderApplication.getInstace().configBean.NewsListSetting.small_video_list_show_author_compile ;
        // Computes the initial display flags from the column passed in; setColumn and every bind
        // recompute them.
        refreshShowFlags();
    }
    /**
     * 相关推荐项目
     */
    private void showRelatedPopup(List<SmallRelatedVideoBean> list) {
        // Inflated without a parent because the view becomes the content of a PopupWindow rather
        // than part of a layout.
        final View rootView = LayoutInflater.from(context).inflate(R.layout.small_video_relate_video, null);


        ImageView img_bj =  (ImageView) rootView.findViewById(R.id.img_bj);

        img_bj.setBackgroundColor(themeColor);

        RecyclerView tv = (RecyclerView) rootView.findViewById(R.id.relate_news_list);
        LinearLayout parent_layout = (LinearLayout) rootView.findViewById(R.id.parent_layout);
        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // 设置为垂直布局，这也是默认的
        layoutManager.setOrientation(OrientationHelper.VERTICAL);

        tv.setLayoutManager(layoutManager);

        if(ReaderApplication.getInstace().isDarkMode){
            parent_layout.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));    //深色模式下背景色修改
        }

        // The related adapter gets the adapter-wide shareInfo and trackingColumn, not values from
        // the tapped row.
        tv.setAdapter(new RelateNewsAdapter(context,list,shareInfo,trackingColumn));


        // Full width and 82% of the app's stored screen height, e.g. 2340 px gives
        // (int)(2340*0.82) = 1918 px, anchored to the bottom.
        final PopupWindow popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, (int)(ReaderApplication.getInstace().screenHeight*0.82));

        popupWindow.setFocusable(true);

        // PopupWindow needs a background drawable for outside touches and back presses to dismiss
        // a focusable, outside-touchable window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);



        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // The close button is the only in-popup way to dismiss; outside touch is the other.
        ImageView btn_close = (ImageView) rootView.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });

    }

    /**
     * Builds the analytics base parameters for one news item before a record call; uid stays empty
     * unless the session says logged in and a stored account exists.
     */
    private void reportAnalytics(String newsId, String url) {
        Account account = getLoginAccount();
        String uid = "";
        if (!UserSession.loggedIn || account == null) {
            uid = "";
        } else {
            uid = account.getUid() + "";
        }
        // Assigns the shared analytics field; share() only records a forward when this has already
        // run at least once, for example after a like.
        analytics = NewsAnalytics.getInstance(context);
        analytics.setBaseParams(uid, "", "", "", newsId, url, ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
    }

    /**
     * Like the reporter, editor and liability checks, this only ever sets its flag to true, so
     * once a config reads "1" the flag stays true for the adapter's life.
     */
    private boolean computeShowAuthor() {
        if ("1".equals(ReaderApplication.getInstace().configresponse.theme.smallVideoDetailShowAuthor)) {
            this.showAuthor = true;
        }
        return showAuthor;
    }

    private boolean computeShowEditor() {
        if ("1".equals(ReaderApplication.getInstace().configresponse.theme.smallVideoDetailShowEdit)) {
            this.showEditor = true;
        }
        return showEditor;
    }

    private boolean computeShowLiability() {
        if ("1".equals(ReaderApplication.getInstace().configresponse.theme.smallVideoDetailShowLiability)) {
            this.showLiability = true;
        }
        return showLiability;
    }

    /**
     * Hides the time in priority order: global hide-all, then the column's showColPubTime equal to
     * "1", then config value "0". It never sets the flag back to true, so a later column cannot
     * re-enable it.
     */
    private boolean computeShowPublishTime() {
        if (theme != null && theme.isHideAllPublishDate) {
            showPublishTime = false;
        } else if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1")) {
            showPublishTime = false;
        } else if ("0".equals(ReaderApplication.getInstace().configresponse.theme.smallVideoDetailShowPublishtime)) {
            showPublishTime = false;
        }
        return showPublishTime;
    }

    /**
     * 是否显示阅读量
     */
    private boolean computeShowReadCount() {
        // Hidden by the global hide-all switch or by the column's showColRead equal to "1"; like
        // the publish time flag it only moves from true to false.
        if (theme != null && theme.isHideAllReadCount) {
            showReadCount = false;
        } else if (column != null) {
            if ("1".equals(column.showColRead)) {
                this.showReadCount = false;
            }
        }
        return showReadCount;
    }

    private boolean computeShowReporter() {
        if ("1".equals(ReaderApplication.getInstace().configresponse.theme.smallVideoDetailShowReporter)) {
            this.showReporter = true;
        }
        return showReporter;
    }

    /**
     * Loads the cover with Glide and sizes the ImageView to keep the bitmap's aspect ratio within
     * the screen.
     */
    private void loadCoverImage(VideoItemViewHolder holder, String coverUrlPath, ImageView coverImageView) {
        String url = coverUrlPath + "?x-oss-process=video/snapshot,t_500";
        // Tags the view with the requested path so the async callback can tell whether the view
        // was rebound to another item meanwhile; clearing the drawable stops the old cover showing
        // while loading.
        coverImageView.setTag(R.id.img_thumb, coverUrlPath);
        coverImageView.setImageDrawable(null);
        Glide.with(context)
                .load(coverUrlPath).centerCrop().dontAnimate()
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Drops a result whose path no longer matches the view's tag, which
                        // happens when a recycled holder was bound to a different row before this
                        // load finished.
                        if (!coverUrlPath.equals(coverImageView.getTag(R.id.img_thumb))) {
                            return;
                        }
                        Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                        int bitmapWidth = bitmap.getWidth();
                        int bitmapHeight = bitmap.getHeight();
                        int screenWidth = screenSize.x;
                        int screenHeight = screenSize.y;
                        // Landscape covers fill the screen width, e.g. a 1920x1080 bitmap on a
                        // 1080 px wide screen gets height 1080*1080/1920 = 607 px.
                        if (bitmap.getWidth() > bitmap.getHeight()) {
                            //封面为横向
                            float width = screenSize.x;
                            ViewGroup.LayoutParams ivLogoParams = coverImageView.getLayoutParams();
                            float bitmapHeightOriginal = bitmap.getHeight() * width / bitmap.getWidth();
                            ivLogoParams.width = (int) width;
                            ivLogoParams.height = (int) bitmapHeightOriginal;
                            coverImageView.setLayoutParams(ivLogoParams);
                            coverImageView.setImageBitmap(bitmap);
                        } else {
                            //封面为纵向或方形
                            float height = screenSize.y;
                            ViewGroup.LayoutParams ivLogoParams = coverImageView.getLayoutParams();
                            // Portrait or square covers are first fitted to screen height, e.g.
                            // 720x1600 on a 2340 px tall screen gives width 720*2340/1600 = 1053
                            // px.
                            float bitmapWidthOriginal = bitmap.getWidth() * height / bitmap.getHeight();
                            // If that width exceeds the screen, fit to width instead, e.g.
                            // 720x1280 on a 1080x2340 screen gives 1316 px wide, so it becomes
                            // 1080 wide and 1280*1080/720 = 1920 px tall.
                            if (bitmapWidthOriginal > screenSize.x) {
                                //按屏幕高度缩放后比屏幕宽
                                float width2 = screenSize.x;
                                ViewGroup.LayoutParams ivLogoParams2 = coverImageView.getLayoutParams();
                                float heightOriginal = bitmap.getHeight() * width2 / bitmap.getWidth();
                                ivLogoParams2.width = (int) width2;
                                ivLogoParams2.height = (int) heightOriginal;
                                coverImageView.setLayoutParams(ivLogoParams2);
                                coverImageView.setImageBitmap(bitmap);
                            } else {
                                ivLogoParams.width = (int) bitmapWidthOriginal;
                                ivLogoParams.height = (int) height;
                                coverImageView.setLayoutParams(ivLogoParams);
                                coverImageView.setImageBitmap(bitmap);
                            }
                        }
                    }
                });

    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }


    /**
     * Replaces the list reference only; callers must notify the RecyclerView themselves.
     */
    public void setItems(ArrayList<HashMap<String, String>> items) {
        this.items = items;
    }

    public void setShareInfo(HashMap<String, String> shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setTrackingSource(String trackingSource) {
        this.trackingSource = trackingSource;
    }
    public void setShowFlag(boolean show){

    }

    public void setStatCounts(HashMap<String, ArticalStatCountBean> statCounts) {
        this.statCounts = statCounts;
    }

    public void setPlayerView(AliyunListPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty so the RecyclerView shows no rows.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    public void setRelatedVideos(List<SmallRelatedVideoBean> list){
        relatedVideos = list;
    }

    public void setRelatedCache(HashMap<String,List<SmallRelatedVideoBean>> list){
        relatedCache = list;
    }


    /**
     * Holds every child view of one row, looked up once in the constructor so binding avoids
     * repeated findViewById calls.
     */
    public static class VideoItemViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public LinearLayout readCountLayout;
        public LinearLayout praiseLayout;

        public VideoItemViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            journalistText = (TextView) rootView.findViewById(R.id.journalist);
            liabilityText = (TextView) rootView.findViewById(R.id.liability);
            authorText = (TextView) rootView.findViewById(R.id.author);
            compileText = (TextView) rootView.findViewById(R.id.compile);
            timeText = (TextView) rootView.findViewById(R.id.time);
            readCountText = (TextView) rootView.findViewById(R.id.readCount);
            readCountLayout = (LinearLayout) rootView.findViewById(R.id.readCountLayout);

            thumbImage = (ImageView) rootView.findViewById(R.id.img_thumb);
            playIcon = (ImageView) rootView.findViewById(R.id.iv_play_icon);
            playerRoot = (FrameLayout) rootView.findViewById(R.id.list_player_root);
            rootLayout = (ViewGroup) rootView.findViewById(R.id.root_view);
            abstractText = (TextView) rootView.findViewById(R.id.tv_video_abstract);
            abstractToggle = (TextView) rootView.findViewById(R.id.tv_video_abstract_show);
            operatingLayout = (LinearLayout) rootView.findViewById(R.id.operating_layout);
            abstractLayout = (LinearLayout) rootView.findViewById(R.id.abstract_layout);
            relatedLayout = (RelativeLayout) rootView.findViewById(R.id.related_layout);
            shareButton = (LinearLayout) rootView.findViewById(R.id.video_share);
            commentButton = (LinearLayout) rootView.findViewById(R.id.comment_layout);
            relatedTitleText = (TextView) rootView.findViewById(R.id.related_context);
            editorText = (TextView) rootView.findViewById(R.id.editor);
            videoAbstractLayout = (FrameLayout) rootView.findViewById(R.id.video_abstract_layout);
            commentCountText = (TextView) rootView.findViewById(R.id.comment_num);
            praiseIcon = (ImageView) rootView.findViewById(R.id.praise_img);
            praiseLayout = (LinearLayout) rootView.findViewById(R.id.prise_layout);
            praiseCountText = (TextView) rootView.findViewById(R.id.praise_count);
            sourceText = (TextView) rootView.findViewById(R.id.tv_source);
            loadingBar = (ProgressBar) rootView.findViewById(R.id.loading_pbar);
            netSpeedText = (TextView) rootView.findViewById(R.id.net_speed);
            shareText = (TextView) rootView.findViewById(R.id.share_tv);
            deleteLayout = (LinearLayout) rootView.findViewById(R.id.aritle_delete);
        }

        public LinearLayout getDeleteLayout() {
            return deleteLayout;
        }


        public ViewGroup getRootLayout() {
            return rootLayout;
        }


        public ImageView getThumbImage() {
            return thumbImage;
        }

        public ImageView getPlayIcon() {
            return playIcon;
        }

        public TextView timeText;
        public TextView readCountText;
        TextView authorText;
        TextView journalistText;
        TextView liabilityText;
        TextView compileText;
        public TextView editorText;
        private ViewGroup rootLayout;
        public TextView abstractToggle;
        public LinearLayout operatingLayout;
        public LinearLayout abstractLayout;
        RelativeLayout relatedLayout;
        public ImageView praiseIcon;
        public ImageView thumbImage;
        public ImageView playIcon;
        private FrameLayout playerRoot;
        public TextView relatedTitleText;
        public TextView abstractText;
        public TextView praiseCountText;
        public TextView commentCountText;
        public LinearLayout shareButton;
        public LinearLayout commentButton;
        public TextView sourceText;
        public TextView shareText;
        private FrameLayout videoAbstractLayout;
        public ProgressBar loadingBar;
        public TextView netSpeedText;
        public LinearLayout deleteLayout;
    }

    /**
     * Opens the share dialog from the adapter-wide shareInfo. String.valueOf turns a missing
     * fileID or columnID into the text "null", which then appears in the URL and ids.
     */
    public void share() {
        Object fileId = this.shareInfo.get("fileID");
        String _fileId = String.valueOf(fileId);
        String shareColumnType = this.shareInfo.get("columnName");
        String title = this.shareInfo.get("title");
        String thumImage = this.shareInfo.get("abstract");
        String showImg = this.shareInfo.get("sharePic");
        String pic_url = "";
        // A non-blank sharePic wins; otherwise pic1 is used, which may be null if absent.
        if (!StringUtils.isBlank(showImg)) {
            pic_url = showImg;
        } else {
            pic_url = this.shareInfo.get("pic1");
        }

        String c2=String.valueOf(this.shareInfo.get("columnID"));
        // The link is the H5 base plus "/detailsvd/", fileID, "_", columnID and a fixed suffix,
        // e.g. fileID 123 and columnID 45 give ".../detailsvd/123_45_qjrb.html".
        String shareUrl = ServerConfig.getInstance().getH5Url() + "/detailsvd/" + _fileId+"_"+c2 + "_qjrb.html";
        NewShareAlertDialogRecyclerview newShareAlertDialog = new NewShareAlertDialogRecyclerview(context, title, (column!=null)?column.columnId:-1,
                shareColumnType, thumImage, "0", "0", pic_url,
                shareUrl, _fileId + "", _fileId + "", null, null);

        // The dialog is created against the context cast to AppCompatActivity before the target
        // type and poster option are set, and shown last.
        newShareAlertDialog.createShareDialog((AppCompatActivity) context,
                false, 0);
        newShareAlertDialog.setTargetType("21");
        //是否显示海报
        if (!ReaderApplication.getInstace().configBean.DetailsSetting.isShowNewsPoster) {
            newShareAlertDialog.removePosterRoute();
        }
        newShareAlertDialog.showShareDialog();

        // Records a forward only if analytics was created by an earlier reportAnalytics call and
        // the analytics SDK switch is on.
        if (analytics != null && ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            reportAnalytics(_fileId, shareUrl);
            analytics.recordForward();
        }
    }

    @Override
    public VideoItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder also refreshes placeholderDrawable: a custom placeholder file under the
        // storage root when the theme names one and the file exists, otherwise the bundled 16:9
        // placeholder.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_list_player_recyclerview_item, parent, false);
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg)) {
            String mFilePath = StoragePaths.rootDir;
            String path = mFilePath + "/bitmap_md169.png";
            File file = new File(path);
            if (file.exists()) {
                placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(path));
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
            }
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
        }
        // currentHolder is the most recently created holder, not necessarily the row being shown
        // or played.
        return currentHolder = new VideoItemViewHolder(view);
    }

    public void setRelatedExpanded(HashMap<String, Boolean> expanded){
        this.relatedExpanded=expanded;
    }

    Drawable placeholderDrawable;

    public void setColumn(Column column) {
        this.column = column;
        refreshShowFlags();
    }

    /**
     * Recomputes every display flag. Author, editor, liability and reporter can only become true,
     * read count and publish time can only become false, and source changes only when the theme or
     * column says so.
     */
    public void refreshShowFlags(){

        showReadCount     = computeShowReadCount();

        showReporter      = computeShowReporter();

        showEditor        = computeShowEditor();

        showLiability     = computeShowLiability();

        showAuthor        = computeShowAuthor();

        showPublishTime   = computeShowPublishTime();

        showSource        = computeShowSource();
    }

    /**
     * Reads the stored "login" string; null or blank means no account, otherwise it is parsed into
     * an Account.
     */
    public Account getLoginAccount() {
        String result = preferences.getString("login");
        if (result == null || result.trim().equals("")) {
            return null;
        } else {
            Account account = Account.objectFromData(result);
            return account;
        }
    }

    /**
     * Sets comment count, praise count and praise icon for one row, sending a thumbs-up tracking
     * event each time server stats exist for the fileID.
     */
    public void bindPraiseState(final VideoItemViewHolder holder, String fileId) {
        if (statCounts != null) {
            ArticalStatCountBean statCount = statCounts.get(fileId);
            if (statCount != null) {   //服务器可以返回具体该新闻的点赞数、评论数、阅读数
                StatisticsManager.getInstance().trackThumbsUp("" + fileId, this.column != null ? (this.column.getColumnId() + "") : (this.trackingColumn + ""), this.column != null ? this.column.getColumnName() : "小视频", "小视频", "", 0);

                // Zero comments shows the label "评论" instead of a number; the same rule with "点赞"
                // applies to praise.
                int commentCount = statCount.getCountDiscuss();
                if (commentCount == 0) {
                    holder.commentCountText.setText("评论");
                } else {
                    holder.commentCountText.setText(StringUtils.formatCount(commentCount));
                }
                Account account = getLoginAccount();
                if (statCount.getCountPraise() == 0) {
                    holder.praiseCountText.setText("点赞");
                } else {
                    holder.praiseCountText.setText(StringUtils.formatCount(statCount.getCountPraise()));
                }
                // Here a stored account decides logged-in state; the server's isPraise then
                // chooses the tinted or plain icon and sets the shared isPraised.
                if (account != null) {
                    isPraised = (statCount.getIsPraise() == 1);
                    if (statCount.getIsPraise() == 1) {
                        holder.praiseIcon.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.prise),
                                ColorStateList.valueOf(themeColor)));
                    } else {
                        holder.praiseIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.un_praise));
                    }
                } else {
                    // Without an account the local like store decides; a locally liked item with a
                    // server count of 0 shows "1" so the user's own like is counted.
                    if (PriseRepository.getInstance().isPrised(fileId)) {
                        holder.praiseIcon.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.prise),
                                ColorStateList.valueOf(themeColor)));

                        isPraised = true;
                        if (statCount.getCountPraise() == 0) {
                            holder.praiseCountText.setText("1");
                        } else {
                            holder.praiseCountText.setText(StringUtils.formatCount(statCount.getCountPraise()));
                        }
                    } else {
                        holder.praiseIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.un_praise));
                        isPraised = false;
                        if (statCount.getCountPraise() == 0) {
                            holder.praiseCountText.setText("点赞");
                        } else {
                            holder.praiseCountText.setText(StringUtils.formatCount(statCount.getCountPraise()));
                        }
                    }
                }

            } else {  //服务器不能返回具体该新闻的点赞数、评论数、阅读数
                // Stats map exists but lacks this fileID: comments show the label and the local
                // like store alone decides icon and count.
                holder.commentCountText.setText("评论");
                if (PriseRepository.getInstance().isPrised(fileId)) {
                    holder.praiseIcon.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.prise),
                            ColorStateList.valueOf(themeColor)));
                    holder.praiseCountText.setText("1");
                } else {
                    holder.praiseIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.un_praise));
                }
            }
        } else {     //未加载到点赞数、评论数、阅读数所有的接口
            // No stats loaded at all: same local fallback, also resetting the praise text to the
            // label when not liked.
            holder.commentCountText.setText("评论");
            if (PriseRepository.getInstance().isPrised(fileId)) {
                holder.praiseIcon.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.prise),
                        ColorStateList.valueOf(themeColor)));
                holder.praiseCountText.setText("1");
            } else {
                holder.praiseCountText.setText("点赞");
                holder.praiseIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.un_praise));
            }
        }
    }

    /**
     * Server isPraise is used only when stats exist for the item and an account is stored; every
     * other case asks the local like store.
     */
    private boolean isItemPraised(String fileId) {
        ArticalStatCountBean statCount = statCounts != null ? statCounts.get(fileId) : null;
        if (statCount != null && getLoginAccount() != null) {
            return statCount.getIsPraise() == 1;
        }
        return PriseRepository.getInstance().isPrised(fileId);
    }

    /**
     * Theme hide-all wins; otherwise the column's hideArticleSource "1" hides and "0" shows, and
     * any other value keeps the previous flag.
     */
    public boolean computeShowSource() {
        if (theme != null && theme.isHideArticleSource) {
            showSource = false;
        } else if (column != null) {
            if ("1".equals(column.hideArticleSource)) {
                showSource = false;
            } else if ("0".equals(column.hideArticleSource)) {
                showSource = true;
            }
        }
        return showSource;
    }

    @Override
    public void onBindViewHolder(final VideoItemViewHolder holder, int position) {
        // Raw map, so each field is cast to String at use; a non-string value there throws
        // ClassCastException.
        final HashMap map = items.get(position);
        String coverUrlPath = "";
        // Cover priority is pic1, then videoImgUrl, then the videoUrl with a video snapshot query
        // appended so the loader gets a still frame.
        if (!TextUtils.isEmpty((String) map.get("pic1"))) {
            coverUrlPath = (String) map.get("pic1");  //视频封面图
        } else if (!TextUtils.isEmpty((String) map.get("videoImgUrl"))) {
            coverUrlPath = (String) map.get("videoImgUrl");  //视频封面图
        } else {
            coverUrlPath = (String) map.get("videoUrl") + "?x-oss-process=video/snapshot,t_0";
        }
        ImageView coverImageView = holder.getThumbImage();
        // Flags are recomputed on every bind so a column set through setColumn applies to rows
        // bound afterward.
        refreshShowFlags();
        if (context != null && context instanceof Activity) {
            if (!((Activity) context).isFinishing() || !((Activity) context).isDestroyed()) {
                loadCoverImage(holder, coverUrlPath, coverImageView);
            }
        }

        // With the unify switch off the time is shown relative; with it on, strings containing "T"
        // and ending in "Z" go through ISO parsing and others through plain date parsing, both
        // with the configured pattern.
        boolean isUp = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
        String publishTime = ((String) map.get("publishTime"));
        String timeStr = "";
        String format = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
        if (showPublishTime) {
            if (publishTime != null && !publishTime.equals("")) {
                if (!isUp) {
                    timeStr = DateUtil.formatRelativeTime(publishTime);
                } else {
                    if(publishTime.contains("T") && publishTime.endsWith("Z")){
                        timeStr=DateUtil.formatIsoDate(publishTime,format);
                    }else {
                        timeStr=DateUtil.formatDateText(publishTime,format);
                    }
                }

            }
            holder.timeText.setText(timeStr);
        } else {
            holder.timeText.setVisibility(View.GONE);
        }
        if (showReadCount) {
            Object countClick = map.get("countClick");
            if (countClick != null&&!StringUtils.isEmpty(countClick.toString())) {
                // countClick is parsed with Float.valueOf, so a non-numeric value throws
                // NumberFormatException here.
                String countText = StringUtils.formatCount(Float.valueOf(countClick.toString()));
                holder.readCountText.setText(countText);
            }
        } else {
            holder.readCountLayout.setVisibility(View.GONE);
        }

        String source = (String) map.get("source");
        // The row's source text is shown in the editorText view, and only when both non-empty and
        // allowed by showSource.
        if (StringUtils.isEmpty(source) || !showSource) {
            holder.editorText.setVisibility(View.GONE);
        } else {
            holder.editorText.setText(source);
            holder.editorText.setVisibility(View.VISIBLE);
        }
        String fileID = String.valueOf(map.get("fileID"));
        String title = (String) map.get("title");
        // Resets praise and comment views to defaults first because the holder is recycled and may
        // still show the previous row's counts.
        holder.praiseCountText.setText("");
        holder.sourceText.setText("");
        holder.commentCountText.setText("评论");
        holder.praiseIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.un_praise));

        // A null title becomes "" so the length check and measuring below never see null.
        if (title != null && !title.equals("")) {
            holder.videoAbstractLayout.setVisibility(View.VISIBLE);
        } else {
            holder.videoAbstractLayout.setVisibility(View.VISIBLE);
            title = "";
        }

        holder.abstractText.setVisibility(View.VISIBLE);
        // Titles under 50 characters are shown whole with no toggle; longer ones are measured
        // after layout to decide whether to cut them.
        if(title.length()<50){
            holder.abstractText.setText(title);
            holder.abstractText.setVisibility(View.VISIBLE);
            holder.abstractToggle.setVisibility(View.GONE);
        }else {

            holder.abstractText.setText(title);
            ViewTreeObserver vto = holder.abstractText.getViewTreeObserver();

            if (vto != null &&vto.isAlive()) {
                String finalTitle = title;
                // Runs after the TextView has laid out the full title, since line counts and line
                // ends are only known then.
                ViewTreeObserver.OnGlobalLayoutListener listener=new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removes itself on the first callback so the cut is computed once per
                        // bind, not on every layout pass.
                        if (vto != null && vto.isAlive()) {
                            vto.removeGlobalOnLayoutListener(this);
                        } else {
                            holder.abstractText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        // A cached cut for this fileID is applied directly, skipping measurement.
                        String name = truncatedAbstracts.get(fileID);
                        if (!StringUtils.isEmpty(name)) {
                            holder.abstractText.setText(name);
                            holder.abstractText.setVisibility(View.VISIBLE);
                            holder.abstractToggle.setText(context.getResources().getString(R.string.special_abstract_show));
                            holder.abstractToggle.setVisibility(View.VISIBLE);
                        } else {
                            int lineCount = holder.abstractText.getLineCount();
                            if (lineCount > 3) {
                                // Cuts after the third line minus four characters, e.g. if line
                                // three ends at offset 60 the text becomes the first 56 characters
                                // plus "...", and the cut is cached by fileID.
                                int index = holder.abstractText.getLayout().getLineEnd(2);
                                if (finalTitle.length() >= 4) {
                                    String authorName = finalTitle.subSequence(0, index - 4) + "...";
                                    truncatedAbstracts.put(fileID, authorName);
                                    holder.abstractText.setText(authorName);
                                    holder.abstractText.setVisibility(View.VISIBLE);
                                    holder.abstractToggle.setText(context.getResources().getString(R.string.special_abstract_show));
                                    holder.abstractToggle.setVisibility(View.VISIBLE);
                                } else {
                                    holder.abstractText.setText(finalTitle);
                                    holder.abstractText.setVisibility(View.VISIBLE);
                                    holder.abstractToggle.setVisibility(View.GONE);
                                }
                            } else {
                                holder.abstractText.setText(finalTitle);
                                holder.abstractText.setVisibility(View.VISIBLE);
                                holder.abstractToggle.setVisibility(View.GONE);
                            }
                        }
                    }
                };

                vto.addOnGlobalLayoutListener(listener);

            }
            String finalTitle1 = title;
            // Toggles between the full title and the three-line cut for this row.
            holder.abstractToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickGuard.isFastClick()) {
                        // abstractExpanded is first read from this row's toggle text, so each
                        // row keeps its own expanded state.
                        abstractExpanded = context.getResources().getString(R.string.special_abstract_hide)
                                .equals(holder.abstractToggle.getText().toString());
                        if (!abstractExpanded) {
                            String title1 = (String) map.get("title");
                            // Measures the title with two extra characters appended; if the plain
                            // title then takes fewer lines, its last line is nearly full and a
                            // trailing newline is added so the expanded text gets an extra line.
                            String text = title1 + "你好";
                            holder.abstractText.setText(text);
                            int lineCount = holder.abstractText.getLineCount();
                            holder.abstractText.setText(title1);
                            if (holder.abstractText.getLineCount() < lineCount) {
                                holder.abstractText.setText(title1 + "\n");
                            } else {
                                holder.abstractText.setText(title1);
                            }
                            holder.abstractToggle.setText(context.getResources().getString(R.string.special_abstract_hide));
                        } else {
                            // Collapsing recomputes the cut from the current layout of the
                            // expanded text, using the same three-lines-minus-four rule as the
                            // layout listener.
                            int index = holder.abstractText.getLayout().getLineEnd(2);
                            String authorName = finalTitle1.subSequence(0, index - 4) + "...";
                            holder.abstractText.setText(authorName);
                            holder.abstractToggle.setText(context.getResources().getString(R.string.special_abstract_show));
                        }
                        // After flipping, the shared field matches the state just shown; the next
                        // tap reads it again from the toggle text anyway.
                        abstractExpanded = !abstractExpanded;
                    }
                }
            });
        }
        //相关新闻数据
        List<SmallRelatedVideoBean> list = new ArrayList<>();
        // The related list comes from the row's "related" JSON string; a missing field throws on
        // toString and a bad string throws while parsing, both falling back to relatedCache.
        try {
            String result = String.valueOf(((String) map.get("related")).toString());
            list = SmallRelatedVideoBean.arraySmallRelatedBeanFromData(result);

        } catch (Exception e) {
            e.printStackTrace();
            if (relatedCache != null && relatedCache.get(fileID) != null) {
                list = relatedCache.get(fileID);
            }
        }
        //相关推荐展开标志
        if (relatedExpanded.get(fileID) != null && relatedExpanded.get(fileID)) {
            holder.deleteLayout.setVisibility(View.VISIBLE);
        } else {
            holder.deleteLayout.setVisibility(View.GONE);
        }
        //是否显示相关新闻
        if (list.size() > 0) {
            holder.relatedLayout.setVisibility(View.VISIBLE);
            String relatedTitle = "相关新闻：" + list.get(0).getTitle();
            holder.relatedTitleText.setText(relatedTitle);

            ViewGroup.MarginLayoutParams abstractLayoutParams = (ViewGroup.MarginLayoutParams)
                    holder.abstractLayout.getLayoutParams();
            abstractLayoutParams.bottomMargin = DensityUtils.dpToPx(context, 43.0F);
            holder.abstractLayout.setLayoutParams(abstractLayoutParams);

            ViewGroup.MarginLayoutParams operatingLayoutParams = (ViewGroup.MarginLayoutParams)
                    holder.operatingLayout.getLayoutParams();
            operatingLayoutParams.bottomMargin = DensityUtils.dpToPx(context, 43.0F);
            holder.operatingLayout.setLayoutParams(operatingLayoutParams);
        } else {
            holder.relatedLayout.setVisibility(View.GONE);

            ViewGroup.MarginLayoutParams abstractLayoutParams = (ViewGroup.MarginLayoutParams)
                    holder.abstractLayout.getLayoutParams();
            abstractLayoutParams.bottomMargin = DensityUtils.dpToPx(context, 15.0F);
            holder.abstractLayout.setLayoutParams(abstractLayoutParams);

            ViewGroup.MarginLayoutParams operatingLayoutParams = (ViewGroup.MarginLayoutParams)
                    holder.operatingLayout.getLayoutParams();
            operatingLayoutParams.bottomMargin = DensityUtils.dpToPx(context, 0.0F);
            holder.operatingLayout.setLayoutParams(operatingLayoutParams);
        }
        // Each byline field is shown with its prefix only when the row has a value and its display
        // flag is on; otherwise it is hidden.
        if (!StringUtils.isEmpty((String) map.get("author")) && showAuthor) {
            holder.authorText.setText("作者：" + (String) map.get("author"));
            holder.authorText.setVisibility(View.VISIBLE);
        } else {
            holder.authorText.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty((String) map.get("editor")) && showEditor) {
            holder.compileText.setText("编辑：" + (String) map.get("editor"));
            holder.compileText.setVisibility(View.VISIBLE);
        } else {
            holder.compileText.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty((String) map.get("liability")) && showLiability) {
            holder.liabilityText.setText("责编：" + (String) map.get("liability"));
            holder.liabilityText.setVisibility(View.VISIBLE);
        } else {
            holder.liabilityText.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty((String) map.get("reporter")) && showReporter) {
            holder.journalistText.setText("记者：" + (String) map.get("reporter"));
            holder.journalistText.setVisibility(View.VISIBLE);
        } else {
            holder.journalistText.setVisibility(View.GONE);
        }
        //深色模式
        if(ReaderApplication.getInstace().isDarkMode){
            holder.sourceText.setTextColor(context.getResources().getColor(R.color.white_dark));
            holder.editorText.setTextColor(context.getResources().getColor(R.color.white_dark));
            holder.timeText.setTextColor(context.getResources().getColor(R.color.white_dark));
            holder.abstractText.setTextColor(context.getResources().getColor(R.color.white_dark));
            holder.abstractToggle.setTextColor(context.getResources().getColor(R.color.white_dark));
            holder.relatedTitleText.setTextColor(context.getResources().getColor(R.color.white_dark));
            holder.netSpeedText.setTextColor(context.getResources().getColor(R.color.white_dark));
            holder.praiseCountText.setTextColor(context.getResources().getColor(R.color.white_dark));
            holder.commentCountText.setTextColor(context.getResources().getColor(R.color.white_dark));
            holder.shareText.setTextColor(context.getResources().getColor(R.color.white_dark));
        }

        //工具栏是否显示控制
        String shareClosed = String.valueOf(map.get("shareClosed"));
        if ("1".equals(shareClosed)) {
            holder.shareButton.setVisibility(View.GONE);
        } else {
            holder.shareButton.setVisibility(View.VISIBLE);
        }

        String thumbsClosed = String.valueOf(map.get("thumbsClosed"));
        // The global hide-all-like setting overrides the row's thumbsClosed by substituting "1".
        if ("1".equals(ReaderApplication.getInstace().configBean.DetailsSetting.news_details_hide_all_like_button ? "1" : thumbsClosed)) {
            holder.praiseLayout.setVisibility(View.GONE);
        } else {
            holder.praiseLayout.setVisibility(View.VISIBLE);
        }

        String discussClosed = String.valueOf(map.get("discussClosed"));
        if ("1".equals(discussClosed)) {
            holder.commentButton.setVisibility(View.GONE);
        } else {
            holder.commentButton.setVisibility(View.VISIBLE);
        }
        // Repeats the stats binding of bindPraiseState without the tracking event, using the
        // session flag instead of the stored account to decide logged-in state.
        if (statCounts != null) {
            ArticalStatCountBean statCount = statCounts.get(fileID);
            if (statCount != null) {   //服务器可以返回具体该新闻的点赞数、评论数、阅读数
                int commentCount = statCount.getCountDiscuss();
                if (commentCount == 0) {
                    holder.commentCountText.setText("评论");
                } else {
                    holder.commentCountText.setText(StringUtils.formatCount(commentCount));
                }

                if (statCount.getCountPraise() == 0) {
                    holder.praiseCountText.setText("点赞");
                } else {
                    holder.praiseCountText.setText(StringUtils.formatCount(statCount.getCountPraise()));
                }
                if (UserSession.loggedIn) {
                    isPraised = (statCount.getIsPraise() == 1);
                    if (statCount.getIsPraise() == 1) {
                        holder.praiseIcon.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.prise),
                                ColorStateList.valueOf(themeColor)));

                    } else {
                        holder.praiseIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.un_praise));
                    }
                } else {
                    if (PriseRepository.getInstance().isPrised(fileID)) {
                        holder.praiseIcon.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.prise),
                                ColorStateList.valueOf(themeColor)));
                        isPraised = true;
                        if (statCount.getCountPraise() == 0) {
                            holder.praiseCountText.setText("1");
                        } else {
                            holder.praiseCountText.setText(StringUtils.formatCount(statCount.getCountPraise()));
                        }
                    } else {
                        holder.praiseIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.un_praise));
                        isPraised = false;
                        if (statCount.getCountPraise() == 0) {
                            holder.praiseCountText.setText("点赞");
                        } else {
                            holder.praiseCountText.setText(StringUtils.formatCount(statCount.getCountPraise()));
                        }
                    }
                }
            }

        }

        // Rows without stats keep the defaults set above unless the local like state was not
        // applied; here only server stats are used for the icon.
        holder.praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // playerView must have been set through setPlayerView before any tap, or this
                // dereferences null. isPraised is first set from this item's stored like state.
                isPraised = isItemPraised(fileID);
                // Sends the opposite of the current like state, so a tap on a liked item asks the
                // player view to unlike it.
                playerView.praise(!isPraised,fileID);
                // Analytics records only new likes, never unlikes, and reportAnalytics runs first
                // so analytics is non-null before recordPraise.
                if (!isPraised && ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                    String shareUrl = ServerConfig.getInstance().getH5Url() + "/detailsvd/" + fileID + "_" + trackingColumn + "_qjrb.html";
                    reportAnalytics(fileID, shareUrl);
                    analytics.recordPraise();
                }
            }
        });

        // Parses the related list again at tap time with the same cache fallback, so the popup
        // reflects the row's map as it is then.
        holder.relatedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击更多，弹出相关新闻框
                List<SmallRelatedVideoBean> list = new ArrayList<>();
                try {
                    String result = String.valueOf(((String) map.get("related")).toString());
                    list = SmallRelatedVideoBean.arraySmallRelatedBeanFromData(result);

                } catch (Exception e) {
                    e.printStackTrace();
                    if (relatedCache != null && relatedCache.get(fileID) != null) {
                        list = relatedCache.get(fileID);
                    }
                }
                showRelatedPopup(list);
            }
        });

        //分享按钮

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shares from the adapter-wide shareInfo, not from this row's map.
                share();

            }
        });


        //评论按钮

        holder.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                VideoCommentDialogFragment dialogFragment = VideoCommentDialogFragment.getInstance();
                String fID = String.valueOf(map.get("fileID"));
                // fileID must be numeric; a missing value becomes "null" and Integer.parseInt
                // throws NumberFormatException.
                dialogFragment.setNewsId(Integer.parseInt(fID));    //fileID
                String topic = (String) map.get("title");
                dialogFragment.setTopic(topic);    //title
                dialogFragment.setColumn(column);
                boolean isAdded = dialogFragment.isAdded();
                boolean isDetached = dialogFragment.isDetached();
                // getInstance may return the same fragment across taps, so it is shown only when
                // not already added or detached, avoiding a second show.
                if (!isAdded && !isDetached) {
                    dialogFragment.show(fm, "commentdialog");
                }
            }
        });
        // Gray theme grays the thumbnail and praise icon after all other binding so tints set
        // above are also grayed.
        if (theme.themeGray == 1) {
            ImageFilters.applyGrayscale(holder.getThumbImage());
            ImageFilters.applyGrayscale(holder.praiseIcon);
        }

    }

    /**
     * Should be set before rows are tapped; it is read lazily by the praise and related handlers.
     */
    public void setTrackingColumn(String trackingColumn) {
        this.trackingColumn = trackingColumn;
    }

    /**
     * Assigned in onCreateViewHolder each time a holder is created.
     */
    public VideoItemViewHolder currentHolder;
}
