/*
 * Finds the fifteen views that QuaneRioPlusQuestionDetailActivity uses in the given root view and
 * stores them in its fields, and unbind sets the same fields back to null. No listeners are
 * attached here, so binding is only lookup and typed cast.
 */
package com.galvovex.qujing.quanerioPlus.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

public class QuaneRioPlusQuestionDetailActivity_ViewBinding implements Unbinder {
  private QuaneRioPlusQuestionDetailActivity target;

  /**
   * Each findRequiredViewAsType call throws if its id is missing from source or the view is not of
   * the named class; the quoted string only names the field in that error.
   */
  public QuaneRioPlusQuestionDetailActivity_ViewBinding(QuaneRioPlusQuestionDetailActivity target,
      View source) {
    this.target = target;

    target.imgQuanerioPlusDetailTopImg = Utils.findRequiredViewAsType(source, R.id.img_quanerio_plus_detail_top_img, "field 'imgQuanerioPlusDetailTopImg'", ImageView.class);
    target.tvQuanerioPlusTitle = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_plus_title, "field 'tvQuanerioPlusTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.lldetailBack = Utils.findRequiredViewAsType(source, R.id.lldetail_back, "field 'lldetailBack'", LinearLayout.class);
    // This field is looked up as a TextView, so any view that is a TextView or a subclass of it
    // passes the cast.
    target.edtQuanerioPlusInputComment = Utils.findRequiredViewAsType(source, R.id.edt_quanerio_plus_input_comment, "field 'edtQuanerioPlusInputComment'", TextView.class);
    target.imgBtnDetailShare = Utils.findRequiredViewAsType(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'", ImageButton.class);
    target.llBtnDetailShare = Utils.findRequiredViewAsType(source, R.id.ll_btn_detail_share, "field 'llBtnDetailShare'", LinearLayout.class);
    // Several ids differ from their field names: load_item_pb fills avLoadingIndicatorView and
    // comment_list fills lvQuanerioQuestionComment, so the layout must keep these exact ids.
    target.avLoadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.load_item_pb, "field 'avLoadingIndicatorView'", AVLoadingIndicatorView.class);
    target.edtQuanerioPlusInputAsk = Utils.findRequiredViewAsType(source, R.id.edt_quanerio_plus_input_ask, "field 'edtQuanerioPlusInputAsk'", TypefaceTextViewInCircle.class);
    target.llQuanerioPlusDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_quanerio_plus_detail_bottom, "field 'llQuanerioPlusDetailBottom'", LinearLayout.class);
    target.contentBotom = Utils.findRequiredViewAsType(source, R.id.content_botom, "field 'contentBotom'", LinearLayout.class);
    target.lvQuanerioQuestionComment = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'lvQuanerioQuestionComment'", ListView.class);
    // The refresh layout and its ClassicsHeader are SmartRefreshLayout library types; both ids
    // must be present in the layout, or binding throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
    target.img_left_navagation_back = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuaneRioPlusQuestionDetailActivity target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind fails at once with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgQuanerioPlusDetailTopImg = null;
    target.tvQuanerioPlusTitle = null;
    target.imgBack = null;
    target.lldetailBack = null;
    target.edtQuanerioPlusInputComment = null;
    target.imgBtnDetailShare = null;
    target.llBtnDetailShare = null;
    target.avLoadingIndicatorView = null;
    target.edtQuanerioPlusInputAsk = null;
    target.llQuanerioPlusDetailBottom = null;
    target.contentBotom = null;
    target.lvQuanerioQuestionComment = null;
    target.refreshLayout = null;
    target.header_view = null;
    target.img_left_navagation_back = null;
  }
}
