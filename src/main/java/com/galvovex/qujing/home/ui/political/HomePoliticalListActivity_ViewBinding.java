/*
 * Binds five views of the HomePoliticalListActivity layout into the activity's fields, among them
 * a ListViewOfNews list and a loading indicator, and clears them again in unbind. The activity can
 * read those fields only after the constructor has run, and they are null after unbind.
 */
package com.galvovex.qujing.home.ui.political;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class HomePoliticalListActivity_ViewBinding implements Unbinder {
  private HomePoliticalListActivity target;

  public HomePoliticalListActivity_ViewBinding(HomePoliticalListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is absent or of the wrong class, and the message carries the
    // quoted field name.
    target.lvHomePoliticalNewlist = Utils.findRequiredViewAsType(source, R.id.lv_home_political_newlist, "field 'lvHomePoliticalNewlist'", ListViewOfNews.class);
    target.tvAreaPolitical = Utils.findRequiredViewAsType(source, R.id.tv_area_political, "field 'tvAreaPolitical'", TextView.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    target.layoutError = Utils.findRequiredViewAsType(source, 2131297882, "field 'layoutError'", LinearLayout.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, 2131296544, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    HomePoliticalListActivity target = this.target;
    // Clearing this.target before the fields are nulled makes a repeated unbind fail here at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHomePoliticalNewlist = null;
    target.tvAreaPolitical = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.contentInitProgressbar = null;
  }
}
