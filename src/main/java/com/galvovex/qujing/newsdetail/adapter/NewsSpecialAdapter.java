/*
 * Shows one row per special-topic column, with the column name, a nested list of that column's
 * articles and a "more" link. getView reuses rows through a ViewHolder kept as the row's tag.
 * parseJsonArray turns the column's raw list into string maps, and a NewsAdapter shows those maps
 * in the nested list. The "more" link opens HomeServiceNewsListActivity for the column, or shows a
 * toast when the column has no items.
 */
package com.galvovex.qujing.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.home.ui.adapter.NewsAdapter;
import com.galvovex.qujing.home.ui.service.HomeServiceNewsListActivity;
import com.galvovex.qujing.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.qujing.util.GsonUtils;
import app.util4.ToastUtils;
import com.galvovex.qujing.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsSpecialAdapter extends BaseAdapter{

    /**
     * The adapter reads this list on every call and keeps no copy of it.
     */
    private ArrayList<NewsSpecialDataResponse> columnList;
    private Context context;
    /**
     * Builds the nested NewsAdapter and starts the column activity, while context is used only for
     * inflating rows and showing toasts.
     */
    private Activity activity;

    public NewsSpecialAdapter(Activity activity, Context context, ArrayList<NewsSpecialDataResponse> columnList) {
        this.activity = activity;
        this.context = context;
        this.columnList = columnList;
    }

    @Override
    public int getCount() {
        return columnList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A fresh row is inflated and its holder stored as the tag, while a recycled row brings
        // its holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.news_special_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the click listener below can read this position's column and list.
        final NewsSpecialDataResponse.ColumnEntity column = columnList.get(position).getColumn();
        String columnName = column.getColumnName();
        viewHolder.tvSpecialSubColumnName.setText(columnName);

        final List list = columnList.get(position).getList();
        // Writing the list to JSON with Gson and parsing it back gives one String-to-String map
        // per element, which is the form NewsAdapter is given.
        ArrayList<HashMap<String,String>> listMap = parseJsonArray(GsonUtils.toJson(list));

        // With an empty list the adapter is cleared, so the nested list does not keep the adapter
        // the recycled row already had.
        if (list.size() > 0) {
            NewsAdapter newsAdapter = new NewsAdapter(activity, listMap,0,ExchangeColumnBean.exchangeSpecialColumn(column));
            viewHolder.mlvSubColumnList.setAdapter(newsAdapter);
        } else {
            viewHolder.mlvSubColumnList.setAdapter(null);
        }

        // A new listener is set on every bind and replaces the one the recycled row held, so a
        // click always uses this position's column.
        viewHolder.tvSpecialSubMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (list.size() > 0) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Appending "" turns the id and the name into strings, so a null name becomes
                    // the text "null".
                    bundle.putString("thisAttID", column.getColumnID() + "");
                    bundle.putString("columnName", column.getColumnName() + "");
                    intent.putExtras(bundle);
                    intent.setClass(activity.getBaseContext(),
                            HomeServiceNewsListActivity.class);
                    activity.startActivity(intent);
                } else {
                    ToastUtils.show(context, ReaderApplication.getInstace()
                            .getResources().getString(R.string.detail_column_no_data));
                }
            }
        });

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return columnList.get(position);
    }


    /**
     * Json数组解析成相应的内部对象串
     */
    private ArrayList<HashMap<String,String>> parseJsonArray(String jsonString){
        // Each array element becomes a map from its keys to the toString of each value, so nested
        // objects stay JSON text and numbers become decimal text, e.g. {"id":5,"t":"a"} gives
        // {"id":"5","t":"a"}. Elements with no keys are left out.
        ArrayList<HashMap<String,String>> hashMapArrayList = new ArrayList<HashMap<String,String>>();
        JSONArray jsonArray=null;
        JSONObject jsonObject=null;
        // Any exception, such as an element that is not an object, ends parsing and returns the
        // maps collected so far, which may be an empty list.
        try {
            jsonArray = new JSONArray(jsonString);
            if (jsonArray.length() > 0) {
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    jsonObject = new JSONObject(jsonArray.get(i).toString());
                    HashMap<String, String> listem = new HashMap<String,String>();
                    Iterator it = jsonObject.keys();
                    while(it.hasNext()){
                        String key = it.next().toString();
                        String value =jsonObject.get(key).toString();

                        listem.put(key,value);
                    }
                    if(listem.size()>0) {
                        hashMapArrayList.add(listem);
                    }
                }
            }
        }catch(Exception e) {

        }
        return hashMapArrayList;
    }

    /**
     * Holds the row's three views, which ButterKnife finds by id when the row is first inflated.
     */
    static class ViewHolder {
        @BindView(R.id.tv_special_sub_column_name)
        TextView tvSpecialSubColumnName;
        @BindView(R.id.mlv_sub_column_list)
        MyListView mlvSubColumnList;
        @BindView(R.id.tv_special_sub_more)
        TextView tvSpecialSubMore;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
