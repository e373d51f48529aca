/*
 * Shows the download manager's completed tasks in a RecyclerView, with an empty-state hint, row
 * taps that open AudioDialogActivity, and a per-row close button that deletes one task after
 * confirmation. An edit mode, switched from the host DownloadActivity's manage control, shows row
 * checkboxes backed by the adapter's selectionStates list, which must stay index-aligned with
 * downloadList. selectedCount mirrors the checked entries and drives the bottom bar's hint, delete
 * button and select-all checkbox. Batch deletion goes through one reused confirm dialog, and a
 * DownloadListener2 registered in initView and removed in onDestroy inserts tasks at the top when
 * its onRemoved callback reports all.
 */
package com.galvovex.qujing.audio.download;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.audio.ui.AudioDialogActivity;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util4.ToastUtils;

import download.DownloadListener2;
import download.DownloadTask;

import app.gray.ImageFilters;

import analytics.FileSizeUtil;

public class DownloadedFragment extends ReaderFragment implements View.OnClickListener {
    @BindView(R.id.download_hint)
    LinearLayout nodata_hint;
    @BindView(R.id.download_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.bottom_checkbox)
    CheckBox bottom_checkbox;
    @BindView(R.id.select_hint)
    TextView select_hint;
    @BindView(R.id.bottom_delete_button)
    TextView bottom_delete_button;

    /**
     * Filled in initView with only the tasks whose isCompleted() is true, in the manager's order;
     * adapter positions are indices into this list.
     */
    public List<DownloadTask> downloadList; // 数据源
    private DownloadAdapter adapter;
    private boolean editMode; // 编辑模式
    /**
     * Equals the number of true entries in the adapter's selectionStates; toggleItem,
     * toggleSelectAll and the close-button delete keep it in step, and clearSelection resets it to
     * 0.
     */
    private int selectedCount; // 已选择数量
    /**
     * Created on first use in showDeleteDialog and reused afterwards, so its button listeners must
     * read the selection at click time.
     */
    private AlertDialog deleteDialog;// 删除弹框

    /**
     * Guarded so a repeated call keeps the current selection; selectAll here gives every row an
     * unchecked entry.
     */
    private void enterEditMode() {
        if (editMode) return;
        editMode = true;
        adapter.selectAll();
    }

    /**
     * Guarded so a repeated call does nothing, since clearSelection calls clear() on
     * selectionStates and then sets it to null.
     */
    private void exitEditMode() {
        if (!editMode) return;
        editMode = false;
        adapter.clearSelection();
    }

    /**
     * The delete button is hidden at zero and shown otherwise, while the hint text always shows
     * the count, e.g. two checked rows give 已选择2条.
     */
    private void updateSelectionHint() {
        if (selectedCount == 0) {
            bottom_delete_button.setVisibility(View.GONE);
        } else {
            if (bottom_delete_button.getVisibility() != View.VISIBLE) {
                bottom_delete_button.setVisibility(View.VISIBLE);
            }
        }
        select_hint.setText("已选择" + selectedCount + "条");
    }

    private void updateEmptyState() {
        // Skips the update before initView has built the list and while the fragment is not
        // attached, so callbacks arriving then touch no views.
        if (!(downloadList != null && !isDetached() && !isRemoving() && isAdded())) {
            return;
        }
        if (downloadList.size() > 0) {
            if (recyclerView.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            if (nodata_hint.getVisibility() == View.VISIBLE) {
                nodata_hint.setVisibility(View.GONE);
            }
        } else {
            if (recyclerView.getVisibility() == View.VISIBLE) {
                recyclerView.setVisibility(View.GONE);
            }
            if (nodata_hint.getVisibility() != View.VISIBLE) {
                nodata_hint.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * With nothing checked, including outside edit mode where getSelectedItems returns an empty
     * list, only a toast is shown and no dialog is built.
     */
    private void showDeleteDialog() {
        final List<DownloadTask> selectedItems = adapter.getSelectedItems();
        if (selectedItems.size() == 0) {
            ToastUtils.show("请先选择音频");
            return;
        }
        // The dialog view, listeners and width are set up once; later calls just show the same
        // dialog again.
        if (deleteDialog == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View rootView = layoutInflater.inflate(R.layout.my_download_delete_confirm_custom_view, null);
            final TextView okView = (TextView) rootView.findViewById(R.id.ok);
            final TextView cancelView = (TextView) rootView.findViewById(R.id.cancle);
            final TextView contentView = (TextView) rootView.findViewById(R.id.content);
            contentView.setText("确定删除已选音频吗？");
            okView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 弹框会被复用，确认时重新读取当前选中项
                    List<DownloadTask> currentItems = adapter.getSelectedItems();
                    // Each checked task is deleted from the download manager first, then all of
                    // them are dropped from the local list in one removeAll.
                    for (DownloadTask task : currentItems) {
                        application.downloadManager.deleteTask(task);
                    }
                    downloadList.removeAll(currentItems);
                    // The selection must be read before this call, because exitEditMode turns
                    // editMode off and nulls selectionStates, after which getSelectedItems returns
                    // nothing; its notifyDataSetChanged also redraws the shortened list.
                    exitEditMode();
                    updateEmptyState();
                    if (deleteDialog.isShowing()) {
                        deleteDialog.dismiss();
                    }
                    // Simulates a tap on the host activity's right_manager view once the batch
                    // delete is done.
                    if (activity instanceof DownloadActivity) {
                        ((DownloadActivity) activity).right_manager.performClick();
                    }
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteDialog.isShowing()) {
                        deleteDialog.dismiss();
                    }
                }
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(rootView);
            deleteDialog = builder.create();
            // Width is changed after show() through the dialog window's attributes: 80% of
            // application.screenWidth, so a 1080 px screen gives 864 px.
            deleteDialog.show();
            WindowManager.LayoutParams attributes = deleteDialog.getWindow().getAttributes();
            attributes.width = (int) (application.screenWidth * 0.8);
            deleteDialog.getWindow().setAttributes(attributes);
        } else {
            if (!deleteDialog.isShowing()) {
                deleteDialog.show();
            }
        }

    }

    /******************************* Fragment生命周期回调 *********************************************/

    /**
     * Description:获取初始化传参
     */
    @Override
    protected void initArguments(Bundle bundle) {


    }

    /**
     * Description:显示的布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_downloaded;
    }

    /**
     * Description:控件初始化
     */
    @Override
    protected void initView() {
        // A fresh list is built each time initView runs, keeping only completed tasks.
        downloadList = new ArrayList<>();
        // Registered before the list is shown and removed in onDestroy; its onRemoved callback
        // prepends tasks to downloadList.
        application.downloadManager.addListener(downloadListener);
        for (DownloadTask task : application.downloadManager.getAllTasks()) {
            if (!task.isCompleted()) {
                continue;
            }
            downloadList.add(task);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DownloadAdapter();
        recyclerView.setAdapter(adapter);

        // The manage control starts visible only when at least one completed task was found, and
        // its mode changes drive this fragment's edit mode.
        if (activity instanceof DownloadActivity) {
            ((DownloadActivity) activity).right_manager.setVisibility(downloadList.size() > 0 ? View.VISIBLE : View.GONE);
            ((DownloadActivity) activity).setRightManagerClickListener(new DownloadActivity.RightManagerClickListener() {
                @Override
                public void onManageModeChanged(boolean editMode) {
                    // The bottom bar shows only while editing with a non-empty list, e.g. entering
                    // manage mode after every row was deleted leaves it hidden.
                    bottom_layout.setVisibility(editMode && downloadList.size() > 0 ? View.VISIBLE : View.GONE);
                    if (editMode) {
                        enterEditMode();
                    } else {
                        exitEditMode();
                    }
                }
            });
        }

        // Rounded background for the delete button, built from 16 dp converted to pixels and the
        // theme's dialogColor.
        Drawable Circledrawable = DrawableUtils.createRoundDrawable(DensityUtils.dip2px(context, 16f), dialogColor, true, 0);
        bottom_delete_button.setBackground(Circledrawable);

        // Checked and unchecked icons are tinted with dialogColor and light grey through SRC_IN;
        // the listener below swaps them whenever the select-all box changes, whether by tap or by
        // setChecked from updateCheckState and clearSelection.
        final Drawable selectIcon = context.getResources().getDrawable(R.drawable.checkbox_select_icon);
        selectIcon.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
        final Drawable normalIcon = context.getResources().getDrawable(R.drawable.checkbox_normal_icon);
        normalIcon.setColorFilter(Color.parseColor("#C3C3C3"), PorterDuff.Mode.SRC_IN);
        bottom_checkbox.setBackground(normalIcon);

        bottom_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bottom_checkbox.setBackground(isChecked ? selectIcon : normalIcon);
            }
        });

        updateEmptyState();
    }

    /**
     * Binds downloadList rows and owns the edit-mode selection; selectionStates exists only
     * between enterEditMode and exitEditMode, and isAllSelected, toggleSelectAll, toggleItem and
     * clearSelection read it without a null check.
     */
    private class DownloadAdapter extends RecyclerView.Adapter<DownloadViewHolder> {
        private LayoutInflater inflater;
        /**
         * One Boolean per row of downloadList, index for index; entries are inserted and removed
         * wherever rows are, so positions keep matching.
         */
        private List<Boolean> selectionStates;

        DownloadAdapter() {
            inflater = LayoutInflater.from(getContext());
        }

        /**
         * Called from enterEditMode: builds one false entry per current row and redraws so every
         * row shows an unchecked box.
         */
        private void selectAll() {
            int itemCount = getItemCount();
            selectionStates = new ArrayList<>(itemCount);
            for (int i = 0; i < itemCount; i++) {
                selectionStates.add(false);
            }
            notifyDataSetChanged();
        }

        /**
         * Called from exitEditMode: discards the selection, sets selectedCount to 0 (which hides
         * the delete button), unchecks the select-all box and redraws rows without checkboxes.
         */
        private void clearSelection() {
            selectionStates.clear();
            selectionStates = null;
            selectedCount = 0;
            updateSelectionHint();
            bottom_checkbox.setChecked(false);
            notifyDataSetChanged();
        }

        /**
         * Walks selectionStates and downloadList by the same index and returns a new list of the
         * checked tasks in list order; outside edit mode it returns an empty list.
         */
        private List<DownloadTask> getSelectedItems() {
            if (!editMode) {
                return new ArrayList<>();
            }

            List<DownloadTask> selectedItems = new ArrayList<>();
            int itemCount = getItemCount();
            for (int i = 0; i < itemCount; i++) {
                if (selectionStates.get(i)) {
                    selectedItems.add(downloadList.get(i));
                }

            }
            return selectedItems;
        }

        /**
         * An empty selection counts as all selected, since the loop finds no false entry.
         */
        private boolean isAllSelected() {
            for (Boolean selectionState : selectionStates) {
                if (!selectionState) {
                    return false;
                }
            }
            return true;
        }

        /**
         * If every row is checked all become unchecked, otherwise all become checked; e.g. 3 rows
         * with 1 checked gives 3 checked and selectedCount 3. The select-all box is not set here
         * because tapping it already flips its own checked state.
         */
        private void toggleSelectAll() {
            boolean allSelected = !isAllSelected();
            Collections.fill(selectionStates, allSelected);
            if (allSelected) {
                selectedCount = selectionStates.size();
                updateSelectionHint();
            } else {
                selectedCount = 0;
                updateSelectionHint();
            }
            notifyDataSetChanged();
        }

        /**
         * Flips one row, moves selectedCount by one in the same direction, redraws only that row
         * and then syncs the select-all box, e.g. checking the last unchecked of 4 rows makes the
         * count 4 and checks the box.
         */
        private void toggleItem(int position) {
            if (position < 0 || position >= getItemCount()) {
                return;
            }
            boolean checked = !selectionStates.get(position);
            selectionStates.set(position, checked);
            if (checked) {
                selectedCount++;
            } else {
                selectedCount--;
            }
            updateSelectionHint();
            notifyItemChanged(position);
            updateCheckState();
        }

        /**
         * setChecked fires the select-all box's change listener, which swaps its icon to match.
         */
        private void updateCheckState() {
            if (isAllSelected()) {
                bottom_checkbox.setChecked(true);
            } else {
                bottom_checkbox.setChecked(false);
            }
        }

        @Override
        public int getItemCount() {
            return downloadList == null ? 0 : downloadList.size();
        }

        @Override
        public void onBindViewHolder(final DownloadViewHolder holder, int position) {
            // Tinted icons are created per bind and captured by this row's change listener below.
            final Drawable selectIcon = context.getResources().getDrawable(R.drawable.checkbox_select_icon);
            selectIcon.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
            final Drawable normalIcon = context.getResources().getDrawable(R.drawable.checkbox_normal_icon);
            normalIcon.setColorFilter(Color.parseColor("#C3C3C3"), PorterDuff.Mode.SRC_IN);
            if (editMode) {
                if (holder.checkBox.getVisibility() != View.VISIBLE) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                }
                // Needs an entry at this position, which the index-aligned inserts and removals
                // provide.
                Boolean checked = selectionStates.get(position);
                holder.checkBox.setChecked(checked);
                holder.checkBox.setBackground(checked ? selectIcon : normalIcon);
            } else {
                if (holder.checkBox.getVisibility() == View.VISIBLE) {
                    holder.checkBox.setVisibility(View.GONE);
                }
            }
            // This listener only updates the icon; selectionStates and selectedCount change in
            // toggleItem, reached from the row click.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    holder.checkBox.setBackground(isChecked ? selectIcon : normalIcon);
                }
            });

            DownloadTask task = downloadList.get(position);
            holder.nameView.setText(task.title);
            // finishTime is passed as its decimal string to DateUtil.formatMillisString.
            holder.timestampView.setText(DateUtil.formatMillisString(String.valueOf(task.finishTime)));
            long size = task.totalSize;
            // A zero size is shown as the fixed text 0K instead of being formatted.
            if (size == 0) {
                holder.sizeView.setText("0K");
            } else {
                holder.sizeView.setText(FileSizeUtil.formatFileSize(Long.valueOf(size)));
            }
            // Covers load only when themeData.isWiFi is set, otherwise the placeholder is shown
            // with no network request; Glide keeps the transformed, center-cropped image in its
            // disk cache, and a themeGray of 1 applies a grayscale filter.
            if (themeData.isWiFi) {
                Glide.with(context)
                        .load(task.cover)
                        .placeholder(R.drawable.holder_43)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.icon);
                if (themeData.themeGray == 1) {
                    ImageFilters.applyGrayscale(holder.icon);
                }
            } else {
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_43));
            }

        }

        @Override
        public DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.layout_downloaded_list_item, parent, false);
            return new DownloadViewHolder(view);
        }

    }

    /**
     * Row views are looked up once per holder, and this one listener handles taps on both the
     * whole row and its close button.
     */
    private class DownloadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView icon;
        TextView nameView;
        TextView timestampView;
        TextView sizeView;
        View closeButton;
        CheckBox checkBox;

        DownloadViewHolder(View view) {
            super(view);
            this.checkBox = (CheckBox) view.findViewById(R.id.download_checkbox);
            this.icon = (ImageView) view.findViewById(R.id.download_icon);
            this.nameView = (TextView) view.findViewById(R.id.download_name);
            this.timestampView = (TextView) view.findViewById(R.id.download_timestamp);
            this.sizeView = (TextView) view.findViewById(R.id.download_size);
            this.closeButton = view.findViewById(R.id.download_close);
            closeButton.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns -1 (NO_POSITION) when the row has been removed or its
            // position is not yet known, so such taps are ignored.
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            if (v == this.itemView) {
                if (editMode) {
                    adapter.toggleItem(position);
                } else {
                    if (downloadList != null && downloadList.size() > 0) {
                        DownloadTask task = downloadList.get(position);
                        Intent intent = new Intent(activity, AudioDialogActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isLinkInto", true);
                        // columnID carries task.duration as text and playingID the fileId parsed
                        // as an int; Integer.valueOf throws NumberFormatException if that text is
                        // not a valid int.
                        bundle.putString("columnID", task.duration + "");
                        bundle.putInt("playingID", Integer.valueOf(task.fileId + ""));
                        bundle.putBoolean("isLocalMedia", true);//是否是本地音频
                        bundle.putBoolean("showLoading", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            } else if (R.id.download_close == v.getId()) {
                new AlertDialog.Builder(DownloadedFragment.this.getActivity())
                        .setTitle("删除")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Re-checked at confirm time because position was read when the
                                // close button was tapped; if the list no longer reaches that
                                // index nothing is deleted.
                                if (downloadList.size() > 0 && position < downloadList.size()) {
                                    DownloadTask task = downloadList.get(position);
                                    application.downloadManager.deleteTask(task);
                                    // In edit mode the matching selection entry is removed too,
                                    // so selectionStates stays aligned with downloadList.
                                    downloadList.remove(task);
                                    if (editMode) {
                                        // List<Boolean>.remove(int) returns the removed entry, so
                                        // the count drops only when the deleted row was checked,
                                        // e.g. deleting one of 3 checked rows gives selectedCount
                                        // 2.
                                        if (adapter.selectionStates.remove(position)) {
                                            selectedCount--;
                                        }
                                        updateSelectionHint();
                                        adapter.updateCheckState();
                                    }
                                    // Only this row is animated out; the rows after it have
                                    // already shifted up by one in both lists.
                                    adapter.notifyItemRemoved(position);
                                    updateEmptyState();
                                    dialog.dismiss();
                                }
                            }
                        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
                ).create().show();
            }

        }
    }

    /**
     * Description:数据加载
     */
    @Override
    protected void loadData() {


    }

    /**
     * Description:Fragment显示发送变化
     */
    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void onFragmentResume() {

    }


    /**
     * ButterKnife wires both bottom-bar views to this method by id.
     */
    @OnClick({R.id.bottom_delete_button,R.id.bottom_checkbox})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_checkbox:
                adapter.toggleSelectAll();
                break;
            case R.id.bottom_delete_button:
                showDeleteDialog();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        // Unregistered before the list is cleared so no later manager callback writes to it.
        application.downloadManager.removeListener(downloadListener);
        downloadList.clear();
        super.onDestroy();
    }

    /**
     * Created with the fragment, so it exists before initView registers it; only onRemoved does
     * anything.
     */
    private DownloadListener2 downloadListener = new DownloadListener2() {

        @Override
        public void onAdded(DownloadTask task) {

        }

        @Override
        public void onChanged(DownloadTask task) {

        }

        @Override
        public void onRemoved(boolean all, DownloadTask task) {
            // With all set and the fragment attached, the task is inserted at the top; in edit
            // mode a false entry goes in at index 0 as well, so every existing selection shifts
            // down by one along with its row.
            if (all && isAdded() && !isRemoving() && !isDetached()) {
                downloadList.add(0, task);
                if (editMode) {
                    adapter.selectionStates.add(0, false);
                }
                adapter.notifyItemInserted(0);
                updateEmptyState();
            }
        }

    };


}
