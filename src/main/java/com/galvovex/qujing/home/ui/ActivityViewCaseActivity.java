/*
 * Hosts one ActivitesViewPagerFragment in the R.id.topic container for the column passed in the
 * launch extras, and titles the screen with the parent column name. getBundleExtras fills column,
 * and initData reads column.columnID and column.columnName straight away, so initData depends on
 * getBundleExtras having stored a non-null column first.
 */
package com.galvovex.qujing.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.qujing.R;
import com.galvovex.qujing.activites.ActivitesViewPagerFragment;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.util.NetworkUtils;

public class ActivityViewCaseActivity extends BaseActivity {

    Fragment fragment = null;
    NewColumn column;
    int attId;
    String parentColumnName;

    @Override
    protected void initData() {
        setStatusBar();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragment = new ActivitesViewPagerFragment();
        Bundle in = new Bundle();
        // The fragment's thisAttID comes from the column's own ID rather than the thisAttID extra,
        // and theParentColumnName from the column's name rather than the extra of that name.
        in.putInt("thisAttID", column.columnID);
        in.putSerializable("column", column);
        in.putString("theParentColumnName", column.columnName);
        in.putString("activites_ismine", "0");
        in.putBoolean("isNewsViewPager", true);
        fragment.setArguments(in);
        // replace removes any fragment already in R.id.topic, so running this again still leaves a
        // single instance there.
        fragmentTransaction.replace(R.id.topic, fragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Any failure here, such as a null extras bundle or a value of another type, is printed
        // and swallowed, leaving the fields at their previous values (null or 0).
        try {
            column = (NewColumn) extras.getSerializable("column");
            attId = extras.getInt("thisAttID");
            parentColumnName = extras.getString("theParentColumnName");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }


    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        // Null when the extras had no theParentColumnName.
        return parentColumnName;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }
}
