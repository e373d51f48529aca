/*
 * Attaches the thirty-five view fields of NewsAdapter.ViewHolderBig to children of one inflated
 * item view, and later detaches them. The constructor resolves each field by resource ID within
 * the given root and casts it to the stated class. Because every lookup is required, the layout
 * must contain every one of these IDs, including views that the adapter may keep hidden. unbind
 * then nulls the holder reference and each field, so the holder no longer points into the view
 * tree. A second unbind call throws.
 */
package com.galvovex.qujing.home.ui.adapter;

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
import com.galvovex.qujing.widget.RoundImageView;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;

public class NewsAdapter$ViewHolderBig_ViewBinding implements Unbinder {
    /**
     * This is the holder being bound. It is non-null from construction until unbind, and that
     * null/non-null state is the only guard against unbinding twice.
     */
    private NewsAdapter.ViewHolderBig viewHolder;

    public NewsAdapter$ViewHolderBig_ViewBinding(NewsAdapter.ViewHolderBig viewHolderBig, View view) {
        this.viewHolder = viewHolderBig;
        // Lookups run in source order, so if one fails, the fields assigned before it stay set and
        // the constructor throws IllegalStateException naming the quoted field. Each search is
        // confined to the passed root, so IDs reused in other item layouts do not clash.
        viewHolderBig.rflNewsItemBigImage = Utils.findRequiredViewAsType(view, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'", RatioFrameLayout.class);
        // The cast requires the element with this ID to be a RoundImageView or a subclass of it; a
        // plain ImageView here would fail the lookup.
        viewHolderBig.imgNewsItemBigImage = Utils.findRequiredViewAsType(view, R.id.img_news_item_big_image, "field 'imgNewsItemBigImage'", RoundImageView.class);
        viewHolderBig.tvNewsItemTitle = Utils.findRequiredViewAsType(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
        viewHolderBig.imgNewsItemTag = Utils.findRequiredViewAsType(view, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
        viewHolderBig.tvNewsItemTag = Utils.findRequiredViewAsType(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
        viewHolderBig.imgCommentCountIco = Utils.findRequiredViewAsType(view, R.id.img_comment_count_ico, "field 'imgCommentCountIco'", ImageView.class);
        viewHolderBig.tvCommentCount = Utils.findRequiredViewAsType(view, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        viewHolderBig.imgReadCountIco = Utils.findRequiredViewAsType(view, R.id.img_read_count_ico, "field 'imgReadCountIco'", ImageView.class);
        viewHolderBig.tvReadCount = Utils.findRequiredViewAsType(view, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
        viewHolderBig.imgNewsItemTimeIcon = Utils.findRequiredViewAsType(view, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'", ImageView.class);
        viewHolderBig.tvNewsItemPublishTime = Utils.findRequiredViewAsType(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
        // This field is bound as ImageView, not TextView. The layout element with this ID must
        // therefore be an ImageView or a subclass, and code using the field gets only ImageView
        // methods.
        viewHolderBig.tvNewsItemType = Utils.findRequiredViewAsType(view, R.id.tv_news_item_type, "field 'tvNewsItemType'", ImageView.class);
        viewHolderBig.tvNewsItemLivingTime = Utils.findRequiredViewAsType(view, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
        viewHolderBig.tvNewsLivingReminder = Utils.findRequiredViewAsType(view, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
        // This and the other findRequiredView calls are untyped. They only check that the ID
        // exists, so the widget type behind it can change without touching this binding.
        viewHolderBig.newsItemBigTopView = Utils.findRequiredView(view, R.id.news_item_big_top_view, "field 'newsItemBigTopView'");
        viewHolderBig.news_item_big_top_view2 = Utils.findRequiredView(view, R.id.news_item_big_top_view2, "field 'news_item_big_top_view2'");
        viewHolderBig.tvNewsItemCopyright = Utils.findRequiredViewAsType(view, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
        viewHolderBig.center_play_icon = Utils.findRequiredViewAsType(view, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
        viewHolderBig.small_player_layout = Utils.findRequiredViewAsType(view, R.id.small_player_layout, "field 'small_player_layout'", RelativeLayout.class);
        viewHolderBig.player_layout = Utils.findRequiredViewAsType(view, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
        viewHolderBig.video_top_layout = Utils.findRequiredViewAsType(view, R.id.video_top_layout, "field 'video_top_layout'", RelativeLayout.class);
        viewHolderBig.controller_stop_play2 = Utils.findRequiredViewAsType(view, R.id.controller_stop_play2, "field 'controller_stop_play2'", ImageButton.class);
        viewHolderBig.nor_top_shadow2 = Utils.findRequiredView(view, R.id.nor_top_shadow2, "field 'nor_top_shadow2'");
        viewHolderBig.videoplayer_title = Utils.findRequiredViewAsType(view, R.id.videoplayer_title, "field 'videoplayer_title'", TextView.class);
        viewHolderBig.bottom_progress_bar2 = Utils.findRequiredViewAsType(view, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'", SeekBar.class);
        // TypefaceTextView and TypefaceTextViewInCircle are project widget classes. The layout
        // must declare exactly these classes, or subclasses of them, for the casts to succeed.
        viewHolderBig.right_bottom_time = Utils.findRequiredViewAsType(view, R.id.right_bottom_time, "field 'right_bottom_time'", TypefaceTextView.class);
        viewHolderBig.news_bottom_layout = Utils.findRequiredViewAsType(view, R.id.news_bottom_layout, "field 'news_bottom_layout'", LinearLayout.class);
        viewHolderBig.new_style_top_margin = Utils.findRequiredView(view, R.id.new_style_top_margin, "field 'new_style_top_margin'");
        viewHolderBig.new_style_bottom_margin = Utils.findRequiredView(view, R.id.new_style_bottom_margin, "field 'new_style_bottom_margin'");
        viewHolderBig.news_style_angle = Utils.findRequiredViewAsType(view, R.id.news_style_angle, "field 'news_style_angle'", TypefaceTextView.class);
        viewHolderBig.tv_news_item_living_time_angle = Utils.findRequiredViewAsType(view, R.id.tv_news_item_living_time_angle, "field 'tv_news_item_living_time_angle'", TypefaceTextViewInCircle.class);
        viewHolderBig.tv_news_item_type_angle = Utils.findRequiredViewAsType(view, R.id.tv_news_item_type_angle, "field 'tv_news_item_type_angle'", TypefaceTextViewInCircle.class);
        viewHolderBig.bottom_shape = Utils.findRequiredViewAsType(view, R.id.bottom_shape, "field 'bottom_shape'", ImageView.class);
        // The same ID is bound as LinearLayout in the other holder bindings. The type check is
        // made per layout, so this item's layout must use a FrameLayout under this ID.
        viewHolderBig.old_style_images_layout = Utils.findRequiredViewAsType(view, R.id.old_style_images_layout, "field 'old_style_images_layout'", FrameLayout.class);
        viewHolderBig.new_style_item_title = Utils.findRequiredViewAsType(view, R.id.new_style_item_title, "field 'new_style_item_title'", TypefaceTextViewInCircle.class);
    }

    @Override
    public void unbind() {
        // The holder is copied to a local so its fields can still be cleared after the field is
        // nulled on the next step.
        NewsAdapter.ViewHolderBig viewHolderBig = this.viewHolder;
        if (viewHolderBig == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is nulled first; any later unbind then throws at the check above instead of
        // repeating the work.
        this.viewHolder = null;
        // Every field is set to null so the recycled holder stops referencing views of the
        // released layout. Reading any of them after this point yields null.
        viewHolderBig.rflNewsItemBigImage = null;
        viewHolderBig.imgNewsItemBigImage = null;
        viewHolderBig.tvNewsItemTitle = null;
        viewHolderBig.imgNewsItemTag = null;
        viewHolderBig.tvNewsItemTag = null;
        viewHolderBig.imgCommentCountIco = null;
        viewHolderBig.tvCommentCount = null;
        viewHolderBig.imgReadCountIco = null;
        viewHolderBig.tvReadCount = null;
        viewHolderBig.imgNewsItemTimeIcon = null;
        viewHolderBig.tvNewsItemPublishTime = null;
        viewHolderBig.tvNewsItemType = null;
        viewHolderBig.tvNewsItemLivingTime = null;
        viewHolderBig.tvNewsLivingReminder = null;
        viewHolderBig.newsItemBigTopView = null;
        viewHolderBig.news_item_big_top_view2 = null;
        viewHolderBig.tvNewsItemCopyright = null;
        viewHolderBig.center_play_icon = null;
        viewHolderBig.small_player_layout = null;
        viewHolderBig.player_layout = null;
        viewHolderBig.video_top_layout = null;
        viewHolderBig.controller_stop_play2 = null;
        viewHolderBig.nor_top_shadow2 = null;
        viewHolderBig.videoplayer_title = null;
        viewHolderBig.bottom_progress_bar2 = null;
        viewHolderBig.right_bottom_time = null;
        viewHolderBig.news_bottom_layout = null;
        viewHolderBig.new_style_top_margin = null;
        viewHolderBig.new_style_bottom_margin = null;
        viewHolderBig.news_style_angle = null;
        viewHolderBig.tv_news_item_living_time_angle = null;
        viewHolderBig.tv_news_item_type_angle = null;
        viewHolderBig.bottom_shape = null;
        viewHolderBig.old_style_images_layout = null;
        viewHolderBig.new_style_item_title = null;
    }
}
