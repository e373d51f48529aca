/*
 * Connects TopicDetailActivity's view fields to the views of an inflated layout, wires nine of
 * those views to the activity's single OnClick handler, and undoes both in unbind. The constructor
 * looks up each view by its R.id in source, casts it to the field's declared type and stores it
 * directly in the target's fields. The layout must therefore contain every listed id with a
 * compatible type, or binding fails during construction. The nine clickable views are also kept in
 * this object's own fields, so unbind can still detach their listeners after the activity's fields
 * are cleared. unbind may run only once per binding.
 */
package com.galvovex.qujing.topicPlus.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ScrollFloatinigButton;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. It is set to null in unbind, which is also how a
   * second unbind call is detected.
   */
  private TopicDetailActivity target;

  /**
   * The clickable views from here on are kept only so unbind can remove their listeners; each one
   * is null after unbind.
   */
  private View viewEdtTopicInputTopic;

  private View viewRightShare;

  private View viewRightFlowBtn;

  private View viewRightFlowBtnBottom;

  private View viewCollapsingLeftBack;

  private View viewCollapsingRightshare;

  private View viewTvTopicDetailITake;

  private View viewLeftBack;

  private View viewLeftErrorBack;

  /**
   * Each lookup goes through ButterKnife Utils, which throws IllegalStateException naming the
   * quoted field when an id is missing from source or the view has the wrong type. Lookups run in
   * order, so a failure part-way leaves the earlier fields assigned and the later ones untouched.
   */
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    // Reused holder for each view that needs both a field and a click listener.
    View view;
    target.imgTopicDetailTopImg = Utils.findRequiredViewAsType(source, R.id.img_topic_detail_top_img, "field 'imgTopicDetailTopImg'", ImageView.class);
    target.imgTopicDetailBackTopImg = Utils.findRequiredViewAsType(source, R.id.img_topic_detail_back_top_img, "field 'imgTopicDetailBackTopImg'", ImageView.class);
    target.llTopicDiscussTopInfo = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_top_info, "field 'llTopicDiscussTopInfo'", LinearLayout.class);
    target.tvTopicDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_title, "field 'tvTopicDetailTitle'", TextView.class);
    target.tvTopicDetailTitleBottom = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_title_bottom, "field 'tvTopicDetailTitleBottom'", TextView.class);
    target.tvTopicDetailTitleDes = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_title_des, "field 'tvTopicDetailTitleDes'", TextView.class);
    target.tvTopicIsFollow = Utils.findRequiredViewAsType(source, R.id.tv_topic_is_follow, "field 'tvTopicIsFollow'", TextView.class);
    // rlyTopicBottom takes the view whose id is collapsing_topic_rly, so search the layout for
    // that id rather than the field name.
    target.rlyTopicBottom = Utils.findRequiredViewAsType(source, R.id.collapsing_topic_rly, "field 'rlyTopicBottom'", RelativeLayout.class);
    target.llTopicDiscussLayout = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_layout, "field 'llTopicDiscussLayout'", RelativeLayout.class);
    // These four fields are typed as the app's TypefaceTextViewInCircle, so the views with these
    // ids must be that class or a subclass, or the cast fails.
    target.tvTopicFollowCountBottom = Utils.findRequiredViewAsType(source, R.id.tv_topic_follow_count_bottom, "field 'tvTopicFollowCountBottom'", TypefaceTextViewInCircle.class);
    target.tvTopicFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_follow_count, "field 'tvTopicFollowCount'", TypefaceTextViewInCircle.class);
    target.tvTopicStartEndTime = Utils.findRequiredViewAsType(source, R.id.tv_topic_start_end_time, "field 'tvTopicStartEndTime'", TypefaceTextViewInCircle.class);
    target.tvTopicStartEndTimeBottom = Utils.findRequiredViewAsType(source, R.id.tv_topic_start_end_time_bottom, "field 'tvTopicStartEndTimeBottom'", TypefaceTextViewInCircle.class);
    target.topic_adv_bottom_info = Utils.findRequiredViewAsType(source, R.id.topic_adv_bottom_info, "field 'topic_adv_bottom_info'", RelativeLayout.class);
    target.tv_topic_follow_count_bottom2 = Utils.findRequiredViewAsType(source, R.id.tv_topic_follow_count_bottom2, "field 'tv_topic_follow_count_bottom2'", TextView.class);
    target.tv_topic_start_end_time_bottom2 = Utils.findRequiredViewAsType(source, R.id.tv_topic_start_end_time_bottom2, "field 'tv_topic_start_end_time_bottom2'", TextView.class);
    target.topicToolbar = Utils.findRequiredViewAsType(source, R.id.topic_toolbar, "field 'topicToolbar'", Toolbar.class);
    target.topicToolbarlayout = Utils.findRequiredViewAsType(source, R.id.topic_toolbar_layout, "field 'topicToolbarlayout'", RelativeLayout.class);
    target.collapsingTopic = Utils.findRequiredViewAsType(source, R.id.collapsing_topic, "field 'collapsingTopic'", CollapsingToolbarLayout.class);
    target.appbarLayoutTopic = Utils.findRequiredViewAsType(source, R.id.appbar_layout_topic, "field 'appbarLayoutTopic'", AppBarLayout.class);
    target.ll_topic_detail_back = Utils.findRequiredViewAsType(source, R.id.ll_topic_detail_back, "field 'll_topic_detail_back'", LinearLayout.class);
    // For click targets the view is first found untyped, then castView narrows it for the field.
    // That same View object gets the listener, and the description names both the field and method
    // 'OnClick', so a lookup error points at both uses.
    view = Utils.findRequiredView(source, R.id.edt_topic_input_topic, "field 'edtTopicInputTopic' and method 'OnClick'");
    target.edtTopicInputTopic = Utils.castView(view, R.id.edt_topic_input_topic, "field 'edtTopicInputTopic'", TypefaceTextViewInCircle.class);
    viewEdtTopicInputTopic = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until a
    // runnable posted after the first click has run, then calls doClick. All nine views forward to
    // the same OnClick, so OnClick must branch on v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.edtTopicDiscussInputComment = Utils.findRequiredViewAsType(source, R.id.edt_topic_discuss_input_comment, "field 'edtTopicDiscussInputComment'", TypefaceTextViewInCircle.class);
    // imgBtnDetailShare is bound as a plain View with no cast, so a view of any type with this id
    // is accepted.
    target.imgBtnDetailShare = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
    target.error_bottom_back = Utils.findRequiredViewAsType(source, R.id.error_bottom_back, "field 'error_bottom_back'", LinearLayout.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.error_bottom_layout = Utils.findRequiredViewAsType(source, R.id.error_bottom_layout, "field 'error_bottom_layout'", RelativeLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    // rightShare here and collapsingRightshare below are separate views that both route to
    // OnClick.
    view = Utils.findRequiredView(source, R.id.right_share, "field 'rightShare' and method 'OnClick'");
    target.rightShare = Utils.castView(view, R.id.right_share, "field 'rightShare'", ImageView.class);
    viewRightShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The two follow buttons, right_flow_btn and right_flow_btn_bottom, are bound separately;
    // OnClick receives whichever one was tapped.
    view = Utils.findRequiredView(source, R.id.right_flow_btn, "field 'rightFlowBtn' and method 'OnClick'");
    target.rightFlowBtn = Utils.castView(view, R.id.right_flow_btn, "field 'rightFlowBtn'", TextView.class);
    viewRightFlowBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_flow_btn_bottom, "field 'rightFlowBtnBottom' and method 'OnClick'");
    target.rightFlowBtnBottom = Utils.castView(view, R.id.right_flow_btn_bottom, "field 'rightFlowBtnBottom'", TextView.class);
    viewRightFlowBtnBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.joinTv = Utils.findRequiredViewAsType(source, R.id.join_tv, "field 'joinTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collapsing_left_back, "field 'collapsingLeftBack' and method 'OnClick'");
    target.collapsingLeftBack = Utils.castView(view, R.id.collapsing_left_back, "field 'collapsingLeftBack'", ImageView.class);
    viewCollapsingLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collapsing_right_share, "field 'collapsingRightshare' and method 'OnClick'");
    target.collapsingRightshare = Utils.castView(view, R.id.collapsing_right_share, "field 'collapsingRightshare'", ImageView.class);
    viewCollapsingRightshare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake' and method 'OnClick'");
    // tvTopicDetailITake is cast to LinearLayout despite its tv prefix, so the layout must use a
    // LinearLayout (or subclass) for this id.
    target.tvTopicDetailITake = Utils.castView(view, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'", LinearLayout.class);
    viewTvTopicDetailITake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.llTopicDiscussTopInfoBottom = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_top_info_bottom, "field 'llTopicDiscussTopInfoBottom'", RelativeLayout.class);
    target.llTopicimgBottom = Utils.findRequiredViewAsType(source, R.id.ll_topic_img_bottom, "field 'llTopicimgBottom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'OnClick'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageView.class);
    viewLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.topic_toolbar_view = Utils.findRequiredView(source, R.id.topic_toolbar_view, "field 'topic_toolbar_view'");
    target.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'", RelativeLayout.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_error_back, "field 'left_error_back' and method 'OnClick'");
    target.left_error_back = Utils.castView(view, R.id.left_error_back, "field 'left_error_back'", ImageView.class);
    viewLeftErrorBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.history_topic_layout = Utils.findRequiredViewAsType(source, R.id.history_topic_layout, "field 'history_topic_layout'", FrameLayout.class);
    target.share_layout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'share_layout'", ScrollFloatinigButton.class);
    // lvTopicDiscussList takes the view with id comment_list and requires an XRecyclerView there.
    // TopicDiscussDetailActivity binds the same id as a ListView, so the two activities must
    // inflate different views under that id.
    target.lvTopicDiscussList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'lvTopicDiscussList'", XRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
  }

  /**
   * Clears every bound field of the activity and detaches the nine click listeners, so the
   * activity no longer reaches its views and the views' listeners no longer reach the activity. A
   * second call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    TopicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above still trips on a later call even if
    // a step below throws.
    this.target = null;

    target.imgTopicDetailTopImg = null;
    target.imgTopicDetailBackTopImg = null;
    target.llTopicDiscussTopInfo = null;
    target.tvTopicDetailTitle = null;
    target.tvTopicDetailTitleBottom = null;
    target.tvTopicDetailTitleDes = null;
    target.tvTopicIsFollow = null;
    target.rlyTopicBottom = null;
    target.llTopicDiscussLayout = null;
    target.tvTopicFollowCountBottom = null;
    target.tvTopicFollowCount = null;
    target.tvTopicStartEndTime = null;
    target.tvTopicStartEndTimeBottom = null;
    target.topic_adv_bottom_info = null;
    target.tv_topic_follow_count_bottom2 = null;
    target.tv_topic_start_end_time_bottom2 = null;
    target.topicToolbar = null;
    target.topicToolbarlayout = null;
    target.collapsingTopic = null;
    target.appbarLayoutTopic = null;
    target.ll_topic_detail_back = null;
    target.edtTopicInputTopic = null;
    target.edtTopicDiscussInputComment = null;
    target.imgBtnDetailShare = null;
    target.error_bottom_back = null;
    target.layout_error = null;
    target.error_bottom_layout = null;
    target.view_error_tv = null;
    target.rightShare = null;
    target.rightFlowBtn = null;
    target.rightFlowBtnBottom = null;
    target.joinTv = null;
    target.collapsingLeftBack = null;
    target.collapsingRightshare = null;
    target.tvTopicDetailITake = null;
    target.llTopicDiscussTopInfoBottom = null;
    target.llTopicimgBottom = null;
    target.leftBack = null;
    target.topic_toolbar_view = null;
    target.toorbar_back_lay = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
    target.left_error_back = null;
    target.history_topic_layout = null;
    target.share_layout = null;
    target.lvTopicDiscussList = null;
    target.refreshLayout = null;
    target.header_view = null;

    // Listeners are removed through the retained views, not through the activity's fields, because
    // those were nulled above. Setting null also drops each listener's reference to target.
    viewEdtTopicInputTopic.setOnClickListener(null);
    viewEdtTopicInputTopic = null;
    viewRightShare.setOnClickListener(null);
    viewRightShare = null;
    viewRightFlowBtn.setOnClickListener(null);
    viewRightFlowBtn = null;
    viewRightFlowBtnBottom.setOnClickListener(null);
    viewRightFlowBtnBottom = null;
    viewCollapsingLeftBack.setOnClickListener(null);
    viewCollapsingLeftBack = null;
    viewCollapsingRightshare.setOnClickListener(null);
    viewCollapsingRightshare = null;
    viewTvTopicDetailITake.setOnClickListener(null);
    viewTvTopicDetailITake = null;
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewLeftErrorBack.setOnClickListener(null);
    viewLeftErrorBack = null;
  }
}
