package app.adapter2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.view.DragGridView;
import com.galvovex.qujing.widget.TwoLineColumnRecyclerView;

import java.util.ArrayList;

import app.gray.Logger2;
import app.repo.AppDataRepository;
import columns.ColumnManager;
import storage.CacheManager;

/**
 * CustomAboveColumnAdapter - 上部栏目适配器，编辑模式下可删除栏目
 */

public class AboveColumnAdapter extends BaseAdapter {
    /**
     * Log tag only; it plays no part in the column logic.
     */
    protected String logTag = "CustomAboveColumnAdapter";
    /**
     * The columns shown in the upper grid, in display order; getView, selection and removal all
     * index into this list.
     */
    public ArrayList<NewColumn> columns = new ArrayList<>();
    public ArrayList<NewColumn> firstColumns;// 第一个区域栏目
    public ArrayList<NewColumn> secondColumns;// 第二个区域栏目
    public ArrayList<NewColumn> thirdColumns;// 第三个区域栏目

    private NewColumn pinnedColumn = null;
    public NewColumn followColumn;//关注栏目
    public int followPosition = -1;
    public boolean followUnfolded = false;//选中的关注栏目是否展开
    public int secondType;//第二个区域类型
    
    public ArrayList<NewColumn> fourthColumns;// 第四个区域栏目
    public int fourthType;//第四个区域类型
    public int firstType;//第一个区域类型
    public int thirdType;//第三个区域类型

    private LayoutInflater inflater;
    private Context context;
    public CacheManager store = CacheManager.getInstance(ReaderApplication.applicationContext);
    public UnderColumnAdapter firstAdapter, secondAdapter, thirdAdapter,fourthAdapter;
    private boolean darkMode = false;
    private GridView firstGrid, secondGrid, thirdGrid,fourthGrid;
    /**
     * Static, so the selection survives a new adapter and is shared by every instance.
     */
    public static int selectedColumnId = -1, selectedIndex;
    private String selectedName;

    private int pendingIndex = -1;
    private int tabId;
    /**
     * Static edit flag read by every instance when it draws cells.
     */
    public static boolean editMode;

    private OnEditModeListener listener;
    private NewsViewPagerFragment pagerFragment;

    // 删除栏目后回调
    public interface OnEditModeListener {
        void onEditModeChanged(boolean hasMargeItem);
    }

    public AboveColumnAdapter(Context context, NewsViewPagerFragment pagerFragment, int tabId, OnEditModeListener listener, boolean darkMode,int firstType) {
        super();
        this.context = context;
        this.pagerFragment = pagerFragment;
        this.tabId =tabId;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.darkMode = darkMode;
        this.firstType = firstType;
    }

    /**
     * 添加栏目
     *
     */
    public void addColumn(NewColumn item) {
        // Only appends when the list already holds at least one column, and skips the item if it
        // repeats the last column's ID. An empty or null list ignores the call entirely.
        if (columns != null && columns.size() > 0) {
            if (item.columnID != columns.get(columns.size() - 1).columnID) {
                columns.add(item);
            }

            // A folded-out follow column records its index as the last slot, even when the
            // duplicate check skipped adding it.
            if ("关注".equals(item.columnStyle) && item.isColumnUnfoldStyle()) {
                followColumn = item;
                followPosition = columns.size() - 1;
            }
            notifyDataSetChanged();

        }
    }

    public void prependColumn(ArrayList<NewColumn> toColumns, NewColumn toItem, UnderColumnAdapter toAdapter, int adapterType) {
        toColumns.add(0, toItem);
        toAdapter.setColumns(toColumns);
        toAdapter.notifyDataSetChanged();
        AppDataRepository.getInstance().objectCache.put(pagerFragment.getMoreColumnsCacheKey(adapterType), toColumns);
    }

    /**
     * Appends to columns without clearing it first, so calling this twice leaves duplicates.
     */
    public void setColumns(ArrayList<NewColumn> sColumns, ArrayList<NewColumn> fColunm, NewColumn pinnedColumn) {

        firstColumns = fColunm;
        this.pinnedColumn = pinnedColumn;
        followUnfolded = false;

        boolean hasAddFollow = true;
        try {
            // Example: with columns [A, label 3, label 5, B], the result is [A, current, B] and
            // followPosition is 1. Later labels are dropped and do not shift the index.
            for (int i = 0; i < sColumns.size(); i++) {
                NewColumn item = sColumns.get(i);
                // The custom-column entry is never shown in this grid.
                if (!TwoLineColumnRecyclerView.customColumnName.equals(item.columnName)) {


                    //标签栏目由当前关注栏目代替，只添加一次
                    if (item.labelID > 0) {
                        if (hasAddFollow) {
                            followPosition = i;
                            NewColumn itemfollow = ColumnManager.getInstance().currentColumn;
                            columns.add(itemfollow);
                            followColumn = itemfollow;
                            hasAddFollow = false;//该编号的关注栏目已添加
                        }

                        continue;
                    }

                    if (hasAddFollow && "关注".equals(item.columnStyle) && item.isColumnUnfoldStyle()) {
                        followPosition = i;
                        followColumn = item;
                        hasAddFollow = false;
                    }

                    columns.add(item);//自定义顺序

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void updateColumns(ArrayList<NewColumn> freshcColumns, boolean notifyChange) {

        // Expects a non-empty list; an empty one throws here. A trailing custom-column entry is
        // removed before the labels are processed.
        NewColumn cColumn = freshcColumns.get(freshcColumns.size() - 1);
        if (TwoLineColumnRecyclerView.customColumnName.equals(cColumn.columnName)) {
            freshcColumns.remove(freshcColumns.size() - 1);
        }
        //关注订阅 替换
        if (ColumnManager.getInstance().currentColumn != null) {
            //关注缓存
            ArrayList<NewColumn.myTagsBean> myTagsBeans = ColumnManager.getInstance().getMyTags();
            int c = 0;
            for (int i = 0; i < freshcColumns.size(); i++) {
                // Stops after as many labels as the user has tags, so label columns beyond that
                // count are kept.
                if (c == myTagsBeans.size()) {//已全部移除
                    break;
                }
                //移除标签栏目
                if (freshcColumns.get(i).labelID > 0) {
                    if (c == 0) {//记录第一个标签栏目的位置
                        followPosition = i;
                    }
                    freshcColumns.remove(i);
                    c++;
                    // Stepping back one keeps the next element from being skipped after the
                    // removal shifts the list.
                    i = i - 1;
                } else {
                    // If a follow column that already has tags comes first, it becomes the follow
                    // slot and the scan for labels ends there.
                    if ("关注".equals(freshcColumns.get(i).columnStyle) && freshcColumns.get(i).getMyTags().size() > 0 && freshcColumns.get(i).isColumnUnfoldStyle()) {
                        followPosition = i;
                        followColumn = freshcColumns.get(i);
                        break;
                    }
                }

            }
            if (c > 0) {
                NewColumn newColumn = ColumnManager.getInstance().currentColumn;
                // The current column is inserted where the first removed label used to be.
                freshcColumns.add(followPosition, newColumn);
                followColumn = newColumn;
            }
        }

        // Replaces the list reference, so later edits here change the caller's list too.
        this.columns = freshcColumns;
        if (notifyChange)
            notifyDataSetChanged();
    }

    public void selectColumn(int position, int myColumnID, boolean isfollow) {
        if (isfollow)
            position = followPosition;//定位到关注栏目
        else {
            // Only looks up the ID when a current column exists; otherwise the given position is
            // used as is, and an unmatched ID also keeps it.
            if (ColumnManager.getInstance().currentColumn != null) //关注订阅 替换
            {
                for (int i = 0; i < columns.size(); i++) {
                    if (myColumnID == columns.get(i).columnID) {
                        position = i;
                        break;
                    }
                }
            }
        }
        selectedIndex = position;
        notifyDataSetChanged();
    }

    public void bindSecondGroup(int adapterType, ArrayList<NewColumn> columns, GridView secondGrid, UnderColumnAdapter secondAdapter) {
        this.secondType = adapterType;
        this.secondColumns = columns;
        this.secondGrid = secondGrid;
        this.secondAdapter = secondAdapter;
    }

    public void bindThirdGroup(int adapterType, ArrayList<NewColumn> columns, GridView thirdGrid, UnderColumnAdapter thirdAdapter) {
        this.thirdType = adapterType;
        this.thirdColumns = columns;
        this.thirdGrid = thirdGrid;
        this.thirdAdapter = thirdAdapter;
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
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // A fresh view is inflated on every call, so convertView is never reused and no stale
        // state carries over.
        View view = inflater.inflate(R.layout.custom_gridview_item, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.custom_item_text);
        ImageView iv = (ImageView) view.findViewById(R.id.custom_item_image);
        NewColumn item = columns.get(position);
        boolean disableDrag = item.fixedPosition == 1;

        // Drawing the selected cell is what updates selectedColumnId and followUnfolded, so both
        // are only current after a redraw.
        if (selectedIndex == position) {
            selectedColumnId = item.columnID;
            if ("关注".equals(item.columnStyle) && item.getMyTags().size() > 0 && item.isColumnUnfoldStyle()) {
                followUnfolded = true;
            }

            // This reads the label before setText further down, so it holds the inflated default
            // text, not this column's name.
            selectedName = tv.getText().toString();
            tv.setBackgroundResource(R.drawable.border_bg_textview_cornner2);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(darkMode ? context.getResources().getColor(R.color.transparent) : context.getResources().getColor(R.color.button_bg_color_light));
            drawable.setCornerRadius(DensityUtils.dpToPx(context, ReaderApplication.getInstace().configBean.NewsListSetting.news_list_round_size));
            drawable.setStroke(DensityUtils.dpToPx(context, .5f), ReaderApplication.getInstace().dialogColor);
            tv.setBackgroundDrawable(drawable);
            tv.setTextColor(ReaderApplication.getInstace().dialogColor);
        } else {
            if (disableDrag) {
                tv.setTextColor(context.getResources().getColor(R.color.gray));

            } else {
                tv.setTextColor(context.getResources().getColor(darkMode ? R.color.title_text_color_dark : R.color.title_text_color_light));
            }

        }
        tv.setTextSize(ReaderApplication.getInstace().olderVersion ? 16f : 14f);

        // If the list shrank, the selection steps back one slot per drawn cell until it is in
        // range.
        if (selectedIndex > -1 && selectedIndex > getCount() - 1) {//防止原来选中的 大于columns.size()
            selectedIndex--;
        }
        tv.setText(item.columnName);

        // The position check is always true, so both branches come down to editMode alone.
        boolean needShowEdit = ReaderApplication.getInstace().configBean.OverallSetting.columnFirstCustom ? editMode : editMode && position >= 0;
        if (needShowEdit) {//编辑模式下显示删除按钮
            // Fixed columns, or a list holding only one column, never show the delete icon.
            if (!disableDrag && columns.size() > 1) {//固定栏目不可删除
                iv.setVisibility(View.VISIBLE);
                if (ReaderApplication.getInstace().isDarkMode) {
                    iv.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_circle_delete_dark));
                }
            } else {
                iv.setVisibility(View.GONE);
            }
            // Sets a static drag flag on every cell drawn, so the last cell drawn decides it.
            DragGridView.dragStatus = true;
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeColumn(position);
                }
            });
        } else {
            iv.setVisibility(View.GONE);
            DragGridView.dragStatus = false;
        }

        return view;
    }

    public void setFourthGroup(int adapterType, ArrayList<NewColumn> columns, GridView fourthGrid, UnderColumnAdapter fourthAdapter) {
        this.fourthType = adapterType;
        this.fourthColumns = columns;
        this.fourthGrid = fourthGrid;
        this.fourthAdapter = fourthAdapter;
    }

    public void setPendingIndex(int pendingIndex) {
        this.pendingIndex = pendingIndex;
        notifyDataSetChanged();
    }

    public void setFirstAdapter(UnderColumnAdapter adapter) {
        this.firstAdapter = adapter;
    }

    public void setFirstGrid(GridView firstGrid) {
        this.firstGrid = firstGrid;
    }

    /**
     * 删除子条目
     *
     * @param position 要删除的栏目位置
     */
    public void removeColumn(int position) {
        // Read before the removal, because the removal moves indexes. This throws if selectedIndex
        // is out of range.
        int selectedColumnId = columns.get(selectedIndex).columnID;//当前选中栏目id
        NewColumn item = columns.get(position);
        int fixedPosition = columns.get(position).fixedPosition;
        boolean disableDrag = fixedPosition == 1;

        if (columns.size() > 1 && !disableDrag) {

            NewColumn currColumn = columns.get(position);

            // The removed column goes to the front of the lower group whose type equals its
            // defaultShow; if no group matches, it goes to the first group.
            if (currColumn.defaultShow == secondType && this.secondAdapter != null) {
                prependColumn(secondColumns, item, secondAdapter, secondType);
            } else if (currColumn.defaultShow == thirdType && this.thirdAdapter != null) {
                prependColumn(thirdColumns, item, thirdAdapter, thirdType);
            } else if (currColumn.defaultShow == fourthType && this.fourthAdapter != null) {
                prependColumn(fourthColumns, item, fourthAdapter, fourthType);
            } else {
                prependColumn(firstColumns, item, firstAdapter, firstAdapter.tabType);
            }
            // Only removed after it has been added to the lower group, so it is always in exactly
            // one grid.
            columns.remove(position);

            if (pagerFragment != null) {
                pagerFragment.setColumns2(columns);//更新自定义固定栏目
            }

            if (position != selectedIndex) {//非选中删除
                // Looks up where the selected column sits after the shift and reselects it in the
                // pager.
                for (int i = 0; i < columns.size(); i++) {
                    if (columns.get(i).columnID == selectedColumnId) {
                        selectedIndex = i;
                        if (pagerFragment != null) {
                            if (followColumn != null) {
                                // With a follow column present, the pager only moves back when the
                                // removed column was at or before the selection.
                                if (position > i) {//删除的在后面
                                } else {
                                    int curr = pagerFragment.getCurrentIndex();
                                    pagerFragment.setCurrentPosition(curr - 1);
                                }

                            } else {
                                pagerFragment.setCurrentPosition(i);//列表中选中当前栏目
                            }

                        }
                    }
                }

            } else {//选中删除
                // The pager is reselected only when the removed index is 2 or more.
                if (position - 1 > 0) {
                    if (pagerFragment != null) {
                        if (followColumn != null) {
                            int c = pagerFragment.getCurrentIndex();//全部频道中的位置
                            Logger2.error("test55", "1", null);
                        } else {
                            pagerFragment.setCurrentPosition(selectedIndex);//列表中选中当前栏目
                        }

                    }
                }

            }
            //滚动到底
            firstGrid.setSelection(firstAdapter.getCount() - 1);
            notifyDataSetChanged();
            // Cache is written after notify. pagerFragment must be non-null here, even though it
            // is checked earlier.
            AppDataRepository.getInstance().objectCache.put(pagerFragment.getMyColumnsCacheKey(), columns);//热缓存更新

            listener.onEditModeChanged(true);
        }
    }

}
