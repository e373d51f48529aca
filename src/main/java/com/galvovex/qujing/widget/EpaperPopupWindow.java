/*
 * Popup list that shows the "name" value of each map in a list of string maps. The constructor
 * inflates the layout and attaches the adapter and the optional click listener. It then sizes the
 * window to a third of the given width, and to the application's screen height minus the pad or a
 * fixed 400 px. The background is a fully transparent drawable, and PopupListAdapter reads the
 * items field directly.
 */
package com.galvovex.qujing.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class EpaperPopupWindow extends PopupWindow {
    private View contentView;
    private ListView listView;
    private ArrayList<HashMap<String, String>> items;
    private int screenWidth;
    /**
     * The adapter reads the same list object passed to the constructor, so changes to that list
     * show once the adapter is notified.
     */
    public PopupListAdapter adapter;
    private Activity activity;

    public EpaperPopupWindow(int screenWidth, Activity context, AdapterView.OnItemClickListener listener, int h, int pad, ArrayList items) {
        super(context);
        // 设置布局的参数
        this.screenWidth = screenWidth;
        this.activity = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.view_epaper_popwin, null);
        listView=(ListView)contentView.findViewById(R.id.listview_epaper_pop);
        if (listener!=null){
            listView.setOnItemClickListener(listener);
        }
        this.items = items;
        adapter = new PopupListAdapter();
        listView.setAdapter(adapter);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        getContentView().measure(0,0);
        int popWidth = getContentView().getMeasuredWidth();
        // 设置弹出窗体的宽
        this.setWidth(screenWidth / 3);
        // A screen height of 1920 and pad 200 give 1920 - 200 - 120 = 1600 px; a pad of zero or
        // less falls back to 400 px.
        if(pad>0)this.setHeight(getScreenHeight() - pad-120);
        else this.setHeight(400);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimTools);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x0000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * Returns the screen height stored on the application object, or 300 when no activity is held.
     */
    public int getScreenHeight() {
        if(activity!=null){
            return ReaderApplication.getInstace().screenHeight;
        }else {
            return 300;
        }
    }

    class PopupListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list behaves as an empty one.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when convertView is null; its holder is kept in the
            // view's tag and reused on later calls.
            PopupItemHolder holder = null;
            if (convertView == null) {
                holder = new PopupItemHolder();
                convertView = View.inflate(activity, R.layout.epaper_popwin_item, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_epaper_pop_item);
                convertView.setTag(holder);
            } else {
                holder = (PopupItemHolder) convertView.getTag();
            }
            // Each item must be a map, and a missing "name" key leaves the row's text empty.
            String name = items.get(position).get("name");
            holder.nameText.setText(name);
            return convertView;
        }
    }

    private class PopupItemHolder {
        private TextView nameText;
    }
}
