/*
 * Connects the TV cast banner fragment's views to fields of a TvCastBannerFragment: loading and
 * error views, a pager, video and audio lists, now-playing labels and two menu text views. Clicks
 * on the two menu views go to the fragment's onClick(View). The lookups run in order, and a
 * missing or mistyped view throws, leaving the later fields unset. unbind nulls every field,
 * removes both listeners, and throws if it is called a second time.
 */
package com.galvovex.qujing.tvcast.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.lancewu.graceviewpager.GraceViewPager;
import com.wang.avi.AVLoadingIndicatorView;

public class TvCastBannerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; unbind checks that null to reject a repeated call.
   */
  private TvCastBannerFragment target;

  /**
   * Only the two clickable views are kept, because only they carry listeners that unbind must
   * remove.
   */
  private View rightMenuTvView;
  private View audioRightMenuTvView;

  public TvCastBannerFragment_ViewBinding(final TvCastBannerFragment target, View source) {
    this.target = target;

    View view;
    // Three lookups use raw numeric ids instead of R.id constants. They must match the ids in
    // the generated resource table, or the lookup throws.
    target.loadingView = Utils.findRequiredViewAsType(source, 2131296544, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, 2131297882, "field 'layout_error'", LinearLayout.class);
    // A raw numeric id is not checked by the compiler the way an R.id reference is, so a stale
    // value only shows up at run time as a lookup failure.
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, 2131297875, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
    target.top_tv_parent_layout = Utils.findRequiredViewAsType(source, R.id.top_tv_parent_layout, "field 'top_tv_parent_layout'", LinearLayout.class);
    // The layout must use the GraceViewPager class at this id, not a standard ViewPager, or the
    // type check throws.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", GraceViewPager.class);
    target.tv_list_recyclerview = Utils.findRequiredViewAsType(source, R.id.tv_list_recyclerview, "field 'tv_list_recyclerview'", RecyclerView.class);
    target.playing_name = Utils.findRequiredViewAsType(source, R.id.playing_name, "field 'playing_name'", TextView.class);
    target.playing_list_name = Utils.findRequiredViewAsType(source, R.id.playing_list_name, "field 'playing_list_name'", TextView.class);
  // The chained assignment stores the found view in both rightMenuTvView and the local view in one
  // step.
  rightMenuTvView =  view = Utils.findRequiredView(source, R.id.right_menu_tv, "field 'right_menu_tv' and method 'onClick'");
    target.right_menu_tv = Utils.castView(view, R.id.right_menu_tv, "field 'right_menu_tv'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both menu listeners call the same onClick, so the fragment tells them apart by v's id.
        target.onClick(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.full_video_layout = Utils.findRequiredViewAsType(source, R.id.full_video_layout, "field 'full_video_layout'", RelativeLayout.class);
    target.child_layout = Utils.findRequiredViewAsType(source, R.id.child_layout, "field 'child_layout'", LinearLayout.class);
    // This view is bound as a plain View with no type check, so the layout may use any view class
    // for it.
    target.audio_parent_layout = Utils.findRequiredView(source, R.id.audio_parent_layout, "field 'audio_parent_layout'");
    target.audio_recyclerview = Utils.findRequiredViewAsType(source, R.id.audio_recyclerview, "field 'audio_recyclerview'", RecyclerView.class);
    target.audio_playing_name = Utils.findRequiredViewAsType(source, R.id.audio_playing_name, "field 'audio_playing_name'", TextView.class);
    target.audio_playing_list_name = Utils.findRequiredViewAsType(source, R.id.audio_playing_list_name, "field 'audio_playing_list_name'", TextView.class);
  // This lookup reuses the local view variable. Its listener below therefore attaches to the audio
  // menu view, not the earlier right_menu_tv.
  audioRightMenuTvView =  view = Utils.findRequiredView(source, R.id.audio_right_menu_tv, "field 'audio_right_menu_tv' and method 'onClick'");
    target.audio_right_menu_tv = Utils.castView(view, R.id.audio_right_menu_tv, "field 'audio_right_menu_tv'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.test_layout = Utils.findRequiredViewAsType(source, R.id.test_layout, "field 'test_layout'", LinearLayout.class);
    target.audio_bg = Utils.findRequiredViewAsType(source, R.id.audio_bg, "field 'audio_bg'", ImageView.class);
    // restrict_error_tv is also found by a raw numeric id, so it has the same dependence on the
    // resource table as the lookups near the top.
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, 2131298842, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    TvCastBannerFragment target = this.target;
    // A repeated unbind stops here, before it could dereference the already-nulled stored views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added to one method also needs
    // adding to the other.
    target.loadingView = null;
    target.layout_error = null;
    target.layout_column_restrict_error = null;
    target.parent_layout = null;
    target.top_tv_parent_layout = null;
    target.viewpager = null;
    target.tv_list_recyclerview = null;
    target.playing_name = null;
    target.playing_list_name = null;
    target.right_menu_tv = null;
    target.scrollView = null;
    target.full_video_layout = null;
    target.child_layout = null;
    target.audio_parent_layout = null;
    target.audio_recyclerview = null;
    target.audio_playing_name = null;
    target.audio_playing_list_name = null;
    target.audio_right_menu_tv = null;
    target.test_layout = null;
    target.audio_bg = null;
    target.restrict_error_tv = null;

    // Removing the listeners drops the views' hold on the fragment through the anonymous click
    // handlers.
    rightMenuTvView.setOnClickListener(null);
    rightMenuTvView = null;
    audioRightMenuTvView.setOnClickListener(null);
    audioRightMenuTvView = null;
  }
}
