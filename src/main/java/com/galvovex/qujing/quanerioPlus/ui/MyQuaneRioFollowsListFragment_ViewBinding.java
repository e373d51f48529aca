package com.galvovex.qujing.quanerioPlus.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ListViewOfNews;

/**
 * Binds lvMyQuanerioFollows. The lookup throws if the layout lacks R.id.lv_my_quanerio_follows or the
 * view is not a ListViewOfNews. unbind() may run only once; a second call throws.
 */
public class MyQuaneRioFollowsListFragment_ViewBinding implements Unbinder {
  private MyQuaneRioFollowsListFragment target;

  public MyQuaneRioFollowsListFragment_ViewBinding(MyQuaneRioFollowsListFragment target, View source) {
    this.target = target;

    target.lvMyQuanerioFollows = Utils.findRequiredViewAsType(source, R.id.lv_my_quanerio_follows, "field 'lvMyQuanerioFollows'", ListViewOfNews.class);
  }

  @Override
  public void unbind() {
    MyQuaneRioFollowsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMyQuanerioFollows = null;
  }
}
