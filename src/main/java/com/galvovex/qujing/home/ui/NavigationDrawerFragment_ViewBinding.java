/*
 * Binds fourteen view fields of NavigationDrawerFragment from its root view. Six of these views
 * also get click listeners, and all six call the same onClick with the clicked view as its
 * argument. The binding keeps its own reference to each clickable view, because unbind nulls the
 * fragment's fields first and then needs those references to detach the listeners. unbind may run
 * only once; a second call throws.
 */
package com.galvovex.qujing.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.CircleImageView;

public class NavigationDrawerFragment_ViewBinding implements Unbinder {
  private NavigationDrawerFragment target;

  /**
   * This field and the five below it exist only so unbind can remove each click listener after the
   * matching target field is nulled.
   */
  private View loginHeadLeftView;

  private View titleNicknameLeftView;

  private View tvUserScoreView;

  private View tvUserRemunerationView;

  private View tvShareToFriendView;

  private View tvShareToFriendNewView;

  public NavigationDrawerFragment_ViewBinding(final NavigationDrawerFragment target, View source) {
    this.target = target;

    View view;
    target.drawer_parent_layout = Utils.findRequiredViewAsType(source, R.id.drawer_parent_layout, "field 'drawer_parent_layout'", LinearLayout.class);
    // The error message names both the field and onClick, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.login_head_left, "field 'loginHeadLeft' and method 'onClick'");
    target.loginHeadLeft = Utils.castView(view, R.id.login_head_left, "field 'loginHeadLeft'", CircleImageView.class);
    loginHeadLeftView = view;
    // Repeat taps in quick succession are filtered by DebouncingOnClickListener before they reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The background avatar is bound as a field only and gets no click listener.
    target.loginHeadLeftBg = Utils.findRequiredViewAsType(source, R.id.login_head_left_bg, "field 'loginHeadLeftBg'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.title_nickname_left, "field 'titleNicknameLeft' and method 'onClick'");
    target.titleNicknameLeft = Utils.castView(view, R.id.title_nickname_left, "field 'titleNicknameLeft'", TextView.class);
    titleNicknameLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_score, "field 'tvUserScore' and method 'onClick'");
    target.tvUserScore = Utils.castView(view, R.id.tv_user_score, "field 'tvUserScore'", TextView.class);
    tvUserScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Field names are used exactly as the fragment declares them, with snake_case and camelCase
    // mixed, so renaming a field there must be matched here.
    view = Utils.findRequiredView(source, R.id.tv_user_remuneration, "field 'tv_user_remuneration' and method 'onClick'");
    target.tv_user_remuneration = Utils.castView(view, R.id.tv_user_remuneration, "field 'tv_user_remuneration'", TextView.class);
    tvUserRemunerationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.listLeftDrawer = Utils.findRequiredViewAsType(source, R.id.list_left_drawer, "field 'listLeftDrawer'", ListView.class);
    // Despite its name, this clickable field is cast to LinearLayout. It is a separate view from
    // tvShareToFriend, which is bound further down from the id left_tv_shareto_friend.
    view = Utils.findRequiredView(source, R.id.tv_shareto_friend, "field 'tv_shareto_friend' and method 'onClick'");
    target.tv_shareto_friend = Utils.castView(view, R.id.tv_shareto_friend, "field 'tv_shareto_friend'", LinearLayout.class);
    tvShareToFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shareto_friend_new, "field 'tv_shareto_friend_new' and method 'onClick'");
    target.tv_shareto_friend_new = Utils.castView(view, R.id.tv_shareto_friend_new, "field 'tv_shareto_friend_new'", ImageView.class);
    tvShareToFriendNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Five display-only fields follow, which are looked up and type-checked but given no
    // listeners.
    target.tvShareToFriend = Utils.findRequiredViewAsType(source, R.id.left_tv_shareto_friend, "field 'tvShareToFriend'", TextView.class);
    target.ivShareToFriend = Utils.findRequiredViewAsType(source, R.id.left_my_comment_icon, "field 'ivShareToFriend'", ImageView.class);
    target.name_audit_tv = Utils.findRequiredViewAsType(source, R.id.name_audit_tv, "field 'name_audit_tv'", ImageView.class);
    target.header_shadow_tv = Utils.findRequiredViewAsType(source, R.id.header_shadow_tv, "field 'header_shadow_tv'", TextView.class);
    target.header_shadow_img = Utils.findRequiredViewAsType(source, R.id.header_shadow_img, "field 'header_shadow_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    NavigationDrawerFragment target = this.target;
    // The target is cleared first, so a second unbind fails here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer_parent_layout = null;
    target.loginHeadLeft = null;
    target.loginHeadLeftBg = null;
    target.titleNicknameLeft = null;
    target.tvUserScore = null;
    target.tv_user_remuneration = null;
    target.listLeftDrawer = null;
    target.tv_shareto_friend = null;
    target.tv_shareto_friend_new = null;
    target.tvShareToFriend = null;
    target.ivShareToFriend = null;
    target.name_audit_tv = null;
    target.header_shadow_tv = null;
    target.header_shadow_img = null;

    // Listeners are detached through the kept references, because the fragment's own fields were
    // nulled just above.
    loginHeadLeftView.setOnClickListener(null);
    loginHeadLeftView = null;
    titleNicknameLeftView.setOnClickListener(null);
    titleNicknameLeftView = null;
    tvUserScoreView.setOnClickListener(null);
    tvUserScoreView = null;
    tvUserRemunerationView.setOnClickListener(null);
    tvUserRemunerationView = null;
    tvShareToFriendView.setOnClickListener(null);
    tvShareToFriendView = null;
    tvShareToFriendNewView.setOnClickListener(null);
    tvShareToFriendNewView = null;
  }
}
