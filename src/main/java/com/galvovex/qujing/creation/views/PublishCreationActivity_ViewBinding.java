/*
 * Finds each view PublishCreationActivity needs under a root view and writes it into the
 * activity's field. For thirteen ids it also installs a listener that forwards the click to
 * onViewClicked. The constructor does all of the binding at once, and unbind reverses it: it nulls
 * every activity field it set and removes each stored listener. Build this on the UI thread after
 * the layout is in place, and call unbind exactly once.
 */
package com.galvovex.qujing.creation.views;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.floatingAction.FloatingActionButton;
import com.galvovex.qujing.floatingAction.FloatingActionMenu;
import com.tencent.smtt.sdk.WebView;
import richeditor.RichEditor3;

/**
 * Binds PublishCreationActivity's views from activity_publish_creation and routes the clicks of its
 * @OnClick ids to onViewClicked; the ButterKnife 10 form of its view binder.
 */
public class PublishCreationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-unbound marker.
   */
  private PublishCreationActivity target;

  /**
   * The clickable views are kept here apart from the activity's fields, because unbind nulls those
   * fields before it removes the listeners.
   */
  private View viewNextButton;
  private View viewVideoLayout;
  private View viewLeftBack;
  private View viewSingleImageLayout;
  private View viewThreeImage1;
  private View viewThreeImage2;
  private View viewThreeImage3;
  private View viewTopicLayout;
  private View viewTopicTv;
  private View viewTopicDelete;
  private View viewArticleContentHint;
  private View viewButtonPublish;
  private View viewButtonSave;

  /**
   * Construction touches views, so it must run on the main thread.
   */
  @UiThread
  public PublishCreationActivity_ViewBinding(PublishCreationActivity target) {
    // Searches from the window's decor view, so it finds the views only once the layout has been
    // set as the window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCreationActivity_ViewBinding(final PublishCreationActivity target, View source) {
    this.target = target;

    // One reused local. For each clickable id the raw view is fetched, cast into the field, stored
    // for unbind, and then given its listener, in that order.
    View view;
    // findRequiredView throws if the id is absent under source. The quoted text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.next_button, "field 'next_button' and method 'onViewClicked'");
    // castView throws if the view found is not a TextView, so a change of widget type in the
    // layout fails here at bind time, not at first use.
    target.next_button = Utils.castView(view, R.id.next_button, "field 'next_button'", TextView.class);
    viewNextButton = view;
    // The debouncing listener ignores further clicks until its re-enable step runs on the main
    // thread, so a quick double tap reaches onViewClicked once. It passes the clicked view, which
    // is the same object stored in the field above.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same four steps for video_layout. RelativeLayout is checked, so a different container in the
    // layout fails this cast.
    view = Utils.findRequiredView(source, R.id.video_layout, "field 'video_layout' and method 'onViewClicked'");
    target.video_layout = Utils.castView(view, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
    viewVideoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use one call that finds and casts together, and nothing is
    // stored for unbind.
    target.video_hint = Utils.findRequiredViewAsType(source, R.id.video_hint, "field 'video_hint'", TextView.class);
    target.video_img = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'video_img'", ImageView.class);
    target.file_delete = Utils.findRequiredViewAsType(source, R.id.file_delete, "field 'file_delete'", LinearLayout.class);
    // left_back also forwards to onViewClicked. Nothing in this binder finishes the activity, so
    // what the back arrow does depends on that method.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onViewClicked'");
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
    viewLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.top_parent_layout = Utils.findRequiredViewAsType(source, R.id.top_parent_layout, "field 'top_parent_layout'", RelativeLayout.class);
    // Bound as a plain View, so no type is checked.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.edt_article_title = Utils.findRequiredViewAsType(source, R.id.edt_article_title, "field 'edt_article_title'", EditText.class);
    view = Utils.findRequiredView(source, R.id.single_image_layout, "field 'single_image_layout' and method 'onViewClicked'");
    target.single_image_layout = Utils.castView(view, R.id.single_image_layout, "field 'single_image_layout'", RelativeLayout.class);
    viewSingleImageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.single_image = Utils.findRequiredViewAsType(source, R.id.single_image, "field 'single_image'", ImageView.class);
    // The field name differs from the id: spinnerTitleImage comes from spinner_title_image.
    target.spinnerTitleImage = Utils.findRequiredViewAsType(source, R.id.spinner_title_image, "field 'spinnerTitleImage'", Spinner.class);
    target.three_framelayout1 = Utils.findRequiredViewAsType(source, R.id.three_framelayout1, "field 'three_framelayout1'", FrameLayout.class);
    // Each of the three image slots gets its own listener. Their frame layouts and dash images are
    // bound for display only.
    view = Utils.findRequiredView(source, R.id.three_image1, "field 'three_image1' and method 'onViewClicked'");
    target.three_image1 = Utils.castView(view, R.id.three_image1, "field 'three_image1'", ImageView.class);
    viewThreeImage1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.three_dash1 = Utils.findRequiredViewAsType(source, R.id.three_dash1, "field 'three_dash1'", ImageView.class);
    target.three_framelayout2 = Utils.findRequiredViewAsType(source, R.id.three_framelayout2, "field 'three_framelayout2'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.three_image2, "field 'three_image2' and method 'onViewClicked'");
    target.three_image2 = Utils.castView(view, R.id.three_image2, "field 'three_image2'", ImageView.class);
    viewThreeImage2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.three_dash2 = Utils.findRequiredViewAsType(source, R.id.three_dash2, "field 'three_dash2'", ImageView.class);
    target.three_framelayout3 = Utils.findRequiredViewAsType(source, R.id.three_framelayout3, "field 'three_framelayout3'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.three_image3, "field 'three_image3' and method 'onViewClicked'");
    target.three_image3 = Utils.castView(view, R.id.three_image3, "field 'three_image3'", ImageView.class);
    viewThreeImage3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.three_dash3 = Utils.findRequiredViewAsType(source, R.id.three_dash3, "field 'three_dash3'", ImageView.class);
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor3.class);
    // editor_height is typed as the imported WebView class, not the platform one, so a platform
    // WebView in the layout would fail this cast.
    target.editor_height = Utils.findRequiredViewAsType(source, R.id.editor_height, "field 'editor_height'", WebView.class);
    target.three_images_title_layout = Utils.findRequiredViewAsType(source, R.id.three_images_title_layout, "field 'three_images_title_layout'", LinearLayout.class);
    // The id is single_image_title_layout, not single_image_parent_layout. Renaming either side
    // means checking both this line and the layout.
    target.single_image_parent_layout = Utils.findRequiredViewAsType(source, R.id.single_image_title_layout, "field 'single_image_parent_layout'", RelativeLayout.class);
    target.add_icon = Utils.findRequiredViewAsType(source, R.id.add_icon, "field 'add_icon'", ImageView.class);
    // topic_layout, topic_tv and topic_delete each forward to onViewClicked separately, so the
    // method receives whichever of the three was tapped.
    view = Utils.findRequiredView(source, R.id.topic_layout, "field 'topic_layout' and method 'onViewClicked'");
    target.topic_layout = Utils.castView(view, R.id.topic_layout, "field 'topic_layout'", LinearLayout.class);
    viewTopicLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_tv, "field 'topic_tv' and method 'onViewClicked'");
    target.topic_tv = Utils.castView(view, R.id.topic_tv, "field 'topic_tv'", TextView.class);
    viewTopicTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_delete, "field 'topic_delete' and method 'onViewClicked'");
    target.topic_delete = Utils.castView(view, R.id.topic_delete, "field 'topic_delete'", ImageView.class);
    viewTopicDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The hint TextView has its own listener, separate from the editor below it.
    view = Utils.findRequiredView(source, R.id.article_content_hint, "field 'article_content_hint' and method 'onViewClicked'");
    target.article_content_hint = Utils.castView(view, R.id.article_content_hint, "field 'article_content_hint'", TextView.class);
    viewArticleContentHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_publish, "field 'button_publish' and method 'onViewClicked'");
    // This is the app's floatingAction button class, and the cast fails against any other button
    // type.
    target.button_publish = Utils.castView(view, R.id.button_publish, "field 'button_publish'", FloatingActionButton.class);
    viewButtonPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_save, "field 'button_save' and method 'onViewClicked'");
    target.button_save = Utils.castView(view, R.id.button_save, "field 'button_save'", FloatingActionButton.class);
    viewButtonSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are display-only: none gets a listener or a stored View.
    target.red_dot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'red_dot'", TextView.class);
    target.fa_artical_operation = Utils.findRequiredViewAsType(source, R.id.fa_artical_operation, "field 'fa_artical_operation'", FloatingActionMenu.class);
    target.video_cb = Utils.findRequiredViewAsType(source, R.id.video_cb, "field 'video_cb'", ImageView.class);
    target.dash = Utils.findRequiredViewAsType(source, R.id.dash, "field 'dash'", ImageView.class);
    target.delete_iv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'delete_iv'", ImageView.class);
    target.video_icon = Utils.findRequiredViewAsType(source, R.id.video_icon, "field 'video_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local and clears the field first, so a second call throws
    // IllegalStateException instead of clearing an activity that is already cleared.
    PublishCreationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, so the activity holds no view references
    // afterwards. Any later use of these fields in the activity sees null.
    target.next_button = null;
    target.video_layout = null;
    target.video_hint = null;
    target.video_img = null;
    target.file_delete = null;
    target.left_back = null;
    target.title = null;
    target.top_parent_layout = null;
    target.view1 = null;
    target.edt_article_title = null;
    target.single_image_layout = null;
    target.single_image = null;
    target.spinnerTitleImage = null;
    target.three_framelayout1 = null;
    target.three_image1 = null;
    target.three_dash1 = null;
    target.three_framelayout2 = null;
    target.three_image2 = null;
    target.three_dash2 = null;
    target.three_framelayout3 = null;
    target.three_image3 = null;
    target.three_dash3 = null;
    target.editor = null;
    target.editor_height = null;
    target.three_images_title_layout = null;
    target.single_image_parent_layout = null;
    target.add_icon = null;
    target.topic_layout = null;
    target.topic_tv = null;
    target.topic_delete = null;
    target.article_content_hint = null;
    target.button_publish = null;
    target.button_save = null;
    target.red_dot = null;
    target.fa_artical_operation = null;
    target.video_cb = null;
    target.dash = null;
    target.delete_iv = null;
    target.video_icon = null;

    // Listeners are removed through the kept views because the activity fields above are already
    // null. Each listener holds target, so leaving one in place would keep the activity reachable
    // from its view.
    viewNextButton.setOnClickListener(null);
    viewNextButton = null;
    viewVideoLayout.setOnClickListener(null);
    viewVideoLayout = null;
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewSingleImageLayout.setOnClickListener(null);
    viewSingleImageLayout = null;
    viewThreeImage1.setOnClickListener(null);
    viewThreeImage1 = null;
    viewThreeImage2.setOnClickListener(null);
    viewThreeImage2 = null;
    viewThreeImage3.setOnClickListener(null);
    viewThreeImage3 = null;
    viewTopicLayout.setOnClickListener(null);
    viewTopicLayout = null;
    viewTopicTv.setOnClickListener(null);
    viewTopicTv = null;
    viewTopicDelete.setOnClickListener(null);
    viewTopicDelete = null;
    viewArticleContentHint.setOnClickListener(null);
    viewArticleContentHint = null;
    viewButtonPublish.setOnClickListener(null);
    viewButtonPublish = null;
    viewButtonSave.setOnClickListener(null);
    viewButtonSave = null;
  }
}
