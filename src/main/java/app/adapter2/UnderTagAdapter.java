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
 * 标签列表适配器
 */

public class UnderTagAdapter extends BaseAdapter {

    /**
     * Log tag only.
     */
    private String logTag = "CustomUnderColumnAdapter2";
    private ArrayList<NewColumn.myTagsBean> tags;
    private LayoutInflater inflater;
    private Context context;
    public CacheManager store = CacheManager.getInstance(ReaderApplication.applicationContext);
    private boolean darkMode = false;

    public UnderTagAdapter(Context cntext) {
        super();
        this.context = cntext;
        this.inflater = LayoutInflater.from(cntext);
        // Dark mode is read once, when the adapter is built; a later theme change needs a new
        // adapter.
        this.darkMode = ReaderApplication.getInstace().isDarkMode;
    }

    @Override
    public NewColumn.myTagsBean getItem(int position) {
        return tags.get(position);
    }

    /**
     * 设置标签
     */
    public void setTags(ArrayList<NewColumn.myTagsBean> tags) {
        // No notify here; callers must refresh the view themselves. The list is kept by reference.
        this.tags = tags;
    }


    @Override
    public int getCount() {
        // tags must be set before the adapter is attached, or this throws.
        return tags.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UnderTagHolder holder;
        if (convertView == null) {
            holder = new UnderTagHolder();
            convertView = inflater.inflate(R.layout.channel_item, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.text_item);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.lay_channel_item);
            convertView.setTag(holder);
        } else {
            holder = (UnderTagHolder) convertView.getTag();
        }
        NewColumn.myTagsBean item = getItem(position);
        boolean oldV = ReaderApplication.getInstace().olderVersion;
        holder.titleView.setTextSize(oldV ? 16f : 14f);
        // Shows the tag name with no plus prefix, unlike UnderColumnAdapter.
        holder.titleView.setText(item.tagName);
        return convertView;
    }

    private class UnderTagHolder {
        private TextView titleView;
        private RelativeLayout itemLayout;
    }

}
