/*
 * Attaches the sixteen view fields of NewsAdapter.ViewHolderImageNomal to children of one inflated
 * item view, and later detaches them. The constructor resolves each field by resource ID within
 * the given root, casting to the named class. It throws IllegalStateException if any ID is absent
 * or has the wrong type, so the layout must contain all of them. unbind clears the holder
 * reference and every field, and it works exactly once.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class NewsAdapter$ViewHolderImageNomal_ViewBinding implements Unbinder {
    /**
     * This is the bound holder. It is non-null until unbind runs, and unbind relies on that to
     * reject a second call.
     */
    private NewsAdapter.ViewHolderImageNomal viewHolder;

    public NewsAdapter$ViewHolderImageNomal_ViewBinding(NewsAdapter.ViewHolderImageNomal viewHolderImageNomal, View view) {
        this.viewHolder = viewHolderImageNomal;
        // The search covers only this item's root, so the title, tag and count IDs shared with
        // other item layouts resolve to this row's own views.
        viewHolderImageNomal.tvNewsItemTitle = Utils.findRequiredViewAsType(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
        viewHolderImageNomal.imagelistCount = Utils.findRequiredViewAsType(view, R.id.imagelist_count, "field 'imagelistCount'", TextView.class);
        // The three numbered image slots each need their own ID present in the layout. Being
        // required, all three must exist even when an item shows fewer pictures.
        viewHolderImageNomal.saImgNewsImage1 = Utils.findRequiredViewAsType(view, R.id.sa_img_news_image1, "field 'saImgNewsImage1'", ImageView.class);
        viewHolderImageNomal.saImgNewsImage2 = Utils.findRequiredViewAsType(view, R.id.sa_img_news_image2, "field 'saImgNewsImage2'", ImageView.class);
        viewHolderImageNomal.saImgNewsImage3 = Utils.findRequiredViewAsType(view, R.id.sa_img_news_image3, "field 'saImgNewsImage3'", ImageView.class);
        viewHolderImageNomal.tvNewsItemTag = Utils.findRequiredViewAsType(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
        viewHolderImageNomal.imageStation = Utils.findRequiredViewAsType(view, R.id.image_station, "field 'imageStation'", LinearLayout.class);
        viewHolderImageNomal.imgCommentCount = Utils.findRequiredViewAsType(view, R.id.img_comment_count, "field 'imgCommentCount'", ImageView.class);
        viewHolderImageNomal.tvCommentCount = Utils.findRequiredViewAsType(view, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        viewHolderImageNomal.imgReadCount = Utils.findRequiredViewAsType(view, R.id.img_read_count, "field 'imgReadCount'", ImageView.class);
        viewHolderImageNomal.tvReadCount = Utils.findRequiredViewAsType(view, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
        viewHolderImageNomal.imgTimeIco = Utils.findRequiredViewAsType(view, R.id.img_time_ico, "field 'imgTimeIco'", ImageView.class);
        viewHolderImageNomal.tvNewsItemPublishTime = Utils.findRequiredViewAsType(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
        // This is an untyped lookup, so any view class under this ID satisfies it.
        viewHolderImageNomal.newsListNomalImgView = Utils.findRequiredView(view, R.id.news_list_nomal_img_view, "field 'newsListNomalImgView'");
        viewHolderImageNomal.tvNewsItemCopyright = Utils.findRequiredViewAsType(view, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
        // This ID is bound as LinearLayout here, while another holder binds it as FrameLayout.
        // Each layout must match the class its own binding expects.
        viewHolderImageNomal.old_style_images_layout = Utils.findRequiredViewAsType(view, R.id.old_style_images_layout, "field 'old_style_images_layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewsAdapter.ViewHolderImageNomal viewHolderImageNomal = this.viewHolder;
        if (viewHolderImageNomal == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference first makes any repeated unbind fail at the check above.
        this.viewHolder = null;
        viewHolderImageNomal.tvNewsItemTitle = null;
        viewHolderImageNomal.imagelistCount = null;
        viewHolderImageNomal.saImgNewsImage1 = null;
        viewHolderImageNomal.saImgNewsImage2 = null;
        viewHolderImageNomal.saImgNewsImage3 = null;
        viewHolderImageNomal.tvNewsItemTag = null;
        viewHolderImageNomal.imageStation = null;
        viewHolderImageNomal.imgCommentCount = null;
        viewHolderImageNomal.tvCommentCount = null;
        viewHolderImageNomal.imgReadCount = null;
        viewHolderImageNomal.tvReadCount = null;
        viewHolderImageNomal.imgTimeIco = null;
        viewHolderImageNomal.tvNewsItemPublishTime = null;
        viewHolderImageNomal.newsListNomalImgView = null;
        viewHolderImageNomal.tvNewsItemCopyright = null;
        viewHolderImageNomal.old_style_images_layout = null;
    }
}
