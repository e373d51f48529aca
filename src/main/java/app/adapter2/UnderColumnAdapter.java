package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.NewColumn;

import java.util.ArrayList;

import storage.CacheManager;

/**
 * CustomUnderColumnAdapter
 * 待添加栏目列表
 */

public class UnderColumnAdapter extends BaseAdapter {

    /**
     * Log tag only.
     */
    private String logTag = "CustomUnderColumnAdapter";
    private ArrayList<NewColumn> columns;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Shared cache handle; this adapter never reads it.
     */
    public CacheManager store = CacheManager.getInstance(ReaderApplication.applicationContext);
    private boolean darkMode = false;

    public TextView emptyHint;
    /**
     * Region type; AboveColumnAdapter passes it as the cache key type for the first group.
     */
    public int tabType;//栏目区域类型

    public UnderColumnAdapter(Context cntext, boolean mode, TextView tv, int type) {
        super();
        this.context = cntext;
        this.inflater = LayoutInflater.from(cntext);
        darkMode = mode;
        emptyHint = tv;
        tabType = type;
    }

    @Override
    public NewColumn getItem(int position) {
        return columns.get(position);
    }

    /**
     * 设置栏目，更新空提示
     */
    public void setColumns(ArrayList<NewColumn> columns) {
        // The list is kept by reference and must be non-null. The hint is only updated here, so
        // later edits to the list need another setColumns call to show or hide it.
        this.columns = columns;
        if (columns.size() > 0) {
            emptyHint.setVisibility(View.GONE);
        } else {
            emptyHint.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getCount() {
        // Throws if called before setColumns.
        return columns.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UnderColumnHolder holder;
        // Views are recycled through the holder tag; each bind resets the text size and text, so
        // no stale values show.
        if (convertView == null) {
            holder = new UnderColumnHolder();
            convertView = inflater.inflate(R.layout.channel_item, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.text_item);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.lay_channel_item);
            convertView.setTag(holder);
        } else {
            holder = (UnderColumnHolder) convertView.getTag();
        }
        NewColumn item = getItem(position);
        boolean oldV = ReaderApplication.getInstace().olderVersion;
        holder.titleView.setTextSize(oldV ? 16f : 14f);
        // The plus prefix marks the entry as one that can be added.
        holder.titleView.setText("+" + item.columnName);
        return convertView;
    }

    private class UnderColumnHolder {
        private TextView titleView;
        private RelativeLayout itemLayout;
    }

}
