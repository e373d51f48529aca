/*
 * Connects a big-row layout to a SubDetailAdapter.ViewHolderBig. The constructor finds
 * thirty-eight widgets by id under the row view and assigns them to the holder's fields, and
 * unbind sets the same thirty-eight fields back to null. Construction must come before unbind, and
 * unbind works only once. The binding owns no views itself, only a link to the holder that it
 * drops on unbind, so the inflated row must contain every id listed below.
 */
package com.galvovex.qujing.subscribe.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;

public class SubDetailAdapter$ViewHolderBig_ViewBinding implements Unbinder {
    /**
     * Set once by the constructor and cleared by unbind; a null value means the holder has already
     * been released.
     */
    private SubDetailAdapter.ViewHolderBig target;

    /**
     * The ids are searched inside view, so it must be the inflated row containing all of them;
     * passing another row would attach that row's widgets to this holder.
     */
    public SubDetailAdapter$ViewHolderBig_ViewBinding(SubDetailAdapter.ViewHolderBig target, View view) {
        this.target = target;
        // Lookups run top to bottom. The first missing id or wrong-typed view throws
        // IllegalStateException with the quoted field description in its message, leaving the
        // earlier holder fields assigned and the later ones untouched.
        target.layNewsBigTitle = Utils.findRequiredViewAsType(view, R.id.item_sub_title_lay, "field 'layNewsBigTitle'", LinearLayout.class);
        // Plain findRequiredView returns a View with no cast, so this id may point at any widget
        // type.
        target.title_bottom_splite_view = Utils.findRequiredView(view, R.id.title_bottom_splite_view, "field 'title_bottom_splite_view'");
        target.layNewsItemBigLay = Utils.findRequiredViewAsType(view, R.id.item_sub_home_big_context_lay, "field 'layNewsItemBigLay'", LinearLayout.class);
        target.rflNewsItemBigImage = Utils.findRequiredViewAsType(view, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'", RatioFrameLayout.class);
        target.imgNewsItemBigImageRou = Utils.findRequiredViewAsType(view, R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'", ImageView.class);
        target.tvNewsItemTitle = Utils.findRequiredViewAsType(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
        target.imgNewsItemTag = Utils.findRequiredViewAsType(view, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
        target.tvNewsItemTag = Utils.findRequiredViewAsType(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
        target.imgCommentCountIco = Utils.findRequiredViewAsType(view, R.id.img_comment_count_ico, "field 'imgCommentCountIco'", ImageView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(view, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.imgReadCountIco = Utils.findRequiredViewAsType(view, R.id.img_read_count_ico, "field 'imgReadCountIco'", ImageView.class);
        target.tvReadCount = Utils.findRequiredViewAsType(view, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
        target.imgNewsItemTimeIcon = Utils.findRequiredViewAsType(view, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'", ImageView.class);
        target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
        // Despite its text-view style name, this field is looked up and cast as an ImageView, so
        // the view under tv_news_item_type must be an ImageView or subclass, or the type check
        // throws.
        target.tvNewsItemType = Utils.findRequiredViewAsType(view, R.id.tv_news_item_type, "field 'tvNewsItemType'", ImageView.class);
        target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(view, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
        target.tvNewsLivingReminder = Utils.findRequiredViewAsType(view, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
        target.tvNewsItemCopyright = Utils.findRequiredViewAsType(view, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
        // Here old_style_images_layout must be a FrameLayout, whereas the image-list binding casts
        // the same id to LinearLayout, so each row layout has to keep its own widget type under
        // this id.
        target.old_style_images_layout = Utils.findRequiredViewAsType(view, R.id.old_style_images_layout, "field 'old_style_images_layout'", FrameLayout.class);
        // The field name and the id differ: view_nomal_line receives the widget whose id is
        // news_item_big_top_view.
        target.view_nomal_line = Utils.findRequiredView(view, R.id.news_item_big_top_view, "field 'view_nomal_line'");
        target.hide_title_View = Utils.findRequiredView(view, R.id.hide_title_View, "field 'hide_title_View'");
        target.news_style_angle = Utils.findRequiredViewAsType(view, R.id.news_style_angle, "field 'news_style_angle'", TypefaceTextView.class);
        target.bottom_tag_layout = Utils.findRequiredViewAsType(view, R.id.bottom_tag_layout, "field 'bottom_tag_layout'", RelativeLayout.class);
        target.bottom_shape = Utils.findRequiredViewAsType(view, R.id.bottom_shape, "field 'bottom_shape'", ImageView.class);
        // These three lookups require the custom TypefaceTextViewInCircle class, so plain
        // TextViews under these ids would fail the type check.
        target.tv_news_item_type_angle = Utils.findRequiredViewAsType(view, R.id.tv_news_item_type_angle, "field 'tv_news_item_type_angle'", TypefaceTextViewInCircle.class);
        target.tv_news_item_living_time_angle = Utils.findRequiredViewAsType(view, R.id.tv_news_item_living_time_angle, "field 'tv_news_item_living_time_angle'", TypefaceTextViewInCircle.class);
        target.tv_news_item_type_left = Utils.findRequiredViewAsType(view, R.id.tv_news_item_type_left, "field 'tv_news_item_type_left'", TypefaceTextViewInCircle.class);
        target.bottom_stick_top = Utils.findRequiredViewAsType(view, R.id.bottom_stick_top, "field 'bottom_stick_top'", TextView.class);
        target.news_list_big_par_lay = Utils.findRequiredViewAsType(view, R.id.news_list_big_par_lay, "field 'news_list_big_par_lay'", LinearLayout.class);
        target.news_item_big_top_view2 = Utils.findRequiredView(view, R.id.news_item_big_top_view2, "field 'news_item_big_top_view2'");
        target.center_play_icon = Utils.findRequiredViewAsType(view, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
        target.small_player_layout = Utils.findRequiredViewAsType(view, R.id.small_player_layout, "field 'small_player_layout'", RelativeLayout.class);
        target.player_layout = Utils.findRequiredViewAsType(view, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
        target.video_top_layout = Utils.findRequiredViewAsType(view, R.id.video_top_layout, "field 'video_top_layout'", RelativeLayout.class);
        target.controller_stop_play2 = Utils.findRequiredViewAsType(view, R.id.controller_stop_play2, "field 'controller_stop_play2'", ImageButton.class);
        target.videoplayer_title = Utils.findRequiredViewAsType(view, R.id.videoplayer_title, "field 'videoplayer_title'", TextView.class);
        target.bottom_progress_bar2 = Utils.findRequiredViewAsType(view, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'", SeekBar.class);
        target.right_bottom_time = Utils.findRequiredViewAsType(view, R.id.right_bottom_time, "field 'right_bottom_time'", TypefaceTextView.class);
    }

    @Override
    public void unbind() {
        SubDetailAdapter.ViewHolderBig target = this.target;
        // A second call lands here because the first call left the field null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the views be collected even while the holder object stays
        // reachable, and any code reading these fields afterwards sees null.
        target.layNewsBigTitle = null;
        target.title_bottom_splite_view = null;
        target.layNewsItemBigLay = null;
        target.rflNewsItemBigImage = null;
        target.imgNewsItemBigImageRou = null;
        target.tvNewsItemTitle = null;
        target.imgNewsItemTag = null;
        target.tvNewsItemTag = null;
        target.imgCommentCountIco = null;
        target.tvCommentCount = null;
        target.imgReadCountIco = null;
        target.tvReadCount = null;
        target.imgNewsItemTimeIcon = null;
        target.tvNewsItemPublishTime = null;
        target.tvNewsItemType = null;
        target.tvNewsItemLivingTime = null;
        target.tvNewsLivingReminder = null;
        target.tvNewsItemCopyright = null;
        target.old_style_images_layout = null;
        target.view_nomal_line = null;
        target.hide_title_View = null;
        target.news_style_angle = null;
        target.bottom_tag_layout = null;
        target.bottom_shape = null;
        target.tv_news_item_type_angle = null;
        target.tv_news_item_living_time_angle = null;
        target.tv_news_item_type_left = null;
        target.bottom_stick_top = null;
        target.news_list_big_par_lay = null;
        target.news_item_big_top_view2 = null;
        target.center_play_icon = null;
        target.small_player_layout = null;
        target.player_layout = null;
        target.video_top_layout = null;
        target.controller_stop_play2 = null;
        target.videoplayer_title = null;
        target.bottom_progress_bar2 = null;
        target.right_bottom_time = null;
    }
}
