/*
 * Assigns every @BindView field of the big-image holder by looking up its ID under the item root,
 * and nulls those fields again on unbind. ButterKnife.bind in the holder's constructor finds this
 * class by name and calls its (holder, view) constructor through reflection. The holder's
 * unannotated fields, such as rootView, the ViewStubs and the RecyclerView, are neither set nor
 * cleared here. unbind clears the stored holder reference first, so it can succeed only once per
 * binding.
 */
package com.galvovex.qujing.subscribe.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.RoundImageView;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;

public class ViewHolderBigClass$ViewHolderBig_ViewBinding implements Unbinder {

    /**
     * The bound holder; it is non-null from construction until unbind, which uses its null state
     * to detect a repeated call.
     */
    private ViewHolderBigClass$ViewHolderBig holder;

    /**
     * Each call searches the subtree of view for one ID. A missing ID, or a view that cannot be
     * cast to the requested class, throws IllegalStateException with the quoted field text in its
     * message. The lookups run in sequence, so a failure partway leaves the earlier fields set and
     * the later ones null; for example, a missing specialListView leaves every other field set.
     */
    public ViewHolderBigClass$ViewHolderBig_ViewBinding(ViewHolderBigClass$ViewHolderBig holder, View view) {
        this.holder = holder;
        holder.layNewsBigTitle = Utils.findRequiredViewAsType(view, R.id.item_sub_title_lay, "field 'layNewsBigTitle'", LinearLayout.class);
        // findRequiredView applies no cast, so any view class under this ID is accepted. The same
        // holds for the other plain View fields, such as newsItemBigTopView and leftSplit.
        holder.title_bottom_splite_view = Utils.findRequiredView(view, R.id.title_bottom_splite_view, "field 'title_bottom_splite_view'");
        holder.ivTitleBig = Utils.findRequiredViewAsType(view, R.id.item_sub_title_riv, "field 'ivTitleBig'", ImageView.class);
        holder.tvTitleBig = Utils.findRequiredViewAsType(view, R.id.item_sub_title_tv, "field 'tvTitleBig'", TextView.class);
        holder.rflNewsItemBigImage = Utils.findRequiredViewAsType(view, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'", RatioFrameLayout.class);
        // Cast to RoundImageView, so a plain ImageView under this ID would fail the cast and abort
        // binding.
        holder.imgNewsItemBigImageRou = Utils.findRequiredViewAsType(view, R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'", RoundImageView.class);
        holder.tvNewsItemTitle = Utils.findRequiredViewAsType(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
        holder.imgNewsItemTag = Utils.findRequiredViewAsType(view, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
        holder.tvNewsItemTag = Utils.findRequiredViewAsType(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
        holder.imgCommentCountIco = Utils.findRequiredViewAsType(view, R.id.img_comment_count_ico, "field 'imgCommentCountIco'", ImageView.class);
        holder.tvCommentCount = Utils.findRequiredViewAsType(view, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        holder.imgReadCountIco = Utils.findRequiredViewAsType(view, R.id.img_read_count_ico, "field 'imgReadCountIco'", ImageView.class);
        holder.tvReadCount = Utils.findRequiredViewAsType(view, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
        holder.imgNewsItemTimeIcon = Utils.findRequiredViewAsType(view, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'", ImageView.class);
        holder.tvNewsItemPublishTime = Utils.findRequiredViewAsType(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
        // Requests ImageView for tvNewsItemType, which matches the field's declared type rather
        // than its name.
        holder.tvNewsItemType = Utils.findRequiredViewAsType(view, R.id.tv_news_item_type, "field 'tvNewsItemType'", ImageView.class);
        holder.tv_news_item_type_left = Utils.findRequiredViewAsType(view, R.id.tv_news_item_type_left, "field 'tv_news_item_type_left'", TextView.class);
        holder.tvNewsItemLivingTime = Utils.findRequiredViewAsType(view, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
        holder.tvNewsLivingReminder = Utils.findRequiredViewAsType(view, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
        holder.newsItemBigTopView = Utils.findRequiredView(view, R.id.news_item_big_top_view, "field 'newsItemBigTopView'");
        holder.news_item_big_top_view2 = Utils.findRequiredView(view, R.id.news_item_big_top_view2, "field 'news_item_big_top_view2'");
        holder.tvNewsItemCopyright = Utils.findRequiredViewAsType(view, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);

        // The video player views are looked up in the same pass as the text views. Every lookup is
        // required, so they must all exist in the item layout whatever the item shows.
        holder.center_play_icon = Utils.findRequiredViewAsType(view, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
        holder.small_player_layout = Utils.findRequiredViewAsType(view, R.id.small_player_layout, "field 'small_player_layout'", RelativeLayout.class);
        holder.player_layout = Utils.findRequiredViewAsType(view, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
        holder.video_top_layout = Utils.findRequiredViewAsType(view, R.id.video_top_layout, "field 'video_top_layout'", RelativeLayout.class);
        // The stop control is cast to ImageButton, so any other class under controller_stop_play2
        // fails the cast.
        holder.controller_stop_play2 = Utils.findRequiredViewAsType(view, R.id.controller_stop_play2, "field 'controller_stop_play2'", ImageButton.class);
        holder.videoplayer_title = Utils.findRequiredViewAsType(view, R.id.videoplayer_title, "field 'videoplayer_title'", TextView.class);
        holder.bottom_progress_bar2 = Utils.findRequiredViewAsType(view, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'", SeekBar.class);
        holder.right_bottom_time = Utils.findRequiredViewAsType(view, R.id.right_bottom_time, "field 'right_bottom_time'", TypefaceTextView.class);
        holder.nor_top_shadow2 = Utils.findRequiredView(view, R.id.nor_top_shadow2, "field 'nor_top_shadow2'");


        holder.news_bottom_layout = Utils.findRequiredViewAsType(view, R.id.news_bottom_layout, "field 'news_bottom_layout'", LinearLayout.class);
        holder.new_style_top_margin = Utils.findRequiredView(view, R.id.new_style_top_margin, "field 'new_style_top_margin'");
        holder.new_style_bottom_margin = Utils.findRequiredView(view, R.id.new_style_bottom_margin, "field 'new_style_bottom_margin'");
        // right_bottom_time and news_style_angle are cast to TypefaceTextView, while the
        // living-time and type angle fields use TypefaceTextViewInCircle. Each layout view must
        // match the class of its own field.
        holder.news_style_angle = Utils.findRequiredViewAsType(view, R.id.news_style_angle, "field 'news_style_angle'", TypefaceTextView.class);
        holder.tv_news_item_living_time_angle = Utils.findRequiredViewAsType(view, R.id.tv_news_item_living_time_angle, "field 'tv_news_item_living_time_angle'", TypefaceTextViewInCircle.class);
        holder.tv_news_item_type_angle = Utils.findRequiredViewAsType(view, R.id.tv_news_item_type_angle, "field 'tv_news_item_type_angle'", TypefaceTextViewInCircle.class);


        holder.bottom_shape = Utils.findRequiredViewAsType(view, R.id.bottom_shape, "field 'bottom_shape'", ImageView.class);
        holder.activites_right_tag = Utils.findRequiredViewAsType(view, R.id.activites_right_tag, "field 'activites_right_tag'", ImageView.class);

        holder.sub_title = Utils.findRequiredViewAsType(view, R.id.sub_title, "field 'sub_title'", TextView.class);
        holder.bottom_stick_top = Utils.findRequiredViewAsType(view, R.id.bottom_stick_top, "field 'bottom_stick_top'", TextView.class);
        holder.tv_source = Utils.findRequiredViewAsType(view, R.id.tv_source, "field 'tv_source'", TextView.class);

        // These two parent layouts and old_style_images_layout are looked up late, but binding
        // them first would give the same result, since no lookup depends on another.
        holder.news_list_big_par_lay = Utils.findRequiredViewAsType(view, R.id.news_list_big_par_lay, "field 'news_list_big_par_lay'", LinearLayout.class);
        holder.item_sub_home_big_context_lay = Utils.findRequiredViewAsType(view, R.id.item_sub_home_big_context_lay, "field 'item_sub_home_big_context_lay'", LinearLayout.class);
        holder.old_style_images_layout = Utils.findRequiredViewAsType(view, R.id.old_style_images_layout, "field 'old_style_images_layout'", FrameLayout.class);
        holder.leftSplit = Utils.findRequiredView(view, R.id.leftSplit, "field 'leftSplit'");
        holder.specialTitle = Utils.findRequiredViewAsType(view, R.id.specialTitle, "field 'specialTitle'", TextView.class);
        holder.specialTopLayout = Utils.findRequiredViewAsType(view, R.id.specialTopLayout, "field 'specialTopLayout'", LinearLayout.class);
        holder.specialBottomLayout = Utils.findRequiredViewAsType(view, R.id.specialBottomLayout, "field 'specialBottomLayout'", LinearLayout.class);
        // The last lookup; the ListView is stored without its adapter being touched.
        holder.specialListView = Utils.findRequiredViewAsType(view, R.id.specialListView, "field 'specialListView'", ListView.class);
    }

    /**
     * Releases the holder's view references so that the holder stops pointing at the item's views;
     * calling it twice throws IllegalStateException.
     */
    @Override
    public void unbind() {
        // Copied to a local so that the field can be nulled first while the clearing below still
        // reaches the holder.
        ViewHolderBigClass$ViewHolderBig holder = this.holder;
        if (holder == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields, so any later call to unbind sees null and throws.
        this.holder = null;
        // Fields are cleared in roughly the order they were bound; the order has no effect, since
        // each assignment is independent.
        holder.layNewsBigTitle = null;
        holder.title_bottom_splite_view = null;
        holder.ivTitleBig = null;
        holder.tvTitleBig = null;
        holder.rflNewsItemBigImage = null;
        holder.imgNewsItemBigImageRou = null;
        holder.tvNewsItemTitle = null;
        holder.imgNewsItemTag = null;
        holder.tvNewsItemTag = null;
        holder.imgCommentCountIco = null;
        holder.tvCommentCount = null;
        holder.imgReadCountIco = null;
        holder.tvReadCount = null;
        holder.imgNewsItemTimeIcon = null;
        holder.tvNewsItemPublishTime = null;
        holder.tvNewsItemType = null;
        holder.tv_news_item_type_left = null;
        holder.tvNewsItemLivingTime = null;
        holder.tvNewsLivingReminder = null;
        holder.newsItemBigTopView = null;
        holder.news_item_big_top_view2 = null;
        holder.tvNewsItemCopyright = null;

        // The player views are cleared along with the rest, while the holder's unbound fields,
        // such as rootView and the ViewStubs, keep their values.
        holder.center_play_icon = null;
        holder.small_player_layout = null;
        holder.player_layout = null;
        holder.video_top_layout = null;
        holder.controller_stop_play2 = null;
        holder.videoplayer_title = null;
        holder.bottom_progress_bar2 = null;
        holder.right_bottom_time = null;
        holder.nor_top_shadow2 = null;


        holder.news_bottom_layout = null;
        holder.new_style_top_margin = null;
        holder.new_style_bottom_margin = null;
        holder.news_style_angle = null;
        holder.tv_news_item_living_time_angle = null;
        holder.tv_news_item_type_angle = null;
        holder.bottom_shape = null;
        holder.activites_right_tag = null;

        holder.sub_title = null;
        holder.bottom_stick_top = null;
        holder.tv_source = null;
        holder.news_list_big_par_lay = null;
        holder.item_sub_home_big_context_lay = null;
        holder.old_style_images_layout = null;
        holder.leftSplit = null;
        holder.specialTitle = null;
        holder.specialTopLayout = null;
        holder.specialBottomLayout = null;
        // After this line every bound field of the holder is null, so using one without a fresh
        // bind throws NullPointerException.
        holder.specialListView = null;
    }
}
