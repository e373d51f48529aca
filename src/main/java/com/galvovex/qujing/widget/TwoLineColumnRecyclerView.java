/*
 * Horizontal strip of news columns, shown through a TwoLineColumnAdapter and a CenterLayoutManager
 * and tied to a NewsViewPagerFragment. bindColumns supplies the list and the fragment and wires up
 * a click listener. A tap on the entry named customColumnName calls columnCustom() on
 * HomeActivityNew. A tap on any other entry selects that column: it is scrolled into view, marked
 * in the adapter, and the fragment moves to the same position. ensureCustomColumn is a static
 * helper that prepares such a list with the custom entry at its end.
 */
package com.galvovex.qujing.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.newsFragments.NewsViewPagerFragment;

import java.util.ArrayList;

import app.gray.Logger2;

public class TwoLineColumnRecyclerView extends RecyclerView {

    private String tag = "TwoLineColumnHorScrollView";

    public TwoLineColumnAdapter adapter;
    private TwoLineColumnRecyclerView parentView;
    private CenterLayoutManager layoutManager;

    private NewsViewPagerFragment fragment;

    private ArrayList<NewColumn> columns = new ArrayList<>();
    private int position = 0;

    public float textSize;
    public float textSizeSelected;
    private int screenWidth = ReaderApplication.getInstace().screenWidth;
    public int itemWidth = 0;
    public int itemSpacing = 0;
    public int pageIndex = 0;
    /**
     * Column name that marks the custom entry; ensureCustomColumn places it, and the click handler
     * checks for it.
     */
    public static String customColumnName = "栏目编辑_qjrb";
    public static int sequence = 0;

    /**
     * Removes each entry named customColumnName, stepping i back after each removal so the element
     * shifted into slot i is still checked. It then appends a new entry with that name if the last
     * element isn't one. Example: [A, custom, B] becomes [A, B] and then [A, B, custom]. The list
     * is changed in place and returned; null or empty input is returned untouched.
     */
    public static ArrayList<NewColumn> ensureCustomColumn(ArrayList<NewColumn> newsColumns) {
        if (newsColumns != null && newsColumns.size() > 0) {
            for (int i = 0; i < newsColumns.size(); i++) {
                NewColumn newColumn = newsColumns.get(i);
                if (customColumnName.equals(newColumn.columnName)) {
                    newsColumns.remove(i);
                    i--;
                }
            }
            NewColumn newsColumn = newsColumns.get(newsColumns.size() - 1);
            if (!customColumnName.equals(newsColumn.columnName)) {
                newsColumn = new NewColumn();
                newsColumn.columnName = customColumnName; //"栏目编辑_qjrb"
                newsColumns.add(newsColumn);
            }
        }
        return newsColumns;
    }

    public TwoLineColumnRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSizes();
    }

    public TwoLineColumnRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSizes();

    }

    private void initSizes() {
        // Both branches set 17, so both sizes are 17 whatever olderVersion holds.
        if (ReaderApplication.getInstace().olderVersion) {
            textSize = 17;
        } else {
            textSize = 17;
        }

        if (ReaderApplication.getInstace().olderVersion) {
            textSizeSelected = 17;
        } else {
            textSizeSelected = 17;
        }
    }

    public void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Scrolls the strip toward position through the layout manager, then marks the column as
     * selected in the adapter and redraws all items. Each step is skipped while its object is
     * still null, which is the case before the first non-empty bind.
     */
    public void selectColumn(View v, int position, NewColumn newsColumn) {

        if (layoutManager != null) {
            layoutManager.smoothScrollToPosition(this, new RecyclerView.State(), position);
        }

        if (adapter != null) {
            adapter.setSelectedColumn(position, newsColumn);
            notifyAdapterChanged();
        }
    }

    public void bindColumns(ArrayList<NewColumn> newsColumns, TwoLineColumnRecyclerView parentView, NewsViewPagerFragment fragment) {

        // Compared by reference, not by content: a new list holding the same columns still counts
        // as different and rebuilds the adapter.
        boolean sameList = this.columns == newsColumns;
        this.columns = newsColumns;
        this.parentView = parentView;
        this.fragment = fragment;

        // A null or empty list is stored but nothing else happens, so any earlier adapter stays
        // attached.
        if (columns != null && columns.size() > 0) {

            // Adapter and layout manager are created on the first non-empty bind and whenever a
            // different list is bound; binding the same list again just refreshes.
            if (adapter == null || !sameList) {
                NewColumn newsColumn;
                // The adapter starts with the fragment's selected column, or with a blank
                // NewColumn when there is no fragment.
                if (fragment != null) {
                    newsColumn = fragment.selectedColumn;
                } else {
                    newsColumn  = new NewColumn();
                }
                adapter = new TwoLineColumnAdapter(columns, getContext(), this, newsColumn);
                layoutManager = new CenterLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false);
                setLayoutManager(layoutManager);
                setAdapter(adapter);
            } else {
                notifyAdapterChanged();
            }

            // This listener only logs scroll state changes and offsets under tag.
            addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    Logger2.info(tag, "onScrollStateChanged  newState:" + newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    super.onScrolled(recyclerView, dx, dy);

                    Logger2.info(tag, "onScrolled dx:"+dx+"  dy:"+dy);
                }
            });

            adapter.setOnColumnClickListener(new TwoLineColumnAdapter.ColumnClickListener() {
                @Override
                public void onColumnClick(View caller, int position, NewColumn newsColumn) {

                    if (caller != null) {
                        // Posting runs the handling later from the main thread's queue rather than
                        // inside the click callback itself.
                        caller.post(new Runnable() {
                            @Override
                            public void run() {

                                // Nothing happens without a fragment, since both outcomes need it:
                                // its activity for the custom entry, its pager position for the
                                // others.
                                if (fragment != null) {

                                    if (newsColumn.columnName.equals(customColumnName)) {
                                        Activity targetAct = fragment.activity;
                                        if (targetAct instanceof HomeActivityNew) {
                                            ((HomeActivityNew) targetAct).columnCustom();
                                        }

                                    } else {

                                        selectColumn(caller, position, newsColumn);
                                        fragment.setCurrentPosition(position);

                                    }
                                }

                            }
                        });
                    }
                }
            });

        }

    }
}
