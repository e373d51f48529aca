/*
 * Binds PublishCreationPage2Activity. The constructor finds thirty-three views under a root view
 * and writes them into the activity's fields. For eleven of them it also keeps the View and
 * installs a listener that forwards the click to onViewClicked. unbind undoes both halves for the
 * same set. Besides the title, editor, cover-image and topic views, it binds the label grid and
 * its layout; it binds no next_button or video views.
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
import com.galvovex.qujing.view.CustomGridView;
import com.tencent.smtt.sdk.WebView;
import richeditor.RichEditor3;

/**
 * Binds PublishCreationPage2Activity's views from activity_publish_creation_page2 and routes the clicks
 * of its @OnClick ids to onViewClicked; the ButterKnife 10 form of its view binder.
 */
public class PublishCreationPage2Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null here means the binder has already been
   * unbound.
   */
  private PublishCreationPage2Activity target;

  /**
   * The eleven views that got a listener, kept so unbind can remove the listeners after the
   * activity's fields are nulled.
   */
  private View viewSingleImageLayout;
  private View viewButtonSave;
  private View viewButtonPublish;
  private View viewThreeImage1;
  private View viewThreeImage2;
  private View viewThreeImage3;
  private View viewTopicLayout;
  private View viewTopicTv;
  private View viewTopicDelete;
  private View viewArticleContentHint;
  private View viewLeftBack;

  @UiThread
  public PublishCreationPage2Activity_ViewBinding(PublishCreationPage2Activity target) {
    // Uses the window's decor view as root, so the layout must already be set as the window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCreationPage2Activity_ViewBinding(final PublishCreationPage2Activity target, View source) {
    this.target = target;

    // Reused for every clickable id: fetched raw, cast into the field, stored, and then given its
    // listener.
    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view is of another class, so
    // a layout that lacks any of these views fails at construction.
    target.edt_article_title = Utils.findRequiredViewAsType(source, R.id.edt_article_title, "field 'edt_article_title'", EditText.class);
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor3.class);
    target.single_image = Utils.findRequiredViewAsType(source, R.id.single_image, "field 'single_image'", ImageView.class);
    // Only the cover container is clickable; the single_image inside it is bound without a
    // listener.
    view = Utils.findRequiredView(source, R.id.single_image_layout, "field 'single_image_layout' and method 'onViewClicked'");
    target.single_image_layout = Utils.castView(view, R.id.single_image_layout, "field 'single_image_layout'", RelativeLayout.class);
    viewSingleImageLayout = view;
    // Debounced: after one click, further clicks are dropped until the re-enable step runs on the
    // main thread, so a double tap calls onViewClicked once with this view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The label grid is the app's CustomGridView. A plain GridView in the layout would fail this
    // cast.
    target.label_gridview = Utils.findRequiredViewAsType(source, R.id.label_gridview, "field 'label_gridview'", CustomGridView.class);
    target.label_layout = Utils.findRequiredViewAsType(source, R.id.label_layout, "field 'label_layout'", RelativeLayout.class);
    // The save and publish buttons both route to onViewClicked, which receives the tapped button
    // as its argument.
    view = Utils.findRequiredView(source, R.id.button_save, "field 'button_save' and method 'onViewClicked'");
    target.button_save = Utils.castView(view, R.id.button_save, "field 'button_save'", FloatingActionButton.class);
    viewButtonSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_publish, "field 'button_publish' and method 'onViewClicked'");
    target.button_publish = Utils.castView(view, R.id.button_publish, "field 'button_publish'", FloatingActionButton.class);
    viewButtonPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three image slots are each bound and given a listener separately; their frame layouts
    // follow as display-only fields.
    view = Utils.findRequiredView(source, R.id.three_image1, "field 'three_image1' and method 'onViewClicked'");
    target.three_image1 = Utils.castView(view, R.id.three_image1, "field 'three_image1'", ImageView.class);
    viewThreeImage1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.three_framelayout1 = Utils.findRequiredViewAsType(source, R.id.three_framelayout1, "field 'three_framelayout1'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.three_image2, "field 'three_image2' and method 'onViewClicked'");
    target.three_image2 = Utils.castView(view, R.id.three_image2, "field 'three_image2'", ImageView.class);
    viewThreeImage2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.three_framelayout2 = Utils.findRequiredViewAsType(source, R.id.three_framelayout2, "field 'three_framelayout2'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.three_image3, "field 'three_image3' and method 'onViewClicked'");
    target.three_image3 = Utils.castView(view, R.id.three_image3, "field 'three_image3'", ImageView.class);
    viewThreeImage3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.three_framelayout3 = Utils.findRequiredViewAsType(source, R.id.three_framelayout3, "field 'three_framelayout3'", FrameLayout.class);
    target.three_images_title_layout = Utils.findRequiredViewAsType(source, R.id.three_images_title_layout, "field 'three_images_title_layout'", LinearLayout.class);
    // The field name is single_image_parent_layout, but it is found by the id
    // single_image_title_layout, so a search by field name will not find the id.
    target.single_image_parent_layout = Utils.findRequiredViewAsType(source, R.id.single_image_title_layout, "field 'single_image_parent_layout'", RelativeLayout.class);
    // Typed as the imported WebView class; a platform WebView under this id would fail the cast.
    target.editor_height = Utils.findRequiredViewAsType(source, R.id.editor_height, "field 'editor_height'", WebView.class);
    target.red_dot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'red_dot'", TextView.class);
    target.fa_artical_operation = Utils.findRequiredViewAsType(source, R.id.fa_artical_operation, "field 'fa_artical_operation'", FloatingActionMenu.class);
    // The topic row, its text and its delete icon each forward to onViewClicked separately.
    view = Utils.findRequiredView(source, R.id.topic_layout, "field 'topic_layout' and method 'onViewClicked'");
    target.topic_layout = Utils.castView(view, R.id.topic_layout, "field 'topic_layout'", LinearLayout.class);
    viewTopicLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // add_icon and the dash images are display-only and get no listener or stored View.
    target.add_icon = Utils.findRequiredViewAsType(source, R.id.add_icon, "field 'add_icon'", ImageView.class);
    target.dash = Utils.findRequiredViewAsType(source, R.id.dash, "field 'dash'", ImageView.class);
    target.three_dash1 = Utils.findRequiredViewAsType(source, R.id.three_dash1, "field 'three_dash1'", ImageView.class);
    target.three_dash2 = Utils.findRequiredViewAsType(source, R.id.three_dash2, "field 'three_dash2'", ImageView.class);
    target.three_dash3 = Utils.findRequiredViewAsType(source, R.id.three_dash3, "field 'three_dash3'", ImageView.class);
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
    // title is bound by type only, with no click handler.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.article_content_hint, "field 'article_content_hint' and method 'onViewClicked'");
    target.article_content_hint = Utils.castView(view, R.id.article_content_hint, "field 'article_content_hint'", TextView.class);
    viewArticleContentHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so no type is checked.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.top_parent_layout = Utils.findRequiredViewAsType(source, R.id.top_parent_layout, "field 'top_parent_layout'", RelativeLayout.class);
    target.spinnerTitleImage = Utils.findRequiredViewAsType(source, R.id.spinner_title_image, "field 'spinnerTitleImage'", Spinner.class);
    // left_back's clicks go through onViewClicked like the other ids; this binder does not finish
    // the activity itself.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onViewClicked'");
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
    viewLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears target before the fields, so a second unbind throws IllegalStateException instead of
    // repeating the work.
    PublishCreationPage2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-three fields set by the constructor are nulled, so any later use of them in the
    // activity sees null.
    target.edt_article_title = null;
    target.editor = null;
    target.single_image = null;
    target.single_image_layout = null;
    target.label_gridview = null;
    target.label_layout = null;
    target.button_save = null;
    target.button_publish = null;
    target.three_image1 = null;
    target.three_framelayout1 = null;
    target.three_image2 = null;
    target.three_framelayout2 = null;
    target.three_image3 = null;
    target.three_framelayout3 = null;
    target.three_images_title_layout = null;
    target.single_image_parent_layout = null;
    target.editor_height = null;
    target.red_dot = null;
    target.fa_artical_operation = null;
    target.topic_layout = null;
    target.add_icon = null;
    target.dash = null;
    target.three_dash1 = null;
    target.three_dash2 = null;
    target.three_dash3 = null;
    target.topic_tv = null;
    target.topic_delete = null;
    target.title = null;
    target.article_content_hint = null;
    target.view1 = null;
    target.top_parent_layout = null;
    target.spinnerTitleImage = null;
    target.left_back = null;

    // Listeners are removed through the kept views, since the activity fields are already null.
    // Each listener captures target, so one left in place would keep the activity reachable from
    // its view.
    viewSingleImageLayout.setOnClickListener(null);
    viewSingleImageLayout = null;
    viewButtonSave.setOnClickListener(null);
    viewButtonSave = null;
    viewButtonPublish.setOnClickListener(null);
    viewButtonPublish = null;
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
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
  }
}
