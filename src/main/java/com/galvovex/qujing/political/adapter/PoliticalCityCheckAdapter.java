/*
 * Feeds a list widget with one of three region levels, all kept in this adapter. The level field
 * picks which list getCount, getItem and getView read: 0 for regionList, 1 for cityList, 2 for
 * districtList. A caller moves down the levels by handing in the next list and switching the
 * level, and each setter refreshes the widget itself.
 */
package com.galvovex.qujing.political.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.political.model.PoliticalCatalogResponse;
import com.galvovex.qujing.widget.TypefaceTextView;

import java.util.ArrayList;

public class PoliticalCityCheckAdapter extends BaseAdapter {
    private Context context;
    public ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> regionList = new ArrayList<>();
    public ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> cityList = new ArrayList<>();
    public ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> districtList = new ArrayList<>();

    private ThemeData theme;
    /**
     * Level 0 selects regionList, 1 selects cityList and 2 selects districtList; any other value
     * gives an empty list.
     */
    private int level = 0;

    public int getLevel() {
        return level;
    }

    /**
     * Replaces the list rather than copying it, so later changes to the caller's list show up here
     * after the next refresh.
     */
    public void setCityList(ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> cityList) {
        this.cityList = cityList;
        notifyDataSetChanged();
    }

    public void setDistrictList(ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> districtList) {
        this.districtList = districtList;
        notifyDataSetChanged();
    }

    /**
     * Set the matching list before or together with the level, so getCount and getView never read
     * a list that is out of step.
     */
    public void setLevel(int level) {
        this.level = level;
        notifyDataSetChanged();
    }



    public PoliticalCityCheckAdapter(Context context, ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> regionList) {
        this.context = context;
        this.regionList = regionList;
        this.theme = (ThemeData) ReaderApplication.applicationContext;
    }

    @Override
    public int getCount() {
        if (level == 0) {
            return regionList.size();
        }
        if (level == 1) {
            return cityList.size();
        }
        if (level == 2) {
            return districtList.size();
        }
        // Any level outside 0–2 reports no rows, so getView is never called for it.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (level == 0) {
            return regionList.get(position);
        }
        if (level == 1) {
            return cityList.get(position);
        }
        if (level == 2) {
            return districtList.get(position);
        }
        // For an unknown level this returns the boxed Integer 0, not a bean, so callers that cast
        // the result must keep level within 0–2.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each row gets a
        // fresh holder and binding.
        convertView = LayoutInflater.from(context).inflate(R.layout.political_city_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(convertView);
        if (level == 0) {
            viewHolder.item_tv.setText(regionList.get(position).getName());
        }
        if (level == 1) {
            viewHolder.item_tv.setText(cityList.get(position).getName());
        }
        if (level == 2) {
            viewHolder.item_tv.setText(districtList.get(position).getName());
        }
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.item_tv)
        TypefaceTextView item_tv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
