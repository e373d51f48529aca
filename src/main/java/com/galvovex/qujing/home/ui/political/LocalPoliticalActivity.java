/*
 * Shows the sub-columns of one local column as a grid of image cards, and opens
 * LocalPoliticalDetailActivity with the tapped card's id and name. initView builds the adapter
 * over the shared columns list and prepares a placeholder image. loadColumns appends the fetched
 * columns to that same list and tells the adapter to redraw, so the adapter must exist before the
 * reply arrives. The loading indicator is hidden half a second after either a success or an empty
 * reply. Cards load their picture from the network only when the theme reports Wi-Fi, and are
 * turned grey when the theme asks for it.
 */
package com.galvovex.qujing.home.ui.political;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.StoragePaths;
import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class LocalPoliticalActivity extends BaseActivity {
    @BindView(R.id.gv_home_local_political)
    GridView gvHomeLocalPolitical;
    @BindView(2131296544)
    AVLoadingIndicatorView avloadingprogressbar;
    private LocalPoliticalAdapter adapter;
    private int localPoliticalId;
    /**
     * Backing list for the grid. The adapter and the item click listener both index it by
     * position, and here it only grows, each time followed by a notify.
     */
    public ArrayList<NewColumn> columns = new ArrayList<NewColumn>();
    /**
     * One drawable shared by every cell, used as the loading placeholder and as the image when
     * none is loaded.
     */
    private Drawable placeholderDrawable;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.local_political_activity_title);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Id of the parent column whose sub-columns the grid lists.
        localPoliticalId = bundle.getInt("localPoliticalID");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_local_political;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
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
    protected void initData() {
        loadColumns();
    }

    private void loadColumns() {
        ApiClient.getInstance().getColumns(String.valueOf(localPoliticalId), "", new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The grid is filled and retitled only when the reply parses to at least one
                // column. Otherwise it stays as it was.
                if (!StringUtils.isEmpty(response)) {
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(response);
                    if (columnsResponse != null && columnsResponse.columns != null && columnsResponse.columns.size() > 0) {
                        columns.addAll(columnsResponse.columns);
                        adapter.notifyDataSetChanged();
                        // The title is set from the name of the parent column in the reply.
                        setTitle(columnsResponse.column.columnName);
                    }
                }
                // Timer runs its task on a background thread, so hiding the indicator is posted
                // back with runOnUiThread. The same 500 ms delay applies to both success and empty
                // replies.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        //在UI线程中运行
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avloadingprogressbar.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 500);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onEmpty(String result) {
                // 记日志
                Logger2.warn(TAG_LOG, TAG_LOG + "-getLocalPoliticalColumnsInfo-onFail:" + result);
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        //在UI线程中运行
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avloadingprogressbar.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 500);
            }
        });

    }

    @Override
    protected void initView() {
        // On permitted devices the window is set to draw the system bar backgrounds before
        // setStatusBar runs.
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();

        // The adapter wraps the same columns list that loadColumns appends to, so
        // notifyDataSetChanged alone refreshes the grid.
        adapter = new LocalPoliticalAdapter(columns);
        gvHomeLocalPolitical.setAdapter(adapter);
        gvHomeLocalPolitical.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, LocalPoliticalDetailActivity.class);
                Bundle bundle = new Bundle();
                // The grid position maps straight into columns, since getItemId returns the
                // position.
                bundle.putInt("localColumnId", columns.get(position).columnID);
                bundle.putString("localColumnName", columns.get(position).columnName);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // 实例化占位图drawable
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            // A stored placeholder file is used only when the theme names a placeholder and the
            // file exists. Otherwise the bundled holder_big_169 drawable is used.
            String placeholderPath = StoragePaths.STORAGE_DIR + "/bitmap_md169.png";
            if (new File(placeholderPath).exists()) {
                placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(placeholderPath));
            } else {
                placeholderDrawable = mContext.getResources().getDrawable(R.drawable.holder_big_169);
            }
        } else {
            placeholderDrawable = mContext.getResources().getDrawable(R.drawable.holder_big_169);
        }
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    public class LocalPoliticalAdapter extends BaseAdapter {
        public LocalPoliticalAdapter(ArrayList<NewColumn> columns) {
            LocalPoliticalActivity.this.columns = columns;
        }

        @Override
        public int getCount() {
            // A null list counts as zero cells.
            return columns == null ? 0 : columns.size();
        }

        @Override
        public Object getItem(int position) {
            return columns.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LocalPoliticalActivity.LocalPoliticalAdapter.MyViewHolder holder;
            // Cells are recycled. A new cell is inflated, and its holder stored as the tag, only
            // when convertView is null; a reused cell gets its holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.home_local_political_grid_item, parent, false);
                holder = new LocalPoliticalActivity.LocalPoliticalAdapter.MyViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (LocalPoliticalActivity.LocalPoliticalAdapter.MyViewHolder) convertView.getTag();
            }
            NewColumn newColumn = columns.get(position);
            if (newColumn != null) {
                holder.homePoliticalGriditemTitle.setText(newColumn.columnName);
                // The network image loads only when the column has an image URL and
                // themeData.isWiFi is set. Otherwise the placeholder is set, which also replaces
                // any image left over from a recycled cell.
                if (!StringUtils.isEmpty(newColumn.imgUrl) && themeData.isWiFi) {
                    // The query string asks the image host to fill-resize the image to 480x270,
                    // auto-orient it and return webp. Glide shows the placeholder until the image
                    // arrives, then centre-crops it.
                    Glide.with(mContext).load(newColumn.imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp").placeholder(placeholderDrawable)
                            .centerCrop().into(holder.homePoliticalGriditemImage);
                } else {
                    holder.homePoliticalGriditemImage.setImageDrawable(placeholderDrawable);
                }
                // The grey filter is applied on every bind, after the image call.
                if (themeData.themeGray == 1) {
                    ImageFilters.applyGrayscale(holder.homePoliticalGriditemImage);
                }
            }
            return convertView;
        }

        /**
         * Holds one cell's views, so lookups happen once per inflated cell rather than on every
         * getView call.
         */
        class MyViewHolder {
            @BindView(R.id.home_political_griditem_image)
            ImageView homePoliticalGriditemImage;
            @BindView(R.id.home_political_griditem_title)
            TypefaceTextViewInCircle homePoliticalGriditemTitle;

            public MyViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
