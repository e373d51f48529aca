package com.galvovex.qujing.home.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.SelfadaptionImageView;

public class NewsAdapter$ViewHolderNomal_ViewBinding implements Unbinder {
    /**
     * This is the holder being filled. It stays non-null until unbind, which uses that state to
     * reject being called twice.
     */
    private NewsAdapter.ViewHolderNomal viewHolder;

    public NewsAdapter$ViewHolderNomal_ViewBinding(NewsAdapter.ViewHolderNomal viewHolderNomal, View view) {
        this.viewHolder = viewHolderNomal;
        // Each lookup searches only the passed root and casts to the given class. A missing ID or
        // mismatched class throws IllegalStateException naming the quoted field, and any fields
        // assigned before the failure stay set.
        viewHolderNomal.flNewsListNomalLeftImage = Utils.findRequiredViewAsType(view, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'", FrameLayout.class);
        viewHolderNomal.flNewsListNomalRightImage = Utils.findRequiredViewAsType(view, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'", FrameLayout.class);
        // The cast needs the element under this ID to be a SelfadaptionImageView or a subclass of
        // it.
        viewHolderNomal.saImgNewsImage = Utils.findRequiredViewAsType(view, R.id.sa_img_news_image, "field 'saImgNewsImage'", SelfadaptionImageView.class);
        // The field name does not match its resource ID sa_img_news_image_right_rou. Searches by
        // ID must use that ID, not the field name.
        viewHolderNomal.saImgNewsImageRight = Utils.findRequiredViewAsType(view, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRight'", ImageView.class);
        viewHolderNomal.saImgNewsImage1 = Utils.findRequiredViewAsType(view, R.id.sa_img_news_image1, "field 'saImgNewsImage1'", ImageView.class);
        viewHolderNomal.saImgNewsImage2 = Utils.findRequiredViewAsType(view, R.id.sa_img_news_image2, "field 'saImgNewsImage2'", ImageView.class);
        viewHolderNomal.saImgNewsImage3 = Utils.findRequiredViewAsType(view, R.id.sa_img_news_image3, "field 'saImgNewsImage3'", ImageView.class);
        viewHolderNomal.tvNewsItemTitle = Utils.findRequiredViewAsType(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
        // The _1 IDs form the second copy of the item's text views. Each is bound to its own
        // field, so both copies are resolved in one pass.
        viewHolderNomal.tvNewsItemTitle1 = Utils.findRequiredViewAsType(view, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'", TextView.class);
        viewHolderNomal.imgNewsItemTag = Utils.findRequiredViewAsType(view, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
        viewHolderNomal.imgNewsItemTag1 = Utils.findRequiredViewAsType(view, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'", ImageView.class);
        viewHolderNomal.tvNewsItemTag = Utils.findRequiredViewAsType(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
        viewHolderNomal.tvNewsItemTag1 = Utils.findRequiredViewAsType(view, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'", TextView.class);
        viewHolderNomal.imgCommentIco = Utils.findRequiredViewAsType(view, R.id.img_comment_ico, "field 'imgCommentIco'", ImageView.class);
        viewHolderNomal.tvCommentCount = Utils.findRequiredViewAsType(view, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        viewHolderNomal.tvCommentCount1 = Utils.findRequiredViewAsType(view, R.id.tv_comment_count_1, "field 'tvCommentCount1'", TextView.class);
        viewHolderNomal.readCountIco = Utils.findRequiredViewAsType(view, R.id.readCount_ico, "field 'readCountIco'", ImageView.class);
        viewHolderNomal.tvReadCount = Utils.findRequiredViewAsType(view, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
        viewHolderNomal.tvReadCount1 = Utils.findRequiredViewAsType(view, R.id.tv_read_count_1, "field 'tvReadCount1'", TextView.class);
        viewHolderNomal.tvNewsItemPublishTime = Utils.findRequiredViewAsType(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
        viewHolderNomal.tvNewsItemPublishTime1 = Utils.findRequiredViewAsType(view, R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'", TextView.class);
        // This is bound as ImageView, not TextView, so the layout element with this ID must be an
        // ImageView or a subclass of it.
        viewHolderNomal.tvNewsItemType = Utils.findRequiredViewAsType(view, R.id.tv_news_item_type, "field 'tvNewsItemType'", ImageView.class);
        viewHolderNomal.tvNewsItemLivingTime = Utils.findRequiredViewAsType(view, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
        viewHolderNomal.tvNewsLivingReminder = Utils.findRequiredViewAsType(view, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
        viewHolderNomal.tvNewsLivingReminderRight = Utils.findRequiredViewAsType(view, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'", TextView.class);
        // These untyped lookups return the roots of the two included sub-layouts. Only the ID is
        // checked, so the class of each include root may change freely.
        viewHolderNomal.includeNewsListItemIncludeNomal = Utils.findRequiredView(view, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
        viewHolderNomal.includeNewsListItemIncludeNomalThreeImages = Utils.findRequiredView(view, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
        // The resource ID news_list_nomal_item_view differs from the field name viewNomalLine, and
        // the error text uses the field name.
        viewHolderNomal.viewNomalLine = Utils.findRequiredView(view, R.id.news_list_nomal_item_view, "field 'viewNomalLine'");
        viewHolderNomal.tvNewsItemCopyright = Utils.findRequiredViewAsType(view, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
        viewHolderNomal.tvNewsItemCopyright1 = Utils.findRequiredViewAsType(view, R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'", TextView.class);
        viewHolderNomal.center_play_icon = Utils.findRequiredViewAsType(view, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
        viewHolderNomal.center_play_icon2 = Utils.findRequiredViewAsType(view, R.id.center_play_icon2, "field 'center_play_icon2'", ImageView.class);
        // Bound as LinearLayout here, although another holder binds the same ID as FrameLayout.
        // The class expected depends on which binding reads the layout.
        viewHolderNomal.old_style_images_layout = Utils.findRequiredViewAsType(view, R.id.old_style_images_layout, "field 'old_style_images_layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewsAdapter.ViewHolderNomal viewHolderNomal = this.viewHolder;
        if (viewHolderNomal == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so any repeated unbind is caught by the
        // check above.
        this.viewHolder = null;
        // Each field is nulled so the holder keeps no references into the released item view.
        // Reads after unbind return null.
        viewHolderNomal.flNewsListNomalLeftImage = null;
        viewHolderNomal.flNewsListNomalRightImage = null;
        viewHolderNomal.saImgNewsImage = null;
        viewHolderNomal.saImgNewsImageRight = null;
        viewHolderNomal.saImgNewsImage1 = null;
        viewHolderNomal.saImgNewsImage2 = null;
        viewHolderNomal.saImgNewsImage3 = null;
        viewHolderNomal.tvNewsItemTitle = null;
        viewHolderNomal.tvNewsItemTitle1 = null;
        viewHolderNomal.imgNewsItemTag = null;
        viewHolderNomal.imgNewsItemTag1 = null;
        viewHolderNomal.tvNewsItemTag = null;
        viewHolderNomal.tvNewsItemTag1 = null;
        viewHolderNomal.imgCommentIco = null;
        viewHolderNomal.tvCommentCount = null;
        viewHolderNomal.tvCommentCount1 = null;
        viewHolderNomal.readCountIco = null;
        viewHolderNomal.tvReadCount = null;
        viewHolderNomal.tvReadCount1 = null;
        viewHolderNomal.tvNewsItemPublishTime = null;
        viewHolderNomal.tvNewsItemPublishTime1 = null;
        viewHolderNomal.tvNewsItemType = null;
        viewHolderNomal.tvNewsItemLivingTime = null;
        viewHolderNomal.tvNewsLivingReminder = null;
        viewHolderNomal.tvNewsLivingReminderRight = null;
        viewHolderNomal.includeNewsListItemIncludeNomal = null;
        viewHolderNomal.includeNewsListItemIncludeNomalThreeImages = null;
        viewHolderNomal.viewNomalLine = null;
        viewHolderNomal.tvNewsItemCopyright = null;
        viewHolderNomal.tvNewsItemCopyright1 = null;
        viewHolderNomal.center_play_icon = null;
        viewHolderNomal.center_play_icon2 = null;
        viewHolderNomal.old_style_images_layout = null;
    }
}
