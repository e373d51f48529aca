/*
 * Binds a list of topic discussion posts to RecyclerView rows. Each row shows the author, text, a
 * top badge, one image, a grid of up to three images or a video cover, praise and comment counts,
 * and a slide-in menu for liking or commenting. onBindViewHolder reads each ListEntity from the
 * shared discussList and sets the visibility of every optional view, because rows are recycled. If
 * a ConfigBean was set, image URLs are rewritten before loading. Shared fields tie the rows
 * together: openedMoreDialog keeps a single menu open across all rows, picGridWidth is measured
 * once and reused by every grid, and praiseStore records local praises that drive colours and
 * block repeat likes. releasePlayer stops any attached video player, and the detail-opening path
 * calls it before starting the next screen.
 */
package com.galvovex.qujing.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravizo.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.activity.VideoBraviZoViewActivity;
import com.galvovex.qujing.bean.EventResponse;
import com.galvovex.qujing.newsdetail.NewsDetailService;
import com.galvovex.qujing.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.qujing.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.qujing.topicPlus.bean.TopicImageBean;
import com.galvovex.qujing.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.galvovex.qujing.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.ScreenUtil;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.GridDividerDecoration;
import com.galvovex.qujing.widget.MoreTextView2;
import com.galvovex.qujing.widget.MyRecycelView;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;

import analytics.AnalyticsTracker;
import analytics.ImageUrlResizer;
import analytics.PraiseCallback;
import analytics.StoragePaths;

import app.callback.ResultCallback;
import app.gray.ImageFilters;
import app.gray.Logger2;
import app.db.TopicDiscussDao;
import app.event.report.EventReporter;
import app.event.report.PriseRepository;
import app.timer.MonitorTimer;
import app.topic.PraiseRequest;
import app.util4.ToastUtils;
import app.user.SocialFeedHelper;

import storage.CacheManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 话题简洁版Adapter
 */
public class TopicColumnDetailRvAdapter extends RecyclerView.Adapter<TopicColumnDetailRvAdapter.ViewHolder> {

    private CacheManager cacheManager;
    private ThemeData theme;
    Context context;
    private Activity activity;
    public int[] flags;
    /**
     * Optional image URL settings supplied through setConfigBean. While it is null, picture URLs
     * from the entities are loaded and passed on unchanged.
     */
    private TopicDetailDiscussListResponse.ConfigBean configBean;
    private TopicDetailMainInfoResponse mainInfo;
    /**
     * Local store of praises keyed by discussion ID. Both binding and the more menu check it for a
     * positive count to show the praised state.
     */
    TopicDiscussDao praiseStore;
    /**
     * Display width minus 42 dp of horizontal padding, computed once in each constructor.
     */
    private int screenWidth;
    PraiseCallback praiseCallback;
    String columnName;
    /**
     * Owned by the caller and read by position. getItemCount, click handlers and the
     * creation-article praise callback all use it, and that callback writes the server's praise
     * count back into its entries.
     */
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList;
    /**
     * The row whose player_layout hosts the player. attachPlayer needs it to be non-null, and
     * releasePlayer restores its video views and then clears it.
     */
    private ViewHolder currentHolder;
    private AliyunVodPlayerView player;


    /**
     * Each of the four placeholders is either decoded from a themed PNG under StoragePaths.rootDir
     * or taken from a bundled drawable, depending on the theme check in the constructors.
     */
    private Drawable placeholder54;
    private Drawable placeholder21;
    private Drawable placeholderBig11;
    private Drawable placeholder32;

    /**
     * Accent colour read from the application once at construction. It colours the top badge,
     * praised counts, the liked menu text and comment icons.
     */
    private int dialogColor;

    /**
     * 查看更多dialog
     */
    public LinearLayout openedMoreDialog = null;

    /**
     * context must be an Activity, because the window manager is reached through a cast below.
     * This constructor leaves embedEntity false, so openDiscussDetail sends only the
     * isFromTopicDetail flag instead of the entity.
     */
    public TopicColumnDetailRvAdapter(int[] flags, Activity activity, Context context, PraiseCallback praiseCallback, TopicDetailMainInfoResponse mainInfo, ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList, String columnName, int sourceType) {
        this.cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.theme = (ThemeData) ReaderApplication.applicationContext;
        this.flags = flags;
        this.sourceType = sourceType;
        this.activity = activity;
        this.context = context;
        this.praiseCallback = praiseCallback;
        this.mainInfo = mainInfo;
        this.columnName = columnName;
        this.discussList = discussList;
        this.praiseStore = new TopicDiscussDao(context);

        WindowManager wm = ((Activity) context).getWindowManager();

        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Example: if a display is 1080 px wide and dpToPx(context, 42) gives 126, screenWidth
        // ends at 954.
        screenWidth = size.x;
        int hPadding = DensityUtils.dpToPx(context, 42);
        this.screenWidth = screenWidth - hPadding;

        Logger2.warn("displayWithPx", "displayWithPx:" + screenWidth);

        // The themed file is used only when all three hold: a theme exists, its placeholderImg is
        // non-empty, and the PNG exists on disk. Any other case falls back to the bundled
        // resource. The same test repeats for the 2:1, 1:1 and 3:2 placeholders.
        if (this.theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.rootDir + "/bitmap_md54.png").exists()) {
            placeholder54 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootDir + "/bitmap_md54.png"));
        } else {
            placeholder54 = context.getResources().getDrawable(R.drawable.holder_54);
        }

        if (this.theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.rootDir + "/bitmap_md21.png").exists()) {
            placeholder21 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootDir + "/bitmap_md21.png"));
        } else {
            placeholder21 = context.getResources().getDrawable(R.drawable.holder_21);
        }

        if (this.theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.rootDir + "/bitmap_md11.png").exists()) {
            placeholderBig11 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootDir + "/bitmap_md11.png"));
        } else {
            placeholderBig11 = context.getResources().getDrawable(R.drawable.holder_big_11);
        }

        if (this.theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.rootDir + "/bitmap_md32.png").exists()) {
            placeholder32 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootDir + "/bitmap_md32.png"));
        } else {
            placeholder32 = context.getResources().getDrawable(R.drawable.holder_32);
        }
        this.dialogColor = ReaderApplication.getInstace().dialogColor;
    }

    /**
     * Chosen by the second constructor. When true, openDiscussDetail puts the whole entity into
     * the extras instead of the isFromTopicDetail flag.
     */
    boolean embedEntity;

    /**
     * Does the same setup as the first constructor and also stores embedEntity.
     */
    public TopicColumnDetailRvAdapter(int[] flags, Activity activity, Context context, PraiseCallback praiseCallback, TopicDetailMainInfoResponse mainInfo, ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList, String columnName, boolean embedEntity, int sourceType) {
        this.cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.theme = (ThemeData) ReaderApplication.applicationContext;
        this.flags = flags;
        this.sourceType = sourceType;
        this.embedEntity = embedEntity;
        this.activity = activity;
        this.context = context;
        this.praiseCallback = praiseCallback;
        this.mainInfo = mainInfo;
        this.columnName = columnName;
        this.discussList = discussList;
        this.praiseStore = new TopicDiscussDao(context);

        WindowManager wm = ((Activity) context).getWindowManager();

        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        screenWidth = size.x;
        int hPadding = DensityUtils.dpToPx(context, 42);
        this.screenWidth = screenWidth - hPadding;
        Logger2.warn("displayWithPx", "displayWithPx:" + screenWidth);

        if (this.theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.rootDir + "/bitmap_md54.png").exists()) {
            placeholder54 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootDir + "/bitmap_md54.png"));
        } else {
            placeholder54 = context.getResources().getDrawable(R.drawable.holder_54);
        }

        if (this.theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.rootDir + "/bitmap_md21.png").exists()) {
            placeholder21 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootDir + "/bitmap_md21.png"));
        } else {
            placeholder21 = context.getResources().getDrawable(R.drawable.holder_21);
        }

        if (this.theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.rootDir + "/bitmap_md11.png").exists()) {
            placeholderBig11 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootDir + "/bitmap_md11.png"));
        } else {
            placeholderBig11 = context.getResources().getDrawable(R.drawable.holder_big_11);
        }

        if (this.theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.rootDir + "/bitmap_md32.png").exists()) {
            placeholder32 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootDir + "/bitmap_md32.png"));
        } else {
            placeholder32 = context.getResources().getDrawable(R.drawable.holder_32);
        }
        this.dialogColor = ReaderApplication.getInstace().dialogColor;
    }

    /**
     * 打开图片浏览
     */
    private void openImageViewer(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity imgs, int position) {
        // Builds a URL for every picture of the post, not just the one on screen. When configBean
        // is set, each URL goes through getPicConfigUrl with true, and the img_param_size_one text
        // is then removed from the result before the viewer receives it.
        ArrayList<String> imageList = new ArrayList<String>();
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity url : imgs.getPics()) {
            String imagePath = url.getUrl();
            if (configBean != null) {
                imagePath = TopicDetailDiscussListResponse.ConfigBean.getPicConfigUrl(configBean, imagePath, true);
                String old = configBean.getImg_param_size_one();
                imagePath = imagePath.replace(old, "");
            }
            imageList.add(imagePath);
        }
        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        // The receiving viewer reads these two keys, so their exact spelling, including
        // current_image_positon, has to stay in step with it.
        bundle.putStringArrayList("topic_discuss_images_list", imageList);
        bundle.putInt("current_image_positon", position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Returns early for a negative position or one greater than the list size. Otherwise it calls
     * releasePlayer first, so any video attached to a row is torn down before the detail screen
     * opens.
     */
    private void openDiscussDetail(int position, boolean isCreationArticle) {
        if (position < 0 || position > discussList.size()) {
            return;
        }
        releasePlayer();
        TopicDetailDiscussListResponse.ListEntity topicEntity = discussList.get(position);
        Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
        Bundle bundle = new Bundle();
        // mainInfo must be non-null here, set through a constructor or setMainInfo, because its
        // title and ID are read unconditionally.
        bundle.putString("topicTitle", mainInfo.getTitle());//话题标题
        bundle.putString("topicID", mainInfo.getTopicID() + "");//话题ID
        bundle.putBoolean("isCreationArticle", isCreationArticle);
        if (configBean != null) {
            bundle.putSerializable("configBean", configBean);
        }
        TopicDetailMainInfoResponse.ConfigEntity configEntity = mainInfo.getConfig();
        if (configEntity != null) {
            bundle.putSerializable("mainConfigBean", configEntity);
        }

        // A positive aid means the post is tied to an article, and only then are articleID and
        // fromUserArticle added.
        if (topicEntity.getAid() > 0) {//包含文章ID
            bundle.putInt("articleID", topicEntity.getAid());
            bundle.putBoolean("fromUserArticle", true);
        }
        bundle.putInt("discussID", topicEntity.getDiscussID());
        bundle.putString("newsTitle", mainInfo.getTitle());
        bundle.putString("columnFullName", columnName);
        if (embedEntity) {
            bundle.putSerializable("topicEntity", topicEntity);
        } else {
            bundle.putBoolean("isFromTopicDetail", true);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    int sourceType;

    /**
     * Each bind creates a new grid adapter over at most three URLs, sized from picGridWidth, and a
     * three-column GridLayoutManager replaces the previous one.
     */
    private void setupImageGrid(RecyclerView rvImages, final ArrayList<String> imageUrls) {
        final DetailTopicImagesDiscussRVAdapter tpImageAdapter = new DetailTopicImagesDiscussRVAdapter(context, imageUrls, picGridWidth, 15);
        rvImages.setLayoutManager(new GridLayoutManager(context, 3));
        // A RecyclerView with no adapter yet has never been set up, so the divider is added only
        // then. Recycled rows already carry one, and RecyclerView would draw another divider for
        // every extra decoration added.
        if (rvImages.getAdapter() == null) {
            rvImages.addItemDecoration(new GridDividerDecoration(context, context.getResources().getDrawable(R.drawable.topic_discuss_image_show_divider)));
        }
        rvImages.setAdapter(tpImageAdapter);
        tpImageAdapter.setOnItemClickListener(new DetailTopicImagesDiscussRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                Bundle bundle = new Bundle();
                ArrayList<String> urlList = new ArrayList<>();
                // Grid URLs were built with getPicConfigUrl(..., false), so the viewer receives
                // them with the img_param_size_more text removed. Without a configBean the list is
                // passed unchanged.
                if (configBean != null) {
                    for (int i = 0; i < imageUrls.size(); i++) {
                        String old = configBean.getImg_param_size_more();
                        urlList.add(imageUrls.get(i).replace(old, ""));
                    }
                } else {
                    urlList.addAll(imageUrls);
                }
                bundle.putStringArrayList("topic_discuss_images_list", urlList);
                bundle.putInt("current_image_positon", position);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Keeps at most one menu open across the whole list through openedMoreDialog. Tapping the
     * button of the row whose menu is open closes it. Tapping another row hides the old menu and
     * opens this one. Nothing happens if the row has no more_img.
     */
    private void toggleMoreDialog(boolean isCreationArticle, int position, ViewHolder holder, TopicDetailDiscussListResponse.ListEntity entity) {
        if (holder.more_img != null) {
            if (holder.more_dialog_layout == openedMoreDialog) {
                holder.more_dialog_layout.setVisibility(View.GONE);
                holder.more_dialog_layout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_right_out));
                openedMoreDialog = null;
                return;
            }
            if (openedMoreDialog != null) {
                openedMoreDialog.setVisibility(View.GONE);
                holder.more_dialog_layout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_right_out));
                openedMoreDialog = null;
            }
            // Listeners below are reassigned on every opening, so they use this call's position,
            // holder and entity.
            holder.more_dialog_layout.setVisibility(View.VISIBLE);
            holder.more_dialog_layout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_right_in));

            openedMoreDialog = holder.more_dialog_layout;

            // Gives the menu a 5 dp rounded light grey background.
            GradientDrawable bg = DrawableUtils.createCornerDrawable(DensityUtils.dpToPx(context, 5), Color.parseColor("#f6f6f6"), true, 0);
            holder.dialog_bg.setBackground(bg);

            holder.comment_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail page with isCreationArticle set to true, then hides the
                    // menu.
                    openDiscussDetail(position, true);
                    holder.more_dialog_layout.setVisibility(View.GONE);
                }
            });


            // Read once when the menu opens and captured by the like handler. A positive value
            // means this device already praised the post, so the like text is shown in the accent
            // colour.
            int praisedCount = praiseStore.getPraiseCount(entity.getDiscussID());
            if (praisedCount > 0) {
                holder.like_tv.setTextColor(dialogColor);
            } else {
                holder.like_tv.setTextColor(Color.BLACK);
            }
            holder.like_tv.setText(entity.getPraiseCount() + "赞");
            holder.like_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the post was already praised, shows a message, closes the menu and sends
                    // nothing.
                    if (praisedCount > 0) {
                        ToastUtils.show(context.getString(R.string.comment_dianzan_des));
                        holder.more_dialog_layout.setVisibility(View.GONE);
                        return;
                    }
                    holder.like_tv.setTextColor(ReaderApplication.getInstace().dialogColor);
                    // The count is raised and saved locally before any request is sent, so the
                    // menu shows the new number at once. For example, a post at 7 shows "8赞", and
                    // praiseStore records its discussion ID with 8.
                    entity.setPraiseCount(entity.getPraiseCount() + 1);
                    holder.like_tv.setText(entity.getPraiseCount() + "赞");

                    praiseStore.insertPraise(entity.getDiscussID(), entity.getPraiseCount());

                    // Creation articles report the like through EventReporter keyed by article ID.
                    // Other posts go through PraiseRequest keyed by discussion ID.
                    if (isCreationArticle) {
                        EventReporter.getInstance().sendEvent(entity.getAid() + "", "0", "2", "0", new ResultCallback<EventResponse>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(EventResponse response) {
                                // On a successful response, the article is saved as praised and
                                // the server's count replaces the entry's count in discussList. An
                                // exception in that block, or a failed response, goes to onEmpty,
                                // which only hides the menu.
                                if (response != null && response.isSuccess()) {
                                    PriseRepository.getInstance().savePrise(context, entity.getAid() + "");
                                    ToastUtils.show(context.getResources().getString(R.string.prise_sucess));
                                    try {
                                        int count = response.getCountPraise();
                                        discussList.get(position).setPraiseCount(count);
                                        holder.more_dialog_layout.setVisibility(View.GONE);
                                        AnalyticsTracker.getInstance().trackArticleLike(entity.getTitle(), columnName, "", entity.getAid() + "");
                                    } catch (Exception e) {
                                        onEmpty(null);
                                    }
                                } else {
                                    onEmpty(null);
                                }
                            }

                            @Override
                            public void onEmpty(EventResponse response) {
                                holder.more_dialog_layout.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        new PraiseRequest(null).praiseDiscuss(entity.getDiscussID(), new ResultCallback<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String countPraise) {
                                // An empty count string is not passed to praiseCallback. The menu
                                // hides in either case.
                                if (!StringUtils.isEmpty(countPraise)) {
                                    praiseCallback.priaseResult(countPraise);
                                }
                                holder.more_dialog_layout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onEmpty(String msg) {
                                // On failure the local count raised above is kept. The user only
                                // sees a failure message.
                                ToastUtils.show(context.getString(R.string.base_operator_fail));
                                holder.more_dialog_layout.setVisibility(View.GONE);
                            }
                        });

                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // discussList must be non-null, because its size is the row count.
        return discussList.size();
    }

    @Override
    public long getItemId(int position) {
        // The ID is simply the position, so it is not tied to a particular post.
        return position;
    }

    /**
     * A null player is ignored. Otherwise the player becomes the only child of currentHolder's
     * player_layout, so currentHolder must already be set.
     */
    public void attachPlayer(AliyunVodPlayerView player) {
        if (player != null) {
            this.player = player;
            currentHolder.player_layout.removeAllViews();
            currentHolder.player_layout.addView(this.player);
        }
    }

    //Drawble转Bitmap
    Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable returns its own bitmap. A NinePatchDrawable is drawn into a new bitmap
        // at its intrinsic size, using ARGB_8888 unless it reports itself opaque, then RGB_565.
        // Any other drawable type, or an exception while drawing, returns null, and callers then
        // use the intrinsic size.
        Bitmap bitmap = null;
        try {
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            } else if (drawable instanceof NinePatchDrawable) {
                bitmap = Bitmap.createBitmap(
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(),
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                drawable.draw(canvas);
                return bitmap;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public AliyunVodPlayerView getPlayer() {
        return player;
    }

    /**
     * Width of the image grid, 0 until the first multi-image row has been laid out. After that,
     * every later grid reuses the measured value.
     */
    private int picGridWidth = 0;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // A null entry leaves the recycled row exactly as it was last bound.
        final TopicDetailDiscussListResponse.ListEntity entity = discussList.get(position);
        if (entity != null) {

            SparseBooleanArray checkedStates = new SparseBooleanArray();
            String userName = entity.getNickName();
            // Names that StringUtils.isDeregistered flags are replaced by a fixed label.
            holder.tvTopicDicussName.setText(StringUtils.isDeregistered(userName) ? "注销用户" : userName);
            int picCount = 0;
            if (entity.getAttUrls() != null && entity.getAttUrls().getPics() != null && entity.getAttUrls().getPics().size() > 0) {
                picCount = entity.getAttUrls().getPics().size();
            }
            int isTop = entity.getIsTop();
            String content = entity.getContent();

            // isTop 0 hides the badge. Any other value shows an outlined badge with 10 dp corners,
            // a 1 dp stroke and text in dialogColor, and a transparent fill.
            if (isTop == 0) {
                holder.topic_item_tv_top.setVisibility(View.GONE);
            } else {
                float[] outerR = new float[]{
                        DensityUtils.dpToPx(ReaderApplication.getInstace(), 10),
                        DensityUtils.dpToPx(ReaderApplication.getInstace(), 10),
                        DensityUtils.dpToPx(ReaderApplication.getInstace(), 10),
                        DensityUtils.dpToPx(ReaderApplication.getInstace(), 10),
                        DensityUtils.dpToPx(ReaderApplication.getInstace(), 10),
                        DensityUtils.dpToPx(ReaderApplication.getInstace(), 10),
                        DensityUtils.dpToPx(ReaderApplication.getInstace(), 10),
                        DensityUtils.dpToPx(ReaderApplication.getInstace(), 10)
                };// 4个圆角半径

                GradientDrawable shape = new GradientDrawable();
                shape.setCornerRadii(outerR);
                shape.setColor(Color.TRANSPARENT);
                shape.setStroke(DensityUtils.dpToPx(ReaderApplication.getInstace(), 1), dialogColor);

                holder.topic_item_tv_top.setBackground(shape);
                holder.topic_item_tv_top.setTextColor(dialogColor);
                holder.topic_item_tv_top.setVisibility(View.VISIBLE);
            }

            // A post counts as a creation article only when aid is positive and source is exactly
            // "1".
            final boolean isCreationArticle = (entity.getAid() > 0 && "1".equals(entity.getSource()));

            // Example: with pictures, a creation article shows 2 lines and any other post 1 line.
            // Without pictures, the text gets 4 lines.
            final int maxContentShowLines = picCount > 0 ? isCreationArticle ? 2 : 1 : 4;
            // Only the four-line case uses MoreTextView2. Its listener reports the line limit and
            // the full line count, and the more button shows when the count exceeds the limit and
            // the post is not a creation article. For example, 6 lines against 4 shows the button.
            if (maxContentShowLines == 4) {
                holder.moreTv.setVisibility(View.VISIBLE);
                holder.moreTv2.setVisibility(View.GONE);
                holder.moreTv.setExpandableText(false, maxContentShowLines, content, new MoreTextView2.LineCountListener() {
                    @Override
                    public void onLinesCounted(int lines, int countLines) {
                        boolean isShowMore = countLines > lines;
                        isShowMore = !isCreationArticle && isShowMore;//创作文章内容没有更多
                        holder.tvTopicContentMore.setVisibility(isShowMore ? View.VISIBLE : View.GONE);
                        if (isShowMore) {
                            GradientDrawable bg = DrawableUtils.createCornerDrawable(DensityUtils.dpToPx(context, 20), Color.parseColor("#f6f6f6"), true, 0);
                            holder.tvTopicContentMore.setBackground(bg);
                        }
                    }
                });
            } else {
                // With pictures, the plain TextView cuts the text at the line limit and ends it
                // with an ellipsis.
                holder.moreTv2.setMaxLines(maxContentShowLines);
                holder.moreTv2.setEllipsize(TextUtils.TruncateAt.END);
                holder.moreTv2.setVisibility(View.VISIBLE);
                holder.moreTv.setVisibility(View.GONE);
                holder.moreTv2.setText(content);
            }

            // Creation articles get a rounded card showing the first picture, if there is one, and
            // the title. The card's grey shade follows dark mode.
            holder.creation_bottom_layout.setVisibility(isCreationArticle ? View.VISIBLE : View.GONE);
            if (isCreationArticle) {
                GradientDrawable bg = DrawableUtils.createCornerDrawable(DensityUtils.dpToPx(context, 4), context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.gray_f6f6f6_dark : R.color.gray_f6f6f6_light), true, 0);
                holder.creation_bottom_layout.setBackground(bg);

                boolean showImage = (entity.getAttUrls() != null && entity.getAttUrls().getPics() != null && entity.getAttUrls().getPics().size() > 0);
                if (showImage) {
                    TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity pic = entity.getAttUrls().getPics().get(0);
                    Glide.with(context).load(pic.getUrl()).centerCrop().into(holder.creation_left_icon);
                }
                holder.creation_title.setText(entity.getTitle() + "");
            }
            // Asks for a 160 by 160 fill resize through a query string. Avatars ending in .gif or
            // .GIF skip the webp format step of that query.
            if (!StringUtils.isEmpty(entity.getFaceUrl())) {
                Glide.with(context)
                        .load(entity.getFaceUrl() + (entity.getFaceUrl() == null || !entity.getFaceUrl().endsWith(".gif") && !entity.getFaceUrl().endsWith(".GIF") ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1"))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.sub_normal_icon11).into(holder.imgTopicDiscussFace);
            } else {
                holder.imgTopicDiscussFace.setImageResource(R.drawable.sub_normal_icon11);
            }

            // themeGray 1 switches the avatar, the pictures and the comment icon to grayscale.
            if (theme.themeGray == 1) {
                ImageFilters.applyGrayscale(holder.imgTopicDiscussFace);
            }
            holder.imgTopicDiscussFace.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SocialFeedHelper.openUserPage(context, entity.getUid() + "", 4, 0);
                }
            });

            if (!StringUtils.isEmpty(entity.getCreateTime())) {
                String ipLocation = entity.getIpLocation();
                // The relative time and ipLocation are joined with no separator between them.
                holder.tvTopicDiscussDate.setText(DateUtil.formatRelativeTime(entity.getCreateTime()) + ipLocation);
            }

            // Media choice: any picture wins over video. A usable video comes next. Otherwise
            // every media view is hidden.
            if (entity.getAttUrls() != null && entity.getAttUrls().getPics() != null && entity.getAttUrls().getPics().size() > 0) {
                holder.llVideoplayer.setVisibility(View.GONE);
                //图片数量
                int imageCount = entity.getAttUrls().getPics().size();
                List<TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity> picList = entity.getAttUrls().getPics();
                final ArrayList<String> showImageUrls = new ArrayList<String>();
                // Keeps at most the first three pictures for the grid. For example, five pictures
                // give three URLs.
                for (int i = 0, count = picList.size() <= 3 ? picList.size() : 3; i < count; i++) {
                    String imagePath = picList.get(i).getUrl();
                    if (configBean != null) {
                        imagePath = TopicDetailDiscussListResponse.ConfigBean.getPicConfigUrl(configBean, imagePath, false);
                    }
                    showImageUrls.add(imagePath);
                }
                if (imageCount == 1) {//只有一张图
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.rvTopicDiscussImage.setVisibility(View.GONE);
                    // A single picture uses getPicConfigUrl with true, the same mode
                    // openImageViewer uses.
                    String imagePath = entity.getAttUrls().getPics().get(0).getUrl();

                    if (configBean != null) {
                        imagePath = TopicDetailDiscussListResponse.ConfigBean.getPicConfigUrl(configBean, imagePath, true);

                    }

                    final String finalImgUrl = imagePath;
                    // The first load only measures the image. Its size goes through calcImageSize,
                    // the ImageView is resized, and a second load then draws the picture into the
                    // resized view.
                    Glide.with(context).load(finalImgUrl).centerCrop()
                            .dontAnimate().into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                            //Drawable To Bitmap

                            resource.getIntrinsicWidth();
                            // toBitmap can return null, for example for an animated GIF, and
                            // the drawable's intrinsic size is then used instead.
                            Bitmap bitmap_src = toBitmap(resource);
                            int bitmapH = bitmap_src != null ? bitmap_src.getHeight() : resource.getIntrinsicHeight();
                            int bitmapW = bitmap_src != null ? bitmap_src.getWidth() : resource.getIntrinsicWidth();
                            TopicImageBean ifb = DrawableUtils.calcImageSize(context, bitmapH, bitmapW);
                            ViewGroup.LayoutParams para = holder.imgTopicDiscussOnePic.getLayoutParams();
                            para.width = (int) ifb.getImageWidth();
                            para.height = (int) ifb.getImageHeight();
                            holder.imgTopicDiscussOnePic.setLayoutParams(para);

                            Glide.with(context).load(finalImgUrl).centerCrop()
                                    .dontAnimate().into(holder.imgTopicDiscussOnePic);
                        }
                    });

                    if (theme.themeGray == 1) {
                        ImageFilters.applyGrayscale(holder.imgTopicDiscussOnePic);
                    }
                    holder.imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the viewer at index 0, the only picture shown in this layout.
                            openImageViewer(entity.getAttUrls(), 0);
                        }
                    });

                } else {//多张图
                    holder.llTopicDiscussImages.setVisibility(View.GONE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.rvTopicDiscussImage.setVisibility(View.VISIBLE);
                    // The first multi-image row waits for layout to learn the grid's width. Its
                    // listener removes itself so it runs only once, then stores picGridWidth and
                    // builds the grid. Later rows skip this wait.
                    if (picGridWidth <= 0) {
                        holder.rvTopicDiscussImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                holder.rvTopicDiscussImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                picGridWidth = holder.rvTopicDiscussImage.getMeasuredWidth();
                                setupImageGrid(holder.rvTopicDiscussImage, showImageUrls);
                            }
                        });
                    } else {
                        setupImageGrid(holder.rvTopicDiscussImage, showImageUrls);
                    }
                }
            } else if (entity.getAttUrls() != null && entity.getAttUrls().getVideos() != null && entity.getAttUrls().getVideos().size() > 0 && !entity.getAttUrls().getVideos().get(0).getUrl().contains(".jpg")) {//只有一个视频
                holder.llVideoplayer.setVisibility(View.VISIBLE);
                // The cover frame takes its ratio from ImageUrlResizer at index 5.
                holder.rflNewsItemBigImage.setRatioCusCode(ImageUrlResizer.getInstance().ratioForIndex(5));
                holder.small_player_layout.setVisibility(View.VISIBLE);

                if (entity.getAttUrls().getVideoPics() != null && entity.getAttUrls().getVideoPics().size() > 0) {
                    // This local screenWidth is the full screen width, not the padded field of the
                    // same name.
                    int screenWidth = ScreenUtil.getScreenWidth(context);
                    int margin = DensityUtils.dpToPx(context, 10);
                    int itemWidth = (screenWidth - margin) / 2;//中间有10dp的横向间距

                    String imageUrl = entity.getAttUrls().getVideoPics().get(0).getUrl();
                    Glide.with(ReaderApplication.getInstace()).load(imageUrl).centerCrop().skipMemoryCache(false).dontAnimate()
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    Bitmap bitmap_src = toBitmap(resource);

                                    int bitmapH = bitmap_src != null ? bitmap_src.getHeight() : resource.getIntrinsicHeight();
                                    int bitmapW = bitmap_src != null ? bitmap_src.getWidth() : resource.getIntrinsicWidth();
                                    // Example with a 1080 px screen and a 30 px margin: itemWidth
                                    // is 525. A portrait cover becomes 525 / 16 * 9 = 288 wide
                                    // (integer division first) by 525 high. A landscape cover
                                    // becomes 1050 by 525.
                                    if (bitmapH > bitmapW) {//是竖图
                                        ViewGroup.LayoutParams para = holder.img_news_item_big_riv_image.getLayoutParams();
                                        /**宽为高的9/16， 固定比例*/
                                        para.width = itemWidth / 16 * 9;
                                        para.height = itemWidth;
                                        holder.img_news_item_big_riv_image.setLayoutParams(para);
                                        Glide.with(ReaderApplication.getInstace()).load(imageUrl).centerCrop().skipMemoryCache(false).dontAnimate().into(holder.img_news_item_big_riv_image);

                                    } else {
                                        ViewGroup.LayoutParams para = holder.img_news_item_big_riv_image.getLayoutParams();
                                        para.width = screenWidth - margin;
                                        para.height = itemWidth;
                                        holder.img_news_item_big_riv_image.setLayoutParams(para);
                                        Glide.with(ReaderApplication.getInstace()).load(imageUrl).centerCrop().skipMemoryCache(false).dontAnimate().into(holder.img_news_item_big_riv_image);
                                    }

                                }
                            });
                }
                if (theme.themeGray == 1) {
                    ImageFilters.applyGrayscale(holder.img_news_item_big_riv_image);
                }
                holder.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the return-home monitor setting is on, the monitor timer is
                        // restarted with the configured time before playback starts.
                        if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                            MonitorTimer.enabled = false;
                            MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).restart();
                        }
                        // Plays the first video's URL in a separate activity rather than inside
                        // the row.
                        String videoUrl = entity.getAttUrls().getVideos().get(0).getUrl();

                        Intent intent = new Intent();
                        intent.setClass(context, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", videoUrl);
                        context.startActivity(intent);
                    }
                });
                // Resets the picture views that a recycled row may still show from an earlier
                // post.
                holder.llTopicDiscussImages.setVisibility(View.GONE);
                holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                holder.llTopicDiscussTwo.setVisibility(View.GONE);
                holder.llVideoplayer.setVisibility(View.VISIBLE);
                holder.rvTopicDiscussImage.setVisibility(View.GONE);

            } else {//无内容
                holder.llVideoplayer.setVisibility(View.GONE);
                holder.llTopicDiscussImages.setVisibility(View.GONE);
                holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                holder.llTopicDiscussTwo.setVisibility(View.GONE);
                holder.rvTopicDiscussImage.setVisibility(View.GONE);
            }


            // A local praise record hides the normal praise icon, shows the cancel icon tinted in
            // dialogColor and colours the count. Without a record, the normal icon and grey count
            // come back.
            if (praiseStore.getPraiseCount(entity.getDiscussID()) > 0) {
                holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                holder.tvTopicDiscussGreatCount.setTextColor(dialogColor);
                holder.imgTopicDiscussCancelImage.setColorFilter(dialogColor);
                holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
            } else {
                holder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
                holder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
            }
            // A count of zero or less hides the number instead of showing "0".
            if (entity.getPraiseCount() <= 0) {
                holder.tvTopicDiscussGreatCount.setVisibility(View.GONE);
            } else {
                holder.tvTopicDiscussGreatCount.setVisibility(View.VISIBLE);
                holder.tvTopicDiscussGreatCount.setText(String.valueOf(entity.getPraiseCount()));
            }

            // With comments, the count and icon take the theme colour, or grey in grayscale mode.
            // Without comments, both stay grey.
            if (entity.getCommentCount() > 0) {
                holder.tvTopicDiscussCommentCount.setTextColor(ReaderApplication.getInstace().dialogColor);
                holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
                if (theme.themeGray == 1) {
                    holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    ImageFilters.applyGrayscale(holder.imgTopicDiscussCommentImage);
                } else {
                    holder.tvTopicDiscussCommentCount.setTextColor(Color.parseColor(theme.themeColor));
                    holder.imgTopicDiscussCommentImage.setColorFilter(dialogColor);
                }
            } else {
                holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
                holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
            }
            if (entity.getCommentCount() <= 0) {
                holder.tvTopicDiscussCommentCount.setVisibility(View.GONE);
            } else {
                holder.tvTopicDiscussCommentCount.setVisibility(View.VISIBLE);
                holder.tvTopicDiscussCommentCount.setText(String.valueOf(entity.getCommentCount()));
            }


            // The +1 praise label stays hidden on every bind.
            holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);


            holder.more_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time, so it is used to index discussList
                    // when the menu opens the detail page.
                    toggleMoreDialog(isCreationArticle, position, holder, entity);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the row first closes any open menu, whichever row it belongs to.
                    if (openedMoreDialog != null) {
                        openedMoreDialog.setVisibility(View.GONE);
                        openedMoreDialog = null;
                    }
                    // Creation articles open the news detail page by aid with type "13". Other
                    // posts open the discussion detail page.
                    if (isCreationArticle) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("news_title", entity.getTitle());
                        bundle.putInt("news_id", entity.getAid());
                        bundle.putString("column_url", "");
                        bundle.putString("type", "13");
                        intent.putExtras(bundle);
                        intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                        context.startActivity(intent);
                    } else {
                        openDiscussDetail(position, false);
                    }
                }
            });
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The second parameter is the view type and is not used, so every row inflates the same
        // layout.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_topic_detail_discuss_item, viewGroup, false));
    }

    /**
     * Only rows bound after this call use the new settings. No refresh is triggered here.
     */
    public void setConfigBean(TopicDetailDiscussListResponse.ConfigBean configEntity) {
        this.configBean = configEntity;
    }

    /**
     * Replaces the topic whose title, ID and config are sent when a detail page opens.
     */
    public void setMainInfo(TopicDetailMainInfoResponse mainInfo) {
        this.mainInfo = mainInfo;
    }

    /**
     * Does nothing when currentHolder is null. Otherwise it shows the cover and header again,
     * hides the player area and progress bar, releases the player and clears both references. On
     * API levels above N_MR1 the player's inner view is hidden before release.
     */
    public void releasePlayer() {
        if (currentHolder != null) {
            currentHolder.small_player_layout.setVisibility(View.VISIBLE);
            currentHolder.player_layout.setVisibility(View.GONE);
            currentHolder.bottom_progress_bar2.setVisibility(View.GONE);
            currentHolder.video_top_layout.setVisibility(View.VISIBLE);
            if (player != null) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                    if (player.getPlayerView() != null) {
                        player.getPlayerView().setVisibility(View.GONE);
                    }
                }
                player.release();
                player = null;
            }
            currentHolder = null;
        }
    }

    /**
     * Fields are package-private and not final so that ButterKnife.bind in the constructor,
     * through the generated binding class, can assign them and later set them to null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.topic_item_tv_top)
        TextView topic_item_tv_top;//置顶标记

        @BindView(R.id.img_news_item_big_riv_image)
        ImageView img_news_item_big_riv_image;

        @BindView(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;

        @BindView(R.id.ll_videoplayer)
        LinearLayout llVideoplayer;

        @BindView(R.id.small_player_layout)
        RelativeLayout small_player_layout;
        @BindView(R.id.player_layout)
        RelativeLayout player_layout;// 播放器
        @BindView(R.id.video_top_layout)
        RelativeLayout video_top_layout;//头部布局


        @BindView(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;//播放停止
        @BindView(R.id.videoplayer_title)
        TextView videoplayer_title;//标题
        @BindView(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;//进度条

        /**
         * The image loaded from the post's avatar URL, or a default icon when the URL is empty.
         * Tapping it opens the author's user page.
         */
        @BindView(R.id.img_topic_discuss_face)//头像
                CircleImageView imgTopicDiscussFace;
        @BindView(R.id.tv_topic_discuss_name)//用户名
        TextView tvTopicDicussName;
        @BindView(R.id.tv_topic_discuss_date)//时间
        TextView tvTopicDiscussDate;

        @BindView(R.id.view_topic_discuss_bottom_line)//假底部下划线
        View viewQuanerioPlusLine;
        @BindView(R.id.ll_topic_discuss_great)
        LinearLayout llTopicDiscussGreat;//点赞评论转发布局

        @BindView(R.id.more_img)
        ImageView more_img;


        @BindView(R.id.tv_topic_discuss_great_count)
        TextView tvTopicDiscussGreatCount;//赞数
        @BindView(R.id.tv_topic_discuss_dianzan_1)
        TextView tvTopicDiscussDianzan1;//赞+1

        @BindView(R.id.img_topic_discuss_great_image)
        ImageView imgTopicDiscussGreatImage;//赞图片
        @BindView(R.id.img_topic_discuss_cancel_image)
        ImageView imgTopicDiscussCancelImage;//取消赞

        @BindView(R.id.tv_topic_discuss_comment_count)
        TextView tvTopicDiscussCommentCount;//评论数
        @BindView(R.id.img_topic_discuss_comment_image)
        ImageView imgTopicDiscussCommentImage;//评论图片

        /**
         * Grid for posts with more than one picture. setupImageGrid gives it a new adapter on
         * every bind.
         */
        @BindView(R.id.rv_topic_discuss_image)
        MyRecycelView rvTopicDiscussImage;

        @BindView(R.id.ll_topic_discuss_images)//三张图,不为空
        LinearLayout llTopicDiscussImages;

        /**
         * Shown only for a post with exactly one picture. Its size is set from the loaded image
         * before the picture is drawn.
         */
        @BindView(R.id.img_topic_discuss_one_pic)
        ImageView imgTopicDiscussOnePic;

        @BindView(R.id.ll_topic_discuss_two)//两张图，不为空
        LinearLayout llTopicDiscussTwo;
        @BindView(R.id.img_topic_discuss_tow_1_pic)
        ImageView imgTopicDiscussTow1Pic;
        @BindView(R.id.img_topic_discuss_tow_2_pic)
        ImageView imgTopicDiscussTow2Pic;

        @BindView(R.id.tv_topic_content_more)//更多
        TypefaceTextViewInCircle tvTopicContentMore;
        @BindView(R.id.moreTv)//无图片时展示
        MoreTextView2 moreTv;
        @BindView(R.id.moreTv2)//有图片时展示
                TextView moreTv2;

        @BindView(R.id.creation_bottom_layout)
        LinearLayout creation_bottom_layout;
        @BindView(R.id.creation_left_icon)
        ImageView creation_left_icon;
        @BindView(R.id.creation_title)
        TextView creation_title;


        /**
         * Slide-in menu whose visibility toggleMoreDialog controls. openedMoreDialog points to the
         * one currently open.
         */
        @BindView(R.id.more_dialog_layout)
        LinearLayout more_dialog_layout;
        @BindView(R.id.dialog_bg)
        LinearLayout dialog_bg;
        @BindView(R.id.like_tv)
        TextView like_tv;
        @BindView(R.id.comment_tv)
        TextView comment_tv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
