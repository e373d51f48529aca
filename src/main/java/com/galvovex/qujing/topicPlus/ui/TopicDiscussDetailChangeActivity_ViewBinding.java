/*
 * Each constructor call looks up every view once, using the findRequired calls. A missing id or a
 * view of the wrong type throws at bind time, and the message names the field. Four views also get
 * a debouncing listener that forwards to target.onClick, and the binder keeps those views in its
 * own fields. unbind can then detach the listeners after the target's fields have been nulled.
 * unbind may run only once.
 */
package com.galvovex.qujing.topicPlus.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

/**
 * Binds TopicDiscussDetailChangeActivity's views from activity_my_topic_discuss_change and routes the
 * clicks of its @OnClick ids to onClick; the ButterKnife 10 form of its view binder.
 */
public class TopicDiscussDetailChangeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private TopicDiscussDetailChangeActivity target;

  /**
   * Kept apart from the target's fields because unbind nulls those first and still needs these
   * views to remove their listeners.
   */
  private View viewDetailNameRb;
  private View viewDetailUrlIv;
  private View viewDetailBackIv;
  private View viewDetailSureTv;

  @UiThread
  public TopicDiscussDetailChangeActivity_ViewBinding(TopicDiscussDetailChangeActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    // Otherwise the lookups fail and findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDiscussDetailChangeActivity_ViewBinding(final TopicDiscussDetailChangeActivity target, View source) {
    this.target = target;

    View view;
    target.detailTitleTv = Utils.findRequiredViewAsType(source, R.id.discuss_change_title_tv, "field 'detailTitleTv'", TextView.class);
    // Looked up as a plain View first because the same object is both cast into the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.discuss_change_name_rb, "field 'detailNameRb' and method 'onClick'");
    target.detailNameRb = Utils.castView(view, R.id.discuss_change_name_rb, "field 'detailNameRb'", RadioButton.class);
    viewDetailNameRb = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables itself, on
    // top of any check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView checks the view is an EditText, so the layout must keep an EditText under
    // discuss_change_content_et or binding throws.
    target.detailContentTv = Utils.findRequiredViewAsType(source, R.id.discuss_change_content_et, "field 'detailContentTv'", EditText.class);
    target.detailUrlRv = Utils.findRequiredViewAsType(source, R.id.discuss_change_url_rv, "field 'detailUrlRv'", RecyclerView.class);
    target.detailLineV = Utils.findRequiredView(source, R.id.discuss_change_lines_v, "field 'detailLineV'");
    view = Utils.findRequiredView(source, R.id.discuss_change_url_iv, "field 'detailUrlIv' and method 'onClick'");
    target.detailUrlIv = Utils.castView(view, R.id.discuss_change_url_iv, "field 'detailUrlIv'", ImageView.class);
    viewDetailUrlIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.detailHomeTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'detailHomeTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'detailBackIv' and method 'onClick'");
    target.detailBackIv = Utils.castView(view, R.id.img_back, "field 'detailBackIv'", ImageView.class);
    viewDetailBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_right_galley must be a TextView, or a subclass of one, in this layout; an ImageView
    // under that id would make binding throw.
    view = Utils.findRequiredView(source, R.id.img_right_galley, "field 'detailSureTv' and method 'onClick'");
    target.detailSureTv = Utils.castView(view, R.id.img_right_galley, "field 'detailSureTv'", TextView.class);
    viewDetailSureTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TopicDiscussDetailChangeActivity target = this.target;
    // A second call throws instead of failing later on the null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailTitleTv = null;
    target.detailNameRb = null;
    target.detailContentTv = null;
    target.detailUrlRv = null;
    target.detailLineV = null;
    target.detailUrlIv = null;
    target.detailHomeTitleTv = null;
    target.detailBackIv = null;
    target.detailSureTv = null;

    // Clears each stored view's listener so the views stop calling into the unbound activity.
    viewDetailNameRb.setOnClickListener(null);
    viewDetailNameRb = null;
    viewDetailUrlIv.setOnClickListener(null);
    viewDetailUrlIv = null;
    viewDetailBackIv.setOnClickListener(null);
    viewDetailBackIv = null;
    viewDetailSureTv.setOnClickListener(null);
    viewDetailSureTv = null;
  }
}
