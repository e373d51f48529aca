/*
 * Hosts a single HomePoliticalFragment for one parent column. The column id and name arrive in the
 * launch bundle, and the name becomes the screen title. initView copies both values into a fresh
 * bundle for the fragment before adding it to the container. The back arrow calls onBackPressed,
 * while initData and the network callbacks do nothing.
 */
package com.galvovex.qujing.home.ui.political;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;

public class HomePoliticalActivity extends BaseActivity {
    private int parentColumnId;
    private String parentColumnName;
    @BindView(R.id.nav_back)
    ImageView imgLeftNavagationBack;


    @OnClick(R.id.nav_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_political;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getBundleExtras(Bundle arguments){
        // With no bundle the id stays 0 and the name stays null, so ActivityTitle falls back to
        // the empty string.
        if (arguments!=null){
            parentColumnId = arguments.getInt("");
            parentColumnName = arguments.getString("theParentColumnName");
        }
    }
    @Override
    protected boolean ActivityIsBackUp(){
        return true;
    }
    @Override
    protected String ActivityTitle(){
        return StringUtils.isEmpty(parentColumnName)?"":parentColumnName;
    }
    @Override
    protected void initView(){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        HomePoliticalFragment homePoliticalFragment = new HomePoliticalFragment();
        Bundle bundle = new Bundle();
        // Values are copied as getBundleExtras stored them; if that has not run before initView,
        // the fragment receives 0 and null.
        bundle.putInt("", parentColumnId);
        bundle.putString("theParentColumnName", parentColumnName);
        homePoliticalFragment.setArguments(bundle);
        transaction.add(R.id.fl_political_container, homePoliticalFragment);
        // commit schedules the add on the main thread rather than running it at once, so the
        // fragment is not yet attached when initView returns.
        transaction.commit();
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

}
