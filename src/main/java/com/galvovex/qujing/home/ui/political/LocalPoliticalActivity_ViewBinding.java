/*
 * Binds the activity's grid view and loading indicator from the given root view in the
 * constructor, and unbind sets both fields back to null. unbind may run only once, since it clears
 * the stored target and a second call throws.
 */
package com.galvovex.qujing.home.ui.political;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LocalPoliticalActivity_ViewBinding implements Unbinder {
  private LocalPoliticalActivity target;

  public LocalPoliticalActivity_ViewBinding(LocalPoliticalActivity target, View source) {
    this.target = target;

    // Throws at once if the layout lacks this id or the view found is not a GridView.
    target.gvHomeLocalPolitical = Utils.findRequiredViewAsType(source, R.id.gv_home_local_political, "field 'gvHomeLocalPolitical'", GridView.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, 2131296544, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    LocalPoliticalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail at the check above.
    this.target = null;

    target.gvHomeLocalPolitical = null;
    target.avloadingprogressbar = null;
  }
}
