/*
 * Hosts TopicPlusColumnListFragment for one column. getBundleExtras reads the NewColumn from the
 * "column" extra, which also supplies the action bar title. initData converts that NewColumn with
 * ExchangeColumnBean.exchangeNewColumn and hands it to a new list fragment placed in the
 * R.id.topic container.
 */
package com.galvovex.qujing.topicPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.util.NetworkUtils;

public class TopicPlusColumnListActivity extends BaseActivity {
    private NewColumn column;
    private boolean isAddTopImage;
    private TopicPlusColumnListFragment listFragment;

    @Override
    protected boolean ActivityIsBackUp(){
        return true;
    }
    @Override
    protected String ActivityTitle(){
        // Reads the column stored by getBundleExtras; the title depends on the "column" extra
        // being present.
        return column.columnName;
    }
    @Override
    protected void getBundleExtras(Bundle extras) {
        column = (NewColumn) extras.getSerializable("column");
        isAddTopImage = extras.getBoolean("isAddTopImage");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        setStatusBar();

        FragmentManager sfm = getSupportFragmentManager();
        FragmentTransaction ft = sfm.beginTransaction();
        Bundle mBundle=new Bundle();
        listFragment = new TopicPlusColumnListFragment();
        mBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
        // The fragment always gets true here, whatever the isAddTopImage extra said.
        mBundle.putBoolean("isAddTopImage", true);
        listFragment.setArguments(mBundle);

        // replace removes any fragment already in R.id.topic; commit applies the change
        // asynchronously.
        ft.replace(R.id.topic,listFragment);
        ft.commit();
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
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
