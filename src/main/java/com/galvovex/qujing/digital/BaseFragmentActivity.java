/*
 * Abstract base for screens. On creation it keeps the application context and a reference to
 * itself, and builds a detached view carrying the night-mode mask ID. It also exposes paging and
 * selection fields for subclasses: page index and size, selected index, scroll offset, a column
 * count of four, an item list of string maps and a container.
 */
package com.galvovex.qujing.digital;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public abstract class BaseFragmentActivity extends BaseActivity {
    protected Context context;
    protected Activity activity;
    private View maskView;
    protected final int columnCount = 4;
    protected LinearLayout container = null;
    protected ArrayList<HashMap<String, String>> items = new ArrayList<>();
    protected int pageIndex = 0;
    protected int pageSize = 0;
    protected int selectedIndex = 0;
    protected int scrollOffset = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();

        activity = BaseFragmentActivity.this;
        maskView=new View(this);
        maskView.setId(R.id.view_nightmode_mask);
        // 0x80000000 is ARGB black at half alpha.
        maskView.setBackgroundColor(0x80000000);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
