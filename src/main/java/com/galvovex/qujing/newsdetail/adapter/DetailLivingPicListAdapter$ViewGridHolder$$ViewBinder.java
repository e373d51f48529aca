/*
 * Fills the seven view fields of DetailLivingPicListAdapter.ViewGridHolder from an inflated row
 * and clears them again. bind resolves each id through the ButterKnife Finder against the source,
 * casts the result to the field's declared widget type and assigns it. unbind nulls the same seven
 * fields. The grid holder differs from the other row holders by its NoScrollGridView, which the
 * adapter fills with a nested picture adapter.
 */
package com.galvovex.qujing.newsdetail.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.util.multiplechoicealbun.ui.NoScrollGridView;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;
import com.galvovex.qujing.widget.autoLinkTextView.AutoLinkTextView;

public class DetailLivingPicListAdapter$ViewGridHolder$$ViewBinder<T extends DetailLivingPicListAdapter.ViewGridHolder>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Every lookup is required. The quoted description names the field and is what the finder
   * reports when the id is absent from the source or the view has another type. A layout missing
   * any of these ids therefore fails here rather than leaving a null field.
   */
  public void bind(ButterKnife.Finder finder, T holder, Object source)
  {
    holder.livingListItemHead = ((CircleImageView)finder.castView((View)finder.findRequiredView(source, R.id.living_list_item_head, "field 'livingListItemHead'"), R.id.living_list_item_head, "field 'livingListItemHead'"));
    holder.livingListItemName = ((TypefaceTextViewInCircle)finder.castView((View)finder.findRequiredView(source, R.id.living_list_item_name, "field 'livingListItemName'"), R.id.living_list_item_name, "field 'livingListItemName'"));
    holder.livingListItemTime = ((TypefaceTextViewInCircle)finder.castView((View)finder.findRequiredView(source, R.id.living_list_item_time, "field 'livingListItemTime'"), R.id.living_list_item_time, "field 'livingListItemTime'"));
    holder.livingListItemContent = ((AutoLinkTextView)finder.castView((View)finder.findRequiredView(source, R.id.living_list_item_content, "field 'livingListItemContent'"), R.id.living_list_item_content, "field 'livingListItemContent'"));
    holder.livingListItemVideo = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.living_list_item_video, "field 'livingListItemVideo'"), R.id.living_list_item_video, "field 'livingListItemVideo'"));
    holder.flLivingListItemVideo = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'"), R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'"));
    // The grid view is bound last. The adapter sets a fresh picture adapter and item click
    // listener on it during each getView call.
    holder.livingListItemCommentGridview = ((NoScrollGridView)finder.castView((View)finder.findRequiredView(source, R.id.living_list_item_comment_gridview, "field 'livingListItemCommentGridview'"), R.id.living_list_item_comment_gridview, "field 'livingListItemCommentGridview'"));
  }

  /**
   * Clears every bound field, so the holder must be bound again before its views are touched.
   */
  public void unbind(T holder)
  {
    holder.livingListItemHead = null;
    holder.livingListItemName = null;
    holder.livingListItemTime = null;
    holder.livingListItemContent = null;
    holder.livingListItemVideo = null;
    holder.flLivingListItemVideo = null;
    holder.livingListItemCommentGridview = null;
  }
}
