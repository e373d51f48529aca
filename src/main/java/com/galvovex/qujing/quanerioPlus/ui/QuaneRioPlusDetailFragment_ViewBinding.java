/*
 * Binds the detail fragment's collapsing header, toolbar icons, counters, restriction error area
 * and question list to its fields. It wires five clickable views to the fragment's OnClick: the
 * two back icons, the two share icons and the take layout. All of them share one handler, which
 * receives the clicked view and must branch on it. The constructor needs the fragment's inflated
 * view as source, and any missing id or wrong widget type throws at bind time. unbind nulls every
 * bound field, including the restriction error views, removes the five listeners, and works only
 * once per binding.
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

public class QuaneRioPlusDetailFragment_ViewBinding implements Unbinder {
    private QuaneRioPlusDetailFragment target;

    /**
     * Only views given a click listener are remembered here, so unbind can detach those listeners.
     */
    private View viewCollapsingLeftBack;
    private View viewCollapsingRightShare;
    private View viewLeftBack;
    private View viewRightShare;
    private View viewITake;

    /**
     * Because target is final, each anonymous listener captures the fragment directly.
     */
    public QuaneRioPlusDetailFragment_ViewBinding(final QuaneRioPlusDetailFragment target, View source) {
        this.target = target;

        View view;
        // The failure message names both the field and the OnClick method, so a missing id points
        // to the binding that needed it.
        view = Utils.findRequiredView(source, R.id.collapsing_left_back, "field 'collapsingLeftBack' and method 'OnClick'");
        // The cast throws with the field name if the view with this id is not an ImageView.
        target.collapsingLeftBack = Utils.castView(view, R.id.collapsing_left_back, "field 'collapsingLeftBack'", ImageView.class);
        viewCollapsingLeftBack = view;
        // Debouncing means a rapid second tap is ignored until the listener re-enables itself, so
        // OnClick runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The collapsing header share icon and the toolbar share icon below are separate views.
        // Both call the same OnClick.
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
        // The field name and the layout id differ here, so searches must use the id shown when
        // changing the layout.
        target.rlQuaneRioPlusTopInfo = Utils.findRequiredViewAsType(source, R.id.rl_ask_bar_plus_top_info, "field 'rlQuaneRioPlusTopInfo'", RelativeLayout.class);
        target.imgQuanerioPlusDetailTopImg = Utils.findRequiredViewAsType(source, R.id.img_quanerio_plus_detail_top_img, "field 'imgQuanerioPlusDetailTopImg'", SelfadaptionImageView.class);
        target.tvQuaneRioPlusTitle = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_plus_title, "field 'tvQuaneRioPlusTitle'", TextView.class);
        target.imgTopicDetailBackTopImg = Utils.findRequiredViewAsType(source, R.id.img_topic_detail_back_top_img, "field 'imgTopicDetailBackTopImg'", ImageView.class);
        target.roungImgQuanerioPlusPhoto = Utils.findRequiredViewAsType(source, R.id.roung_img_quanerio_plus_photo, "field 'roungImgQuanerioPlusPhoto'", CircleImageView.class);
        // The toolbar back icon is distinct from the collapsing header's back icon, and both reach
        // OnClick with their own view.
        view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'OnClick'");
        target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageView.class);
        viewLeftBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // This is bound as a plain View without a type check, so any widget type carrying this id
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
        // The take control is a LinearLayout, so taps anywhere inside it count as a click on it.
        view = Utils.findRequiredView(source, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake' and method 'OnClick'");
        target.tvTopicDetailITake = Utils.castView(view, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'", LinearLayout.class);
        viewITake = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The restriction error layout and its text view are bound so the fragment can show a
        // restriction message in place of the list.
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
        // The list, the refresh container and its header are checked against their library types
        // at bind time.
        target.lvQuanerioPlusQuestionList = Utils.findRequiredViewAsType(source, R.id.lv_quanerio_plus_question_list, "field 'lvQuanerioPlusQuestionList'", XRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and clearing the field first means a repeated unbind throws
        // before any field is touched.
        QuaneRioPlusDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set to null so the fragment stops holding views after its view is
        // gone.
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
        // The restriction error views are cleared along with the rest, so no bound field is left
        // pointing at an old view.
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;
        target.lvQuanerioPlusQuestionList = null;
        target.refreshLayout = null;
        target.header_view = null;

        // Each listener is removed before the stored view is dropped, because every listener
        // refers to the fragment through target.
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
