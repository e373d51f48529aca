package com.example.addresspicker;

import android.content.Context;
import android.widget.LinearLayout;

import com.example.addresspicker.entity.CityEntity;
import com.example.addresspicker.entity.CountyEntity;
import com.example.addresspicker.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

import addresspicker.listener.TripleCallback;
import addresspicker.listener.WheelScrollListener;

/**
 * Three linked wheels: province, city and county. Choosing a province fills the city wheel with
 * its cities, and choosing a city fills the county wheel; the listener then hears the three items
 * that stand chosen.
 */
public class LinkageWheelLayout extends LinearLayout {

    private final WheelView firstWheelView;
    private final WheelView secondWheelView;
    private final WheelView thirdWheelView;
    private List<ProvinceEntity> provinces = new ArrayList<>();
    private TripleCallback linkageListener;

    public LinkageWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        firstWheelView = new WheelView(context);
        secondWheelView = new WheelView(context);
        thirdWheelView = new WheelView(context);
        addView(firstWheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(secondWheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(thirdWheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        firstWheelView.setOnWheelScrollListener(new Selected() {
            @Override
            public void onItemSelected(WheelView view, int selectedItem) {
                fillCities(0);
                notifyLinkage();
            }
        });
        secondWheelView.setOnWheelScrollListener(new Selected() {
            @Override
            public void onItemSelected(WheelView view, int selectedItem) {
                fillCounties(0);
                notifyLinkage();
            }
        });
        thirdWheelView.setOnWheelScrollListener(new Selected() {
            @Override
            public void onItemSelected(WheelView view, int selectedItem) {
                notifyLinkage();
            }
        });
    }

    /** Hears only where a wheel came to rest. */
    private abstract static class Selected implements WheelScrollListener {
        @Override
        public void onScrollingStarted(WheelView view) {
        }

        @Override
        public void onScrollingChanged(WheelView view, int itemIndex) {
        }

        @Override
        public void onScrollingFinished(WheelView view, int finalPosition) {
        }
    }

    public void setOnLinkageSelectedListener(TripleCallback listener) {
        this.linkageListener = listener;
    }

    void setProvinces(List<ProvinceEntity> provinces) {
        this.provinces = provinces != null ? provinces : new ArrayList<ProvinceEntity>();
        firstWheelView.setData(this.provinces);
        firstWheelView.setDefaultPosition(0);
        fillCities(0);
    }

    /** Chooses the items with these names, as far as they are found. */
    void select(String province, String city, String county) {
        firstWheelView.setDefaultValue(province);
        fillCities(0);
        secondWheelView.setDefaultValue(city);
        fillCounties(0);
        thirdWheelView.setDefaultValue(county);
    }

    private void fillCities(int position) {
        Object province = firstWheelView.getCurrentItem();
        List<CityEntity> cities = province instanceof ProvinceEntity
                ? ((ProvinceEntity) province).getCityList() : new ArrayList<CityEntity>();
        secondWheelView.setData(cities);
        secondWheelView.setDefaultPosition(position);
        fillCounties(0);
    }

    private void fillCounties(int position) {
        Object city = secondWheelView.getCurrentItem();
        List<CountyEntity> counties = city instanceof CityEntity
                ? ((CityEntity) city).getCountyList() : new ArrayList<CountyEntity>();
        thirdWheelView.setData(counties);
        thirdWheelView.setDefaultPosition(position);
    }

    private void notifyLinkage() {
        if (linkageListener != null) {
            linkageListener.onTripleResult(firstWheelView.getCurrentItem(),
                    secondWheelView.getCurrentItem(), thirdWheelView.getCurrentItem());
        }
    }

    public WheelView getFirstWheelView() {
        return firstWheelView;
    }

    public WheelView getSecondWheelView() {
        return secondWheelView;
    }

    public WheelView getThirdWheelView() {
        return thirdWheelView;
    }
}
