/*
 * Shows a topic's discussion posts in a RecyclerView and lets the user praise a post. Each row
 * shows name, avatar, date, expandable text, a one-, two- or three-tile picture area, the comment
 * count and the praise state. Tapping a picture opens a full-screen viewer with all of the post's
 * picture URLs. Praise state comes from a local store keyed by discussion id: a tap raises the
 * item's count, records it in the store, then posts a signed request and hands a non-empty reply
 * to the PraiseCallback. The context passed to the constructor must be an Activity, because the
 * constructor reads the window size from it and the adapter starts activities with it.
 */
package com.galvovex.qujing.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import analytics.PraiseCallback;
import com.galvovex.qujing.common.watchImages.PhotoView;
import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.db.TopicDiscussDao;
import com.galvovex.qujing.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.qujing.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.GsonUtils;
import app.gray.Logger2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.widget.ExpandableTextView;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * recyclerview
 */
public class DetailTopicRVListAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * Used for Glide loads, resources, toasts and starting the image viewer. The constructor casts
     * it to Activity, so any other Context throws a ClassCastException there.
     */
    private Context context;
    /**
     * Held by reference, not copied. The adapter reads items by position and changes their praise
     * count in place, so the caller must send its own notify calls after changing the list.
     */
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> dataList;
    /**
     * Receives whole-row taps from ViewHolder.onClick; null means row taps are ignored.
     */
    public OnItemClickListener itemClickListener = null;
    /**
     * Display width in pixels minus 42 dp, computed once in the constructor and used only to size
     * the three-picture grid.
     */
    private int screenWidth;
    /**
     * Local record of praised discussions; a stored count above zero for a discussion id marks
     * that row as already praised.
     */
    private TopicDiscussDao praiseStore;
    /**
     * Receives the server's reply string after a praise request that returns a non-empty result.
     */
    private PraiseCallback praiseCallback;
    /**
     * Reads the default display size once, so a later rotation or window resize does not change
     * screenWidth. Example: if the display is 1080 px wide and dpToPx returns 126 for 42 dp,
     * screenWidth is 954.
     */
    public DetailTopicRVListAdapter(Activity activity, Context context, PraiseCallback callback, ArrayList<TopicDetailDiscussListResponse.ListEntity> dataList) {
        this.activity = activity;
        this.context = context;
        this.praiseCallback = callback;
        this.dataList = dataList;
        praiseStore = new TopicDiscussDao(context);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        screenWidth = outSize.x - DensityUtils.dpToPx(context, 42);
        Logger2.info("displayWithPx", "displayWithPx:" + screenWidth);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one row type, so viewType is passed on but never used to choose a layout.
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder is the only place in this adapter that creates
        // holders.
        bindViewHolder((ViewHolder) holder, position);
    }


    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can add the row itself; the parent is still passed
        // so the row's own layout params are applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_topic_detail_discuss_item, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Holders are reused, so every branch sets visibility and state explicitly: a row that showed
     * pictures or a praised state for an earlier item must be reset for this one. A null item
     * leaves the holder exactly as its previous bind left it.
     */
    public void bindViewHolder(final ViewHolder holder, int position) {
        final TopicDetailDiscussListResponse.ListEntity item = dataList.get(position);
        if (item != null) {
            Logger2.info("DetailTopicRVListAdapter", "DetailTopicRVListAdapter:onBindViewHolder:" + GsonUtils.toJson(item));

            // A new array on every bind, so a post's expanded or collapsed state is not kept when
            // its row scrolls away and back.
            SparseBooleanArray collapsedStatus = new SparseBooleanArray();
            holder.tvTopicDiscussContent.setVisibility(View.VISIBLE);
            holder.tvTopicDicussName.setText(item.getNickName());
            // picCount stays 0 when the attachments, or their picture list, are null or empty.
            int picCount = 0;
            if (item.getAttUrls() != null && item.getAttUrls().getPics() != null
                    && item.getAttUrls().getPics().size() > 0) {
                picCount = item.getAttUrls().getPics().size();
            }
            // Posts with more than three pictures get the short form: flag 1, two collapsed lines,
            // and the "more" label below is made visible. Other posts get flag 0, four lines and
            // no label. Example: 5 pictures gives 2 lines with the label shown; 3 pictures gives 4
            // lines with the label hidden.
            holder.tvTopicDiscussContent.setContent(item.getContent(), collapsedStatus, position, picCount > 3 ? 1 : 0);
            holder.tvTopicDiscussContent.setMaxCollapsedLines(picCount > 3 ? 2 : 4);

            Logger2.info("DetailTopicRVListAdapter", "DetailTopicRVListAdapter:picCount:" + picCount);
            holder.tvTopicContentMore.setVisibility(picCount > 3 ? View.VISIBLE : View.GONE);


            // A blank avatar URL sets the default head image directly, which also replaces any
            // avatar left in the view from a reused row.
            if (!StringUtils.isEmpty(item.getFaceUrl())) {
                Glide.with(context)
                        .asBitmap().load(item.getFaceUrl() + "")
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.drawable.me_icon_head)
                        .into(holder.imgTopicDiscussFace);
            } else {
                holder.imgTopicDiscussFace.setImageResource(R.drawable.me_icon_head);
            }

            // 日期
            if (!StringUtils.isEmpty(item.getCreateTime())) {
                holder.tvTopicDiscussDate.setText(DateUtil.formatDate(item.getCreateTime()));
            }

            if (item.getAttUrls() != null
                    && item.getAttUrls().getPics() != null
                    && item.getAttUrls().getPics().size() > 0) {
                int imageCount = item.getAttUrls().getPics().size();
                // The layout is chosen by picture count: one picture uses the single view and two
                // use a side-by-side pair. Three or more use the three-tile grid, which shows only
                // the first three pictures.
                if (imageCount == 1) {
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);
                    // The custom target still sets the bitmap through the superclass call; the
                    // override only adds a log line with the decoded bitmap's size.
                    Glide.with(context)
                            .asBitmap().load(item.getAttUrls().getPics().get(0).getUrl() + "")
                            .dontAnimate()
                            .error(R.drawable.ic_topic_discuss_image21)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(new BitmapImageViewTarget(holder.imgTopicDiscussOnePic) {
                                @Override
                                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
                                    super.onResourceReady(bitmap, glideAnimation);
                                    Logger2.info("imgTopicDiscussOnePic", "imgTopicDiscussOnePic-Heigh:" + bitmap.getHeight() + ",Width:" + bitmap.getWidth());
                                }
                            });
                    // Listeners are set again on every bind so that each one captures this row's
                    // item, not an item from an earlier bind of the same holder.
                    holder.imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImages(item.getAttUrls(), 0, holder.imgTopicDiscussOnePic);
                        }
                    });
                } else if (imageCount == 2) {
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.VISIBLE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);

                    Glide.with(context)
                            .asBitmap().load(item.getAttUrls().getPics().get(0).getUrl() + "")
                            .dontAnimate()
                            .error(R.drawable.ic_topic_discuss_image11)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(holder.imgTopicDiscussTow1Pic);
                    Glide.with(context)
                            .asBitmap().load(item.getAttUrls().getPics().get(1).getUrl() + "")
                            .dontAnimate()
                            .error(R.drawable.ic_topic_discuss_image11)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(holder.imgTopicDiscussTow2Pic);

                    holder.imgTopicDiscussTow1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImages(item.getAttUrls(), 0, holder.imgTopicDiscussTow1Pic);
                        }
                    });
                    holder.imgTopicDiscussTow2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The second tile opens the viewer at index 1, matching its place in
                            // the picture list.
                            showImages(item.getAttUrls(), 1, holder.imgTopicDiscussTow2Pic);
                        }
                    });

                } else if (imageCount >= 3) {
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.VISIBLE);
                    //设置高
                    LinearLayout.LayoutParams TLLlp = new LinearLayout.LayoutParams(screenWidth, screenWidth / 2);
                    holder.llTopicDiscussThree.setLayoutParams(TLLlp);

                    LinearLayout.LayoutParams AreaIVlp = new LinearLayout.LayoutParams(5 * ((screenWidth - 16) / 8), (screenWidth - 16) / 8 * 4 + 16);
                    holder.imgTopicDiscussThree1Pic.setLayoutParams(AreaIVlp);
                    LinearLayout.LayoutParams CityIVlp = new LinearLayout.LayoutParams(3 * ((screenWidth - 16) / 8), (screenWidth - 16) / 8 * 2);
                    holder.imgTopicDiscussThree2Pic.setLayoutParams(CityIVlp);
                    LinearLayout.LayoutParams TypeIVlp = new LinearLayout.LayoutParams(3 * ((screenWidth - 16) / 8), (screenWidth - 16) / 8 * 2);
                    holder.imgTopicDiscussThree3Pic.setLayoutParams(TypeIVlp);

                    // Unlike the one- and two-picture cases, these loads use centerCrop and a
                    // placeholder, so each fixed-size tile is filled edge to edge while it loads.
                    Glide.with(context)
                            .load(item.getAttUrls().getPics().get(0).getUrl() + "")
                            .centerCrop()
                            .dontAnimate()
                            .placeholder(R.drawable.ic_topic_discuss_image54)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(holder.imgTopicDiscussThree1Pic);

                    Glide.with(context)
                            .load(item.getAttUrls().getPics().get(1).getUrl() + "")
                            .centerCrop()
                            .dontAnimate()
                            .placeholder(R.drawable.ic_topic_discuss_image32)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(holder.imgTopicDiscussThree2Pic);

                    Glide.with(context)
                            .load(item.getAttUrls().getPics().get(2).getUrl() + "")
                            .centerCrop()
                            .dontAnimate()
                            .placeholder(R.drawable.ic_topic_discuss_image32)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(holder.imgTopicDiscussThree3Pic);

                    holder.imgTopicDiscussThree1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImages(item.getAttUrls(), 0, holder.imgTopicDiscussThree1Pic);
                        }
                    });
                    holder.imgTopicDiscussThree2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImages(item.getAttUrls(), 1, holder.imgTopicDiscussThree2Pic);
                        }
                    });
                    holder.imgTopicDiscussThree3Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImages(item.getAttUrls(), 2, holder.imgTopicDiscussThree3Pic);
                        }
                    });

                } else {
                    holder.llTopicDiscussImages.setVisibility(View.GONE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);
                }
            } else {
                holder.llTopicDiscussImages.setVisibility(View.GONE);
                holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                holder.llTopicDiscussTwo.setVisibility(View.GONE);
                holder.llTopicDiscussThree.setVisibility(View.GONE);
            }

            // 是否点赞
            int praiseCount = praiseStore.getPraiseCount(item.getDiscussID());
            // The praised state comes only from the local store, while the number shown comes from
            // the item. A stored count of zero or less shows the plain icon and the grey count.
            if (praiseCount>0) {
                holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
            } else {
                holder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
                holder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
            }
            // 点赞数
            holder.tvTopicDiscussGreatCount.setText(item.getPraiseCount()+"");

            // A comment count above zero switches both the text colour and the icon to the
            // highlighted versions; zero restores the plain ones.
            if (item.getCommentCount() > 0) {
                holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.theme_color));
                holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press));
            } else {
                holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
                holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
            }
            // 评论数
            holder.tvTopicDiscussCommentCount.setText(item.getCommentCount()+"");
            // The floating label is hidden at rest and is shown only while the praise animation
            // runs.
            holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);

            holder.llTopicDiscussGreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs only while the view is in the pressed state, as it is during a touch; a
                    // click sent from code without a press is ignored.
                    if (v.isPressed()) {
                        // 点赞
                        if (holder.imgTopicDiscussCancelImage.getVisibility() == View.VISIBLE) {
                            Toast.makeText(context, context.getString(R.string.comment_dianzan_des), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // 点赞动画
                        if (holder.tvTopicDiscussGreatCount != null) {
                            // The icons are swapped before the animation starts, so a quick second
                            // tap already fails the check above.
                            holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                            holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
                            final Animation dianzan = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                            dianzan.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    // This start callback runs on a later frame, after the click
                                    // handler has raised the item's count further down. The label
                                    // therefore shows the new number.
                                    holder.tvTopicDiscussGreatCount.setText(item.getPraiseCount() + "");
                                    holder.tvTopicDiscussDianzan1.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // The label is visible only for the length of the animation;
                                    // hiding it and clearing the animation returns the row to its
                                    // resting state.
                                    holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
                                    holder.tvTopicDiscussDianzan1.clearAnimation();
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            holder.tvTopicDiscussDianzan1.startAnimation(dianzan);
                        }

                        holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                        // 点赞接口
                        item.setPraiseCount(item.getPraiseCount()+1);
                        // The count is raised and stored before the request is sent, so the row
                        // shows the praise at once. The store entry keeps the row marked as
                        // praised on later binds, whatever the request returns.
                        praiseStore.insertPraise(item.getDiscussID(), item.getPraiseCount());
                        // The parameter map comes from buildPraiseParams, which yields null if
                        // building the signature throws.
                        ApiClient.getInstance().postRequest(getPraiseUrl(), buildPraiseParams("" + item.getDiscussID()), new ResultCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onEmpty(Object t) {
                                // An empty response is handled as a failure and only shows a
                                // toast; the count and store entry set above are left as they are.
                                onPraiseFail((String) t);
                            }

                            @Override
                            public void onSuccess(Object t) {
                                onPraiseSuccess((String) t);
                            }

                            public void onPraiseSuccess(String result) {
                                Logger2.info("AAA", "prise-onSuccess:" + result);
                                // Only a non-empty reply is passed on to praiseCallback.
                                if (!StringUtils.isEmpty(result)) {
                                    praiseCallback.priaseResult(result);
                                }
                            }

                            public void onPraiseFail(String msg) {
                                Logger2.info("AAA", "prise-onFail-0:" + msg);
                                Toast.makeText(context, context.getString(R.string.base_operator_fail), Toast.LENGTH_SHORT).show();
                            }
                        });
                     }
                }
            });
        }
    }

    /** *
     * 查看图片
     *
     * @param attUrls
     * @param currentPosition
     */
    private void showImages(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrls, int currentPosition, final View... views) {
        // Copies every picture URL, not only those shown as tiles, so the viewer can page through
        // all of them starting at currentPosition. The list and the index travel in the bundle
        // under the two keys below.
        ArrayList<String> mDataUrlList = new ArrayList<>();
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity picBean : attUrls.getPics()) {
            mDataUrlList.add(picBean.getUrl());
        }
        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list", mDataUrlList);
        bundle.putInt("current_image_positon", currentPosition);
        intent.putExtras(bundle);
        // Started from the adapter's context, which the constructor requires to be an Activity, so
        // no new-task flag is needed.
        context.startActivity(intent);
    }

    /**
     * Replaces any earlier listener; passing null stops row taps from being forwarded.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return dataList != null ? dataList.size() : 0;
    }

    private String getPraiseUrl() {
        // Removes the "api/" segment from the base address and appends the praise endpoint path.
        return "https://news.example/api/".replace("api/", "") + "topicApi/discussPraise";
    }

    /**
     * Signs the post_sid resource string with the post id appended, then puts the sid, the id
     * under "discussID" and the signature under "sign" into the map. Any exception while signing
     * or reading resources returns null instead of a partly filled map. Example: for discussion id
     * 42 the signed text is the sid string followed by "42".
     */
    private HashMap buildPraiseParams(String postID) {
        HashMap params = null;
        try {
            params = new HashMap();
            String sign = SignUtils.encrypt("", ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + postID);
            params.put("", context.getResources().getString(R.string.post_sid));
            params.put("discussID", postID);
            params.put("sign", sign);
        } catch (Exception e) {
            params = null;
        }
        return params;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.img_topic_discuss_face)
        CircleImageView imgTopicDiscussFace;
        @BindView(R.id.tv_topic_discuss_name)
        TextView tvTopicDicussName;
        @BindView(R.id.tv_topic_discuss_date)
        TextView tvTopicDiscussDate;
        @BindView(R.id.tv_topic_discuss_content)
        ExpandableTextView tvTopicDiscussContent;
        @BindView(R.id.view_topic_discuss_bottom_line)
        View viewQuanerioPlusLine;
        @BindView(R.id.ll_topic_discuss_great)
        LinearLayout llTopicDiscussGreat;
        @BindView(R.id.tv_topic_discuss_great_count)
        TextView tvTopicDiscussGreatCount;
        @BindView(R.id.tv_topic_discuss_dianzan_1)
        TextView tvTopicDiscussDianzan1;
        @BindView(R.id.img_topic_discuss_great_image)
        ImageView imgTopicDiscussGreatImage;
        @BindView(R.id.img_topic_discuss_cancel_image)
        ImageView imgTopicDiscussCancelImage;
        @BindView(R.id.tv_topic_discuss_comment_count)
        TextView tvTopicDiscussCommentCount;
        @BindView(R.id.img_topic_discuss_comment_image)
        ImageView imgTopicDiscussCommentImage;
        @BindView(R.id.ll_topic_discuss_images)
        LinearLayout llTopicDiscussImages;
        @BindView(R.id.img_topic_discuss_one_pic)
        ImageView imgTopicDiscussOnePic;
        @BindView(R.id.ll_topic_discuss_two)
        LinearLayout llTopicDiscussTwo;
        @BindView(R.id.img_topic_discuss_tow_1_pic)
        ImageView imgTopicDiscussTow1Pic;
        @BindView(R.id.img_topic_discuss_tow_2_pic)
        ImageView imgTopicDiscussTow2Pic;
        @BindView(R.id.ll_topic_discuss_three)
        LinearLayout llTopicDiscussThree;
        @BindView(R.id.img_topic_discuss_three_1_pic)
        PhotoView imgTopicDiscussThree1Pic;
        @BindView(R.id.img_topic_discuss_three_2_pic)
        PhotoView imgTopicDiscussThree2Pic;
        @BindView(R.id.img_topic_discuss_three_3_pic)
        PhotoView imgTopicDiscussThree3Pic;
        @BindView(R.id.tv_topic_content_more)
        TypefaceTextViewInCircle tvTopicContentMore;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an update is
                // pending, so a listener that indexes dataList should check for it.
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }


    /**
     * Callback for whole-row taps; pos is the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        public void onItemClick(int pos);
    }
}
