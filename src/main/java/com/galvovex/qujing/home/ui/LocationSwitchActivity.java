/*
 * Shows a grid of city channels and lets the user pick one. getBundleExtras reads the parent
 * column id and the currently selected id. initData then asks the presenter to load that parent's
 * child columns, and the presenter answers through getSunColumnsX with JSON. That method flattens
 * the visible columns into the list the adapter draws, or shows a tappable error layout when none
 * are left. A tap on an item marks it selected, hands the choice back by event bus or by activity
 * result, and closes the screen.
 */
package com.galvovex.qujing.home.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;
import com.galvovex.qujing.widget.FooterView;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.BeanHolder;

import org.greenrobot.eventbus.EventBus;

import app.crypto.SunColumnsPresenter2;

import app.gray.DeviceCheck;
import app.gray.ImageFilters;

import app.view.contract.ColumnChangeListener;

import java.util.ArrayList;
import java.util.List;

public class LocationSwitchActivity extends BaseActivity implements ColumnChangeListener {
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.view_error_iv)
    ImageView viewErrorIv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;

    /**
     * Chooses how a pick is delivered: by EventBus posts and cache writes when true, or by
     * setResult when false.
     */
    private boolean fromNewsList;
    /**
     * Column id the adapter draws highlighted. It starts from the extras and is replaced by each
     * tapped column's id.
     */
    private int selectedId;
    /**
     * Parent column whose children are loaded. A retry from the error layout is only allowed when
     * this is positive.
     */
    private int columnId;
    /**
     * Only "bottom_tab" and "top_tab" choose a cache key. Any value is also passed on inside the
     * posted event.
     */
    private String clickFrom;
    /**
     * Set once in initView, then used for the loading indicator, the footer and the highlighted
     * grid item.
     */
    private int themeColor;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * The list the adapter, the click handler and getSunColumnsX all share. It is cleared and
     * refilled in place on each load.
     */
    private ArrayList<ColumnClassifyResponse.ColumnBean> columns = new ArrayList<>();

    private LocalSwitchAdapter adapter;

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.local_switch_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "";
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With no extras, columnId stays 0, so neither the first load nor a retry names a real
        // parent.
        if (extras != null) {
            // The id may arrive as an int or a string. getInt yields 0 when the key is missing or
            // holds a string, so the string form is tried next; for example, "cid"="125" gives
            // 125. A non-numeric string makes Integer.valueOf throw NumberFormatException.
            columnId = extras.getInt("cid");
            if (columnId == 0)
                columnId = Integer.valueOf(extras.getString("cid", "0"));
            selectedId = extras.getInt("selectID");
            if (selectedId == 0)
                selectedId = Integer.valueOf(extras.getString("selectID", "0"));
            fromNewsList = extras.getBoolean("fromNewsList");
            clickFrom = extras.getString("clickFrom", "");
        }
    }

    private SunColumnsPresenter2 presenter;

    /**
     * The presenter is created on first use and reused for retries, and the id is sent as a
     * decimal string.
     */
    private void loadColumns() {
        if (null == presenter) {
            presenter = new SunColumnsPresenter2(this);
        }
        presenter.loadColumns(columnId + "");
    }

    @Override
    protected void initData() {
        loadColumns();
    }

    @Override
    protected void initView() {
        setTitle("切换城市频道");
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();
        //判断主题设置（灰色，默认，自定义色值）
        if (themeData.themeGray == 1) {
            // Gray mode also turns the error image to grayscale, not just the accent color.
            themeColor = getResources().getColor(R.color.one_key_grey);
            ImageFilters.applyGrayscale(viewErrorIv);
        } else if (themeData.themeGray == 0) {
            // Color.parseColor throws IllegalArgumentException if the stored color string is not a
            // valid color.
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        new FooterView(mContext).applyTheme(themeColor, readApp.isDarkMode);
        loadingView.setIndicatorColor(themeColor);
        loadingView.setVisibility(View.VISIBLE);
        // The adapter is handed the same list instance, so refilling columns and calling
        // notifyDataSetChanged is enough to redraw the grid.
        adapter = new LocalSwitchAdapter(columns);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps beyond the current list, for example on a position left over after
                // the list was cleared.
                if (position < columns.size()) {
                    ColumnClassifyResponse.ColumnBean column = columns.get(position);
                    if (adapter != null) {
                        // The highlight is moved before the screen closes, so the new pick is
                        // drawn as selected while the exit runs.
                        selectedId = column.columnID;
                        adapter.notifyDataSetChanged();
                    }
                    if (fromNewsList) {
                        // Event carries the column name, id, clickFrom, an empty string and the
                        // image URL. With "bottom_tab" the pick is also cached under
                        // "selectBottomID" and a second event pairs the parent columnId with the
                        // chosen name. With "top_tab" it is cached under "selectTabID". Any other
                        // clickFrom caches nothing.
                        EventBus.getDefault().post(new BeanHolder.FiveTextHolder(column.columnName, column.columnID + "", clickFrom, "", column.imgUrl));
                        if ("bottom_tab".equals(clickFrom)) {
                            mCache.put("selectBottomID", column.columnID + "");
                            EventBus.getDefault().post(new BeanHolder.IdTextHolder(columnId, column.columnName));
                        } else if ("top_tab".equals(clickFrom)) {
                            mCache.put("selectTabID", column.columnID + "");
                        }
                    } else {
                        // Returns the id as a string plus the name under result code 11052, for
                        // the caller that started this screen for a result.
                        Intent intent = new Intent();
                        intent.putExtra("selectColumnID", column.columnID + "");
                        intent.putExtra("columnName", column.columnName);
                        setResult(11052, intent);
                    }
                    // Both delivery paths end by leaving this screen.
                    onBackPressed();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (null != presenter) {
            // Stops any load still running, so getSunColumnsX is not reached on a destroyed
            // activity.
            presenter.cancelRequest();
        }
        super.onDestroy();
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void getSunColumnsX(String syncJson) {
        // Returns early when the activity is going away or no data came back, and leaves the
        // current list and views as they are.
        if (isDestroyed() || isFinishing() || syncJson == null || syncJson == "") {
            return;
        }
        // The list is cleared before parsing, so a parse that returns null ends with an empty list
        // and the error layout.
        columns.clear();
        ColumnClassifyResponse model;
        model = ColumnClassifyResponse.objectFromData(syncJson);
        if (model != null) {
            ColumnClassifyResponse.ColumnBean column;
            // The response holds groups, and each group holds its own columns. Only columns with
            // isHide 0 are kept, in order. For example, groups [A(0), B(1)] and [C(0)] give A, C.
            for (int i = 0; i < model.columns.size(); i++) {
                List<ColumnClassifyResponse.ColumnBean> columnBeanList = model.columns.get(i).columns;
                for (int j = 0; j < columnBeanList.size(); j++) {
                    column = columnBeanList.get(j);
                    if (0 == column.isHide)
                        columns.add(column);
                }
            }
        }
        if (columns.size() > 0) {
            adapter.notifyDataSetChanged();
            loadingView.setVisibility(View.GONE);
            layoutError.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            layoutError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    @OnClick(R.id.layout_error)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                // Retries the same parent load, but only when a positive parent id was supplied.
                if (columnId > 0)
                    loadColumns();
                break;
        }
    }

    /**
     * Draws each column as a titled cell. It reads the outer columns, selectedId and themeColor
     * fields directly, and its constructor points the outer columns field at the list it is given.
     */
    public class LocalSwitchAdapter extends BaseAdapter {
        public LocalSwitchAdapter(ArrayList<ColumnClassifyResponse.ColumnBean> columns) {
            LocationSwitchActivity.this.columns = columns;
        }

        @Override
        public int getCount() {
            return columns == null ? 0 : columns.size();
        }

        @Override
        public Object getItem(int position) {
            return columns.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is just the position, so ids change whenever the list is refilled.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            LocalSwitchAdapter.MyViewHolder viewHolder;
            // A new cell is inflated once and its holder stored in the view tag. Recycled cells
            // reuse the holder from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.local_switch_item_layout, viewGroup, false);
                viewHolder = new LocalSwitchAdapter.MyViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (LocalSwitchAdapter.MyViewHolder) convertView.getTag();
            }
            ColumnClassifyResponse.ColumnBean column = columns.get(position);
            if (column != null) {
                viewHolder.title.setText(column.columnName);
            }
            // Both branches set the text color and the background, because a recycled cell would
            // otherwise keep the previous item's highlight. The selected cell uses the theme color
            // for both, and the others use black text with a #DDDDDD rounded outline, each sized
            // from 4dp and 1dp converted to pixels.
            if (selectedId == column.columnID) {
                viewHolder.title.setTextColor(themeColor);
                viewHolder.title.setBackground(DrawableUtils.createRoundRectDrawable(DensityUtils.dip2px(mContext, 4), themeColor, false, DensityUtils.dip2px(mContext, 1)));
            } else {
                viewHolder.title.setTextColor(Color.BLACK);
                viewHolder.title.setBackground(DrawableUtils.createRoundRectDrawable(DensityUtils.dip2px(mContext, 4), Color.parseColor("#DDDDDD"), false, DensityUtils.dip2px(mContext, 1)));
            }
            return convertView;
        }

        class MyViewHolder {
            @BindView(R.id.title)
            TextView title;

            public MyViewHolder(View itemView) {
                // Fills title from the item view through the holder's binding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
