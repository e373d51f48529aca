/*
 * Binds the views of a CreationUserActivity layout to the activity's fields and wires up click
 * handling, then undoes both when asked. The constructor looks up each view by id under a source
 * view, casts it to the field's type and stores it on the target. Nine of those views also get a
 * debouncing click listener that forwards to the single target.onViewClicked, so that method must
 * tell them apart by the view it receives. The binding keeps its own reference to each clickable
 * view so that unbind can detach those listeners after clearing the activity's fields. unbind may
 * succeed only once per binding.
 */
package com.galvovex.qujing.creation.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ScrollFloatinigButton;

public class CreationUserActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set in the constructor and cleared at the start of unbind, where a
   * null value marks a binding that was already released.
   */
  private CreationUserActivity target;

  /**
   * The binding's own reference to the back view, so unbind can remove the listener set here even
   * after target.left_back has been nulled or reassigned. The other view fields below play the
   * same role for their clickable views.
   */
  private View viewLeftBack;

  private View viewTitle;

  private View viewCreate;

  private View viewCreateLayout;

  private View viewDraft;

  private View viewAllButton;

  private View viewPublishedButton;

  private View viewAuditingButton;

  private View viewNotPassButton;

  /**
   * Lookups run in order and stop at the first failure. findRequiredView throws
   * IllegalStateException naming the field when the id is absent under source, and castView throws
   * when the view is not of the requested class, leaving the target only partly bound. The layout
   * holding all these ids must therefore already be under source.
   */
  public CreationUserActivity_ViewBinding(CreationUserActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so the error for a missing view points
    // at both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onViewClicked'");
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
    viewLeftBack = view;
    // The anonymous listener captures the constructor parameter rather than this.target, so it
    // keeps calling into the activity until unbind detaches it. DebouncingOnClickListener drops
    // any click, on this or another debounced view, that arrives before clicking is re-enabled on
    // the main thread after the previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", ImageView.class);
    target.header_shadow_img = Utils.findRequiredViewAsType(source, R.id.header_shadow_img, "field 'header_shadow_img'", ImageView.class);
    target.header_shadow_tv = Utils.findRequiredViewAsType(source, R.id.header_shadow_tv, "field 'header_shadow_tv'", TextView.class);
    // view1 is fetched as a plain View with no cast, so any view type under that id is accepted.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.top_parent_layout = Utils.findRequiredViewAsType(source, R.id.top_parent_layout, "field 'top_parent_layout'", RelativeLayout.class);
    // title is both a field and a click source, and onViewClicked receives the same object that is
    // stored in target.title.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.creation_title = Utils.findRequiredViewAsType(source, R.id.creation_title, "field 'creation_title'", TextView.class);
    target.all_read_count = Utils.findRequiredViewAsType(source, R.id.all_read_count, "field 'all_read_count'", TextView.class);
    target.all_like_count = Utils.findRequiredViewAsType(source, R.id.all_like_count, "field 'all_like_count'", TextView.class);
    target.all_comment_count = Utils.findRequiredViewAsType(source, R.id.all_comment_count, "field 'all_comment_count'", TextView.class);
    target.yesterday_read_count = Utils.findRequiredViewAsType(source, R.id.yesterday_read_count, "field 'yesterday_read_count'", TextView.class);
    target.yesterday_like_count = Utils.findRequiredViewAsType(source, R.id.yesterday_like_count, "field 'yesterday_like_count'", TextView.class);
    target.yesterday_comment_count = Utils.findRequiredViewAsType(source, R.id.yesterday_comment_count, "field 'yesterday_comment_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create, "field 'create' and method 'onViewClicked'");
    target.create = Utils.castView(view, R.id.create, "field 'create'", TextView.class);
    viewCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.button_create = Utils.findRequiredViewAsType(source, R.id.button_create, "field 'button_create'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.create_layout, "field 'create_layout' and method 'onViewClicked'");
    // The cast requires the layout to declare the app's ScrollFloatinigButton, or a subclass of
    // it, for create_layout; any other class makes castView throw.
    target.create_layout = Utils.castView(view, R.id.create_layout, "field 'create_layout'", ScrollFloatinigButton.class);
    viewCreateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.top_tab_layout = Utils.findRequiredViewAsType(source, R.id.top_tab_layout, "field 'top_tab_layout'", LinearLayout.class);
    target.header_layout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'header_layout'", LinearLayout.class);
    target.count_layout = Utils.findRequiredViewAsType(source, R.id.count_layout, "field 'count_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.draft, "field 'draft' and method 'onViewClicked'");
    target.draft = Utils.castView(view, R.id.draft, "field 'draft'", TextView.class);
    viewDraft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The four tab buttons all go to the same onViewClicked, while the bottom views bound after
    // them are fields only, with no listener.
    view = Utils.findRequiredView(source, R.id.all_button, "field 'all_button' and method 'onViewClicked'");
    target.all_button = Utils.castView(view, R.id.all_button, "field 'all_button'", TextView.class);
    viewAllButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.published_button, "field 'published_button' and method 'onViewClicked'");
    target.published_button = Utils.castView(view, R.id.published_button, "field 'published_button'", TextView.class);
    viewPublishedButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.auditing_button, "field 'auditing_button' and method 'onViewClicked'");
    target.auditing_button = Utils.castView(view, R.id.auditing_button, "field 'auditing_button'", TextView.class);
    viewAuditingButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_pass_button, "field 'not_pass_button' and method 'onViewClicked'");
    target.not_pass_button = Utils.castView(view, R.id.not_pass_button, "field 'not_pass_button'", TextView.class);
    viewNotPassButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These four are fetched as plain Views with no type check, unlike the typed lookups around
    // them.
    target.all_bottom_view = Utils.findRequiredView(source, R.id.all_bottom_view, "field 'all_bottom_view'");
    target.published_bottom_view = Utils.findRequiredView(source, R.id.published_bottom_view, "field 'published_bottom_view'");
    target.auditing_bottom_view = Utils.findRequiredView(source, R.id.auditing_bottom_view, "field 'auditing_bottom_view'");
    target.not_pass_bottom_view = Utils.findRequiredView(source, R.id.not_pass_bottom_view, "field 'not_pass_bottom_view'");
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target first makes a second unbind fail fast with
    // IllegalStateException instead of clearing already-cleared state.
    CreationUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field the constructor assigned drops the activity's references to the views,
    // so they cannot be reached through it after unbinding.
    target.left_back = null;
    target.header_img = null;
    target.header_shadow_img = null;
    target.header_shadow_tv = null;
    target.view1 = null;
    target.top_parent_layout = null;
    target.title = null;
    target.creation_title = null;
    target.all_read_count = null;
    target.all_like_count = null;
    target.all_comment_count = null;
    target.yesterday_read_count = null;
    target.yesterday_like_count = null;
    target.yesterday_comment_count = null;
    target.create = null;
    target.button_create = null;
    target.create_layout = null;
    target.top_tab_layout = null;
    target.header_layout = null;
    target.count_layout = null;
    target.draft = null;
    target.all_button = null;
    target.published_button = null;
    target.auditing_button = null;
    target.not_pass_button = null;
    target.all_bottom_view = null;
    target.published_bottom_view = null;
    target.auditing_bottom_view = null;
    target.not_pass_bottom_view = null;
    target.frameLayout = null;

    // Listeners are removed through the binding's own references because the target fields were
    // just nulled. Without this step each listener would still hold the activity and call
    // onViewClicked on later clicks.
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewCreate.setOnClickListener(null);
    viewCreate = null;
    viewCreateLayout.setOnClickListener(null);
    viewCreateLayout = null;
    viewDraft.setOnClickListener(null);
    viewDraft = null;
    viewAllButton.setOnClickListener(null);
    viewAllButton = null;
    viewPublishedButton.setOnClickListener(null);
    viewPublishedButton = null;
    viewAuditingButton.setOnClickListener(null);
    viewAuditingButton = null;
    viewNotPassButton.setOnClickListener(null);
    viewNotPassButton = null;
  }
}
