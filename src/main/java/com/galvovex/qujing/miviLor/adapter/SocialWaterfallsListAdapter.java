/*
 * Shows a two-column waterfall of cards from a list of string maps, where each card is a news
 * item, a user or a dynamic post depending on which keys its map holds. onBindViewHolder picks the
 * kind and sets click handlers that first notify the optional OnItemClickListener and then open
 * the item through SubAdapter or SocialFeedHelper. It also fills text and counters and loads the
 * cover with Glide. The Glide listener sizes the image to a fixed column width while keeping its
 * aspect ratio, or hides it and may show a placeholder frame when loading fails. praise reports a
 * like through EventReporter and, on success, updates the counter, the icon and the backing map so
 * later binds show the liked state.
 */
package com.galvovex.qujing.miviLor.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.bean.EventResponse;
import com.galvovex.qujing.miviLor.bean.DynamicSocialListBean;
import com.galvovex.qujing.subscribe.adapter.SubAdapter;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.RoundImageView4;

import analytics.ReadStatusHelper;

import app.user.SocialFeedHelper;

import app.callback.ResultCallback;

import app.event.report.EventReporter;

import app.util4.ToastUtils;

import app.gray.Logger2;

import java.util.ArrayList;
import java.util.HashMap;

public class SocialWaterfallsListAdapter extends RecyclerView.Adapter<SocialWaterfallsListAdapter.MyViewHolder> {
    /**
     * One map per card, read by position in binding, in click handlers and in praise; a null list
     * shows no cards.
     */
    private ArrayList<HashMap<String, String>> dataList;
    private OnItemClickListener listener = null;
    private int viewMode;
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Opens user profiles and dynamic post details for the click handlers; created in the
     * constructor.
     */
    SocialFeedHelper presenter;
    /**
     * Holds the result of SocialFeedHelper.isOwnUid for the uid passed to the constructor.
     */
    private boolean isInitialized = false;
    /**
     * Serves as the context for inflating rows, loading images with Glide and reading resources,
     * and is passed on when a card opens another screen.
     */
    private Activity activity;

    public SocialWaterfallsListAdapter(String uid, ArrayList<HashMap<String, String>> dataList, int viewMode, Activity activity) {
        // The field has no initializer, so this branch runs for every new adapter and creates its
        // helper.
        if (presenter == null) {
            presenter = new SocialFeedHelper();
            isInitialized = presenter.isOwnUid(uid);
        }
        this.dataList = dataList;
        this.viewMode = viewMode;
        this.activity = activity;

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so RecyclerView never calls onBindViewHolder for it.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null map skips all binding, so the holder keeps whatever it showed before.
        final HashMap<String, String> item = dataList.get(position);
        String fileID = "";
        String nickName = "";
        String url = "";
        if(item != null) {
            // The kind is chosen in order: a non-empty fileID wins over nickName, so a map holding
            // both is treated as news; a map with neither is a dynamic post.
            int cardKind = 0; // 0 动态，1 新闻，2 用户
            // The assignment inside the test stores fileID while checking it, and the nickName
            // test below does the same.
            if (!StringUtils.isEmpty(fileID = item.get("fileID"))) {
                url = item.get("pic1");

                cardKind = 1;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemClick(view, position);
                        }
                        // A new SubAdapter is made on each click only to reuse openItem with this
                        // row's map; its activity field must be set before openItem runs.
                        SubAdapter adapter = new SubAdapter();
                        adapter.activity = activity;
                        adapter.openItem(null, item);
                    }
                });

                // News and user cards hide the user bar, the picture-count badge and the title, so
                // only the cover image is shown.
                holder.user_layout.setVisibility(View.GONE);
                holder.pic_icon_layout.setVisibility(View.GONE);
                holder.title.setVisibility(View.GONE);
            } else if (!StringUtils.isEmpty(nickName = item.get("nickName"))) {
                url = item.get("recommendPic");
                // Captured as final so the click handler opens the profile of this row's user.
                final String uid = item.get("uid");
                cardKind = 2;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemClick(view, position);
                        }
                        presenter.openUserOrOwnProfile(activity, uid, 4,1 );
                    }
                });
                holder.user_layout.setVisibility(View.GONE);
                holder.pic_icon_layout.setVisibility(View.GONE);
                holder.title.setVisibility(View.GONE);
            }else {

                // The three nested objects are built from the map's string values. They are
                // captured by the click handler below and read again to fill the card.
                DynamicSocialListBean.attachementsBean attachementsBean = DynamicSocialListBean.attachementsBean.objectFromData(item.get("attachements"));
                final DynamicSocialListBean.circleInfoBean circleInfoBean = DynamicSocialListBean.circleInfoBean.objectFromData(item.get("circleInfo"));
                final DynamicSocialListBean.userInfoBean userInfoBean = DynamicSocialListBean.userInfoBean.objectFromData(item.get("userInfo"));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemClick(view, position);
                        }
                        // The map is read from dataList at click time, so a like recorded by
                        // praise is included in the bean handed to the detail screen.
                        HashMap<String, String> item1 = dataList.get(position);
                        DynamicSocialListBean bean = new DynamicSocialListBean();
                        bean.id = item1.get("id");
                        bean.content = item1.get("content");
                        bean.attachmentType = item1.get("attachmentType");
                        bean.status = item1.get("status");
                        bean.attachements = attachementsBean;
                        bean.userInfo = userInfoBean;
                        bean.circleInfo = circleInfoBean;
                        bean.creatTime = item1.get("creatTime");
                        bean.modifyTime = item1.get("modifyTime");
                        bean.countPraise = item1.get("countPraise");
                        bean.countDiscuss = item1.get("countDiscuss");
                        bean.isPraise = item1.get("isPraise");
                        bean.isFollow = item1.get("isFollow");
                        bean.countClick = item1.get("countClick");
                        bean.countShare = item1.get("countShare");
                        // A missing or non-numeric categoryID or areaID is taken as 0.
                        bean.categoryID = StringUtils.toInt(item1.get("categoryID"));
                        bean.areaID = StringUtils.toInt(item1.get("areaID"));
                        bean.areaName = item1.get("areaName");
                        bean.gpsPosition = item1.get("gpsPosition");
                        bean.takePhotoTime = item1.get("takePhotoTime");
                        bean.takePhotoPosition = item1.get("takePhotoPosition");

                        // The bean copies the row's fields one by one, reusing the attachment,
                        // user and circle objects parsed during binding.
                        presenter.openDynamicDetail(activity,bean,false);
                    }
                });
                // The url stays empty unless an image or video attachment supplies one, and an
                // empty url selects the fully rounded bar background further down.
                url = "";

                String conetntStr = item.get("content");
                if (!StringUtils.isEmpty(conetntStr)) {
                    // Line breaks become spaces so the post reads as one run of text; for example
                    // "a\nb" is shown as "a b".
                    conetntStr = conetntStr.replaceAll("\n", " ").replaceAll("\r", " ");
                    holder.title.setText(conetntStr);
                    holder.title.setVisibility(View.VISIBLE);
                } else {
                    holder.title.setVisibility(View.GONE);
                }

                try {
                    if (attachementsBean != null) {
                        // For image posts the first image is the cover and the badge shows the
                        // image count, so three images show "3". For other posts with video info,
                        // the video cover and a video icon are used without a count.
                        if ("image".equals(attachementsBean.type)) {
                            if (attachementsBean.images != null && attachementsBean.images.size() > 0) {
                                url = attachementsBean.images.get(0).url;
                                holder.pic_icon_layout.setVisibility(View.VISIBLE);
                                holder.pic_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.small_pic_icon_new2));
                                holder.pic_count.setText(attachementsBean.images.size() + "");
                                holder.pic_count.setVisibility(View.VISIBLE);
                            }
                        } else if (attachementsBean.videoInfo != null) {
                            url = attachementsBean.videoInfo.cover;
                            holder.pic_icon_layout.setVisibility(View.VISIBLE);
                            holder.pic_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.small_video_icon_new2));
                            holder.pic_count.setVisibility(View.GONE);
                        }
                    } else {
                        holder.pic_icon_layout.setVisibility(View.GONE);
                    }


                    if (userInfoBean != null) {
                        //非新闻赋值

                        nickName = userInfoBean.nickName;
                        holder.user_name.setText(nickName);

                        String headPicUrl = userInfoBean.avatar;
                        Glide.with(activity)
                                .load(headPicUrl)
                                .placeholder(R.drawable.sub_normal_icon11)
                        .into(holder.user_icon);

                        // The like count is only written when the value is numeric;
                        // StringUtils.formatCount formats it from its float value.
                        String countPraise = item.get("countPraise");
                        if (StringUtils.isNumeric(countPraise)) {
                            holder.like_count.setText("" + StringUtils.formatCount(Float.valueOf(countPraise).floatValue()));
                        }
                        holder.user_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String uid = userInfoBean.uid;
                                SocialFeedHelper presenter = new SocialFeedHelper();
                                presenter.openUserOrOwnProfile(activity, uid ,4,1);
                            }
                        });
                        holder.user_name.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Tapping the name forwards to the avatar's click handler, so both
                                // open the same profile.
                                holder.user_icon.performClick();
                            }
                        });
                        // "1" means the current user already liked the post: the count and icon
                        // take the app's dialogColor and the selected icon. Any other value gives
                        // grey #999999 and the normal icon.
                        if ("1".equals(item.get("isPraise"))) {
                            holder.like_count.setTextColor(ReaderApplication.getInstace().dialogColor);
                            holder.like_icon.setColorFilter(ReaderApplication.getInstace().dialogColor);
                            holder.like_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_small_dianzan_sel_icon));
                        } else {
                            holder.like_count.setTextColor(Color.parseColor("#999999"));
                            holder.like_icon.setColorFilter(Color.parseColor("#999999"));
                            holder.like_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_small_dianzan_nor_icon));
                        }
                        // Both the count and the icon call praise with this row's position, its
                        // map and the two views to update.
                        holder.like_count.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                praise(position, item, holder.like_icon, holder.like_count);
                            }
                        });
                        holder.like_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                praise(position, item, holder.like_icon, holder.like_count);
                            }
                        });
                    }


                    // The user bar is shown for every dynamic post that gets this far, including
                    // posts without user info.
                    holder.user_layout.setVisibility(View.VISIBLE);


                    // The bottom-rounded background fits a bar that sits under an image. When
                    // there is no url, it is replaced by a drawable from createRoundDrawable with
                    // a 4 dp radius and the card colour for the current dark or light mode.
                    Drawable user_bottom_white_bg = activity.getResources().getDrawable(ReaderApplication.getInstace().isDarkMode ? R.drawable.bottom_round_white_dark_bg : R.drawable.bottom_round_white_light_bg);

                    if (StringUtils.isEmpty(url)) {
                        user_bottom_white_bg = DrawableUtils.createRoundDrawable(DensityUtils.dp2px(activity, 4), activity.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.card_bg_color_dark : R.color.white_light), true, 0);
                    }
                    holder.user_layout.setBackground(user_bottom_white_bg);
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.pic_icon_layout.setVisibility(View.GONE);

                }


            }
            // The 4 dp corner radius in pixels, final so the Glide listener can use it.
            final int radius = DensityUtils.dp2px(activity, 4);

            Logger2.info("test55","  position:"+position+"   图片地址："+url);
            int holder_drawable = R.drawable.icon_header_middle_new;
            Drawable drawable = activity.getResources().getDrawable(holder_drawable);
            // A final copy of the card kind lets the listener choose which corners to round.
            final int cardKind2 = cardKind;
            // Loading at original size lets onResourceReady read the image's real dimensions for
            // the aspect ratio. Both listener methods return false, so Glide still applies its own
            // failure or success handling to holder.pic.
            Glide.with(activity)
                    .load(url)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // On failure the image is hidden. The placeholder frame appears only
                            // when the user bar is hidden, which is the case for news and user
                            // cards, so a dynamic post without a picture shows just its text and
                            // bar.
                            holder.pic.setVisibility(View.GONE);


                            if(holder.user_layout.getVisibility() == View.VISIBLE){
                                holder.holder_no_pic.setVisibility(View.GONE);
                            }else{
                                holder.holder_no_pic.setVisibility(View.VISIBLE);
                            }
                            holder.pic_icon_layout.setVisibility(View.GONE);

                            // With no image shown, all four corners get the same radius.
                            holder.pic.setLeftTopRadius(radius);
                            holder.pic.setRightTopRadius(radius);
                            holder.pic.setLeftBottomRadius(radius);
                            holder.pic.setRightBottomRadius(radius);

                            holder.pic.invalidate();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.holder_no_pic.setVisibility(View.GONE);
                            float faceimgwidth = 0;
                            float faceimgheight = 0;

                            Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                            if (bitmap != null) {
                                faceimgwidth = bitmap.getWidth();
                                faceimgheight = bitmap.getHeight();
                            } else {
                                faceimgwidth = resource.getIntrinsicWidth();
                                faceimgheight = resource.getIntrinsicHeight();
                            }

                            // width / height gives the aspect ratio, and a ratio of zero or below
                            // falls back to 1, which gives a square.
                            float rateSize = faceimgwidth / faceimgheight;
                            if (rateSize <= 0) {
                                rateSize = 1;
                            }
                            ViewGroup.LayoutParams lp = holder.pic.getLayoutParams();
                            // The column width is half the screen minus 17 dp. For example, on a
                            // 1080 px screen at density 3 the width is 540 - 51 = 489 px, and an
                            // 800x400 image (ratio 2) gets a height of 244 px.
                            lp.width = ReaderApplication.getInstace().screenWidth / 2 - DensityUtils.dp2px(activity, 17);
                            lp.height = (int) (lp.width / rateSize);
                            holder.pic.setLayoutParams(lp);
                            // A dynamic post keeps square bottom corners because its user bar sits
                            // directly below with its own rounded bottom; news and user cards
                            // round all four corners.
                            if(cardKind2 == 0){
                                holder.pic.setLeftBottomRadius(0);
                                holder.pic.setRightBottomRadius(0);
                            }else{
                                holder.pic.setLeftBottomRadius(radius);
                                holder.pic.setRightBottomRadius(radius);
                            }
                            holder.pic.setLeftTopRadius(radius);
                            holder.pic.setRightTopRadius(radius);
                            holder.pic.invalidate();
                            holder.pic.setVisibility(View.VISIBLE);
                            return false;
                        }
                    }).into(holder.pic);


        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout parameters but not attached, because
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.social_waterfall_layout, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Optional; when set, it is notified before a card opens its target screen.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives every card click with the adapter position that was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 点赞
     */
    private void praise(final int position, HashMap<String, String> item, final ImageView like_icon, final TextView like_count) {
        // An item already marked as liked only shows a toast and sends no event.
        if ("1".equals(item.get("isPraise"))) {
            ToastUtils.show("您已经赞过了");
            return;
        }
        EventReporter.getInstance().sendEvent(item.get("id"), "11", "2", "0", new ResultCallback<EventResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(EventResponse response) {
                if (response != null) {
                    // When the response carries no positive count, the shown count is increased
                    // locally, so "12" becomes "13", while text that isNumeric rejects becomes
                    // "1". Otherwise the server's count is shown.
                    if (response.getCountPraise() <= 0) {
                        String countPraiseStr = like_count.getText().toString().trim();
                        if (StringUtils.isNumeric(countPraiseStr)) {
                            int countPraiseNum = Integer.valueOf(countPraiseStr);
                            like_count.setText((countPraiseNum + 1) + "");
                        } else {
                            like_count.setText("1");
                        }
                    } else {
                        like_count.setText(response.getCountPraise() + "");
                    }
                    like_count.setTextColor(ReaderApplication.getInstace().dialogColor);
                    like_icon.setColorFilter(ReaderApplication.getInstace().dialogColor);
                    like_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_small_dianzan_sel_icon));
                    ToastUtils.show("点赞成功");
                    String isPraise = "1";
                    // Writing isPraise into the row's map makes a later bind and a second tap see
                    // the liked state.
                    dataList.get(position).put("isPraise", isPraise);
                    // Integer.valueOf requires a numeric id and throws inside this callback if the
                    // id is not numeric.
                    ReadStatusHelper.markNewsRead(activity,Integer.valueOf(item.get("id")));
                }
            }

            @Override
            public void onEmpty(EventResponse response) {

            }
        });

    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor through the generated view
     * binding, which throws if any listed id is missing from social_waterfall_layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.pic)
        RoundImageView4 pic;
        @BindView(R.id.holder_no_pic)
        FrameLayout holder_no_pic;
        @BindView(R.id.user_layout)
        LinearLayout user_layout;
        @BindView(R.id.user_icon)
        ImageView user_icon;
        @BindView(R.id.user_name)
        TextView user_name;
        @BindView(R.id.like_icon)
        ImageView like_icon;
        @BindView(R.id.like_count)
        TextView like_count;
        @BindView(R.id.pic_icon_layout)
        LinearLayout pic_icon_layout;
        @BindView(R.id.pic_icon)
        ImageView pic_icon;
        @BindView(R.id.pic_count)
        TextView pic_count;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
