/*
 * Builds one block of a special-topic page: a header with the sub-column name, and a list of that
 * column's news items. The constructor inflates the layout and creates a NewsAdapter for the
 * column at the given position. bindData later turns the entity list into JSON and flattens each
 * object into a string map with parseJsonToMaps. It then hands those maps to the adapter. bindData
 * must run after construction, because it relies on the adapter and the views.
 */
package com.galvovex.qujing.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.home.ui.adapter.NewsAdapter;
import com.galvovex.qujing.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.qujing.util.JsonUtils;
import com.galvovex.qujing.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpecialItemView extends LinearLayout {

    private View rootView;
    @BindView(R.id.rl_news_specail_item)
    RelativeLayout rlNewsSpecailItem;
    @BindView(R.id.tv_special_sub_column_name)
    TextView tvSpecialSubColumnName;
    @BindView(R.id.mlv_sub_column_list)
    MyListView mlvSubColumnList;
    /**
     * Starts empty and is given to the adapter at construction; bindData later passes a separate
     * list via setData rather than filling this one.
     */
    private ArrayList<HashMap<String, String>> subColumnItems = new ArrayList<>();
    private NewsAdapter adapter;
    private NewsSpecialDataResponse data;

    public SpecialItemView(Context context, Activity activity, ArrayList<NewsSpecialDataResponse> mData, int position) {
        super(context);
        init(context, activity, mData, position);

    }


    /**
     * Turns a JSON array of objects into one map per object, storing every value through toString,
     * so nested objects or arrays become their JSON text. Objects with no keys are dropped. Any
     * parse error ends the loop and returns the maps built so far, so bad input gives a shorter or
     * empty list instead of an exception.
     */
    private ArrayList<HashMap<String, String>> parseJsonToMaps(String jsonString) {
        ArrayList<HashMap<String, String>> maps = new ArrayList<>();
        try {
            JSONArray t_array = new JSONArray(jsonString);
            if (t_array.length() > 0) {
                final int t_len = t_array.length();
                for (int i = 0; i < t_len; i++) {
                    // Each element is turned back into text and reparsed, so an element that is
                    // not an object throws and stops the loop.
                    JSONObject t_tmpObj = new JSONObject(t_array.get(i).toString());
                    HashMap<String, String> t_tmpMap = new HashMap<>();
                    // copy every key of the object as a string value
                    Iterator<String> t_iter = t_tmpObj.keys();
                    while (t_iter.hasNext()) {
                        String t_name = t_iter.next().toString();
                        t_tmpMap.put(t_name, t_tmpObj.get(t_name).toString());
                    }
                    if (t_tmpMap.size() > 0)
                        maps.add(t_tmpMap);
                }
            }
        } catch (Exception ex) {

        }
        return maps;
    }


    /**
     * The layout is inflated with this view as parent and attached to it. mData must hold index
     * position, or get throws before the adapter is created.
     */
    private void init (Context context, Activity activity, ArrayList<NewsSpecialDataResponse> mData,int position){
        rootView = LayoutInflater.from(context).inflate(R.layout.news_special_item,this);
        ButterKnife.bind(rootView);
        NewsSpecialDataResponse.ColumnEntity columnEntity = mData.get(position).getColumn();
        adapter = new NewsAdapter(context, subColumnItems, 0,ExchangeColumnBean.exchangeSpecialColumn(columnEntity));
        mlvSubColumnList.setAdapter(adapter);
    }


    /**
     * An empty or null entity list hides the header, its name and the list. If the list is
     * non-empty but parses to no maps, visibility is left as it was.
     */
    public void bindData(NewsSpecialDataResponse data,boolean isDarkMode) {
        this.data = data;
        List<NewsSpecialDataResponse.ListEntity> listEntities = data.getList();
        if (listEntities != null && listEntities.size() > 0) {
            String jsonNewsArray = JsonUtils.toJsonString(listEntities);
            ArrayList<HashMap<String, String>> items = parseJsonToMaps(jsonNewsArray);
            if (items.size() > 0) {
                rlNewsSpecailItem.setVisibility(View.VISIBLE);
                tvSpecialSubColumnName.setVisibility(View.VISIBLE);
                mlvSubColumnList.setVisibility(View.VISIBLE);
                if(adapter!=null){
                    // The data and the dark-mode flag are both set before the single notify call,
                    // so one redraw uses both.
                    adapter.setData(items);
                    adapter.setDarkMode(isDarkMode);
                    adapter.notifyDataSetChanged();
                }
                // data.getColumn() must be non-null here, or setting the header text throws.
                tvSpecialSubColumnName.setText(data.getColumn().getColumnName());
            }
        } else {
            rlNewsSpecailItem.setVisibility(View.GONE);
            tvSpecialSubColumnName.setVisibility(View.GONE);
            mlvSubColumnList.setVisibility(View.GONE);
        }
    }
}
