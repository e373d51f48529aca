/*
 * Fills a ListView from a list of string-keyed maps, where each row is either a column heading or
 * a news entry, chosen by the "type" key. setData has to run before the list is shown. It stores
 * the rows and the context and picks the image placeholder: a bitmap from the storage root when
 * the theme names a placeholder image and that file exists, otherwise a bundled drawable. getView
 * reuses recycled views by reading the row type stored on them, and binds either the heading text
 * or a news title, optional picture and read-state color. Tapping a news row opens the e-paper
 * news detail activity with that row's id, title, curl and version.
 */
package app.epaper;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.digital.epaper.ui.EpaperNewsDetailService;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.RoundAngleFrameLayout;
import com.galvovex.qujing.util.StringUtils;

import analytics.ReadStatusHelper;
import analytics.StoragePaths;
import app.gray.ImageFilters;
import app.util3.ClickGuard;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 专栏新闻列表
 * 该类将组织放入的list中的数据，然后加载入listview中显示
 */
public class ColumnNewsAdapter extends BaseAdapter {
    /**
     * These values are also returned by getItemViewType, stored on views under WHAT_TYPE_TAG and
     * used as case labels 0 and 1 in getView.
     */
    private final int TYPE_TITLE = 0;//标记条目不同布局的参数
    private final int TYPE_NEWS = 1;
    private ArrayList<HashMap<String, Object>> items;
    private Context context;
    private ThemeData theme;
    public HashMap<Integer,Integer> positionMap;
    private Drawable placeholder;

    public ColumnNewsAdapter() {
        // The application object itself serves as the theme. Its placeholder, Wi-Fi and gray flags
        // decide how pictures are shown.
        theme = (ThemeData) ReaderApplication.applicationContext;
        positionMap = new HashMap<>();
    }

    public void setData(ArrayList<HashMap<String, Object>> items, Context context) {
        this.items = items;
        this.context = context;
        // The file-based placeholder is used only when the theme names a placeholder image and
        // "bitmap_md43.png" exists under the storage root. If either check fails, the bundled
        // holder drawable is used.
        if (theme!=null&&!StringUtils.isEmpty(theme.placeholderImg)&&(new File(StoragePaths.rootPath+"/"+"bitmap_md43.png").exists())){
            placeholder = new BitmapDrawable(BitmapUtils.loadBitmap(StoragePaths.rootPath+"/"+"bitmap_md43.png"));
        }else {
            placeholder = context.getResources().getDrawable(R.drawable.holder_43);
        }

    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * 不同布局的item
     * 区分开标题还是新闻
     */
    @Override
    public int getItemViewType(int position) {
        HashMap<String, Object> item = items.get(position);
        // A row with no "type" key, or with type 0, is a heading; any other integer makes it news.
        // So {} is a heading and {"type": 1} is a news row.
        if (!item.containsKey("type") || (Integer) item.get("type") == TYPE_TITLE) {
            return TYPE_TITLE;
        } else {
            return TYPE_NEWS;
        }
    }

    //设置为两个布局，一个是标题条目， 一个是新闻条目
    @Override
    public int getViewTypeCount() {
        // The value two matches the two layouts. ListView keeps a separate recycle pool for each
        // view type, so a reused view handed to getView has the same layout as the row being
        // bound.
        return 2;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ColumnTitleHolder columnTitleHolder = null;
        NewsHolder newsHolder = null;
        int type = -1;
        // A reused view carries its holder under the default tag and its type under WHAT_TYPE_TAG.
        // Both are set together when the view is inflated, so the casts below match.
        if (view != null && view.getTag() != null) {
            type = (Integer) view.getTag(R.id.WHAT_TYPE_TAG);
            switch (type) {
                case 0:
                    columnTitleHolder = (ColumnTitleHolder) view.getTag();
                    break;
                case 1:
                    newsHolder = (NewsHolder) view.getTag();
                    break;
            }
        } else {
            type = getItemViewType(position);
            switch (type) {
                case 0:
                    view = LayoutInflater.from(context).inflate(R.layout.digital_fragment2_columnitem_new, viewGroup, false);
                    columnTitleHolder = new ColumnTitleHolder(view);
                    view.setTag(columnTitleHolder);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 1:
                    view = LayoutInflater.from(context).inflate(R.layout.digital_fragment2_columnt_listitem_new, viewGroup, false);
                    newsHolder = new NewsHolder(view);
                    view.setTag(newsHolder);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
            }
        }
        // `type` holds 0 or 1 on both paths, so exactly one holder is non-null here.
        switch (type) {
            case 0:
                // Headings take the app's dialog color and show the row's "name" value, trimmed.
                columnTitleHolder.title.setTextColor(ReaderApplication.getInstace().dialogColor);
                columnTitleHolder.title.setText(items.get(position).get("name").toString().trim());
                break;
            case 1:
                newsHolder.title.setText(items.get(position).get("title").toString().trim());
                // News rows must carry a "pic1" value. An empty one hides the whole picture frame.
                if (!StringUtils.isEmpty(items.get(position).get("pic1").toString())) {
                    newsHolder.picFrame.setVisibility(View.VISIBLE);
                    String url = items.get(position).get("pic1").toString();
                    // Pictures are downloaded only on Wi-Fi, scaled to 360x270 and cached on disk
                    // as the resized result. On other networks the row shows just the placeholder.
                    if (theme.isWiFi) {
                        Glide.with(context)
                                .load(url)
                                .override(360, 270)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(placeholder)
                                .into(newsHolder.pic);
                        // Grayscale is applied only when themeGray equals 1, and only to pictures
                        // loaded over Wi-Fi.
                        if (theme.themeGray == 1) {
                            ImageFilters.applyGrayscale(newsHolder.pic);
                        }
                    } else {
                        newsHolder.pic.setImageDrawable(placeholder);
                    }
                } else {
                    newsHolder.picFrame.setVisibility(View.GONE);
                }
                newsHolder.line.setVisibility(View.VISIBLE);

                // Read state is looked up by the row's "id" parsed as an integer. Read titles are
                // dark gray, and unread ones use the normal list color for the current light or
                // dark mode.
                if (ReadStatusHelper.isNewsRead(context, Integer.valueOf(items.get(position).get("id").toString()))) {
                    newsHolder.title.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    newsHolder.title.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode?R.color.new_list_text_color_nomal_dark:R.color.new_list_text_color_nomal));
                }
                // A final copy is kept so the anonymous click listener can recolor this row's
                // title.
                final NewsHolder holder= newsHolder;
                view.setOnClickListener(new View.OnClickListener() {//打开新闻详情页面
                    @Override
                    public void onClick(View view) {
                        // Repeated taps that ClickGuard reports as too fast are ignored, so only
                        // one detail screen opens.
                        if (ClickGuard.isFastClick() ) {
                            return;
                        }
                        // The title is recolored right away so the row looks read without waiting
                        // for the next bind.
                        holder.title.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode?R.color.new_list_text_color_nomal_dark:R.color.dark_gray));
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putInt("news_id", Integer.valueOf(items.get(position).get("id").toString()));
                            bundle.putInt("column_id", 999999999);
                            bundle.putString("news_title", items.get(position).get("title").toString());
                            bundle.putString("column_url", items.get(position).get("curl").toString());
                            bundle.putString("article_version",items.get(position).get("version").toString());
                            bundle.putString("news_abstract", "");
                            intent.putExtras(bundle);
                            intent.setClass(context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                            // The new-task flag lets the detail activity start even when the
                            // stored context is not an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);

                    }
                });

                break;
        }
        return view;
    }

    /**
     * Caches the views of the news row layout so recycled rows skip the findViewById lookups.
     */
    class NewsHolder {
        TextView title;
        ImageView pic;
        RoundAngleFrameLayout picFrame;
        View line;

        NewsHolder(View view) {
            title = (TextView) view.findViewById(R.id.fragment2_column_list_TV);
            pic = (ImageView) view.findViewById(R.id.sa_img_news_image);
            picFrame = (RoundAngleFrameLayout) view.findViewById(R.id.sa_img_news_raf1);
            line = view.findViewById(R.id.fragment2_column_list_v);
        }
    }

    /**
     * Caches the heading text view of the column title layout.
     */
    class ColumnTitleHolder {
        TextView title;

        ColumnTitleHolder(View view) {
            title = (TextView) view.findViewById(R.id.fragment2_columnitem_title);
        }
    }
}
