/*
 * Lists edition names as strings and highlights one of them by index. The constructor accepts any
 * list but casts it to List<String>, so its elements have to be strings. setSelectedIndex only
 * moves the highlight index, and the caller must notify the adapter to redraw. getView pads
 * one-character names with a leading zero and styles the selected row differently from the rest.
 */
package app.epaper;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;

import java.util.List;

/**
 * Description: 版面adapter
 */
public class EpaperEditionAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;
    private int selected;

    public EpaperEditionAdapter(Context mContext, List<?> items, int mSelected) {
        this.context = mContext;
        this.items = (List<String>) items;
        this.selected = mSelected;
    }

    /**
     * Rows pick up the new index the next time they are bound.
     */
    public void setSelectedIndex(int index){
        this.selected = index;
    }

    //获取条目数量
    @Override
    public int getCount() {
        return items.size();
    }

    //获取条目的数据
    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    //获取条目ID
    @Override
    public long getItemId(int i) {
        return i;
    }

    //创建条目布局文件
    @Override
    public View getView(int i, View convertView, ViewGroup view) {
        EditionHolder holder = null;
        if (convertView == null) {
            holder = new EditionHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.epaper_edition_item_layout, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.parent = (FrameLayout) convertView.findViewById(R.id.parent_layot);
            holder.selectBg = (ImageView) convertView.findViewById(R.id.select_bg);
            convertView.setTag(holder);
        } else {
            holder = (EditionHolder) convertView.getTag();
        }
        // Names shorter than two characters get a leading zero, so "3" becomes "03" and "12" stays
        // "12".
        String editionStr = items.get(i).length() < 2 ? "0" + items.get(i) : items.get(i);
        holder.name.setText(editionStr);

        // The selected row shows its background tinted with the app's dialog color, with white
        // text.
        if (i == selected) {
            holder.selectBg.setColorFilter(ReaderApplication.getInstace().dialogColor);
            holder.selectBg.setVisibility(View.VISIBLE);
            holder.name.setTextColor(Color.WHITE);
        } else {
            // INVISIBLE hides the background but keeps its space, so selected and plain rows line
            // up. Unselected text is black, or the dark-mode title color.
            holder.selectBg.setVisibility(View.INVISIBLE);
            holder.name.setTextColor(ReaderApplication.getInstace().isDarkMode?context.getResources().getColor(R.color.title_text_color_dark):Color.BLACK);
        }

        return convertView;
    }

    class EditionHolder {
        TextView name;
        FrameLayout parent;
        ImageView selectBg;
    }
}
