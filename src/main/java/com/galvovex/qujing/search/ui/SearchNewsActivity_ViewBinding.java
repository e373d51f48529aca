/*
 * Wires the search screen to its layout. The constructor fills thirty view fields of
 * SearchNewsActivity and gives each of nine tappable views a click listener. Every listener
 * forwards the tapped view to the activity's single onClick, so that method must tell the taps
 * apart by the view or its id. unbind reverses both steps, nulling the fields and detaching the
 * listeners, and may run only once per binding.
 */
package com.galvovex.qujing.search.ui;

import android.view.View;
import android.widget.FrameLayout;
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
import com.galvovex.qujing.widget.ViewPagerSlide;
import com.galvovex.qujing.widget.tabSlideLayout.TabSlideLayout;

/**
 * Binds the search screen's views from activity_search and hands the taps on its buttons to
 * SearchNewsActivity.onClick (the ButterKnife 10 binding of its @BindView and @OnClick fields).
 */
public class SearchNewsActivity_ViewBinding implements Unbinder {
  /**
   * Ids whose taps go to onClick. Several are also bound as fields below, so that view is looked
   * up once for the field and once here. img_right_galley is reached only through this array. The
   * order only fixes each view's slot in clicked.
   */
  private static final int[] CLICKS = {R.id.bt_search_clearbt, R.id.bt_search_searchbt, R.id.hot_more_tv,
      R.id.article_more_tv, R.id.topic_more_tv, R.id.right_del_btn, R.id.img_right_galley,
      R.id.search_history_title, R.id.search_history_icon};

  /**
   * Non-null from construction until unbind, which uses null as its marker that the bindings are
   * already gone.
   */
  private SearchNewsActivity target;
  /**
   * Holds one slot per entry of CLICKS, nine in all, with the view found for that id, so unbind
   * can detach exactly the listeners set here.
   */
  private final View[] clicked = new View[CLICKS.length];

  /**
   * Each required lookup throws if activity_search lacks the id, and the typed ones also throw if
   * the view has another class. The message names the field or "method 'onClick'". A throw leaves
   * the fields assigned before it set on the activity.
   */
  public SearchNewsActivity_ViewBinding(final SearchNewsActivity target, View source) {
    this.target = target;

    target.viewPagerSlide = Utils.findRequiredViewAsType(source, R.id.sub_vp, "field 'viewPagerSlide'", ViewPagerSlide.class);
    target.viewSlideBar = Utils.findRequiredViewAsType(source, R.id.sub_slide_layout, "field 'viewSlideBar'", TabSlideLayout.class);
    target.sub_list = Utils.findRequiredViewAsType(source, R.id.sub_list, "field 'sub_list'", FrameLayout.class);
    target.hot_recyclerview = Utils.findRequiredViewAsType(source, R.id.hot_recyclerview, "field 'hot_recyclerview'", RecyclerView.class);
    target.article_recyclerview = Utils.findRequiredViewAsType(source, R.id.article_recyclerview, "field 'article_recyclerview'", RecyclerView.class);
    target.topic_recyclerview = Utils.findRequiredViewAsType(source, R.id.topic_recyclerview, "field 'topic_recyclerview'", RecyclerView.class);
    target.hot_title_layout = Utils.findRequiredViewAsType(source, R.id.hot_title_layout, "field 'hot_title_layout'", LinearLayout.class);
    target.article_title_layout = Utils.findRequiredViewAsType(source, R.id.article_title_layout, "field 'article_title_layout'", LinearLayout.class);
    target.top_title_layout = Utils.findRequiredViewAsType(source, R.id.top_title_layout, "field 'top_title_layout'", LinearLayout.class);
    target.search_child_layout = Utils.findRequiredViewAsType(source, R.id.search_child_layout, "field 'search_child_layout'", LinearLayout.class);
    target.hot_more_tv = Utils.findRequiredViewAsType(source, R.id.hot_more_tv, "field 'hot_more_tv'", TextView.class);
    target.article_more_tv = Utils.findRequiredViewAsType(source, R.id.article_more_tv, "field 'article_more_tv'", TextView.class);
    target.topic_more_tv = Utils.findRequiredViewAsType(source, R.id.topic_more_tv, "field 'topic_more_tv'", TextView.class);
    // These six are plain Views, so a view of any class with the id is accepted.
    target.hot_blank_line = Utils.findRequiredView(source, R.id.hot_blank_line, "field 'hot_blank_line'");
    target.article_blank_line = Utils.findRequiredView(source, R.id.article_blank_line, "field 'article_blank_line'");
    target.topic_blank_line = Utils.findRequiredView(source, R.id.topic_blank_line, "field 'topic_blank_line'");
    target.article_splite_line = Utils.findRequiredView(source, R.id.article_splite_line, "field 'article_splite_line'");
    target.history_splite_line = Utils.findRequiredView(source, R.id.history_splite_line, "field 'history_splite_line'");
    target.hot_splite_line = Utils.findRequiredView(source, R.id.hot_splite_line, "field 'hot_splite_line'");
    target.btSearchClearbt = Utils.findRequiredViewAsType(source, R.id.bt_search_clearbt, "field 'btSearchClearbt'", ImageView.class);
    target.btSearchSearchbt = Utils.findRequiredViewAsType(source, R.id.bt_search_searchbt, "field 'btSearchSearchbt'", ImageView.class);
    target.search_history_icon = Utils.findRequiredViewAsType(source, R.id.search_history_icon, "field 'search_history_icon'", ImageView.class);
    target.search_history_title = Utils.findRequiredViewAsType(source, R.id.search_history_title, "field 'search_history_title'", TextView.class);
    target.recyclerview_history = Utils.findRequiredViewAsType(source, R.id.recyclerview_history, "field 'recyclerview_history'", RecyclerView.class);
    target.right_del_btn = Utils.findRequiredViewAsType(source, R.id.right_del_btn, "field 'right_del_btn'", ImageView.class);
    target.search_history_layout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'search_history_layout'", RelativeLayout.class);
    target.imgRightSubmit = Utils.findRequiredViewAsType(source, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
    target.baoliaoSave = Utils.findRequiredViewAsType(source, R.id.baoliao_save, "field 'baoliaoSave'", TextView.class);
    target.imgRightShare = Utils.findRequiredViewAsType(source, R.id.img_right_share, "field 'imgRightShare'", ImageView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);

    // For i from 0 to 8, the view for CLICKS[i] goes into clicked[i]. A missing id throws inside
    // the loop, before later ids get their listeners.
    for (int i = 0; i < CLICKS.length; i++) {
      clicked[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onClick'");
      // The debouncing listener drops a tap that comes too soon after one it has just handled, so
      // fast repeat taps do not all reach onClick.
      clicked[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Uses the captured final target rather than this.target, so taps still reach the
          // activity until unbind removes the listener.
          target.onClick(p0);
        }
      });
    }
  }

  /**
   * Clearing this.target before touching the views makes a second call throw at the guard instead
   * of running again. After return the activity's bound fields are null, so the activity must not
   * read them later.
   */
  @Override
  public void unbind() {
    SearchNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerSlide = null;
    target.viewSlideBar = null;
    target.sub_list = null;
    target.hot_recyclerview = null;
    target.article_recyclerview = null;
    target.topic_recyclerview = null;
    target.hot_title_layout = null;
    target.article_title_layout = null;
    target.top_title_layout = null;
    target.search_child_layout = null;
    target.hot_more_tv = null;
    target.article_more_tv = null;
    target.topic_more_tv = null;
    target.hot_blank_line = null;
    target.article_blank_line = null;
    target.topic_blank_line = null;
    target.article_splite_line = null;
    target.history_splite_line = null;
    target.hot_splite_line = null;
    target.btSearchClearbt = null;
    target.btSearchSearchbt = null;
    target.search_history_icon = null;
    target.search_history_title = null;
    target.recyclerview_history = null;
    target.right_del_btn = null;
    target.search_history_layout = null;
    target.imgRightSubmit = null;
    target.baoliaoSave = null;
    target.imgRightShare = null;
    target.scrollview = null;

    // Setting each listener to null drops the anonymous listener that holds the activity, and
    // nulling the slot releases the view as well.
    for (int i = 0; i < clicked.length; i++) {
      clicked[i].setOnClickListener(null);
      clicked[i] = null;
    }
  }
}
