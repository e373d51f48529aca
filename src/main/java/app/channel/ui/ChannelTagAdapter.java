/*
 * Supplies one view per ClassTagBean to an AdapterView. Selected tags are drawn with a rounded
 * outline in the application's dialog color, and unselected ones with a plain border. setTags must
 * run before the adapter is used, because getCount reads the list directly; it also marks the tags
 * found in the caller's selection map. A click on a tag's text flips that bean's isSelect flag,
 * reports the bean and its new state to the OnTagSelectListener, and redraws the whole list.
 */
package app.channel.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.classTag.bean.ClassTagBean;
import com.galvovex.qujing.util.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;

import storage.CacheManager;

public class ChannelTagAdapter extends BaseAdapter {
    private String logTag = "CustomUnderColumnAdapter2";
    private Context context;
    private LayoutInflater inflater;
    public ArrayList<ClassTagBean> tags;
    private OnTagSelectListener listener;
    public CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * Read once from the application in the constructor, so a theme change after construction is
     * not picked up until a new adapter is made.
     */
    private boolean darkMode = false;

    public interface OnTagSelectListener {
        /**
         * tag carries the bean's isSelect value after the toggle, so true means the tag has just
         * become selected.
         */
        public void onTagSelected(ClassTagBean classTagBean, boolean tag);
    }

    public ChannelTagAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        darkMode = ReaderApplication.getInstace().isDarkMode;
    }

    @Override
    public int getCount() {
        return this.tags.size();
    }

    @Override
    public ClassTagBean getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        this.listener = onTagSelectListener;
    }

    /**
     * Only turns flags on: a bean already marked isSelect stays marked even when its id is absent
     * from selectedList. The map value must be the id's decimal string. For example, tag id 7 with
     * selectedList {7: "7"} is selected, while {7: "07"} is not. The beans in the caller's list
     * are changed in place, and that same list object is kept.
     */
    public void setTags(ArrayList<ClassTagBean> tags, HashMap<Integer, String> selectedList) {
        for (int i = 0; i < tags.size(); i++) {
            ClassTagBean tag = tags.get(i);
            String sId = selectedList.get(tag.id);
            if ((tag.id + "").equals(sId)) {
                tags.get(i).isSelect = true;
            }
        }
        this.tags = tags;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        View view = convertView;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.channel_item, parent, false);
            viewHolder.tagText = (TextView) view.findViewById(R.id.text_item);
            viewHolder.tagLayout = (RelativeLayout) view.findViewById(R.id.lay_channel_item);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        ClassTagBean tag = getItem(position);
        boolean isOlder = ReaderApplication.getInstace().olderVersion;
        // Set on every bind, like the backgrounds below, because a recycled row keeps whatever the
        // previous position left on it.
        viewHolder.tagText.setTextSize(isOlder ? 16 : 14);
        viewHolder.tagText.setText(tag.tagName);
        viewHolder.tagLayout.setBackground(null);

        if (tags.get(position).isSelect) {
            viewHolder.tagText.setBackgroundResource(R.drawable.border_bg_textview_cornner2);
            GradientDrawable gradientDrawable = new GradientDrawable();
            // The fill is transparent in dark mode, so only the 0.5dp stroke shows. The corner
            // radius comes from the news-list round size setting, converted from dp to pixels.
            gradientDrawable.setColor(darkMode? context.getResources().getColor(R.color.transparent):context.getResources().getColor(R.color.button_bg_color_light));
            gradientDrawable.setCornerRadius(DensityUtils.dip2px(context, ReaderApplication.getInstace().configBean.NewsListSetting.news_list_round_size));
            gradientDrawable.setStroke(DensityUtils.dip2px(context, 0.5f), ReaderApplication.getInstace().dialogColor);
            viewHolder.tagText.setBackground(gradientDrawable);
            viewHolder.tagText.setTextColor(ReaderApplication.getInstace().dialogColor);
        } else {
            viewHolder.tagText.setTextColor(context.getResources().getColor(darkMode? R.color.title_text_color_dark:R.color.title_text_color_light));
            viewHolder.tagText.setBackground(context.getResources().getDrawable(R.drawable.border_bg_textview_cornner));
        }
        viewHolder.tagText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a click does nothing: the flag is not toggled and the list
                // is not redrawn.
                if (listener != null) {
                    boolean boo = tags.get(position).isSelect;
                    tags.get(position).isSelect = !boo;
                    listener.onTagSelected(tags.get(position), tags.get(position).isSelect);
                    notifyDataSetChanged();
                }
            }
        });
        return view;
    }

    private class ViewHolder {
        private TextView tagText;
        private RelativeLayout tagLayout;
    }
}
