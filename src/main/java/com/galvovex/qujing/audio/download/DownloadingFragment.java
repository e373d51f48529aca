/*
 * Lists the download manager's tasks and keeps each row live. Each task gets an Item as its
 * ProgressListener; the Item's callbacks store the status and byte counts, then redraw the row, or
 * remove it on finish. loadTasks rebuilds the list from the manager's tasks, detaching the old
 * ones first. It runs in initView and whenever the manager reports an added task. Row clicks
 * toggle pause and resume or cancel; the header pauses all or starts all; the bottom bar cancels
 * all. Every path ends in updateViews, which switches between the empty hint and the list.
 * onDestroy removes the manager listener and detaches every task.
 */
package com.galvovex.qujing.audio.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.base.ReaderFragment;

import java.util.ArrayList;
import java.util.List;

import analytics.FileSizeUtil;
import download.DownloadListener2;
import download.DownloadTask;
import download.DownloadTask2;
import download.ProgressListener;

/**
 * "下载中": the audio downloads not finished yet, each with its progress. A row pauses or resumes
 * its download, its close button cancels it; the header pauses or starts them all, the bottom bar
 * cancels them all. A finished download leaves this list (DownloadedFragment shows it).
 */
public class DownloadingFragment extends ReaderFragment {
    /**
     * initView uses recyclerView straight away, so it must be set by then. updateViews does
     * nothing while hint is null.
     */
    View hint;
    View header;
    TextView operationText;
    ImageView operationIcon;
    RecyclerView recyclerView;
    RelativeLayout bottom_delete_layout;

    /** Status codes of the download engine (DownloadTask). */
    private static final int STATUS_DOWNLOADING = 1;
    /**
     * Any other value, such as the 0 of a new Item, is shown as 等待下载 by onBindViewHolder.
     */
    private static final int STATUS_FINISHED = 2;
    private static final int STATUS_FAILED = 3;
    private static final int STATUS_PAUSED = 4;

    /**
     * The adapter's data: its order is the row order, and every change to it is followed by a
     * notify call.
     */
    private final List<Item> items = new ArrayList<>();
    private ItemAdapter adapter;

    /** One unfinished download and what the engine last said about it. */
    private class Item implements ProgressListener {
        /**
         * Each Item is the listener of exactly one task, so the key argument of the callbacks is
         * not needed and is not read.
         */
        final DownloadTask2 task;
        /**
         * status, progress and total start at 0, so a new row shows 等待下载 and no size until the
         * first callback arrives.
         */
        int status;
        long progress;
        long total;

        Item(DownloadTask2 task) {
            this.task = task;
        }

        @Override
        public void onStateChanged(String key, int status) {
            this.status = status;
            // A finished task leaves the list at once; any other state only redraws its row.
            if (status == STATUS_FINISHED) {
                remove(this);
            } else {
                refresh(this);
            }
        }

        @Override
        public void onProgress(String key, int status, long progress, long total) {
            // A progress call also carries the status, so a state that arrives with progress
            // updates the row text as well.
            this.status = status;
            this.progress = progress;
            this.total = total;
            refresh(this);
        }
    }

    @Override
    protected void initArguments(Bundle bundle) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_downloading;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);
        application.downloadManager.addListener(downloadListener);
        loadTasks();
    }

    private void loadTasks() {
        // The old tasks are detached before the list is dropped, and each task then gets a new
        // Item as its listener. The new Items start at status 0, so the row states reset until the
        // engine reports again.
        for (Item item : items) {
            item.task.detach();
        }
        items.clear();
        for (DownloadTask2 task : application.downloadManager.getTasks()) {
            Item item = new Item(task);
            items.add(item);
            task.setListener(item);
        }
        // A full notify, because the whole list was replaced.
        adapter.notifyDataSetChanged();
        updateViews();
    }

    private void updateViews() {
        // A null hint means the views are not set yet, so none of them is touched.
        if (hint == null) {
            return;
        }
        boolean empty = items.isEmpty();
        hint.setVisibility(empty ? View.VISIBLE : View.GONE);
        header.setVisibility(empty ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        bottom_delete_layout.setVisibility(empty ? View.GONE : View.VISIBLE);
        // One downloading task is enough to show 全部暂停; with none, the header shows 全部开始.
        operationText.setText(anyDownloading() ? "全部暂停" : "全部开始");
    }

    private boolean anyDownloading() {
        for (Item item : items) {
            if (item.status == STATUS_DOWNLOADING) {
                return true;
            }
        }
        return false;
    }

    private void refresh(Item item) {
        // Item does not override equals, so this looks the Item up by identity. An Item no longer
        // in the list gives -1, and then only updateViews runs.
        int position = items.indexOf(item);
        // adapter is null until initView has run.
        if (position >= 0 && adapter != null) {
            adapter.notifyItemChanged(position);
        }
        updateViews();
    }

    private void remove(Item item) {
        int position = items.indexOf(item);
        // Removing the same Item twice, for example a cancel followed by a removal callback, does
        // nothing the second time.
        if (position < 0) {
            return;
        }
        item.task.detach();
        items.remove(position);
        if (adapter != null) {
            adapter.notifyItemRemoved(position);
        }
        updateViews();
    }

    private void toggle(Item item) {
        // The local status changes at once instead of waiting for the engine, so the row and the
        // header flip right away. Status 1 becomes 4 after pause, while 3 or 4 become 1 after
        // resume; a later callback can overwrite either value.
        if (item.status == STATUS_DOWNLOADING) {
            item.task.pause();
            item.status = STATUS_PAUSED;
        } else {
            item.task.resume();
            item.status = STATUS_DOWNLOADING;
        }
        refresh(item);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.download_operation_text || id == R.id.left_icon) {
            // pause is decided once, before the loop. If any task is downloading, only the
            // downloading ones pause; otherwise every task resumes, failed ones included. For
            // example, statuses 1,4,3 pause only the first task, and 4,3 resume both.
            boolean pause = anyDownloading();
            for (Item item : items) {
                if (pause && item.status == STATUS_DOWNLOADING) {
                    item.task.pause();
                    item.status = STATUS_PAUSED;
                } else if (!pause && item.status != STATUS_DOWNLOADING) {
                    item.task.resume();
                    item.status = STATUS_DOWNLOADING;
                }
            }
            // A full notify, because any number of rows may have changed.
            adapter.notifyDataSetChanged();
            updateViews();
        } else if (id == R.id.bottom_delete_layout) {
            // A copy is looped so that a callback removing a row during cancel cannot change the
            // list being iterated.
            for (Item item : new ArrayList<>(items)) {
                item.task.cancel();
            }
            // The Items are dropped without a detach. Any later callback to one of them finds no
            // position, so refresh only reruns updateViews and remove returns at once.
            items.clear();
            adapter.notifyDataSetChanged();
            updateViews();
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {
        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Reuses the downloaded-list row layout; the holder hides its checkbox.
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_downloaded_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            Item item = items.get(position);
            // The name is source without its extension, so "第1集.mp3" gives "第1集". A name whose
            // only dot is at index 0, such as ".mp3", stays whole, and a null source gives an
            // empty name.
            String name = item.task.source == null ? "" : item.task.source;
            int dot = name.lastIndexOf('.');
            holder.nameView.setText(dot > 0 ? name.substring(0, dot) : name);
            String state;
            if (item.status == STATUS_DOWNLOADING) {
                state = "下载中";
            } else if (item.status == STATUS_FAILED) {
                state = "下载失败，点击重试";
            } else if (item.status == STATUS_PAUSED) {
                state = "已暂停";
            } else {
                state = "等待下载";
            }
            holder.timestampView.setText(state);
            // The size is shown only once total is known, as "progress/total" formatted by
            // FileSizeUtil; before that it is empty.
            holder.sizeView.setText(item.total > 0
                    ? FileSizeUtil.formatSize(item.progress) + "/" + FileSizeUtil.formatSize(item.total) : "");
            // The task's extras is loaded as the icon, with holder_43 shown meanwhile.
            Glide.with(context).load(item.task.extras).placeholder(R.drawable.holder_43).into(holder.icon);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView icon;
        final TextView nameView;
        final TextView timestampView;
        final TextView sizeView;
        final View closeButton;

        ItemHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.download_icon);
            nameView = view.findViewById(R.id.download_name);
            timestampView = view.findViewById(R.id.download_timestamp);
            sizeView = view.findViewById(R.id.download_size);
            closeButton = view.findViewById(R.id.download_close);
            // The close button cancels the download; a click anywhere else on the row toggles it.
            view.findViewById(R.id.download_checkbox).setVisibility(View.GONE);
            closeButton.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is -1 while a row is being removed, and a stale position can pass
            // the list's end after a clear; both cases are ignored.
            int position = getAdapterPosition();
            if (position < 0 || position >= items.size()) {
                return;
            }
            Item item = items.get(position);
            if (v == closeButton) {
                // Cancel comes first, then remove detaches the task and drops the row.
                item.task.cancel();
                remove(item);
            } else {
                toggle(item);
            }
        }
    }

    private final DownloadListener2 downloadListener = new DownloadListener2() {
        @Override
        public void onAdded(DownloadTask task) {
            // The list is reloaded only while the fragment is attached and not leaving, because
            // loadTasks touches the adapter and the views.
            if (isAdded() && !isRemoving() && !isDetached()) {
                loadTasks();
            }
        }

        @Override
        public void onChanged(DownloadTask task) {
        }

        @Override
        public void onRemoved(boolean success, DownloadTask task) {
            // Only a successful removal is handled. Every row whose task fileName equals the
            // removed task's key is dropped, and a copy is looped because remove changes items.
            if (success && isAdded() && !isRemoving() && !isDetached()) {
                for (Item item : new ArrayList<>(items)) {
                    if (task.key != null && task.key.equals(item.task.fileName)) {
                        remove(item);
                    }
                }
            }
        }
    };

    @Override
    protected void loadData() {
    }

    @Override
    protected void onFragmentPause() {
    }

    @Override
    protected void onFragmentResume() {
    }

    @Override
    public void onDestroy() {
        // The manager listener goes first, so no onAdded can reload the list during teardown; then
        // each task is detached and the list emptied.
        application.downloadManager.removeListener(downloadListener);
        for (Item item : items) {
            item.task.detach();
        }
        items.clear();
        super.onDestroy();
    }
}
