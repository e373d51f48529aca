/*
 * Shows the detail page of one column: a header image, a collapsing toolbar whose background,
 * title and back icon fade in as the header scrolls away, and a pull-to-refresh list of the
 * column's child columns. getBundleExtras supplies the column and names, and initView dereferences
 * column, so the extras must include "column" before the view is set up. loadColumns fetches the
 * children by column id, keeps columns of property 2 plus the first of property 1 in columnList,
 * and hands every property-1 column to the adapter separately. Pull-to-refresh calls loadColumns
 * again, while load-more only logs.
 */
package com.galvovex.qujing.Local;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;
import com.galvovex.qujing.Local.adapter.LocalDtailAdapter;
import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.SelfadaptionImageView;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;
import com.google.android.material.appbar.AppBarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class LocalDetailActivity extends BaseActivity {
    /**
     * loadColumns clears and refills this same list in place, then notifies the adapter that
     * received it at construction.
     */
    ArrayList<NewColumn> columnList = new ArrayList<>();

    @BindView(R.id.local_toolbar_text)
    TextView localToolbarText;

    @BindView(R.id.img_back)
    ImageView imgBack;
    /**
     * Only the back button is wired here; it closes the activity.
     */
    @OnClick({R.id.img_back})
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }
    @BindView(R.id.local_recyclerView)
    XRecyclerView localRecyclerView;
    @BindView(R.id.head_img)
    SelfadaptionImageView headImg;
    @BindView(R.id.local_appbarLayout)
    AppBarLayout appbarLayout;
    @BindView(R.id.local_toolbar)
    Toolbar localToolbar;
    @BindView(R.id.local_toolbar_name)
    TextView localToolbarName;

    NewColumn column;
    String columnName, lifeBgUrl, detailName;
    LocalDtailAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_local_detail;
    }
    @Override
    protected void initView() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // 通过修改状态栏颜色达到沉浸模式效果
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        headImg.setRatio(3.0f);
        // With no background URL no image is requested; otherwise Glide shows the placeholder
        // until the image loads.
        if (!StringUtils.isEmpty(column.colLifeBg)) {
            Glide.with(mContext).load(column.colLifeBg).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.holder_big_21).into(headImg);
        }
        if (themeData.themeGray == 1) {//灰色模式
            ImageFilters.applyGrayscale(headImg);
        }

        localToolbarText.setText(columnName);
        localToolbarName.setText(detailName);

        if (DeviceCheck.isPermitted()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Outside gray mode, themeColor goes through Color.parseColor, which throws
        // IllegalArgumentException for a string it cannot parse, such as an empty one.
        if (themeData.themeGray == 1) {//灰色模式
            localRecyclerView.setRefreshTheme(getResources().getColor(R.color.one_key_grey), readApp.isDarkMode);
        } else {
            localRecyclerView.setRefreshTheme(Color.parseColor(themeData.themeColor), readApp.isDarkMode);
        }

        loadColumns(column.columnID);
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 with the header fully expanded and falls to
                // -totalScrollRange when collapsed, so the fraction runs from 0 to 1; with a range
                // of 300 and an offset of -150, the toolbar gets dialogColor at half its alpha.
                localToolbar.setBackgroundColor(changeAlpha(dialogColor, Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                // Fully expanded: the back icon is tinted solid white over the header image and
                // the title is hidden.
                if (verticalOffset == 0) {
                    imgBack.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(getResources().getColor(R.color.white))));

                    localToolbarText.setVisibility(View.GONE);
                    localToolbarText.setTextColor(iconColor);
                    if (DeviceCheck.isPermitted()) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                } else if (Math.abs(verticalOffset) > appbarLayout.getTotalScrollRange()) {
                    localToolbarText.setVisibility(View.VISIBLE);
                } else {
                    // Partly or fully collapsed: the title and back icon take iconColor with the
                    // scroll fraction as alpha, so at full collapse (offset equal to minus the
                    // range) they are opaque.
                    localToolbarText.setVisibility(View.VISIBLE);
                    imgBack.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(changeAlpha(iconColor, Math.abs(verticalOffset*1.0f) / appBarLayout.getTotalScrollRange()))));
                    localToolbarText.setTextColor(changeAlpha(iconColor, Math.abs(verticalOffset*1.0f) / appBarLayout.getTotalScrollRange()));
                    // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23; this call replaces
                    // the flags and so drops SYSTEM_UI_FLAG_LAYOUT_STABLE.
                    if (DeviceCheck.isAtLeastM()) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        localRecyclerView.setLayoutManager(layoutManager);
        adapter = new LocalDtailAdapter(mContext,columnList,column.columnName);
        localRecyclerView.setAdapter(adapter);
        // Refresh reloads the whole column; load more only logs, so no further pages are fetched.
        localRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadColumns(column.columnID);
            }

            @Override
            public void onLoadMore() {
                Logger2.info("NewsColumnRvListFragment", "onLoadMore====");
            }
        });

    }
    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }
    @Override
    protected String ActivityTitle() {
        return "";
    }

    /**
     * Scales only the alpha: with alpha 255 and fraction 0.5 the result has alpha 127 and the same
     * RGB. fraction is expected to be between 0 and 1.
     */
    public int changeAlpha(int color, float fraction) {

        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        return Color.argb((int) (Color.alpha(color) * fraction), red, green, blue);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            column = (NewColumn) extras.getSerializable("column");
            columnName = extras.getString("columnName");
            lifeBgUrl = extras.getString("colLifeBg");
            detailName = extras.getString("columnDetailName");
        }
    }
    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    public void onNetDisConnect() {

    }


    @Override
    protected void initData() {

    }

    @Override
    protected int setNormalModeTheme() {
        return 0;
    }

    @Override
    protected int setDarkModeTheme() {
        return 0;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }


    private void loadColumns(int columnId) {
        // The column id is sent as a string with "" as the second argument; the callback drives
        // both the list contents and the end of the refresh spinner.
        ApiClient.getInstance(). getColumns(String.valueOf(columnId), "", new ResultCallback<String>() {
            @Override
            public void onEmpty(String errorMsg) {
                // An empty result still ends the refresh animation and leaves the current list as
                // it is.
                localRecyclerView.refreshComplete();
            }
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // Empty or null responses leave the list as it was.
                if (response != null && response.length() > 0) {
                    // The list is cleared once the body is non-empty, before the column count is
                    // checked; if the parsed columns are empty, the cleared list is not followed
                    // by notifyDataSetChanged.
                    columnList.clear();
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(response);
                    if (columnsResponse.columns.size() > 0) {
                        ArrayList<NewColumn> items = new ArrayList<>();
                        ArrayList<NewColumn> cities = new ArrayList<>();
                        int count = 0;
                        for (int i = 0; i < columnsResponse.columns.size(); i++) {
                            NewColumn city = columnsResponse.columns.get(i);
                             // Property 2 goes straight to the list in server order, property 1 is
                             // collected as a street column, and any other value is dropped; for
                             // properties [2,1,2,1] on A,B,C,D the list becomes [A,C,B] and the
                             // adapter gets [B,D].
                             if (city.columnProperty == 2)
                                items.add(city);
                            else if (city.columnProperty == 1) {
                                count++;
                                cities.add(city);
                            }
                        }
                        // 只保留第一个街道栏目，其余交给适配器
                        if (count > 0) {
                            // The first street column is appended after all property-2 items, and
                            // the full street list, including that column, also goes to the
                            // adapter.
                            items.add(cities.get(0));
                        }
                        columnList.addAll(items);
                        adapter.setStreetColumns(cities);
                        adapter.notifyDataSetChanged();
                        // Jumps to the top and then smooth-scrolls there, so the refreshed list
                        // starts at its first item.
                        localRecyclerView.scrollToPosition(0);
                        localRecyclerView.smoothScrollToPosition(0);
                    }
                }
                // Runs on every success path, including an empty body, so the pull-to-refresh
                // spinner always stops.
                localRecyclerView.refreshComplete();
            }
        });
    }
}
