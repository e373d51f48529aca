/*
 * getBundleExtras has to run before initView: the adapter is handed selectedList and
 * selectedImgNum as they are at that moment, and getBundleExtras replaces selectedList with a new
 * object. The other order would leave the adapter on the empty default list with the limit at 9.
 * Both check callbacks then edit that one list in place, and the finish button returns it as
 * edited.
 */
package com.galvovex.qujing.common.multiplechoicealbun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.NetworkUtils;

import java.util.ArrayList;

import app.gallery.AlbumGridAdapter;
import app.gallery2.ImageQuery;
import app.util4.ToastUtils;

/**
 * Multiple-choice picker over the device's images. Extras: "dataList" (paths already chosen),
 * "selectedImgNum" (most paths allowed). The chosen paths go back in the result's "dataList";
 * leaving without "finish" hands back the list it was given.
 */
public class AlbumActivity extends BaseActivity implements AlbumGridAdapter.CheckListener {

    /**
     * A separate copy from selectedList, so the back key returns the list exactly as it came in,
     * whatever was checked.
     */
    private ArrayList<String> givenList = new ArrayList<>();
    private ArrayList<String> selectedList = new ArrayList<>();
    private int selectedImgNum = 9;

    @Override
    protected String ActivityTitle() {
        return getResources().getString(R.string.album_all);
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.LivingThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.LivingTheme;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_album;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.activity_album;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras == null) {
            return;
        }
        ArrayList<String> dataList = extras.getStringArrayList("dataList");
        if (dataList != null) {
            // Two distinct copies; if both fields shared one list, edits made while choosing would
            // also change what back returns.
            givenList = new ArrayList<>(dataList);
            selectedList = new ArrayList<>(dataList);
        }
        // Falls back to 9 when the extra is absent, the same as the field's default.
        selectedImgNum = extras.getInt("selectedImgNum", 9);
    }

    @Override
    protected void initView() {
        GridView grid = findViewById(R.id.album_grid);
        // selectedList itself is passed, so the adapter and the check callbacks work on the same
        // list object.
        AlbumGridAdapter adapter = new AlbumGridAdapter(this, this, ImageQuery.queryAllImagePaths(this),
                selectedList, false, selectedImgNum, false);
        adapter.setCheckListener(this);
        grid.setAdapter(adapter);
        findViewById(R.id.album_finish_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selectedList);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onItemChecked(CheckBox checkBox, int position, String itemPath, boolean isChecked) {
        onItemCheckToggled(checkBox, position, itemPath, isChecked);
    }

    @Override
    public void onItemCheckToggled(CheckBox checkBox, int position, String itemPath, boolean isChecked) {
        if (isChecked) {
            // The limit is checked before adding: with selectedImgNum 9 and 9 paths chosen, a
            // tenth tick is undone on its checkbox, album_limit is shown formatted with 9, and the
            // list stays at 9.
            if (selectedList.size() >= selectedImgNum) {
                checkBox.setChecked(false);
                ToastUtils.show(String.format(getString(R.string.album_limit), selectedImgNum));
                return;
            }
            // Skips a path already present, so ticking it again adds no duplicate.
            if (!selectedList.contains(itemPath)) {
                selectedList.add(itemPath);
            }
        } else {
            // Removes the first equal path; unticking one that is not listed changes nothing.
            selectedList.remove(itemPath);
        }
    }

    @Override
    public void onBackPressed() {
        // Back also ends with RESULT_OK, handing back the original paths, so the caller gets a
        // dataList either way.
        finishWith(givenList);
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataList", paths);
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }
}
