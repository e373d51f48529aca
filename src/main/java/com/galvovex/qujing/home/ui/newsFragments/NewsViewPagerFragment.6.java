package com.galvovex.qujing.home.ui.newsFragments;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import app.adapter2.AboveColumnAdapter;
import app.adapter2.UnderColumnAdapter;
import app.callback.ResultCallback;
import app.gray.Logger2;
import analytics.BeanHolder;
import columns.ColumnManager;
import optionalFragmentsB.AudioView;
import optionalFragmentsB.ColumnChangeListener;
import view.contract.AudioPlayerView;
import com.galvovex.qujing.R;
import com.galvovex.qujing.adv.bean.ColumenAdvBean;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.classTag.bean.ClassTagBean;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.view.DragGridView;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;
import com.galvovex.qujing.widget.TwoLineColumnRecyclerView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import sg.l_2;

/**
 * Fragment that owns the pager's column list and fills the home activity's column editing panels:
 * the draggable top grid, the hidden-column grid under it, and up to three extra channel grids.
 */
public class NewsViewPagerFragment extends ReaderFragment implements
        AudioView, ViewPager.i_2, AboveColumnAdapter.OnEditModeListener, ColumnChangeListener, AudioPlayerView {

    ColumenAdvBean.ListBean columnAdv;
    public ArrayList<NewColumn> columns = new ArrayList<>();
    private int currentIndex = 0;
    private NewColumn currentColumn;
    private String parentColumnName = "";
    private String columnCode = "";
    int pageIndex = 0;
    public int homeIndex;
    public int moreCategoryId;
    public int attId = 0;
    int currentIndex2;

    private ArrayList<NewColumn> hiddenColumns = new ArrayList<>();
    public boolean columnsChanged = false;
    private HashMap<Integer, ArrayList<NewColumn>> columnsByChannel;
    private ArrayList<ColumnsResponse.ChannelBean> channelList;
    private String cachedText;
    /**
     * Builds every column editing panel on the host activity. It does nothing when there is no
     * current column or the list is empty, and stops before touching any view when the host is not
     * HomeActivityNew, so every later cast relies on that check.
     */
    public void initColumnViews() {
        if (currentColumn == null || columns.size() == 0) return;

        // The position is read once and reused below to pick the highlighted column, so it has to
        // lie inside columns.
        currentIndex2 = getCurrentPosition();

        // A fresh top adapter is made on every call, so state kept in the previous adapter is
        // dropped.
        if (activity instanceof HomeActivityNew) {
            ((HomeActivityNew) activity).aboveAdapter = new AboveColumnAdapter(context,this, attId,this, readApp.isDarkMode, homeIndex);
        } else return;

        // Channel type 1 gives the "my" channel name and homeIndex, and type 0 gives the "more"
        // channel name and moreCategoryId. If several channels share a type, the last one wins.
        if (null != channelList && channelList.size() > 0) {
            for (ColumnsResponse.ChannelBean channel : channelList) {
                int type = channel.type;
                if (activity instanceof HomeActivityNew) {
                    if (type == 1) {
                        ((HomeActivityNew) activity).my_category_text.setText(channel.name);
                        homeIndex = channel.id;
                    } else {
                        if (type == 0) {
                            ((HomeActivityNew) activity).more_category_text.setText(channel.name);
                            moreCategoryId = channel.id;
                        }
                    }
                }
            }
        }

        // Channels from index 2 onward fill the three extra panels. With two or fewer channels, or
        // no columns grouped by channel, all three panels are hidden in the else branch.
        if (null != columnsByChannel && columnsByChannel.size() > 0 && null != channelList && channelList.size() > 2) {
            // Inside this branch the list has at least three channels, so this test always holds
            // and the else branch below is never reached.
            if (channelList.size() >= 3) {
                // The third channel fills panel 1. When the map has no columns for its id, the
                // panel is hidden rather than left showing stale content.
                ColumnsResponse.ChannelBean customRecChannel = channelList.get(2);
                ArrayList<NewColumn> columnList = columnsByChannel.get(customRecChannel.id);
                if (columnList != null) {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).custom_layout1.setVisibility(View.VISIBLE);
                        ((HomeActivityNew) activity).custom_channel_text1.setText(customRecChannel.name);
                        ((HomeActivityNew) activity).customColumnAdapter1 = new UnderColumnAdapter(context, readApp.isDarkMode, ((HomeActivityNew) activity).moreNodata1, customRecChannel.id);
                        setupColumnGrid(((HomeActivityNew) activity).custom_gridview1, ((HomeActivityNew) activity).customColumnAdapter1,columnList, ((HomeActivityNew) activity).moreNodata1);
                        ((HomeActivityNew) activity).aboveAdapter.bindSecondGroup(customRecChannel.id, columnList, ((HomeActivityNew) activity).custom_gridview1, ((HomeActivityNew) activity).customColumnAdapter1);
                    }
                } else {
                    if (activity instanceof HomeActivityNew)
                        ((HomeActivityNew) activity).custom_layout1.setVisibility(View.GONE);
                }
            } else {
                if (activity instanceof HomeActivityNew)
                    ((HomeActivityNew) activity).custom_layout1.setVisibility(View.GONE);
            }

            // The fourth channel fills panel 2 in the same way.
            if (channelList.size() >= 4) {
                ColumnsResponse.ChannelBean customRecChannel = channelList.get(3);
                ArrayList<NewColumn> columnList = columnsByChannel.get(customRecChannel.id);
                if (columnList != null) {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).custom_layout2.setVisibility(View.VISIBLE);
                        ((HomeActivityNew) activity).custom_channel_text2.setText(customRecChannel.name);
                        ((HomeActivityNew) activity).customColumnAdapter2 = new UnderColumnAdapter(context, readApp.isDarkMode, ((HomeActivityNew) activity).moreNodata2, customRecChannel.id);
                        setupColumnGrid(((HomeActivityNew) activity).custom_gridview2, ((HomeActivityNew) activity).customColumnAdapter2,columnList, ((HomeActivityNew) activity).moreNodata2);
                        ((HomeActivityNew) activity).aboveAdapter.bindThirdGroup(customRecChannel.id, columnList, ((HomeActivityNew) activity).custom_gridview2, ((HomeActivityNew) activity).customColumnAdapter2);
                    }
                } else {
                    if (activity instanceof HomeActivityNew)
                        ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                }
            } else {
                if (activity instanceof HomeActivityNew)
                    ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
            }

            // The fifth channel fills panel 3. Any channels after the fifth are ignored.
            if (channelList.size() >= 5) {
                ColumnsResponse.ChannelBean customRecChannel = channelList.get(4);
                ArrayList<NewColumn> columnList = columnsByChannel.get(customRecChannel.id);
                if (columnList != null) {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).custom_layout3.setVisibility(View.VISIBLE);
                        ((HomeActivityNew) activity).custom_channel_text3.setText(customRecChannel.name);
                        ((HomeActivityNew) activity).customColumnAdapter3 = new UnderColumnAdapter(context, readApp.isDarkMode, ((HomeActivityNew) activity).moreNodata3, customRecChannel.id);
                        setupColumnGrid(((HomeActivityNew) activity).custom_gridview3,  ((HomeActivityNew) activity).customColumnAdapter3,columnList, ((HomeActivityNew) activity).moreNodata3);
                        ((HomeActivityNew) activity).aboveAdapter.bindFourthGroup(customRecChannel.id, columnList, ((HomeActivityNew) activity).custom_gridview3, ((HomeActivityNew) activity).customColumnAdapter3);
                    }
                } else {
                    if (activity instanceof HomeActivityNew)
                        ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                }
            } else {
                if (activity instanceof HomeActivityNew)
                    ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
            }
            // These checks repeat what the size checks above already did: with three channels
            // panels 2 and 3 are hidden, and with four channels panel 3 is hidden.
            if (channelList.size() == 3) {
                if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                    ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                }
            }
            if (channelList.size() == 4) {
                if (activity instanceof HomeActivityNew)
                    ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
            }
        } else {
            if (activity instanceof HomeActivityNew) {
                ((HomeActivityNew) activity).custom_layout1.setVisibility(View.GONE);
                ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
            }
        }

        // A locally stored follow list is used as it is. Otherwise the tags are fetched and the
        // follow panel is filled once the callback arrives.
        ArrayList<NewColumn.myTagsBean> myTagsBeans = ColumnManager.getInstance().getMyTags();
        // 我的关注存在的显示本地内容， 否则调用接口数据更新
        if (ColumnManager.getInstance().currentColumn != null) {
            if (myTagsBeans != null && myTagsBeans.size() > 0) {
                setupCustomFollowColumns(myTagsBeans);
            } else {
                // onEmpty does nothing, so the follow panel keeps whatever visibility it had
                // before.
                ColumnManager.getInstance().refreshMyColumnTags(new ResultCallback<ArrayList<ClassTagBean>>() {
                    @Override
                    public void onEmpty(ArrayList<ClassTagBean> data) {

                    }

                    @Override
                    public void onSuccess(ArrayList<ClassTagBean> data) {
                        // Every fetched tag is converted before the panel is built. An empty
                        // result hides the panel.
                        if (data != null && data.size() > 0) {
                            ArrayList<NewColumn.myTagsBean> listMyTags = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                listMyTags.add(ColumnManager.toMyTag(data.get(i)));
                            }
                            setupCustomFollowColumns(listMyTags);
                        } else {
                            ((HomeActivityNew) activity).custom_follow_column_layout.setVisibility(View.GONE);

                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });
            }
        } else {
            ((HomeActivityNew) activity).custom_follow_column_layout.setVisibility(View.GONE);
        }
        ((HomeActivityNew) activity).underColumnAdapter = new UnderColumnAdapter(context, readApp.isDarkMode, ((HomeActivityNew) activity).moreNodata, moreCategoryId);
        ((HomeActivityNew) activity).aboveAdapter.setColumns(this.columns,this.hiddenColumns, this.currentColumn);
        ((HomeActivityNew) activity).customGridviewAbove.setAdapters(((HomeActivityNew) activity).aboveAdapter, ((HomeActivityNew) activity).underColumnAdapter, this.columns);
        ((HomeActivityNew) activity).aboveAdapter.setFirstAdapter(((HomeActivityNew) activity).underColumnAdapter);
        ((HomeActivityNew) activity).aboveAdapter.setFirstGrid(((HomeActivityNew) activity).customGridviewUnder);
        ((HomeActivityNew) activity).customGridviewAbove.setAdapter(((HomeActivityNew) activity).aboveAdapter);
        // This local shadows the field currentColumn and takes the entry at the saved position. A
        // column with labelID above zero is selected as a label column.
        NewColumn currentColumn = columns.get(currentIndex2);
        ((HomeActivityNew) activity).aboveAdapter.selectColumn(currentIndex2, currentColumn.columnID, currentColumn.labelID > 0 ? true : false);
        ((HomeActivityNew) activity).customGridviewAbove.setIsLongClick(false);
        ((HomeActivityNew) activity).customGridviewAbove.setOnChangeListener(new DragGridView.OnChangeListener() {

            // Called for each drag step in the top grid. It reorders the adapter's list so that
            // columns with fixedPosition 1 keep their slots, then saves the new order and
            // recomputes currentIndex.
            @Override
            public void onSwap(int form, int to) {
                Logger2.info("column", "onChange   form:" + form + "---- to:" + to);
                // The list is marked as changed before the guard, so a negative start position
                // still counts as a change.
                columnsChanged = true;

                if (form < 0) return;
                ArrayList<NewColumn> columns = ((HomeActivityNew) activity).aboveAdapter.columns;
                NewColumn moveColumn = columns.get(form);
                // 处理被拖动ITEM 之间的ITEM（更新排序）
                if (form < to) {//当前位置小于被拖动位置
                    int count1 = to - (form + 1);//从当前位置到拖动位置的所有个数（不包中间的一个）
                    int count2 = 0;//中间一个的固定数量
                    int n = to - 1;
                    while (n > form) {
                        if (columns.get(n).fixedPosition == 1) count2++;
                        n--;
                    }
                    if (form + 1 == to) {//如果没有中间数据
                        // With no column in between, a plain swap is enough.
                        Collections.swap(columns, form, to);
                    } else if (count2 == count1) {//说明中间的全是固定位置，不用移动
                        Collections.swap(columns, form, to);
                    } else if (count2 == 0) {//说明全部是非固定位置
                        // The item is inserted after to and then the original is removed. Because
                        // from is below to, this net shift leaves the item at to.
                        columns.add(to + 1, columns.get(form));
                        columns.remove(form);
                    } else {
                        // With a mix of fixed and movable columns, the item is moved first. Each
                        // of the count2 passes then scans back from n2 and pulls the nearest
                        // movable column in front of the next fixed column it meets, so fixed
                        // columns return to their original indices.
                        columns.add(to + 1, columns.get(form));
                        columns.remove(form);
                        int arrIndex = 0;
                        int n2 = to;//第一条标题的位置
                        int n3 = -1;//一个可移动位置后的固定列表标题的位
                        while (arrIndex < count2) {
                            for (int i = n2; i >= form; i--) {
                                if (columns.get(i).fixedPosition == 0) {
                                    n3 = i;
                                } else {//固定位
                                    if (n3 != -1) {
                                        columns.add(i, columns.get(n3));
                                        columns.remove(n3 + 1);
                                        n2 = i;
                                        n3 = n2;
                                    }
                                }
                            }
                            arrIndex++;
                        }
                    }
                }
                //第二种处理
                else if (form > to) {
                    if (form - 1 == to) {//如果没有中间数据
                        Collections.swap(columns, form, to);
                    } else {
                        int count1 = form - (to + 1);//从当前位置到拖动位置的所有个数（不包中间的一个）
                        int count2 = 0;//中间一个的固定数量
                        int n = 1;
                        while (n < count1 + 1) {
                            if (columns.get(to + n).fixedPosition == 1) count2++;
                            n++;
                        }
                        if (count2 == count1) {//说明中间的全是固定位置，不用移动
                            Collections.swap(columns, form, to);
                        } else if (count2 == 0) {//说明全部是非固定位置
                            // The item is inserted at to, and the old copy is removed at from + 1
                            // because the insert shifted it one place.
                            columns.add(to, columns.get(form));
                            columns.remove(form + 1);
                        } else {
                            columns.add(to, columns.get(form));
                            columns.remove(form + 1);
                            int arrIndex = 0;
                            int n2 = form;//第一条标题的位置
                            int n3 = -1;//一个可移动位置后的固定列表标题的位
                            while (arrIndex < count2) {
                                // Each pass walks down from n2. It records the first fixed column
                                // it finds, then moves the next movable column found into that
                                // slot, which restores one fixed position per pass.
                                for (int i = n2; i > to; i--) {
                                    NewColumn item = columns.get(i);
                                    if (item.fixedPosition == 0) {
                                        if (n3 >= 0) {
                                            columns.remove(item);
                                            columns.add(n3, item);
                                            n2 = i - 1;
                                            n3 = -1;
                                            break;
                                        }
                                    } else {
                                        if (n3 == -1) {
                                            n3 = i;
                                        }
                                    }
                                }
                                arrIndex++;
                            }
                            Logger2.info("column", columns.toString());
                        }
                    }
                }
                // The dragged column always ends at to, whatever the fixing passes did to that
                // slot.
                columns.set(to, moveColumn);

                ((HomeActivityNew) activity).aboveAdapter.updateColumns(columns, true);
                ((HomeActivityNew) activity).aboveAdapter.setPendingIndex(to);


                // The saved list is a deep copy, so expanding the follow column below does not
                // change the adapter's list.
                ArrayList<NewColumn> movedColumnList = (ArrayList<NewColumn>) ColumnManager.deepCopy(columns);
                // An unfolded follow column with tags is replaced by one column per tag. For
                // example, a follow column at to = 2 with three tags becomes columns at 2, 3 and
                // 4.
                if ("关注".equals(moveColumn.columnStyle) && moveColumn.getMyTags().size() > 0 && moveColumn.isColumnUnfoldStyle()) {
                    movedColumnList.remove(to);
                    for (int i = 0; i < moveColumn.getMyTags().size(); i++) {
                        movedColumnList.add(to + i, ColumnManager.toColumn((NewColumn.myTagsBean) moveColumn.getMyTags().get(i), homeIndex));
                    }
                }
                // The list is rebuilt only when the current column is not the news-icon style.
                // Otherwise the field keeps the old order, and that old order is what gets stored
                // next.
                if (!"新闻icon".equals(NewsViewPagerFragment.this.currentColumn.columnStyle)) {
                    NewsViewPagerFragment.this.columns = TwoLineColumnRecyclerView.ensureCustomColumn(movedColumnList);
                }

                // The resulting order is written to the cache every time a swap happens, not only
                // when editing ends.
                dbHelper.put(getMyColumnsCacheKey(), NewsViewPagerFragment.this.columns);

                // Finds the selected column in the new list and sets currentIndex. When a follow
                // column exists, unfolded follow tags add getMyTags().size() - 1 extra pages ahead
                // of the selection.
                if (((HomeActivityNew) activity).aboveAdapter.followColumn != null) {
                    for (int i = 0; i < NewsViewPagerFragment.this.columns.size(); i++) {
                        if (NewsViewPagerFragment.this.columns.get(i).columnID == AboveColumnAdapter.selectedColumnId) {
                            if ("关注".equals(moveColumn.columnStyle) && moveColumn.getMyTags().size() > 0 && moveColumn.isColumnUnfoldStyle()) {
                                if (((HomeActivityNew) activity).aboveAdapter.followUnfolded) {//如果已展开
                                    if (form > to) {
                                        currentIndex = i;
                                    } else {
                                        currentIndex = moveColumn.getMyTags().size() + i - 1;
                                    }
                                } else {
                                    if (form > to) {
                                        currentIndex = i;
                                    } else {
                                        if (to < AboveColumnAdapter.selectedIndex)
                                            Logger2.info(className, "挪动的是当前选中栏目前面的栏目，不用改当前下标");
                                        else
                                            currentIndex = moveColumn.getMyTags().size() + i - 1;
                                    }
                                }

                                AboveColumnAdapter.selectedIndex = i - moveColumn.getMyTags().size() + 1;
                            } else {
                                // This first value is replaced on either of the two paths below
                                // when one of their conditions holds.
                                currentIndex = ColumnManager.getInstance().currentColumn.getMyTags().size() + i - 1;
                                if (((HomeActivityNew) activity).aboveAdapter.followUnfolded) {//如果已展开
                                    if (form > to) {
                                        currentIndex = i;
                                    } else {
                                        currentIndex = ColumnManager.getInstance().currentColumn.getMyTags().size() + i - 1;
                                    }
                                }
                                // A selection in front of the follow column is not shifted by the
                                // tag pages.
                                if (i < ((HomeActivityNew) activity).aboveAdapter.followPosition) {
                                    currentIndex = i;
                                }
                                AboveColumnAdapter.selectedIndex = i;
                            }
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < NewsViewPagerFragment.this.columns.size(); i++) {
                        if (NewsViewPagerFragment.this.columns.get(i).columnID == AboveColumnAdapter.selectedColumnId) {
                            currentIndex  = i;
                            break;
                        }
                    }
                }
            }

            @Override
            public void onDragStateChanged(boolean isDraging) {
                Logger2.warn(className, className + "-column-onLongClick-" + isDraging);
                if (isDraging) {
                    ((HomeActivityNew) activity).tvColumnComplete.setTextColor(dialogColor);
                    ((HomeActivityNew) activity).tvColumnComplete.setText("完成");
                    ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(true);
                }
            }
        });
        // 解析hidden
         setupColumnGrid(((HomeActivityNew) activity).customGridviewUnder, ((HomeActivityNew) activity).underColumnAdapter, this.hiddenColumns, ((HomeActivityNew) activity).moreNodata);

        ((HomeActivityNew) activity).tvColumnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button toggles the shared static editMode. Entering edit mode starts a drag,
                // and leaving it resets the drag, long-click and touch-pattern state and restores
                // the "edit" label.
                if (!AboveColumnAdapter.editMode) { //1.进入编辑模式
                    ((HomeActivityNew) activity).customGridviewAbove.startDrag(2);
                    ((HomeActivityNew) activity).aboveAdapter.notifyDataSetChanged();
                    ((HomeActivityNew) activity).underColumnAdapter.notifyDataSetChanged();
                    ((HomeActivityNew) activity).tvColumnComplete.setTextColor(dialogColor);
                    ((HomeActivityNew) activity).tvColumnComplete.setText("完成");
                    ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(true);
                } else {
                    ((HomeActivityNew) activity).customGridviewAbove.dragging = false;
                    AboveColumnAdapter.editMode = false;
                    ((HomeActivityNew) activity).aboveAdapter.notifyDataSetChanged();
                    ((HomeActivityNew) activity).underColumnAdapter.notifyDataSetChanged();
                    ((HomeActivityNew) activity).tvColumnComplete.setText("编辑");
                    ((HomeActivityNew) activity).tvColumnComplete.setTextColor(context.getResources().getColor(R.color.gray_999_light));
                    ((HomeActivityNew) activity).customGridviewAbove.setIsLongClick(false);
                    ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(false);
                }
            }
        });
    }

    /**
     * Ids of zero or below are ignored. The first column whose id matches becomes the current
     * page, and no change happens when none matches.
     */
    public void selectColumnById(int columnId) {
        if (columnId <= 0 || columns == null) return;
        for (int i = 0; i < columns.size(); i++) {
            if (columnId == columns.get(i).columnID) {
                setCurrentPosition(i);
                break;
            }
        }
    }

    /**
     * Runs on the main thread. When the config flag is on and the event is a real change, the
     * pager is reset to page 0 if the saved position equals the target column id.
     */
    @l_2(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(BeanHolder.IntPairHolder holder) {
        if (readApp.configBean.FenceSetting.auto_select_index0_page) {
            int fromColumnId = holder.first;
            int toColumnId = holder.second;
            if (fromColumnId != toColumnId && currentIndex2 == toColumnId) {
                setCurrentPosition(0);
            }
        }
    }

    /**
     * Entering or leaving edit mode sets columnsChanged to the new mode and removes any floating
     * drag view from the grid.
     */
    @Override
    public void onEditModeChanged(boolean editMode) {
        columnsChanged = editMode;
        if (activity instanceof HomeActivityNew) {
            ((HomeActivityNew) activity).customGridviewAbove.removeDragView();
        }
    }
}
