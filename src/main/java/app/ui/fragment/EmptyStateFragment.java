/*
 * Adds an empty-state panel to the base fragment: subclasses set rootView, showEmptyView finds the
 * panel inside it and shows a retry message, and hideEmptyView hides it again.
 */
package app.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.qujing.R;

public class EmptyStateFragment extends  AccountFragment{

    public ViewGroup rootView;
    public TextView emptyText;
    public LinearLayout emptyLayout;


    public void hideEmptyView() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示空示图
     * */
    public void showEmptyView() {
        // Bails out when there is no view, or the fragment is detached or not added to an
        // activity, since getResources below needs a host.
        if (rootView == null || isDetached()) {
            return;
        }
        if(!isAdded()){
            return;
        }
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_layout);
        emptyText = (TextView) rootView.findViewById(R.id.empty_text);
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
            // The paper background is applied for every epaper style except 1.
            if (app.configBean.EpaperSetting.epaper_style != 1) {
                emptyLayout.setBackgroundDrawable(getResources().getDrawable(R.color.paper_layout_bg));
            }
            if (emptyText != null) {
                emptyText.setText("暂无数据，请点击重试");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            // Nulling rootView makes later showEmptyView calls return early instead of touching a
            // destroyed view.
            rootView.removeAllViews();
            rootView = null;
        }
    }
}
