package com.galvovex.qujing.home.ui.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galvovex.qujing.R;
import com.galvovex.qujing.subscribe.adapter.SubExpGridAdapterK;
import com.galvovex.qujing.util.RoundRelativeLayout;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.RoundImageView;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubExpGridAdapterK.OnSubscribeListener {

    /**
     * 视频新闻
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        View rootView;//item的根节点
        RelativeLayout itemBottom;
        TextView videoAuthor;
        LinearLayout normalParentLayout;
        TextView typeLeftText;
        ImageView centerPlayIcon;
        ImageView centerPlayIcon2;
        TypefaceTextViewInCircle publishTimeBadge;
        TypefaceTextViewInCircle readCountBadge;
        TypefaceTextViewInCircle commentCountBadge;
        TypefaceTextViewInCircle tagBadge;
        ImageView tagIconBadge;
        TypefaceTextViewInCircle copyrightBadge;
        LinearLayout newstyleBottomLayout;
        TextView threeImgsTitle;
        RatioFrameLayout ratioFrameLayout;
        RoundRelativeLayout playerLayout;
        RelativeLayout videoTopLayout;
        ImageView videoTopBg;
        ImageButton controllerStopPlay;
        SeekBar bottomProgressBar;
        View norTopShadow;
        LinearLayout videoPlayerLayout;
        TextView videoTitle;
        TextView videoTag;
        TextView videoSource;
        ImageView videoEye;
        ImageView likeNorIcon;
        ImageView likeSelIcon;
        TypefaceTextView videoLikeCount;
        ImageView videoMore;
        View videoView;
        TextView videoShareTo;
        ImageView videoWechatMoments;
        ImageView videoWechat;
        LinearLayout likeLayout;
        LinearLayout subTitleLayout;
        View titleBottomSplitView;
        LinearLayout normalListLayout;
        FrameLayout leftImageFrame;
        FrameLayout rightImageFrame;
        ImageView roundImage;
        ImageView rightRoundImage;
        ImageView roundImage1;
        ImageView roundImage2;
        ImageView roundImage3;
        TextView newsTitle;//标题
        TextView newsTitle1;//标题
        ImageView newsTagIcon;
        ImageView newsTagIcon1;
        TextView newsTag;//标签
        TextView newsTag1;//标签
        ImageView commentIcon;
        TextView commentCount;//评论数
        TextView commentCount1;//评论数
        ImageView readCountIcon;
        TextView readCount;//阅读数
        TextView readCount1;//阅读数
        TextView publishTime;//发布时间
        TextView publishTime1;//发布时间
        ImageView newsTypeIcon;//new类型icon
        TextView livingTime;//直播时间
        TextView livingReminder;//直播提醒
        TextView livingReminderRight;//直播提醒
        /**
         * The constructor never assigns viewStub, roundImageView, secondRoundImageView,
         * thirdRoundImageView or label. They stay null until other code sets them.
         */
        ViewStub viewStub;
        RoundImageView roundImageView;
        RoundImageView secondRoundImageView;
        RoundImageView thirdRoundImageView;
        View normalInclude;
        View threeImagesInclude;
        View normalLine;
        TextView newsCopyright;
        TextView newsCopyright1;
        TextView videoCopyright;

        LinearLayout videoBottomLayout;

        /**
         * This is plain state, not a view lookup. The constructor leaves it null.
         */
        String label;


        public VideoViewHolder(View itemView) {
            super(itemView);
            // Keeps a reference to the whole item view, separate from the individual child views
            // looked up below.
            rootView = itemView;
            // findViewById returns null when the id is not in the inflated item layout. Any field
            // whose view is absent from the layout passed in stays null, so check a field for null
            // before use unless the layout is known to contain it.
            itemBottom = itemView.findViewById(R.id.item_bottom);
            videoAuthor = itemView.findViewById(R.id.videoplayer_author);
            normalParentLayout = itemView.findViewById(R.id.news_list_nomal_par_lay);
            typeLeftText = itemView.findViewById(R.id.tv_news_item_type_left);
            centerPlayIcon = itemView.findViewById(R.id.center_play_icon);
            centerPlayIcon2 = itemView.findViewById(R.id.center_play_icon2);
            publishTimeBadge = itemView.findViewById(R.id.tv_news_item_publish_time_11);
            readCountBadge = itemView.findViewById(R.id.tv_read_count_11);
            commentCountBadge = itemView.findViewById(R.id.tv_comment_count_11);
            tagBadge = itemView.findViewById(R.id.tv_news_item_tag_11);
            tagIconBadge = itemView.findViewById(R.id.img_news_item_tag_11);
            copyrightBadge = itemView.findViewById(R.id.tv_news_item_copyright_11);
            newstyleBottomLayout = itemView.findViewById(R.id.newstyle_bottom_layout);
            threeImgsTitle = itemView.findViewById(R.id.three_imgs_title);
            ratioFrameLayout = itemView.findViewById(R.id.ratio_framelayout);
            playerLayout = itemView.findViewById(R.id.player_layout);
            videoTopLayout = itemView.findViewById(R.id.video_top_layout);
            videoTopBg = itemView.findViewById(R.id.video_top_bg);
            // The ids of the stop button, progress bar and top shadow end in 2. Only that variant
            // of the player controls is bound here.
            controllerStopPlay = itemView.findViewById(R.id.controller_stop_play2);
            bottomProgressBar = itemView.findViewById(R.id.bottom_progress_bar2);
            norTopShadow = itemView.findViewById(R.id.nor_top_shadow2);
            videoPlayerLayout = itemView.findViewById(R.id.ll_videoplayer);
            videoTitle = itemView.findViewById(R.id.videoplayer_title);
            videoTag = itemView.findViewById(R.id.videoplayer_tag);
            videoSource = itemView.findViewById(R.id.videoplayer_source);
            videoEye = itemView.findViewById(R.id.videoplayer_eye);
            likeNorIcon = itemView.findViewById(R.id.like_nor_icon);
            likeSelIcon = itemView.findViewById(R.id.like_sel_icon);
            videoLikeCount = itemView.findViewById(R.id.videoplayer_like_count);
            videoMore = itemView.findViewById(R.id.videoplayer_more);
            videoView = itemView.findViewById(R.id.videoplayer_view);
            videoShareTo = itemView.findViewById(R.id.videoplayer_Shareto);
            videoWechatMoments = itemView.findViewById(R.id.videoplayer_wechatmoments);
            videoWechat = itemView.findViewById(R.id.videoplayer_wechat);
            likeLayout = itemView.findViewById(R.id.ll_like);
            subTitleLayout = itemView.findViewById(R.id.item_sub_title_lay);
            titleBottomSplitView = itemView.findViewById(R.id.title_bottom_splite_view);
            // This looks up the same view id as normalParentLayout, so both fields refer to the
            // same view. A visibility or layout change made through either field shows up through
            // the other.
            normalListLayout = itemView.findViewById(R.id.news_list_nomal_par_lay);
            leftImageFrame = itemView.findViewById(R.id.fl_news_list_nomal_left_image);
            rightImageFrame = itemView.findViewById(R.id.fl_news_list_nomal_right_image);
            roundImage = itemView.findViewById(R.id.sa_img_news_image_rou);
            rightRoundImage = itemView.findViewById(R.id.sa_img_news_image_right_rou);
            // The three round images sit beside the left and right single images. Which of these
            // appears depends on how the item is bound.
            roundImage1 = itemView.findViewById(R.id.sa_img_news_round_image1);
            roundImage2 = itemView.findViewById(R.id.sa_img_news_round_image2);
            roundImage3 = itemView.findViewById(R.id.sa_img_news_round_image3);
            newsTitle = itemView.findViewById(R.id.tv_news_item_title);
            newsTitle1 = itemView.findViewById(R.id.tv_news_item_title_1);
            newsTagIcon = itemView.findViewById(R.id.img_news_item_tag);
            newsTagIcon1 = itemView.findViewById(R.id.img_news_item_tag_1);
            newsTag = itemView.findViewById(R.id.tv_news_item_tag);
            newsTag1 = itemView.findViewById(R.id.tv_news_item_tag_1);
            commentIcon = itemView.findViewById(R.id.img_comment_ico);
            commentCount = itemView.findViewById(R.id.tv_comment_count);
            commentCount1 = itemView.findViewById(R.id.tv_comment_count_1);
            readCountIcon = itemView.findViewById(R.id.readCount_ico);
            readCount = itemView.findViewById(R.id.tv_read_count);
            readCount1 = itemView.findViewById(R.id.tv_read_count_1);
            publishTime = itemView.findViewById(R.id.tv_news_item_publish_time);
            publishTime1 = itemView.findViewById(R.id.tv_news_item_publish_time_1);
            newsTypeIcon = itemView.findViewById(R.id.tv_news_item_type);
            livingTime = itemView.findViewById(R.id.tv_news_item_living_time);
            livingReminder = itemView.findViewById(R.id.tv_news_living_reminder);
            livingReminderRight = itemView.findViewById(R.id.tv_news_living_reminder_right);
            // These are the roots of the included normal row and three-image row. Visibility is
            // usually switched on these roots rather than on each child view.
            normalInclude = itemView.findViewById(R.id.include_news_list_item_include_nomal);
            threeImagesInclude = itemView.findViewById(R.id.include_news_list_item_include_nomal_three_images);
            normalLine = itemView.findViewById(R.id.view_nomal_line);

            videoBottomLayout = itemView.findViewById(R.id.video_bottom_layout);
            newsCopyright = itemView.findViewById(R.id.tv_news_item_copyright);
            newsCopyright1 = itemView.findViewById(R.id.tv_news_item_copyright_1);
            videoCopyright = itemView.findViewById(R.id.tv_video_item_copyright);

        }
    }

}
