/*
 * Connects each view field of the adapter's row holder to a view in the inflated row, and later
 * disconnects them. ButterKnife.bind in the ViewHolder constructor creates this binding against
 * the row view. The constructor then fills every field in one pass. unbind reverses that pass and
 * can run only once per binding. Because each lookup is "required", the row layout must contain
 * every listed id with a matching view type, or binding fails while the holder is being created.
 */
package com.galvovex.qujing.topicPlus.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.MoreTextView2;
import com.galvovex.qujing.widget.MyRecycelView;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;

public class TopicColumnDetailRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value is how the binding records that it
   * was already released.
   */
  private TopicColumnDetailRvAdapter.ViewHolder holder;

  /**
   * Each findRequiredViewAsType call finds the child with that id under source and casts it to the
   * given class. If the id is missing or the view has another type, the call fails at once, and
   * the quoted field text names the field in the error. Assignments write straight into the
   * holder's package-private fields, so a renamed or removed field breaks this class.
   */
  public TopicColumnDetailRvAdapter$ViewHolder_ViewBinding(TopicColumnDetailRvAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.topic_item_tv_top = Utils.findRequiredViewAsType(source, R.id.topic_item_tv_top, "field 'topic_item_tv_top'", TextView.class);
    holder.img_news_item_big_riv_image = Utils.findRequiredViewAsType(source, R.id.img_news_item_big_riv_image, "field 'img_news_item_big_riv_image'", ImageView.class);
    holder.rflNewsItemBigImage = Utils.findRequiredViewAsType(source, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'", RatioFrameLayout.class);
    holder.llVideoplayer = Utils.findRequiredViewAsType(source, R.id.ll_videoplayer, "field 'llVideoplayer'", LinearLayout.class);
    holder.small_player_layout = Utils.findRequiredViewAsType(source, R.id.small_player_layout, "field 'small_player_layout'", RelativeLayout.class);
    holder.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    holder.video_top_layout = Utils.findRequiredViewAsType(source, R.id.video_top_layout, "field 'video_top_layout'", RelativeLayout.class);
    holder.controller_stop_play2 = Utils.findRequiredViewAsType(source, R.id.controller_stop_play2, "field 'controller_stop_play2'", ImageButton.class);
    holder.videoplayer_title = Utils.findRequiredViewAsType(source, R.id.videoplayer_title, "field 'videoplayer_title'", TextView.class);
    holder.bottom_progress_bar2 = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'", SeekBar.class);
    holder.imgTopicDiscussFace = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_face, "field 'imgTopicDiscussFace'", CircleImageView.class);
    holder.tvTopicDicussName = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_name, "field 'tvTopicDicussName'", TextView.class);
    holder.tvTopicDiscussDate = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_date, "field 'tvTopicDiscussDate'", TextView.class);
    // Uses findRequiredView with no cast because the holder declares this field as a plain View,
    // so any view type with that id is accepted.
    holder.viewQuanerioPlusLine = Utils.findRequiredView(source, R.id.view_topic_discuss_bottom_line, "field 'viewQuanerioPlusLine'");
    holder.llTopicDiscussGreat = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_great, "field 'llTopicDiscussGreat'", LinearLayout.class);
    holder.more_img = Utils.findRequiredViewAsType(source, R.id.more_img, "field 'more_img'", ImageView.class);
    holder.tvTopicDiscussGreatCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_great_count, "field 'tvTopicDiscussGreatCount'", TextView.class);
    holder.tvTopicDiscussDianzan1 = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_dianzan_1, "field 'tvTopicDiscussDianzan1'", TextView.class);
    holder.imgTopicDiscussGreatImage = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_great_image, "field 'imgTopicDiscussGreatImage'", ImageView.class);
    holder.imgTopicDiscussCancelImage = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_cancel_image, "field 'imgTopicDiscussCancelImage'", ImageView.class);
    holder.tvTopicDiscussCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_comment_count, "field 'tvTopicDiscussCommentCount'", TextView.class);
    holder.imgTopicDiscussCommentImage = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_comment_image, "field 'imgTopicDiscussCommentImage'", ImageView.class);
    holder.rvTopicDiscussImage = Utils.findRequiredViewAsType(source, R.id.rv_topic_discuss_image, "field 'rvTopicDiscussImage'", MyRecycelView.class);
    holder.llTopicDiscussImages = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_images, "field 'llTopicDiscussImages'", LinearLayout.class);
    holder.imgTopicDiscussOnePic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_one_pic, "field 'imgTopicDiscussOnePic'", ImageView.class);
    holder.llTopicDiscussTwo = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_two, "field 'llTopicDiscussTwo'", LinearLayout.class);
    holder.imgTopicDiscussTow1Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_tow_1_pic, "field 'imgTopicDiscussTow1Pic'", ImageView.class);
    holder.imgTopicDiscussTow2Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_tow_2_pic, "field 'imgTopicDiscussTow2Pic'", ImageView.class);
    holder.tvTopicContentMore = Utils.findRequiredViewAsType(source, R.id.tv_topic_content_more, "field 'tvTopicContentMore'", TypefaceTextViewInCircle.class);
    holder.moreTv = Utils.findRequiredViewAsType(source, R.id.moreTv, "field 'moreTv'", MoreTextView2.class);
    holder.moreTv2 = Utils.findRequiredViewAsType(source, R.id.moreTv2, "field 'moreTv2'", TextView.class);
    holder.creation_bottom_layout = Utils.findRequiredViewAsType(source, R.id.creation_bottom_layout, "field 'creation_bottom_layout'", LinearLayout.class);
    holder.creation_left_icon = Utils.findRequiredViewAsType(source, R.id.creation_left_icon, "field 'creation_left_icon'", ImageView.class);
    holder.creation_title = Utils.findRequiredViewAsType(source, R.id.creation_title, "field 'creation_title'", TextView.class);
    holder.more_dialog_layout = Utils.findRequiredViewAsType(source, R.id.more_dialog_layout, "field 'more_dialog_layout'", LinearLayout.class);
    holder.dialog_bg = Utils.findRequiredViewAsType(source, R.id.dialog_bg, "field 'dialog_bg'", LinearLayout.class);
    holder.like_tv = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'like_tv'", TextView.class);
    holder.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
  }

  /**
   * A second call on the same binding throws instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    // Copies the field into a local first, so the holder can still be reached for nulling after
    // the field is cleared below.
    TopicColumnDetailRvAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The field is cleared before the views are, so a repeated unbind fails at the null check
    // above rather than running again.
    this.holder = null;

    // Nulling each of the fields set in the constructor drops the holder's references to the row's
    // views. The holder object itself can then outlive its layout without keeping the views in
    // memory.
    holder.topic_item_tv_top = null;
    holder.img_news_item_big_riv_image = null;
    holder.rflNewsItemBigImage = null;
    holder.llVideoplayer = null;
    holder.small_player_layout = null;
    holder.player_layout = null;
    holder.video_top_layout = null;
    holder.controller_stop_play2 = null;
    holder.videoplayer_title = null;
    holder.bottom_progress_bar2 = null;
    holder.imgTopicDiscussFace = null;
    holder.tvTopicDicussName = null;
    holder.tvTopicDiscussDate = null;
    holder.viewQuanerioPlusLine = null;
    holder.llTopicDiscussGreat = null;
    holder.more_img = null;
    holder.tvTopicDiscussGreatCount = null;
    holder.tvTopicDiscussDianzan1 = null;
    holder.imgTopicDiscussGreatImage = null;
    holder.imgTopicDiscussCancelImage = null;
    holder.tvTopicDiscussCommentCount = null;
    holder.imgTopicDiscussCommentImage = null;
    holder.rvTopicDiscussImage = null;
    holder.llTopicDiscussImages = null;
    holder.imgTopicDiscussOnePic = null;
    holder.llTopicDiscussTwo = null;
    holder.imgTopicDiscussTow1Pic = null;
    holder.imgTopicDiscussTow2Pic = null;
    holder.tvTopicContentMore = null;
    holder.moreTv = null;
    holder.moreTv2 = null;
    holder.creation_bottom_layout = null;
    holder.creation_left_icon = null;
    holder.creation_title = null;
    holder.more_dialog_layout = null;
    holder.dialog_bg = null;
    holder.like_tv = null;
    holder.comment_tv = null;
  }
}
