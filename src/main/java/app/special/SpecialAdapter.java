/*
 * Supplies rows for a list view from a list of special-topic responses, one row per element.
 * getView reuses a recycled row through the holder stored in its tag, so each SpecialItemView is
 * built once and then rebound by position, with the hideReadCount flag passed into every bind.
 */
package app.special;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.gray.Logger2;

import com.galvovex.qujing.newsdetail.adapter.SpecialItemView;
import com.galvovex.qujing.newsdetail.bean.NewsSpecialDataResponse;

import java.util.ArrayList;

public class SpecialAdapter extends BaseAdapter {
  private Context context;
  private Activity activity;
  private ArrayList<NewsSpecialDataResponse> items;
  /**
   * Read on each bind, so a change through setHideReadCount shows only on rows bound after it; the
   * setter does not refresh the list itself.
   */
  private boolean hideReadCount = false;
  public SpecialAdapter(Activity activity, Context context, ArrayList<NewsSpecialDataResponse> items) {
    this.activity = activity;
    this.context = context;
    this.items = items;
  }
  public void setHideReadCount(boolean hideReadCount) {
    this.hideReadCount = hideReadCount;
  }
  @Override
  public int getCount(){
    return items.size();
  }
  @Override
  public Object getItem(int position) {
    return items.get(position);
  }
  @Override
  public long getItemId(int position) {
    return position;
  }
  @Override
  public View getView(int position, View convertView, ViewGroup parent){
    SpecialViewHolder holder;
    // A fresh row is built with the list and the position it first appears at; when it is reused,
    // bindData rebinds it to other positions.
    if(convertView==null){
      convertView = new SpecialItemView(context,activity,items,position);
      holder = new SpecialViewHolder();
      holder.specialItemView = (SpecialItemView)convertView;
      convertView.setTag(holder);
    }else{
      holder = (SpecialViewHolder) convertView.getTag();
    }
    Logger2.warn("NewsSpecialAdapter2", "NewsSpecialAdapter2-hideReadCountFromServer-1:"+hideReadCount);

    holder.specialItemView.bindData(items.get(position),hideReadCount);
    return convertView;
  }
  static class SpecialViewHolder {
    SpecialItemView specialItemView;
  }

}
