/*
 * Lists the episodes of the player's current play list so the user can queue some of them for
 * download. initData copies each episode into a MyDownloadBean through a Gson JsonObject and keeps
 * the episode itself at the same index of a second list. The adapter shows the beans, and the
 * count hint is built from its selectedBeans. The bottom checkbox selects or clears all rows
 * through the adapter. The start button maps each selected bean back to its episode and builds and
 * saves a DownloadManager2 task for it.
 */
package com.galvovex.qujing.audio.download;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.audio.bean.AudioColumnsBean;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.util4.ToastUtils;
import download.DownloadManager2;

/**
 * Picks episodes of the audio list now playing and puts them in the download queue: each row can
 * be checked unless it is already queued, the bottom box checks all, "下载" queues the checked ones.
 */
public class DownloadQueeActivity extends BaseActivity {
    public CheckBox bottom_checkbox;
    private TextView hintText;
    private DownloadQueeListAdapter adapter;
    /**
     * beans and episodes are parallel lists: index i of one belongs to index i of the other, and
     * queueSelected relies on this.
     */
    private final List<MyDownloadBean> beans = new ArrayList<>();
    private final List<AudioColumnsBean.ColumnBean.ListBean> episodes = new ArrayList<>();

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "选择下载";
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.download_quee_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {
        bottom_checkbox = findViewById(R.id.bottom_checkbox);
        hintText = findViewById(R.id.download_quee_hint);
        RecyclerView recyclerView = findViewById(R.id.download_quee_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The box's state after the click decides the action: checked selects all rows, unchecked
        // clears the selection.
        bottom_checkbox.setOnClickListener(v -> {
            if (bottom_checkbox.isChecked()) {
                adapter.refreshSelected();
            } else {
                adapter.resetSelection();
            }
        });
        findViewById(R.id.download_quee_start).setOnClickListener(v -> queueSelected());
    }

    @Override
    protected void initData() {
        // A null play list leaves both lists empty, so the adapter is still built, with no rows.
        ArrayList<AudioColumnsBean.ColumnBean.ListBean> list = AudioPlayerManager.getInstance().getPlayList();
        if (list != null) {
            Gson gson = new Gson();
            for (AudioColumnsBean.ColumnBean.ListBean item : list) {
                JsonObject o = new JsonObject();
                // The id goes in as text because MyDownloadBean.id is a String.
                o.addProperty("id", String.valueOf(item.getFileID()));
                o.addProperty("title", item.getTitle());
                o.addProperty("publishTime", item.getPublishTime());
                o.addProperty("audioTime", item.getAudioTime());
                // sizeOf turns the text size into the bean's long: " 2048 " gives 2048, and null
                // or "abc" gives 0.
                o.addProperty("audioSizeLong", sizeOf(item.getAudioSize()));
                // Gson fills the bean fields whose names match the JSON keys; state is not among
                // the keys and stays null.
                beans.add(gson.fromJson(o, MyDownloadBean.class));
                episodes.add(item);
            }
        }
        // The adapter is created only here, after the lists are filled. Until then adapter is
        // null, which setBottomNumberHint and queueSelected both check.
        adapter = new DownloadQueeListAdapter(beans, dialogColor, this, this);
        ((RecyclerView) findViewById(R.id.download_quee_recycler)).setAdapter(adapter);
    }

    private static long sizeOf(String size) {
        try {
            return size == null ? 0 : Long.parseLong(size.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Shows how many episodes are checked; allChecked keeps the bottom box in step. */
    public void setBottomNumberHint(boolean allChecked) {
        bottom_checkbox.setChecked(allChecked);
        // With no adapter the count is 0. Zero gives an empty hint, and 3 selected rows give
        // "已选择3个".
        int count = adapter == null ? 0 : adapter.selectedBeans.size();
        hintText.setText(count > 0 ? "已选择" + count + "个" : "");
    }

    private void queueSelected() {
        // With nothing selected the button only shows a toast and creates no download.
        if (adapter == null || adapter.selectedBeans.isEmpty()) {
            ToastUtils.show("请选择要下载的音频");
            return;
        }
        for (MyDownloadBean bean : adapter.selectedBeans) {
            // indexOf uses equals, which MyDownloadBean leaves as identity. Each selected bean
            // must therefore be the very object held in beans for its episode to be found.
            AudioColumnsBean.ColumnBean.ListBean item = episodes.get(beans.indexOf(bean));
            String url = item.getAudioUrl();
            // The extension is the text from the last dot, but only when that dot comes after the
            // last slash; otherwise it is ".mp3". For example, ".../b.m4a" gives ".m4a", while
            // ".../v1.2/track" and a null url give ".mp3".
            String ext = url != null && url.lastIndexOf('.') > url.lastIndexOf('/') ? url.substring(url.lastIndexOf('.')) : ".mp3";
            // A null column ID is passed as 0, so unboxing cannot throw.
            Integer columnId = item.getColumnID();
            // The file name is the title plus the extension, so title "第1集" with ".m4a" gives
            // "第1集.m4a". Each task is built and saved inside the loop.
            DownloadManager2.getInstance()
                    .createBuilder(item.getFileID(), url, item.getTitle() + ext, "audio", columnId == null ? 0 : columnId, item.getAudioTime())
                    .setExtras(item.getPic1())
                    .build()
                    .save();
        }
        // One toast covers the whole batch and is shown after the loop.
        DownloadManager2.getInstance().showQueuedToast(true);
        // Clearing the selection means a second tap on 下载 only shows the empty-selection toast
        // until new rows are checked.
        adapter.resetSelection();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }
}
