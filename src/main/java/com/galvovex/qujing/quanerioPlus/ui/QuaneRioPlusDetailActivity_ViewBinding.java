/*
 * Binds the detail activity's header, toolbar, counters and question list views to its fields and
 * wires five of them to the activity's OnClick. These five are the collapsing back and share
 * icons, the toolbar back and share icons, and the take layout. Each click goes to the same
 * handler with the clicked view, so the activity must tell the views apart itself. The constructor
 * must run after the layout is inflated, because any missing id or mismatched type throws. unbind
 * nulls every field and detaches all five listeners, and it may be called once.
 */
package com.galvovex.qujing.quanerioPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.view.SelfadaptionImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class QuaneRioPlusDetailActivity_ViewBinding implements Unbinder {
    private QuaneRioPlusDetailActivity target;

    /**
     * These five views are kept because they carry click listeners that unbind must remove. The
     * other bound views need no reference here.
     */
    private View viewCollapsingLeftBack;
    private View viewCollapsingRightShare;
    private View viewLeftBack;
    private View viewRightShare;
    private View viewITake;

    /**
     * target is declared final so the anonymous listeners below can call into it.
     */
    public QuaneRioPlusDetailActivity_ViewBinding(final QuaneRioPlusDetailActivity target, View source) {
        this.target = target;

        View view;
        // The message names both the field and the method, so a lookup failure reports which
        // binding needed the missing view.
        view = Utils.findRequiredView(source, R.id.collapsing_left_back, "field 'collapsingLeftBack' and method 'OnClick'");
        // castView checks the found view against ImageView and throws with the field name if the
        // layout declares another type.
        target.collapsingLeftBack = Utils.castView(view, R.id.collapsing_left_back, "field 'collapsingLeftBack'", ImageView.class);
        viewCollapsingLeftBack = view;
        // Every clickable view gets its own debouncing listener, and all of them forward to the
        // same OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The share icon in the collapsing header is bound separately from the toolbar share icon
        // further down, even though both route to OnClick.
        view = Utils.findRequiredView(source, R.id.collapsing_right_share, "field 'collapsingRightshare' and method 'OnClick'");
        target.collapsingRightshare = Utils.castView(view, R.id.collapsing_right_share, "field 'collapsingRightshare'", ImageView.class);
        viewCollapsingRightShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.quanerioPlusToolbar = Utils.findRequiredViewAsType(source, R.id.quanerio_plus_toolbar, "field 'quanerioPlusToolbar'", Toolbar.class);
        target.appbarLayoutQuanerioPlus = Utils.findRequiredViewAsType(source, R.id.appbar_layout_quanerio_plus, "field 'appbarLayoutQuanerioPlus'", AppBarLayout.class);
        target.collapsingQuanerioPlus = Utils.findRequiredViewAsType(source, R.id.collapsing_quanerio_plus, "field 'collapsingQuanerioPlus'", CollapsingToolbarLayout.class);
        // The field name and the layout id differ here, so searching by one will not find the
        // other.
        target.rlQuaneRioPlusTopInfo = Utils.findRequiredViewAsType(source, R.id.rl_ask_bar_plus_top_info, "field 'rlQuaneRioPlusTopInfo'", RelativeLayout.class);
        target.imgQuanerioPlusDetailTopImg = Utils.findRequiredViewAsType(source, R.id.img_quanerio_plus_detail_top_img, "field 'imgQuanerioPlusDetailTopImg'", SelfadaptionImageView.class);
        target.tvQuaneRioPlusTitle = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_plus_title, "field 'tvQuaneRioPlusTitle'", TextView.class);
        target.imgTopicDetailBackTopImg = Utils.findRequiredViewAsType(source, R.id.img_topic_detail_back_top_img, "field 'imgTopicDetailBackTopImg'", ImageView.class);
        target.roungImgQuanerioPlusPhoto = Utils.findRequiredViewAsType(source, R.id.roung_img_quanerio_plus_photo, "field 'roungImgQuanerioPlusPhoto'", CircleImageView.class);
        // The toolbar back icon is bound separately from the collapsing header's back icon, and
        // both route to OnClick.
        view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'OnClick'");
        target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageView.class);
        viewLeftBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // This view is bound as a plain View with no type check, so any widget type with this id
        // is accepted.
        target.topic_toolbar_view = Utils.findRequiredView(source, R.id.topic_toolbar_view, "field 'topic_toolbar_view'");
        view = Utils.findRequiredView(source, R.id.right_share, "field 'rightShare' and method 'OnClick'");
        target.rightShare = Utils.castView(view, R.id.right_share, "field 'rightShare'", ImageView.class);
        viewRightShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.rightFlowBtn = Utils.findRequiredViewAsType(source, R.id.right_flow_btn, "field 'rightFlowBtn'", TextView.class);
        target.tvQuanerioPlusFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_plus_follow_num, "field 'tvQuanerioPlusFollowNum'", TextView.class);
        target.tvQuanerioPlusQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_plus_question_num, "field 'tvQuanerioPlusQuestionNum'", TextView.class);
        target.tvQuanerioPlusQuestionStatus = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_plus_question_status, "field 'tvQuanerioPlusQuestionStatus'", TextView.class);
        // The take control is a LinearLayout rather than a button, and the whole layout receives
        // the click.
        view = Utils.findRequiredView(source, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake' and method 'OnClick'");
        target.tvTopicDetailITake = Utils.castView(view, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'", LinearLayout.class);
        viewITake = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The list, the refresh container and its header are bound with type checks against their
        // library classes.
        target.lvQuanerioPlusQuestionList = Utils.findRequiredViewAsType(source, R.id.lv_quanerio_plus_question_list, "field 'lvQuanerioPlusQuestionList'", XRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
    }

    @Override
    public void unbind() {
        // target is read into a local before the field is cleared, and that ordering makes a
        // second call fail fast.
        QuaneRioPlusDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the activity's views be collected even if the activity outlives
        // this binding.
        target.collapsingLeftBack = null;
        target.collapsingRightshare = null;
        target.quanerioPlusToolbar = null;
        target.appbarLayoutQuanerioPlus = null;
        target.collapsingQuanerioPlus = null;
        target.rlQuaneRioPlusTopInfo = null;
        target.imgQuanerioPlusDetailTopImg = null;
        target.tvQuaneRioPlusTitle = null;
        target.imgTopicDetailBackTopImg = null;
        target.roungImgQuanerioPlusPhoto = null;
        target.leftBack = null;
        target.topic_toolbar_view = null;
        target.rightShare = null;
        target.rightFlowBtn = null;
        target.tvQuanerioPlusFollowNum = null;
        target.tvQuanerioPlusQuestionNum = null;
        target.tvQuanerioPlusQuestionStatus = null;
        target.tvTopicDetailITake = null;
        target.lvQuanerioPlusQuestionList = null;
        target.refreshLayout = null;
        target.header_view = null;

        // Each listener is detached before its reference is dropped, because the listeners hold
        // the activity through target.
        viewCollapsingLeftBack.setOnClickListener(null);
        viewCollapsingLeftBack = null;
        viewCollapsingRightShare.setOnClickListener(null);
        viewCollapsingRightShare = null;
        viewLeftBack.setOnClickListener(null);
        viewLeftBack = null;
        viewRightShare.setOnClickListener(null);
        viewRightShare = null;
        viewITake.setOnClickListener(null);
        viewITake = null;
    }
}
