/*
 * Supplies rows for a list of discussion comments, one inflated layout per comment. Each row has a
 * hot or new section header, the author and avatar (or an official placeholder when the user id
 * marks an official reply), the text, a quoted parent comment, one or several attached images, a
 * like counter and either a delete or a report action. getView reuses rows through a ViewHolder
 * kept in the row tag. Likes are tracked in a local NewsCommentDao: a stored record marks the
 * comment as liked, and PraiseClickListener with PraiseResponseCallback writes that record after a
 * successful like. Images load asynchronously, so the holder remembers which entity it shows in
 * order to ignore late results.
 */
package com.galvovex.qujing.topicPlus.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.ThemedBaseAdapter;
import com.galvovex.qujing.comment.bean.NewsComment;
import com.galvovex.qujing.home.ui.ReportActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.qujing.topicPlus.bean.TopicDiscussContentResponse;
import com.galvovex.qujing.topicPlus.bean.TopicImageBean;
import com.galvovex.qujing.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.UrlUtils;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.widget.MyRecycelView;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;
import com.galvovex.qujing.widget.ListItemStyle;
import com.galvovex.qujing.widget.GridDividerDecoration;

import app.gray.ImageFilters;
import app.pay.PayHelper;
import app.user.SocialFeedHelper;
import app.db.NewsCommentDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * isDarkMode and dialogColor, used below, come from ThemedBaseAdapter.
 */
public class DetailTopicDiscussCommentListAdapter extends ThemedBaseAdapter {

    Context context;
    /**
     * Backing list. The constructor replaces it with the caller's list, so clearComments,
     * setComments and appendComments change that same list object.
     */
    private ArrayList<NewsComment.ListEntity> comments = new ArrayList<NewsComment.ListEntity>();
    private OnItemClickListener itemClickListener = null;
    /**
     * Application object cast to ThemeData. themeGray == 1 turns on grayscale filtering of the
     * images in rows.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Width of the multi-image grid in pixels, measured from the first such row laid out and then
     * shared by every later row. 0 means not measured yet.
     */
    private int multiPicsWidth = 0;
    NewsCommentDao praiseStore;
    CommentDeleteListener deleteListener;
    /**
     * Position where the new header is shown. Hot comments are expected to fill positions 0 up to
     * this index.
     */
    private int hotCommentCount;
    private ListItemStyle commentStyler;
    private TopicDetailMainInfoResponse.ConfigEntity govConfig;
    private TopicDiscussContentResponse.ConfigEntity discussConfig;
    /**
     * When "1", the header text is forced to the hot label, the same as the global discussShowType
     * setting.
     */
    public String showType;

    public DetailTopicDiscussCommentListAdapter(Context context, ArrayList<NewsComment.ListEntity> comments, int hotCommentCount, OnItemClickListener onItemClickListener, CommentDeleteListener deleteListener) {

        this.context = context;
        this.comments = comments;
        this.hotCommentCount = hotCommentCount;
        this.itemClickListener = onItemClickListener;

        // Local store of liked comments, queried by comment id in every getView call.
        this.praiseStore = new NewsCommentDao(context);
        this.deleteListener = deleteListener;

        commentStyler = new ListItemStyle(context);
    }

    public interface OnItemClickListener {
        void onItemClick(Object item);
    }

    public void clearComments() {
        comments.clear();
        notifyDataSetChanged();
    }

    public void setDiscussConfig(TopicDiscussContentResponse.ConfigEntity configEntity) {
        this.discussConfig = configEntity;
    }

    /**
     * Clears before adding, so the list holds just the given comments. hotCommentCount is replaced
     * along with them because the header positions depend on it.
     */
    public void setComments(ArrayList<NewsComment.ListEntity> comments, int hotCommentCount) {
        this.comments.clear();
        this.hotCommentCount = hotCommentCount;
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    public void setGovConfig(TopicDetailMainInfoResponse.ConfigEntity config) {
        this.govConfig = config;
    }

    /**
     * Leaves hotCommentCount unchanged, so header positions stay where they were.
     */
    public void appendComments(List<NewsComment.ListEntity> comments) {
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int i) {
        return comments.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row without a tag is treated as new and inflated, so only rows made here are reused.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.detail_topic_discuss_comment_list_item, parent, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final NewsComment.ListEntity entity = comments.get(position);
        // Recorded so the async image callback can tell whether this row has since been rebound to
        // another comment.
        holder.boundEntity = entity;

        // Example with hotCommentCount 3: position 0 (if hot) gets the hot header, position 3 gets
        // the new header, and the others show only the top divider. With hotCommentCount 0 and a
        // non-hot first comment, position 0 gets the new header.
        if (position == 0 && entity.getIsHotComment()) {
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else if (position == hotCommentCount) {
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentListHeader.setText(context.getString(R.string.comment_new_des));
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else {
            holder.commentHeadDivider.setVisibility(View.VISIBLE);
            holder.flCommentHead.setVisibility(View.GONE);
        }

        commentStyler.setTitleSize(holder.commentListHeader);

        // Only the header text is overridden here. Which rows show a header is still decided
        // above.
        if ("1".equals(ReaderApplication.getInstace().configresponse.theme.discussShowType) || "1".equals(this.showType))
            holder.commentListHeader.setText(context.getString(R.string.comment_hot_des));

        //最后一条显示底部divider
        holder.commentBottomDivider.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);

        holder.textNewcommentAuthor.setText(UrlUtils.decode(entity.getUserName()));

        // Stays 0 when the attachment or its picture list is null.
        int picsNum = 0;
        if (entity.getAttachment() != null && entity.getAttachment().getPics() != null) {
            picsNum = entity.getAttachment().getPics().size();
        }

        if (picsNum > 0) {
            if (picsNum == 1) {
                holder.one_pic.setVisibility(View.VISIBLE);
                holder.multi_pics.setVisibility(View.GONE);

                final String imageUrl = entity.getAttachment().getPics().get(0);
                // Loads into a SimpleTarget rather than straight into the view, so the image size
                // is known before the ImageView is sized.
                Glide.with(context).load(imageUrl).centerCrop().dontAnimate().into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // The row was recycled for another comment while loading. Applying this
                        // image would show it in the wrong row.
                        if (holder.boundEntity != entity) {
                            return;
                        }
                        resource.getIntrinsicWidth();
                        // toBitmap returns null for drawables other than bitmap or nine-patch, and
                        // then the drawable's intrinsic size is used.
                        Bitmap bitmap = toBitmap(resource);
                        TopicImageBean imageBean = bitmap != null
                                ? buildImageBean(context, bitmap.getHeight(), bitmap.getWidth())
                                : buildImageBean(context, resource.getIntrinsicHeight(), resource.getIntrinsicWidth());
                        ViewGroup.LayoutParams params1 = holder.one_pic.getLayoutParams();
                        params1.width = (int) imageBean.getImageWidth();
                        params1.height = (int) imageBean.getImageHeight();
                        holder.one_pic.setLayoutParams(params1);
                        // A URL containing .gif is loaded again as a GIF so it animates. The first
                        // load only supplied the size.
                        if (imageUrl.contains(".gif")) {
                            Glide.with(context).asGif().load(imageUrl).into(holder.one_pic);
                        } else {
                            holder.one_pic.setImageDrawable(resource);
                        }
                    }
                });
                // The grayscale filter is applied right away, before the async image arrives.
                if (themeData.themeGray == 1) {
                    ImageFilters.applyGrayscale(holder.one_pic);
                }
                // Opens the viewer at index 0 with the full picture list.
                holder.one_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                        Bundle bundle = new Bundle();
                        ArrayList<String> images = new ArrayList<>();
                        bundle.putStringArrayList("topic_discuss_images_list", entity.getAttachment().getPics());
                        bundle.putInt("current_image_positon", 0);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else {
                holder.one_pic.setVisibility(View.GONE);
                holder.multi_pics.setVisibility(View.VISIBLE);

                final ArrayList<String> pics = entity.getAttachment().getPics();
                // The width is unknown until the grid has been laid out. The first multi-picture
                // row therefore waits for a global layout, removes its listener so it runs once,
                // caches the width and builds the grid. Later rows use the cached value.
                if (multiPicsWidth <= 0) {
                    holder.multi_pics.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            holder.multi_pics.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            multiPicsWidth = holder.multi_pics.getMeasuredWidth();
                            setupMultiPics(holder.multi_pics, pics);
                        }
                    });
                } else {
                    setupMultiPics(holder.multi_pics, pics);
                }

            }
        } else {
            holder.one_pic.setVisibility(View.GONE);
            holder.multi_pics.setVisibility(View.GONE);
        }

        // User ids -1, 0 and -3, or comment type 2, mark an official reply. The badge is shown,
        // and the avatar and name come from govConfig or defaults instead of the user.
        if (entity.getUserID() != -1 && entity.getUserID() != 0 && entity.getUserID() != -3 && entity.getType() != 2) {
            holder.imgDiscussCommentGuanFang.setVisibility(View.GONE);
            commentStyler.loadAvatar(holder.commentHeadLeftIcon, entity);
        } else {
            holder.imgDiscussCommentGuanFang.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(holder.imgDiscussCommentGuanFang);
            }
            if (govConfig != null) {
                if (!StringUtils.isEmpty(govConfig.getGovImage())) {
                    Glide.with(context).load(govConfig.getGovImage()).into(holder.commentHeadLeftIcon);
                    if (themeData.themeGray == 1) {
                        ImageFilters.applyGrayscale(holder.commentHeadLeftIcon);
                    }
                } else {
                    holder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
                }
                // Id -3 always uses the second official name, whatever govConfig holds.
                if (entity.getUserID() == -3) {
                    holder.textNewcommentAuthor.setText(context.getResources().getString(R.string.topic_gov_name2));
                } else {
                    holder.textNewcommentAuthor.setText(!StringUtils.isEmpty(govConfig.getGovName()) ? govConfig.getGovName() : context.getResources().getString(R.string.topic_gov_name));
                }
            } else {
                if (entity.getUserID() == -3) {
                    holder.textNewcommentAuthor.setText(context.getResources().getString(R.string.topic_gov_name2));
                } else {
                    holder.textNewcommentAuthor.setText(context.getResources().getString(R.string.topic_gov_name));
                }
            }
        }

        StringUtils.setContentText(context, holder.textNewcommentContent, entity.getContent());
        String ipLocation = entity.getIpLocation();
        // The location string is appended straight after the formatted time.
        holder.textNewcommentTime.setText(DateUtil.formatTime(entity.getCreateTime()) + ipLocation);

        // The quoted parent is shown only when the parent id is 0 or more and the parent content
        // is non-empty.
        if (entity.getParentID() >= 0 && !StringUtils.isEmpty(entity.getParentContent())) {
            if (isDarkMode) {
                // Dark mode recolors the parent box background, which must be a GradientDrawable
                // for this cast.
                GradientDrawable myGrad = (GradientDrawable) holder.llParentComment.getBackground();
                myGrad.setColor(context.getResources().getColor(R.color.item_bg_color_dark));
            }
            holder.llParentComment.setVisibility(View.VISIBLE);
            StringUtils.setContentText(context, holder.textNewcommentParentContent, entity.getParentContent());
            // Parent user ids -1 and 0 mark an official author, named from govConfig when it is
            // set.
            if (entity.getParentUserID() == -1 || entity.getParentUserID() == 0) {
                holder.textNewcommentParentUserName.setText(govConfig != null && !StringUtils.isEmpty(govConfig.getGovName()) ? govConfig.getGovName() : context.getResources().getString(R.string.topic_gov_name));
            } else {
                holder.textNewcommentParentUserName.setText(entity.getParentUserName());
            }
        } else {
            holder.llParentComment.setVisibility(View.GONE);
        }

        float countPraise = 0;
        // A local record means this device already liked the comment. Its stored count is shown
        // instead of the server count, and the liked icon is tinted.
        NewsComment.ListEntity bean = praiseStore.queryById(entity.getCommentID());
        if (bean != null) {
            holder.newcommentGreatImage.setVisibility(View.GONE);

            holder.newcommentGreatCancleImage.setColorFilter(dialogColor);
            holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            countPraise = bean.getCountPraise();
            holder.newcommentGreatCount.setTextColor(dialogColor);
        } else {
            holder.newcommentGreatImage.setVisibility(View.VISIBLE);
            holder.newcommentGreatCancleImage.setVisibility(View.GONE);
            countPraise = entity.getCountPraise();
            holder.newcommentGreatCount.setTextColor(isDarkMode ? context.getResources().getColor(R.color.gray_999_dark) : context.getResources().getColor(R.color.text_color_999));
        }

        // INVISIBLE rather than GONE keeps the counter's space in the layout.
        if (countPraise <= 0) {
            holder.newcommentGreatCount.setVisibility(View.INVISIBLE);
        } else {
            holder.newcommentGreatCount.setText(StringUtils.formatCount(countPraise));
            holder.newcommentGreatCount.setVisibility(View.VISIBLE);
        }
        holder.img_bj.setBackgroundColor(dialogColor);
        holder.delete.setTextColor(dialogColor);

        // Without a login, uid stays "-2". That value is compared with the comment's user id
        // below.
        Account account = PayHelper.getLoginAccount();
        String uid = "-2";
        if (account != null) {
            uid = account.getUid() + "";
        }

        // Only positive ids get a profile-page click.
        if (entity.getUserID() > 0) {
            holder.commentHeadLeftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SocialFeedHelper.openUserPage(context, entity.getUserID() + "", 4, 0);
                }
            });
        }

        // Own comments get delete, and everyone else's get report.
        if (entity.getUserID() == Integer.parseInt(uid)) {
            holder.delete.setVisibility(View.VISIBLE);
            holder.text_newcomment_report.setVisibility(View.GONE);
        } else {
            holder.delete.setVisibility(View.GONE);
            holder.text_newcomment_report.setVisibility(View.VISIBLE);

            holder.text_newcomment_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("target", "3");
                    bundle.putString("targetID", entity.getCommentID() + "");
                    bundle.putString("targetType", "0");
                    bundle.putString("columnID", "0");
                    bundle.putString("reportTitle", "");
                    intent.putExtras(bundle);
                    intent.setClass(context, ReportActivity.class);
                    context.startActivity(intent);
                }
            });
        }

        // Reads the account again at click time, so the uid sent reflects the login state when
        // tapped. The map carries sid, userID and commentID to the delete listener.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Account account = PayHelper.getLoginAccount();
                String uid = "-2";
                if (account != null) {
                    uid = account.getUid() + "";
                }

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("sid", "qjrb");
                map.put("userID", uid);
                map.put("commentID", entity.getCommentID() + "");

                if (deleteListener != null) {
                    deleteListener.onCommentItemDelete(map);
                }
            }
        });
        holder.dianzanTv.setVisibility(View.GONE);
        // A fresh listener per bind ties the click to this holder and comment.
        holder.commentPriseLl.setOnClickListener(new PraiseClickListener(this, holder, entity));

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(entity);
            }
        });
        return convertView;
    }

    /**
     * Example: if the screen is 1080px wide and 154dp converts to 462px, totalWidth is 618,
     * itemMaxWidth is 606 and minWidth is 436.32. An 800x600 image (ratio 1.33) becomes 436.32 x
     * 327.24. A 300x600 image (ratio 0.5) becomes 218.16 x 436.32. A 2000x400 image (ratio 5)
     * becomes 618 x 202, where 606 / 3 is integer division.
     */
    private TopicImageBean buildImageBean(Context context, float height, float width) {
        TopicImageBean imageBean;

        int marginWidth = DensityUtils.dp2px(context, 154);
        int totalWidth = StatusBarUtils2.getDisplayWidth(context);
        StatusBarUtils2.getDisplayHeight(context);
        totalWidth = totalWidth - marginWidth;
        int itemMaxWidth = totalWidth - 12;
        float minWidth = (float) (itemMaxWidth * 0.72);
        float maxWidth = (float) totalWidth;

        imageBean = new TopicImageBean();
        // width-to-height ratio of the loaded image; a NaN ratio leaves the size unset
        float ratio = width / height;

        // A negative ratio arises when one side is negative, as an intrinsic size of -1 is for
        // drawables without one. The box is then a tall shape one third as wide as it is high.
        if (ratio < 0) {
            imageBean.setImageWidth(minWidth / 3);
            imageBean.setImageHeight(minWidth);
        } else if (0 <= ratio && ratio <= 1) {
            imageBean.setImageWidth(minWidth * ratio);
            imageBean.setImageHeight(minWidth);
        } else if (1 <= ratio && ratio <= 3) {
            imageBean.setImageWidth(minWidth);
            imageBean.setImageHeight(minWidth / ratio);
        } else if (3 < ratio) {
            imageBean.setImageWidth(maxWidth);
            imageBean.setImageHeight(itemMaxWidth / 3);
        }

        return imageBean;
    }

    private void setupMultiPics(RecyclerView multiPics, final ArrayList<String> pics) {

        // A new inner adapter is built on every bind, using the cached grid width.
        DetailTopicImagesDiscussRVAdapter adapter = new DetailTopicImagesDiscussRVAdapter(context, pics, multiPicsWidth, 15);
        multiPics.setLayoutManager(new GridLayoutManager(context, 3));
        // A recycled grid already has an adapter and its divider, so the divider decoration is
        // added only the first time. Adding it on every bind would stack dividers.
        if (multiPics.getAdapter() == null) {
            multiPics.addItemDecoration(new GridDividerDecoration(context, context.getResources().getDrawable(isDarkMode ? R.drawable.topic_discuss_image_show_divider_dark : R.drawable.topic_discuss_image_show_divider)));
        }
        multiPics.setAdapter(adapter);
        adapter.setOnItemClickListener(new DetailTopicImagesDiscussRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("topic_discuss_images_list", pics);
                bundle.putInt("current_image_positon", position);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Returns the bitmap a BitmapDrawable holds, or draws a NinePatchDrawable into a new bitmap at
     * its intrinsic size (RGB_565 if opaque, otherwise ARGB_8888). It returns null for any other
     * drawable or when drawing throws.
     */
    Bitmap toBitmap(Drawable drawable) {
        Bitmap result = null;
        try {
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            if (drawable instanceof NinePatchDrawable) {
                Bitmap b = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(b);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                drawable.draw(canvas);
                return b;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The fields are filled by the generated binding through ButterKnife.bind. boundEntity is set
     * in getView.
     */
    public class ViewHolder {

        @BindView(R.id.comment_list_header)
        TextView commentListHeader;
        @BindView(R.id.fl_comment_head)
        LinearLayout flCommentHead;
        @BindView(R.id.comment_head_divider)
        View commentHeadDivider;
        @BindView(R.id.comment_head_left_icon)
        CircleImageView commentHeadLeftIcon;
        @BindView(R.id.text_newcomment_author)
        TypefaceTextViewInCircle textNewcommentAuthor;
        @BindView(R.id.text_newcomment_time)
        TypefaceTextViewInCircle textNewcommentTime;
        @BindView(R.id.newcomment_great_count)
        TypefaceTextViewInCircle newcommentGreatCount;
        @BindView(R.id.dianzan_tv)
        TypefaceTextViewInCircle dianzanTv;
        @BindView(R.id.newcomment_great_image)
        ImageView newcommentGreatImage;
        @BindView(R.id.newcomment_great_cancle_image)
        ImageView newcommentGreatCancleImage;
        @BindView(R.id.comment_prise_ll)
        LinearLayout commentPriseLl;
        @BindView(R.id.text_newcomment_content)
        TypefaceTextViewInCircle textNewcommentContent;
        @BindView(R.id.text_newcomment_parentUserName)
        TypefaceTextViewInCircle textNewcommentParentUserName;
        @BindView(R.id.text_newcomment_parentContent)
        TypefaceTextViewInCircle textNewcommentParentContent;
        @BindView(R.id.ll_parent_comment)
        LinearLayout llParentComment;
        @BindView(R.id.ll_comment_content)
        LinearLayout llCommentContent;
        @BindView(R.id.comment_bottom_divider)
        View commentBottomDivider;
        @BindView(R.id.img_discuss_comment_guanfang)
        ImageView imgDiscussCommentGuanFang;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.img_bj)
        ImageView img_bj;
        @BindView(R.id.one_pic)
        ImageView one_pic;
        @BindView(R.id.multi_pics)
        MyRecycelView multi_pics;
        @BindView(R.id.text_newcomment_report)
        TextView text_newcomment_report;
        NewsComment.ListEntity boundEntity;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives a map with sid, userID and commentID for the comment whose delete button was
     * tapped.
     */
    public interface CommentDeleteListener {
        void onCommentItemDelete(HashMap<String, String> map);
    }
}
