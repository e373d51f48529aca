/*
 * Attaches twenty widgets of an image-list row to a SubDetailAdapter.ViewHolderImageNomal. The
 * constructor resolves each id under the given row view into the matching holder field, and unbind
 * nulls all twenty fields and forgets the holder. The binding must be unbound at most once, and
 * afterwards every bound field of the holder reads null until a new binding is created.
 */
package com.galvovex.qujing.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class SubDetailAdapter$ViewHolderImageNomal_ViewBinding implements Unbinder {
    /**
     * Only link from the binding to its holder; unbind sets it to null and uses that as the guard
     * against a second call.
     */
    private SubDetailAdapter.ViewHolderImageNomal target;

    public SubDetailAdapter$ViewHolderImageNomal_ViewBinding(SubDetailAdapter.ViewHolderImageNomal target, View view) {
        this.target = target;
        // item_sub_title_lay and title_bottom_splite_view are also bound by the big-row binding,
        // so both row layouts must contain these two ids.
        target.layNewsNomalTitle = Utils.findRequiredViewAsType(view, R.id.item_sub_title_lay, "field 'layNewsNomalTitle'", LinearLayout.class);
        target.title_bottom_splite_view = Utils.findRequiredView(view, R.id.title_bottom_splite_view, "field 'title_bottom_splite_view'");
        // Bound as a LinearLayout here, while the big-row binding casts the same id to
        // FrameLayout. The check runs per layout, so changing the widget type in this row's layout
        // makes this line throw.
        target.old_style_images_layout = Utils.findRequiredViewAsType(view, R.id.old_style_images_layout, "field 'old_style_images_layout'", LinearLayout.class);
        target.tvNewsItemTitle = Utils.findRequiredViewAsType(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
        target.imagelistCount = Utils.findRequiredViewAsType(view, R.id.imagelist_count, "field 'imagelistCount'", TextView.class);
        // The three images under ids ending 1, 2 and 3 are bound one by one with no array, so a
        // fourth image needs another field plus a lookup here and a reset in unbind.
        target.saImgNewsImageRou1 = Utils.findRequiredViewAsType(view, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'", ImageView.class);
        target.saImgNewsImageRou2 = Utils.findRequiredViewAsType(view, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'", ImageView.class);
        target.saImgNewsImageRou3 = Utils.findRequiredViewAsType(view, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'", ImageView.class);
        target.tvNewsItemTag = Utils.findRequiredViewAsType(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
        target.imageStation = Utils.findRequiredViewAsType(view, R.id.image_station, "field 'imageStation'", LinearLayout.class);
        target.imgCommentCount = Utils.findRequiredViewAsType(view, R.id.img_comment_count, "field 'imgCommentCount'", ImageView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(view, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.imgReadCount = Utils.findRequiredViewAsType(view, R.id.img_read_count, "field 'imgReadCount'", ImageView.class);
        target.tvReadCount = Utils.findRequiredViewAsType(view, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
        target.imgTimeIco = Utils.findRequiredViewAsType(view, R.id.img_time_ico, "field 'imgTimeIco'", ImageView.class);
        target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
        target.bottom_stick_top = Utils.findRequiredViewAsType(view, R.id.bottom_stick_top, "field 'bottom_stick_top'", TextView.class);
        target.tvNewsItemCopyright = Utils.findRequiredViewAsType(view, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
        // Untyped lookup: this field accepts whatever View sits under the id.
        target.news_list_nomal_img_view = Utils.findRequiredView(view, R.id.news_list_nomal_img_view, "field 'news_list_nomal_img_view'");
        target.news_list_nomal_img_par_lay = Utils.findRequiredViewAsType(view, R.id.news_list_nomal_img_par_lay, "field 'news_list_nomal_img_par_lay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SubDetailAdapter.ViewHolderImageNomal target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy keeps the holder reachable for the nulling below even though the field is
        // already cleared.
        this.target = null;

        // Every field assigned in the constructor is reset here in the same order. A field added
        // to one list but not the other would keep a stale view after unbind.
        target.layNewsNomalTitle = null;
        target.title_bottom_splite_view = null;
        target.old_style_images_layout = null;
        target.tvNewsItemTitle = null;
        target.imagelistCount = null;
        target.saImgNewsImageRou1 = null;
        target.saImgNewsImageRou2 = null;
        target.saImgNewsImageRou3 = null;
        target.tvNewsItemTag = null;
        target.imageStation = null;
        target.imgCommentCount = null;
        target.tvCommentCount = null;
        target.imgReadCount = null;
        target.tvReadCount = null;
        target.imgTimeIco = null;
        target.tvNewsItemPublishTime = null;
        target.bottom_stick_top = null;
        target.tvNewsItemCopyright = null;
        target.news_list_nomal_img_view = null;
        target.news_list_nomal_img_par_lay = null;
    }
}
