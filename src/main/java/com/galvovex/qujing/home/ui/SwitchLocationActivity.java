/*
 * Shows the location columns from LocationHelper in a grid, passing the current column's id to the
 * adapter. A tap posts the chosen column on EventBus and closes the screen. When LocationHelper
 * has no current location column, the grid gets no adapter and stays empty.
 */
package com.galvovex.qujing.home.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;

import analytics.BeanHolder;
import analytics.LocationHelper;

import app.adapter2.ColumnTabAdapter;

import app.util3.ClickGuard;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class SwitchLocationActivity extends BaseActivity {
    @BindView(R.id.LocationGridView)
    GridView locationGridview;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "区县频道";
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.switch_location_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected void initView() {
        setStatusBar();
    }

    /**
     * The click handler indexes the same columns list by the tapped position.
     */
    @Override
    protected void initData() {
        final ArrayList<ColumnClassifyResponse.ColumnsBean> columns = LocationHelper.getInstance().getColumns();
        NewColumn currentColumn = LocationHelper.getInstance().locationColumn;
        if (currentColumn != null) {
            ColumnTabAdapter columnTabAdapter = new ColumnTabAdapter(mContext, columns, currentColumn.columnID);
            locationGridview.setAdapter(columnTabAdapter);
            locationGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps that ClickGuard.isFastClick flags are ignored.
                    if (ClickGuard.isFastClick())
                        return;
                    final ColumnClassifyResponse.ColumnsBean bean = columns.get(position);
                    // Choosing the already current column posts nothing; the screen finishes
                    // either way.
                    if (bean.getColumnID() != currentColumn.columnID) {
                        // The column is converted to a NewColumn before posting. The event is not
                        // sticky, so only subscribers already registered receive it.
                        EventBus.getDefault().post(new BeanHolder.ColumnHolder(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(bean)));
                    }
                    finish();
                }
            });
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
