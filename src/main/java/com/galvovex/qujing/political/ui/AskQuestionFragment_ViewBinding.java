/*
 * Connects AskQuestionFragment to its form layout. The constructor looks up layouts, text inputs,
 * radio buttons, a checkbox, plain views, three MyGridView grids and size labels by resource id,
 * assigns them to fields of the fragment, and attaches click listeners to seven of them. All seven
 * listeners forward to the single onViewClicked method, which can tell the views apart only by the
 * View it receives. unbind reverses this by nulling the fragment's fields and removing the seven
 * listeners; it may be called only once, after construction.
 */
package com.galvovex.qujing.political.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.MyGridView;
import com.galvovex.qujing.widget.TypefaceEditText;
import com.galvovex.qujing.widget.TypefaceTextView;

public class AskQuestionFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction to unbind; the null written by unbind is what makes a
   * second unbind throw.
   */
  private AskQuestionFragment target;

  /**
   * This and the next six fields keep the raw clickable views so unbind can detach their
   * listeners; nothing else in this class reads them.
   */
  private View politicalClassDialogView;

  private View politicalCityDialogView;

  private View politicalGroupDialogView;

  private View groupMoreView;

  private View cityMoreView;

  private View classMoreView;

  private View privacyUrlView;

  /**
   * target is final because the anonymous listeners below capture it, so each listener keeps the
   * fragment reachable from its view until unbind removes it. A missing id or wrong view type
   * throws during construction, with the quoted field text in the message.
   */
  public AskQuestionFragment_ViewBinding(final AskQuestionFragment target, View source) {
    this.target = target;

    // Reused for each clickable view so one lookup serves both the typed field and the listener.
    View view;
    target.privacy_parent_layout = Utils.findRequiredViewAsType(source, R.id.privacy_parent_layout, "field 'privacy_parent_layout'", RelativeLayout.class);
    target.privacy_parent_layout_tv = Utils.findRequiredViewAsType(source, R.id.privacy_parent_layout_tv, "field 'privacy_parent_layout_tv'", RelativeLayout.class);
    target.political_privacy_pub = Utils.findRequiredViewAsType(source, R.id.political_privacy_pub, "field 'political_privacy_pub'", RadioButton.class);
    target.political_privacy_pri = Utils.findRequiredViewAsType(source, R.id.political_privacy_pri, "field 'political_privacy_pri'", RadioButton.class);
    target.political_privacy_hint_tv = Utils.findRequiredViewAsType(source, R.id.political_privacy_hint_tv, "field 'political_privacy_hint_tv'", TypefaceTextView.class);
    // These views are bound as plain View, without a type check.
    target.political_privacy_bottom_splite1 = Utils.findRequiredView(source, R.id.political_privacy_bottom_splite1, "field 'political_privacy_bottom_splite1'");
    target.political_privacy_bottom_splite2 = Utils.findRequiredView(source, R.id.political_privacy_bottom_splite2, "field 'political_privacy_bottom_splite2'");
    target.user_privacy_parent_layout = Utils.findRequiredViewAsType(source, R.id.user_privacy_parent_layout, "field 'user_privacy_parent_layout'", RelativeLayout.class);
    target.user_privacy_pub = Utils.findRequiredViewAsType(source, R.id.user_privacy_pub, "field 'user_privacy_pub'", RadioButton.class);
    target.user_privacy_pri = Utils.findRequiredViewAsType(source, R.id.user_privacy_pri, "field 'user_privacy_pri'", RadioButton.class);
    target.user_privacy_hint_layout = Utils.findRequiredViewAsType(source, R.id.user_privacy_hint_layout, "field 'user_privacy_hint_layout'", RelativeLayout.class);
    target.user_privacy_hint_tv = Utils.findRequiredViewAsType(source, R.id.user_privacy_hint_tv, "field 'user_privacy_hint_tv'", TypefaceTextView.class);
    target.user_privacy_splite1 = Utils.findRequiredView(source, R.id.user_privacy_splite1, "field 'user_privacy_splite1'");
    target.user_privacy_splite2 = Utils.findRequiredView(source, R.id.user_privacy_splite2, "field 'user_privacy_splite2'");
    target.user_name_layout = Utils.findRequiredViewAsType(source, R.id.user_name_layout, "field 'user_name_layout'", RelativeLayout.class);
    target.user_phone_layout = Utils.findRequiredViewAsType(source, R.id.user_phone_layout, "field 'user_phone_layout'", RelativeLayout.class);
    target.political_user_phone_edit = Utils.findRequiredViewAsType(source, R.id.political_user_phone_edit, "field 'political_user_phone_edit'", TypefaceEditText.class);
    target.user_phone_bottom_splite = Utils.findRequiredView(source, R.id.user_phone_bottom_splite, "field 'user_phone_bottom_splite'");
    target.user_name_bottom_splite = Utils.findRequiredView(source, R.id.user_name_bottom_splite, "field 'user_name_bottom_splite'");
    target.political_title_edit = Utils.findRequiredViewAsType(source, R.id.political_title_edit, "field 'political_title_edit'", TypefaceEditText.class);
    target.political_content_edit = Utils.findRequiredViewAsType(source, R.id.political_content_edit, "field 'political_content_edit'", TypefaceEditText.class);
    target.political_user_name_edit = Utils.findRequiredViewAsType(source, R.id.political_user_name_edit, "field 'political_user_name_edit'", TypefaceEditText.class);
    target.political_privacy_check = Utils.findRequiredViewAsType(source, R.id.political_privacy_check, "field 'political_privacy_check'", CheckBox.class);
    // The quoted text names both the field and onViewClicked, so a failure message points at
    // either use of this id.
    view = Utils.findRequiredView(source, R.id.political_class_dialog, "field 'political_class_dialog' and method 'onViewClicked'");
    // castView checks the type of the view already found instead of searching source again.
    target.political_class_dialog = Utils.castView(view, R.id.political_class_dialog, "field 'political_class_dialog'", TypefaceTextView.class);
    // Saved so unbind can still reach this view after the fragment's political_class_dialog field
    // has been set to null.
    politicalClassDialogView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been released on the main thread, so a quick double tap reaches onViewClicked once; the flag
    // is shared across all such listeners, so a near-simultaneous tap on another bound view is
    // dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here passes the clicked view to the same method, so the fragment learns
        // which one fired only from v.
        target.onViewClicked(v);
      }
    });
    // Same find, cast, save and listen steps as above, for political_city_dialog.
    view = Utils.findRequiredView(source, R.id.political_city_dialog, "field 'political_city_dialog' and method 'onViewClicked'");
    target.political_city_dialog = Utils.castView(view, R.id.political_city_dialog, "field 'political_city_dialog'", TypefaceTextView.class);
    politicalCityDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.political_group_dialog, "field 'political_group_dialog' and method 'onViewClicked'");
    target.political_group_dialog = Utils.castView(view, R.id.political_group_dialog, "field 'political_group_dialog'", TypefaceTextView.class);
    politicalGroupDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three more views follow the same pattern but are cast to ImageView, so these ids must
    // point at ImageView instances in the layout.
    view = Utils.findRequiredView(source, R.id.group_more, "field 'group_more' and method 'onViewClicked'");
    target.group_more = Utils.castView(view, R.id.group_more, "field 'group_more'", ImageView.class);
    groupMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_more, "field 'city_more' and method 'onViewClicked'");
    target.city_more = Utils.castView(view, R.id.city_more, "field 'city_more'", ImageView.class);
    cityMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_more, "field 'class_more' and method 'onViewClicked'");
    target.class_more = Utils.castView(view, R.id.class_more, "field 'class_more'", ImageView.class);
    classMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // privacy_url is the last clickable view; its listener also goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.privacy_url, "field 'privacy_url' and method 'onViewClicked'");
    target.privacy_url = Utils.castView(view, R.id.privacy_url, "field 'privacy_url'", TypefaceTextView.class);
    privacyUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views get no listeners, so they need no saved View field.
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    // The three attachment grids are bound as MyGridView; the layout must use that class under
    // these ids or the type check throws.
    target.grideview_images_bl = Utils.findRequiredViewAsType(source, R.id.grideview_images_bl, "field 'grideview_images_bl'", MyGridView.class);
    target.grideview_video_bl = Utils.findRequiredViewAsType(source, R.id.grideview_video_bl, "field 'grideview_video_bl'", MyGridView.class);
    target.grideview_audio_bl = Utils.findRequiredViewAsType(source, R.id.grideview_audio_bl, "field 'grideview_audio_bl'", MyGridView.class);
    target.political_attachments_img_size = Utils.findRequiredViewAsType(source, R.id.political_attachments_img_size, "field 'political_attachments_img_size'", TypefaceTextView.class);
    target.political_attachments_video_size = Utils.findRequiredViewAsType(source, R.id.political_attachments_video_size, "field 'political_attachments_video_size'", TypefaceTextView.class);
    target.political_attachments_audio_size = Utils.findRequiredViewAsType(source, R.id.political_attachments_audio_size, "field 'political_attachments_audio_size'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    AskQuestionFragment target = this.target;
    // Checked before anything else, so a repeated unbind fails here instead of reaching
    // setOnClickListener on an already-nulled View field and throwing a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing fields first leaves the fragment with null views while the listeners are still
    // attached; they are removed below before unbind returns.
    target.privacy_parent_layout = null;
    target.privacy_parent_layout_tv = null;
    target.political_privacy_pub = null;
    target.political_privacy_pri = null;
    target.political_privacy_hint_tv = null;
    target.political_privacy_bottom_splite1 = null;
    target.political_privacy_bottom_splite2 = null;
    target.user_privacy_parent_layout = null;
    target.user_privacy_pub = null;
    target.user_privacy_pri = null;
    target.user_privacy_hint_layout = null;
    target.user_privacy_hint_tv = null;
    target.user_privacy_splite1 = null;
    target.user_privacy_splite2 = null;
    target.user_name_layout = null;
    target.user_phone_layout = null;
    target.political_user_phone_edit = null;
    target.user_phone_bottom_splite = null;
    target.user_name_bottom_splite = null;
    target.political_title_edit = null;
    target.political_content_edit = null;
    target.political_user_name_edit = null;
    target.political_privacy_check = null;
    target.political_class_dialog = null;
    target.political_city_dialog = null;
    target.political_group_dialog = null;
    target.group_more = null;
    target.city_more = null;
    target.class_more = null;
    target.privacy_url = null;
    target.bottom_layout = null;
    target.grideview_images_bl = null;
    target.grideview_video_bl = null;
    target.grideview_audio_bl = null;
    target.political_attachments_img_size = null;
    target.political_attachments_video_size = null;
    target.political_attachments_audio_size = null;

    // Removing each listener frees the fragment reference that listener captured from its view;
    // the saved View is then nulled so the binding holds no views either.
    politicalClassDialogView.setOnClickListener(null);
    politicalClassDialogView = null;
    politicalCityDialogView.setOnClickListener(null);
    politicalCityDialogView = null;
    politicalGroupDialogView.setOnClickListener(null);
    politicalGroupDialogView = null;
    groupMoreView.setOnClickListener(null);
    groupMoreView = null;
    cityMoreView.setOnClickListener(null);
    cityMoreView = null;
    classMoreView.setOnClickListener(null);
    classMoreView = null;
    privacyUrlView.setOnClickListener(null);
    privacyUrlView = null;
  }
}
