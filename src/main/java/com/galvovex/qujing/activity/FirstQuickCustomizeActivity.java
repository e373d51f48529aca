/*
 * Shows a first-launch screen where the user picks which news columns to follow, then saves the
 * picks and opens the home screen. onCreate reads push and ad extras from the launching intent and
 * starts LoadColumnsTask, which loads the group's columns in the background and marks which are
 * chosen, or marks every column on first run. On the UI thread it moves the first seven columns
 * into a header block and gives the rest to ColumnAdapter. Each tag view keeps its colour in its
 * view tag and its chosen state in isSelected, and clicks copy that state into the shared Column
 * objects. Confirm and cancel write chosen and unchosen lists as JSON and start the home activity,
 * while back press and onDestroy save the lists only if neither button ran.
 */
package com.galvovex.qujing.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.common.widget.NfProgressBar;
import com.galvovex.qujing.BaseActivity;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.home.ui.HomeActivity;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.util.JsonUtils;

import analytics.ArticleListParser;
import analytics.StoragePaths;

import java.io.File;
import java.util.ArrayList;

import app.util4.ToastUtils;

import app.gray.Logger2;

/**
 * 首次启动时的栏目定制页面
 */
public class FirstQuickCustomizeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag for the Logger2.warn calls made when the cancel button saves the lists.
     */
    private String logTag = "FirstQuickCustomizeActivity";

    private Context context;
    private ListView listView;
    private Button confirmButton;
    private TextView cancelButton;
    private NfProgressBar progressBar;
    /**
     * Replaced by the background task, then trimmed by splitInitialColumns so it holds only the
     * columns not shown in the header; the adapter and both buttons read it.
     */
    private ArrayList<Column> allColumns = new ArrayList<Column>();
    /**
     * Loaded from the parser with the home column forced in; confirm clears and rebuilds it from
     * the current tag state.
     */
    private ArrayList<Column> chosenColumns = new ArrayList<Column>();
    /**
     * Loaded by the background task and may be null; the cancel path and saveUnsubmittedColumns
     * fill it only when it is null or empty.
     */
    private ArrayList<Column> unchosenColumns = new ArrayList<Column>();
    /**
     * The first seven columns, filled by splitInitialColumns only when more than seven columns
     * load; buildHeader draws these and setColumnChosen falls back to them.
     */
    private ArrayList<Column> headerColumns = new ArrayList<Column>();
    /**
     * Holds the same seven columns as headerColumns and is used only to remove them from
     * allColumns.
     */
    private ArrayList<Column> initialColumns = new ArrayList<Column>();

    /**
     * Shared with ColumnAdapter.getView, which sets it to position * 5 and advances it once per
     * tag slot in the row.
     */
    private int columnIndex = 0;
    /**
     * Column that is always forced to chosen; the first tag slot in a row refuses to toggle it and
     * shows a toast instead.
     */
    private String homeColumnName = "首页";
    /**
     * Passed to every parser call and used as the first folder name of the saved files, for
     * example "8/CustomColumn/chosenColumn".
     */
    private int groupId = 8;
    // 首次定制界面每行摆放5个
    private int tagsPerRow = 5;
    // 剩余需要摆放的tag
    private int remainderTags = 0;
    // 首页头部显示的初始个数
    private int initialVisibleCount = 7;

    // 是否是从推送点击进入的
    private boolean isFromGeTui = false;
    // 是否携带广告内容
    private boolean isHasAdArticalContent = false;
    // 广告内容
    private String AdArticalContent;
    // 推送文章获取指定文章
    private int theNewsID;
    // 推送标题
    private String gatui_Title;
    /**
     * Set by either button, so saveUnsubmittedColumns does not overwrite what the button already
     * saved.
     */
    private boolean submitted = false;
    /**
     * Read from the intent extra of the same name, -1 when missing; nothing else in this class
     * reads it.
     */
    long last_installed_time = 0;
    /**
     * Preferences file "isFistRun"; its key "isRunFirst" defaults to true and the background task
     * sets it to false after the first load.
     */
    private SharedPreferences prefs;
    /**
     * When true, the background task marks every column as chosen regardless of what was saved.
     */
    private boolean isFirstRun = true;

    /**
     * Colour family of a tag; applyTagStyle stores it as the view's tag so revertTagStyle can pick
     * the matching drawables again on click.
     */
    public enum TagView {
        blue, yellow, purple, green
    }

    /**
     * 显示定制的栏目列表
     */
    private void buildHeader(ArrayList<Column> columns) {
        // Builds one header row per five columns, reusing the tag layout of the list rows. For the
        // usual seven header columns, countEmptySlots gives 2 and countPages gives 2, so row 0
        // fills columns 0 to 4 and row 1, the last row, fills columns 5 and 6.
        ArrayList<TextView> tagViews = new ArrayList<TextView>();
        // Number of tags on the last, partly filled row; 0 when the count is a multiple of five,
        // in which case the last row keeps five tags.
        int reminder = countEmptySlots(columns);
        LinearLayout headerLayout = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.first_quick_customize_header, null);
        int index = 0;
        int initTagCount = 5;
        int row = 0;
        // Each pass inflates one row and advances index by initTagCount, so the loop stops once
        // every column has a slot.
        while (index <= columns.size() - 1) {
            View headerView = LayoutInflater.from(context).inflate(R.layout.first_quick_customize_header_content,
                    listView, false);
            headerView.setClickable(false);
            // The first row shows one label and the last row another; with five or fewer columns
            // the single row is both first and last and shows both.
            if (row == 0) {
                headerView.findViewById(R.id.txt_first_quick_customize_header_tuijian).setVisibility(View.VISIBLE);
            }
            // Only the last row shrinks initTagCount to the remainder; slots beyond it keep
            // whatever visibility the row layout gives them.
            if (row == countPages(columns) - 1) {
                if (reminder > 0) {
                    initTagCount = reminder;
                }
                headerView.findViewById(R.id.txt_first_quick_customize_header_zimeiti).setVisibility(View.VISIBLE);
            }
            for (int j = 0; j < initTagCount; j++) {
                tagViews.clear();
                // collectTagViews runs on every pass and returns the same five views of this row,
                // each with its click listeners set again.
                tagViews = collectTagViews(headerView);
                if (index <= columns.size() - 1) {
                    // Marks the home column chosen on the Column itself, so it is saved as chosen
                    // even if the user never touches it.
                    if (columns.get(index).getColumnName().equals(homeColumnName)) {
                        columns.get(index).setChosenColumn(true);
                        applyTagStyle(tagViews.get(j), TagView.blue, true);
                    }
                    tagViews.get(j).setText(columns.get(index).getColumnName());
                    // Header tags are always blue, and this call uses the column's own flag, so
                    // the home column stays blue and selected after the step above.
                    applyTagStyle(tagViews.get(j), TagView.blue, columns.get(index).isChosencolumn());
                }
                index++;
            }
            headerLayout.addView(headerView);
            row++;
        }
        // The header rows scroll with the list and sit above the adapter rows.
        listView.addHeaderView(headerLayout);
    }

    /**
     * Adapter that lays the list columns out five per row. Each row's tags are filled from the
     * shared columnIndex field, which is set from the row position before each row is drawn.
     */
    private class ColumnAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<Column> columns;
        /**
         * Reused on every getView call and refilled with the five views of the row being drawn, in
         * slot order.
         */
        private ArrayList<TextView> tagViews = new ArrayList<TextView>();

        public ColumnAdapter(Context context, ArrayList<Column> columns) {
            this.context = context;
            this.columns = columns;
        }

        @Override
        public boolean isEnabled(int position) {
            // Rows do not respond as list items; only the tag views inside a row take clicks.
            return false;
        }

        @Override
        public int getCount() {
            // Row count is the column count divided by five and rounded up. For 23 columns: i is
            // 5, total 25 is more than 23, remainderTags becomes |20 - 23| = 3, and 5 rows are
            // returned. remainderTags is set only when the count is not a multiple of five.
            int count = columns.size();
            if (columns.size() % 5 != 0) {
                int i = columns.size() / 5 + 1;
                int total = i * 5;
                if (total > columns.size()) {
                    remainderTags = Math.abs((i - 1) * 5 - columns.size());
                } else if (total < columns.size()) {
                    remainderTags = Math.abs((i - 1) * 5 - columns.size());
                }
                count = i;
            } else {
                count = columns.size() / 5;
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return columns.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Standard view-holder reuse: a new row is inflated once and its five tag views are
            // cached in the row's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.first_quick_customize_two_view, parent,
                        false);
                holder = new ViewHolder();
                holder.tag1 = (TextView) convertView.findViewById(R.id.first_aca_txt_tag1);
                holder.tag2 = (TextView) convertView.findViewById(R.id.first_aca_txt_tag2);
                holder.tag3 = (TextView) convertView.findViewById(R.id.first_aca_txt_tag3);
                holder.tag4 = (TextView) convertView.findViewById(R.id.first_aca_txt_tag4);
                holder.tag5 = (TextView) convertView.findViewById(R.id.first_aca_txt_tag5);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            tagViews.clear();
            tagViews.add(holder.tag1);
            tagViews.add(holder.tag2);
            tagViews.add(holder.tag3);
            tagViews.add(holder.tag4);
            tagViews.add(holder.tag5);
            // Nothing is filled once every column has been placed. On the last row tagsPerRow
            // drops to the remainder, so the unused tag views in that row are hidden.
            columnIndex = position * 5;
            // Reset on every call, because the field is shared and an earlier last-row call may
            // have lowered it to the remainder.
            tagsPerRow = 5;
            if (columnIndex <= columns.size() - 1) {
                if (position == getCount() - 1 && remainderTags > 0) {
                    tagsPerRow = remainderTags;
                }
                for (int i = 0; i < tagsPerRow; i++) {
                    tagViews.get(i).setVisibility(View.VISIBLE);
                    if (columnIndex <= columns.size() - 1) {
                        tagViews.get(i).setText(columns.get(columnIndex).getColumnName());
                        // Colour cycles every four rows: position % 4 of 0 is yellow, 1 purple, 2
                        // green, 3 blue. For example row 5 gives 1 and is drawn purple.
                        if (position % 4 == 0) {
                            applyTagStyle(tagViews.get(i), TagView.yellow, columns.get(columnIndex).isChosencolumn());
                            // The home column is forced to chosen and blue only when it falls on a
                            // yellow row; on other rows it keeps the colour of its row.
                            if (columns.get(columnIndex).getColumnName().equals(homeColumnName)) {
                                columns.get(columnIndex).setChosenColumn(true);
                                applyTagStyle(tagViews.get(i), TagView.blue, true);
                            }
                        } else if (position - 1 >= 0 && (position - 1) % 4 == 0) {
                            applyTagStyle(tagViews.get(i), TagView.purple, columns.get(columnIndex).isChosencolumn());
                        } else if (position - 2 >= 0 && (position - 2) % 4 == 0) {
                            applyTagStyle(tagViews.get(i), TagView.green, columns.get(columnIndex).isChosencolumn());
                        } else if (position - 3 >= 0 && (position - 3) % 4 == 0) {
                            applyTagStyle(tagViews.get(i), TagView.blue, columns.get(columnIndex).isChosencolumn());
                        }
                    }
                    columnIndex++;
                }
                // INVISIBLE rather than GONE keeps the unused slots' space, so the last row's tags
                // stay aligned with the rows above.
                for (int i = tagsPerRow; i < tagViews.size(); i++) {
                    tagViews.get(i).setVisibility(View.INVISIBLE);
                }
            }
            // Listeners are attached on every bind and find the column by the tag's text, not its
            // position, so recycled rows act on the column they now show.
            holder.tag1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tagView = (TextView) v;
                    String tagName = tagView.getText().toString();
                    if (!tagName.equals(homeColumnName)) {
                        // v.isSelected() is read before revertTagStyle flips it, and read again on
                        // the next line after the flip. The column therefore receives the new
                        // state, so a selected tag becomes unchosen.
                        revertTagStyle(tagView, (TagView) tagView.getTag(), v.isSelected());
                        setColumnChosen(tagName, v.isSelected());
                    } else {
                        ToastUtils.show(getString(R.string.firstquick_column_tips));
                    }
                }
            });
            holder.tag2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tagView = (TextView) v;
                    String tagName = tagView.getText().toString();
                    revertTagStyle(tagView, (TagView) tagView.getTag(), v.isSelected());
                    setColumnChosen(tagName, v.isSelected());
                }
            });
            holder.tag3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tagView = (TextView) v;
                    String tagName = tagView.getText().toString();
                    revertTagStyle(tagView, (TagView) tagView.getTag(), v.isSelected());
                    setColumnChosen(tagName, v.isSelected());
                }
            });
            holder.tag4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tagView = (TextView) v;
                    String tagName = tagView.getText().toString();
                    revertTagStyle(tagView, (TagView) tagView.getTag(), v.isSelected());
                    setColumnChosen(tagName, v.isSelected());
                }
            });
            holder.tag5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tagView = (TextView) v;
                    String tagName = tagView.getText().toString();
                    revertTagStyle(tagView, (TagView) tagView.getTag(), v.isSelected());
                    setColumnChosen(tagName, v.isSelected());
                }
            });
            // The row view is disabled as well, so only the tag views inside it react to touch.
            convertView.setEnabled(false);
            return convertView;
        }

        class ViewHolder {
            TextView tag1;
            TextView tag2;
            TextView tag3;
            TextView tag4;
            TextView tag5;
        }
    }

    private void prepareSubmit() {
    }

    /**
     * Looks the name up among the list columns first and then among the header columns, and stores
     * the tag's new selected state on the Column found.
     */
    private void setColumnChosen(String columnName, boolean isSelected) {
        Column column = findChosenColumn(columnName);
        if (column == null) {
            column = findHeaderColumn(columnName);
        }
        column.setChosenColumn(isSelected);
    }

    /**
     * Linear search by display name over the header columns; returns the first match, or null when
     * none matches.
     */
    private Column findHeaderColumn(String columnName) {
        for (Column column : headerColumns) {
            if (columnName.equals(column.getColumnName())) {
                return column;
            }
        }
        return null;
    }

    /**
     * Searches allColumns, which after splitInitialColumns holds only the non-header columns;
     * returns the first name match or null.
     */
    private Column findChosenColumn(String columnName) {
        for (Column column : allColumns) {
            if (columnName.equals(column.getColumnName())) {
                return column;
            }
        }
        return null;
    }

    /**
     * Fetches the five tag views of a header row and gives them the same toggle behaviour as
     * ColumnAdapter. Only the first slot blocks toggling the home column.
     */
    private ArrayList<TextView> collectTagViews(View convertView) {
        ArrayList<TextView> tagViews = new ArrayList<TextView>();
        TextView tag1 = (TextView) convertView.findViewById(R.id.first_aca_txt_tag1);
        TextView tag2 = (TextView) convertView.findViewById(R.id.first_aca_txt_tag2);
        TextView tag3 = (TextView) convertView.findViewById(R.id.first_aca_txt_tag3);
        TextView tag4 = (TextView) convertView.findViewById(R.id.first_aca_txt_tag4);
        TextView tag5 = (TextView) convertView.findViewById(R.id.first_aca_txt_tag5);
        tagViews.add(tag1);
        tagViews.add(tag2);
        tagViews.add(tag3);
        tagViews.add(tag4);
        tagViews.add(tag5);
        tag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tagView = (TextView) v;
                String tagName = tagView.getText().toString();
                if (!tagName.equals(homeColumnName)) {
                    revertTagStyle(tagView, (TagView) tagView.getTag(), v.isSelected());
                    setColumnChosen(tagName, v.isSelected());
                } else {
                    ToastUtils.show(getResources().getString(R.string.firstquick_column_tips));
                }
            }
        });
        tag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tagView = (TextView) v;
                String tagName = tagView.getText().toString();
                revertTagStyle(tagView, (TagView) tagView.getTag(), v.isSelected());
                setColumnChosen(tagName, v.isSelected());
            }
        });
        tag3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tagView = (TextView) v;
                String tagName = tagView.getText().toString();
                revertTagStyle(tagView, (TagView) tagView.getTag(), v.isSelected());
                setColumnChosen(tagName, v.isSelected());
            }
        });
        tag4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tagView = (TextView) v;
                String tagName = tagView.getText().toString();
                revertTagStyle(tagView, (TagView) tagView.getTag(), v.isSelected());
                setColumnChosen(tagName, v.isSelected());
            }
        });
        tag5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tagView = (TextView) v;
                String tagName = tagView.getText().toString();
                revertTagStyle(tagView, (TagView) tagView.getTag(), v.isSelected());
                setColumnChosen(tagName, v.isSelected());
            }
        });
        return tagViews;
    }

    /**
     * 计算剩余的空位
     */
    private int countEmptySlots(ArrayList<Column> columns) {
        // Equals columns.size() % 5, the tag count of the last partial row: 7 gives 2, 10 gives 0,
        // and an empty list gives 0. The total < size branch cannot be reached, because i * 5
        // always exceeds the size here.
        int count = 0;
        if (columns.size() % 5 != 0) {
            int i = columns.size() / 5 + 1;
            int total = i * 5;
            if (total > columns.size()) {
                count = Math.abs((i - 1) * 5 - columns.size());
            } else if (total < columns.size()) {
                count = Math.abs((i - 1) * 5 - columns.size());
            }
        }
        return count;
    }

    /**
     * 计算行数
     */
    private int countPages(ArrayList<Column> columns) {
        // Number of five-tag rows, rounded up: 7 gives 2, 10 gives 2, an empty list gives 0.
        int pages = 0;
        if (columns.size() % 5 != 0) {
            pages = columns.size() / 5 + 1;
        } else {
            pages = columns.size() / 5;
        }
        return pages;
    }

    /**
     * 将前七个显示在header中
     */
    private void splitInitialColumns(ArrayList<Column> columns) {
        // With seven or fewer columns nothing moves to the header, so the header stays empty and
        // every column goes to the list.
        if (columns.size() > initialVisibleCount) {
            for (int i = 0; i < initialVisibleCount; i++) {
                Column column = columns.get(i);
                initialColumns.add(column);
                headerColumns.add(column);
            }
        }
        // Removal runs in a second loop after the copy, because onPostExecute passes in allColumns
        // itself and removing inside the first loop would shift the indexes it reads.
        int length = initialColumns.size();
        for (int i = 0; i < length; i++) {
            Column column = initialColumns.get(i);
            allColumns.remove(column);
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_quick_customize_activity);
        context = this;
        progressBar = (NfProgressBar) this.findViewById(R.id.content_init_progressbar1);
        listView = (ListView) findViewById(R.id.listview_fist_qca);
        confirmButton = (Button) findViewById(R.id.btn_confirm_fqca);
        cancelButton = (TextView) findViewById(R.id.btn_cancel_fqca);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The first-run flag is read here on the UI thread; LoadColumnsTask clears it once it has
        // marked every column.
        prefs = getSharedPreferences("isFistRun", MODE_PRIVATE);
        isFirstRun = prefs.getBoolean("isRunFirst", true);
        // Push and ad extras are only stored here and passed on to the home activity by the
        // buttons; theNewsID defaults to -1.
        try {
            // 推送接收部分相关参数
            isFromGeTui = getIntent().getBooleanExtra("isFromGeTui", false);
            isHasAdArticalContent = getIntent().getBooleanExtra("isHasAdArticalContent", false);
            AdArticalContent = getIntent().getStringExtra("AdArticalContent");
            gatui_Title = getIntent().getStringExtra("getui_title");
            theNewsID = getIntent().getIntExtra("theNewsID", -1);
            last_installed_time = getIntent().getLongExtra("last_installed_time", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Runs on the shared thread pool instead of the default serial executor, so it does not
        // wait behind other AsyncTasks.
        new LoadColumnsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * onPreExecute disables both buttons and shows the progress bar. doInBackground loads and
     * marks the columns, and onPostExecute builds the header and list before enabling the buttons
     * again.
     */
    private class LoadColumnsTask extends AsyncTask<Void, Void, ArrayList<Column>> {
        @Override
        protected ArrayList<Column> doInBackground(Void... params) {
            // Syncs the site's columns for this group through the parser before reading them back
            // with the calls below.
            ArticleListParser.syncColumns(context, "https://h5.portal.example/api/", ReaderApplication.siteid, groupId,
                    0L);
            allColumns = ArticleListParser.getAllColumns(context, ReaderApplication.siteid, groupId);
            chosenColumns = ArticleListParser.getChosenColumns(context, groupId);
            // A column counts as chosen when a saved chosen column has the same name; on first run
            // every column is marked chosen instead.
            for (Column column1 : allColumns) {// 处理已选中的定制栏目
                if (chosenColumns != null && chosenColumns.size() > 0) {
                    for (Column column2 : chosenColumns) {
                        if (column1.getColumnName().equals(column2.getColumnName())) {
                            column1.setChosenColumn(true);
                        }
                    }
                }
                if (isFirstRun) {
                    column1.setChosenColumn(true);
                }
            }
            // commit() writes at once on this worker thread, so the all-chosen first-run marking
            // happens only on the first load.
            if (isFirstRun) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("isRunFirst", false);
                editor.commit();
            }
            // The home column is added to chosenColumns if missing, so it is saved as chosen even
            // when nothing else is.
            for (int i = 0; i < allColumns.size(); i++) {// 将首页取出来
                if (allColumns.get(i).getColumnName().equals(homeColumnName)) {// 强制将首页定制
                    if (!chosenColumns.contains(allColumns.get(i))) {// 已定制栏目里
                        // 不包含首页栏目
                        chosenColumns.add(allColumns.get(i));// 强制将首页定制
                    }
                }
            }
            // Replaces the field, and the parser may return null or an empty list; the cancel path
            // and saveUnsubmittedColumns check for both.
            unchosenColumns = ArticleListParser.getUnchosenColumns(context, groupId);
            // Returns the allColumns field itself, so onPostExecute's result and allColumns are
            // the same list.
            return allColumns;
        }

        @Override
        protected void onPostExecute(ArrayList<Column> result) {
            // With no columns nothing is built, but the buttons are still enabled and the progress
            // bar hidden so the user can leave.
            if (result != null && result.size() > 0) {
                // Must run before the header and adapter are built, because it fills headerColumns
                // and trims allColumns, which those two read.
                splitInitialColumns(result);
                buildHeader(headerColumns);
                listView.setAdapter(new ColumnAdapter(context, allColumns));
            }
            confirmButton.setEnabled(true);
            cancelButton.setEnabled(true);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            confirmButton.setEnabled(false);
            cancelButton.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        // saveUnsubmittedColumns is called directly here because System.exit(0) ends the process
        // right after, without waiting for onDestroy.
        super.onBackPressed();
        finish();
        saveUnsubmittedColumns();
        System.exit(0);
    }

    /**
     * 设置标签样式
     */
    private void applyTagStyle(TextView tv, TagView type, Boolean selected) {
        // Each colour has a normal and a selected drawable, and selected tags get white text.
        // Click handlers cast the view tag to TagView, so a tag must pass through here before it
        // can be toggled.
        switch (type) {
            case blue:
                tv.setBackgroundResource(selected ? R.drawable.first_quick_customize_tag_bg0_selected : R.drawable.first_quick_customize_tag_bg0);
                tv.setTextColor(selected ? getResources().getColor(R.color.white) : getResources().getColor(R.color.first_quick_customize_tagview_blue));
                break;
            case yellow:
                tv.setBackgroundResource(selected ? R.drawable.first_quick_customize_tag_bg1_selected : R.drawable.first_quick_customize_tag_bg1);
                tv.setTextColor(selected ? getResources().getColor(R.color.white) : getResources().getColor(R.color.first_quick_customize_tagview_yellow));
                break;
            case purple:
                tv.setBackgroundResource(selected ? R.drawable.first_quick_customize_tag_bg2_selected : R.drawable.first_quick_customize_tag_bg2);
                tv.setTextColor(selected ? getResources().getColor(R.color.white) : getResources().getColor(R.color.first_quick_customize_tagview_purple));
                break;
            case green:
                tv.setBackgroundResource(selected ? R.drawable.first_quick_customize_tag_bg3_selected : R.drawable.first_quick_customize_tag_bg3);
                tv.setTextColor(selected ? getResources().getColor(R.color.white) : getResources().getColor(R.color.first_quick_customize_tagview_green));
                break;
            default:
                break;
        }
        tv.setVisibility(View.VISIBLE);
        tv.setSelected(selected);
        tv.setTag(type);
    }

    /**
     * 切换标签选中样式
     */
    private void revertTagStyle(TextView tv, TagView type, Boolean selected) {
        // Uses the same drawables as applyTagStyle, but for the opposite of selected. Passing
        // true, for a selected tag, gives the normal drawable and coloured text and clears
        // isSelected; visibility and the view tag are left as they are.
        switch (type) {
            case blue:
                tv.setBackgroundResource(!selected ? R.drawable.first_quick_customize_tag_bg0_selected : R.drawable.first_quick_customize_tag_bg0);
                tv.setTextColor(!selected ? getResources().getColor(R.color.white) : getResources().getColor(R.color.first_quick_customize_tagview_blue));
                break;
            case yellow:
                tv.setBackgroundResource(!selected ? R.drawable.first_quick_customize_tag_bg1_selected : R.drawable.first_quick_customize_tag_bg1);
                tv.setTextColor(!selected ? getResources().getColor(R.color.white) : getResources().getColor(R.color.first_quick_customize_tagview_yellow));
                break;
            case purple:
                tv.setBackgroundResource(!selected ? R.drawable.first_quick_customize_tag_bg2_selected : R.drawable.first_quick_customize_tag_bg2);
                tv.setTextColor(!selected ? getResources().getColor(R.color.white) : getResources().getColor(R.color.first_quick_customize_tagview_purple));
                break;
            case green:
                tv.setBackgroundResource(!selected ? R.drawable.first_quick_customize_tag_bg3_selected : R.drawable.first_quick_customize_tag_bg3);
                tv.setTextColor(!selected ? getResources().getColor(R.color.white) : getResources().getColor(R.color.first_quick_customize_tagview_green));
                break;
            default:
                break;
        }
        tv.setSelected(!selected);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel sets submitted so onDestroy does not save again, and disables both buttons so
            // a second tap cannot start the home screen twice.
            case R.id.btn_cancel_fqca:
                submitted = true;
                prepareSubmit();
                confirmButton.setEnabled(false);
                cancelButton.setEnabled(false);
                // The lists are rebuilt only when no unchosen list was loaded. Header columns are
                // added to chosenColumns only when their id is not already there, while chosen
                // list columns are appended without that check.
                if (unchosenColumns == null || unchosenColumns.size() == 0) {
                    for (Column column1 : headerColumns) {
                        if (!column1.isChosencolumn()) {
                            unchosenColumns.add(column1);
                        } else {
                            int column2ChosenLength = chosenColumns.size();
                            boolean isContain = false;
                            for (int i = 0; i < column2ChosenLength; i++) {
                                if (column1.getColumnId() == chosenColumns.get(i).getColumnId()) {
                                    isContain = true;
                                }
                            }
                            if (!isContain) {
                                chosenColumns.add(column1);
                            }
                        }
                    }
                    for (Column column1 : allColumns) {
                        if (!column1.isChosencolumn()) {
                            unchosenColumns.add(column1);
                        } else {
                            chosenColumns.add(column1);
                        }
                    }
                }
                // Logs each chosen column, then writes both lists as JSON bytes into files under
                // the group's CustomColumn folder.
                String chosenColumnString = JsonUtils.toJsonColumns(chosenColumns);
                for (int i = 0; i < chosenColumns.size(); i++) {
                    Logger2.warn(logTag, "column[" + i + "]===" + chosenColumns.get(i));
                }
                boolean results = StoragePaths.saveFile(context, groupId + File.separator + "CustomColumn", "chosenColumn",
                        chosenColumnString.getBytes(), StoragePaths.WRITE_MODE);
                Logger2.warn(logTag, "AAA----results:" + results);
                String unchosenColumnString = JsonUtils.toJsonColumns(unchosenColumns);
                StoragePaths.saveFile(context, groupId + File.separator + "CustomColumn", "unChosenColumn",
                        unchosenColumnString.getBytes(), StoragePaths.WRITE_MODE);
                // 传入参数
                Intent intent = new Intent();
                // A flag chooses between the two home activities; the push title, news id and ad
                // content are forwarded as extras.
                intent.setClass(getApplication().getApplicationContext(), app.userNewHome ? HomeActivityNew.class : HomeActivity.class);
                Bundle bunble = new Bundle();
                bunble.putBoolean("isFromGeTui", isFromGeTui);
                bunble.putString("getui_title", gatui_Title);
                bunble.putInt("theNewsID", theNewsID);
                // The ad extras are forwarded only when the launching intent said ad content was
                // present.
                if (isHasAdArticalContent) {
                    bunble.putBoolean("isHasAdArticalContent", isHasAdArticalContent);
                    bunble.putString("AdArticalContent", AdArticalContent);
                }
                intent.putExtras(bunble);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so back from the home screen
                // does not return here.
                finish();
                break;
            // Confirm always rebuilds both lists from the current tag state: header columns first,
            // then list columns, each in load order.
            case R.id.btn_confirm_fqca:
                submitted = true;
                prepareSubmit();
                confirmButton.setEnabled(false);
                cancelButton.setEnabled(false);
                chosenColumns.clear();
                unchosenColumns.clear();
                for (Column column : headerColumns) {
                    if (column.isChosencolumn()) {
                        chosenColumns.add(column);
                    } else {
                        unchosenColumns.add(column);
                    }
                }
                for (Column column : allColumns) {
                    if (column.isChosencolumn()) {
                        chosenColumns.add(column);
                    } else {
                        unchosenColumns.add(column);
                    }
                }
                // Both files are overwritten with the rebuilt lists, in the same folder and file
                // names the cancel path uses.
                String chosenString = JsonUtils.toJsonColumns(chosenColumns);
                StoragePaths.saveFile(context, groupId + File.separator + "CustomColumn", "chosenColumn",
                        chosenString.getBytes(), StoragePaths.WRITE_MODE);
                String unchosenString = JsonUtils.toJsonColumns(unchosenColumns);
                StoragePaths.saveFile(context, groupId + File.separator + "CustomColumn", "unChosenColumn",
                        unchosenString.getBytes(), StoragePaths.WRITE_MODE);
                // 传入参数
                Intent chosenIntent = new Intent();
                // Opens the same home activity with the same extras as the cancel path.
                chosenIntent.setClass(getApplication().getApplicationContext(), app.userNewHome ? HomeActivityNew.class : HomeActivity.class);
                Bundle bunble2 = new Bundle();
                bunble2.putBoolean("isFromGeTui", isFromGeTui);
                bunble2.putString("getui_title", gatui_Title);
                bunble2.putInt("theNewsID", theNewsID);
                if (isHasAdArticalContent) {
                    bunble2.putBoolean("isHasAdArticalContent", isHasAdArticalContent);
                    bunble2.putString("AdArticalContent", AdArticalContent);
                }
                chosenIntent.putExtras(bunble2);
                startActivity(chosenIntent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Covers leaving the screen other than through the buttons; after a button press submitted
        // is true and nothing is written.
        super.onDestroy();
        saveUnsubmittedColumns();
    }

    /**
     * Saves only when no button ran. chosenColumns is written as the background task left it,
     * including the forced home column, and is not rebuilt from tag clicks.
     */
    private void saveUnsubmittedColumns() {
        if (!submitted) {
            // Unchosen columns are collected from the header and list only when no unchosen list
            // was loaded; otherwise the loaded list is saved unchanged.
            if (unchosenColumns == null || unchosenColumns.size() == 0) {
                for (Column column1 : headerColumns) {
                    if (!column1.isChosencolumn()) {
                        unchosenColumns.add(column1);
                    }
                }
                for (Column column1 : allColumns) {
                    if (!column1.isChosencolumn()) {
                        unchosenColumns.add(column1);
                    }
                }
            }
            // Writes to the same folder and file names the buttons use, so the next launch reads
            // whichever save came last.
            String chosenColumnString = JsonUtils.toJsonColumns(chosenColumns);
            StoragePaths.saveFile(context, groupId + File.separator + "CustomColumn", "chosenColumn",
                    chosenColumnString.getBytes(), StoragePaths.WRITE_MODE);
            String unchosenColumnString = JsonUtils.toJsonColumns(unchosenColumns);
            StoragePaths.saveFile(context, groupId + File.separator + "CustomColumn", "unChosenColumn",
                    unchosenColumnString.getBytes(), StoragePaths.WRITE_MODE);
        }
    }
}
