/*
 * A fragment whose loading and lifecycle hooks are empty. Its one behaviour is showErrorState,
 * which shows the error layout and, when the host is HomeActivityNew, hides that activity's tab
 * container.
 */
package com.galvovex.qujing.home.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.ReaderFragment;

public class BlankFragment extends ReaderFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.blank_fragment_layout;
    }

    @Override
    protected void initArguments(Bundle bundle) {
    }

    @Override
    protected void initView() {
        setListeners();
    }


    protected void setListeners() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onFragmentPause() {
    }

    @Override
    protected void onFragmentResume() {
    }

    @BindView(R.id.layout_error)
    LinearLayout layout_error;

    /**
     * layout_error is filled by view binding, so this must not run before the view is bound;
     * activity is inherited from ReaderFragment.
     */
    protected void showErrorState() {
        layout_error.setVisibility(View.VISIBLE);
        // Hosts of any other type keep their tab bar visible.
        if (activity instanceof HomeActivityNew) {
            ((HomeActivityNew) activity).flNewsNiceTabContaner.setVisibility(View.GONE);
        }
    }

    protected void onRetry() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
