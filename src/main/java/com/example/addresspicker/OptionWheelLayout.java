package com.example.addresspicker;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.List;

import addresspicker.listener.ItemCallback;
import addresspicker.listener.WheelScrollListener;

/**
 * One wheel of options; the listener hears the position and item where the wheel comes to rest.
 */
public class OptionWheelLayout extends FrameLayout {

    private final WheelView wheelView;
    private ItemCallback optionSelectedListener;

    public OptionWheelLayout(Context context) {
        super(context);
        wheelView = new WheelView(context);
        addView(wheelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        wheelView.setOnWheelScrollListener(new WheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView view) {
            }

            @Override
            public void onScrollingChanged(WheelView view, int itemIndex) {
            }

            @Override
            public void onScrollingFinished(WheelView view, int finalPosition) {
            }

            @Override
            public void onItemSelected(WheelView view, int selectedItem) {
                if (optionSelectedListener != null) {
                    optionSelectedListener.onItemSelected(selectedItem, view.getCurrentItem());
                }
            }
        });
    }

    void setData(List<?> options) {
        wheelView.setData(options);
    }

    public void setOnOptionSelectedListener(ItemCallback listener) {
        this.optionSelectedListener = listener;
    }

    public WheelView getWheelView() {
        return wheelView;
    }
}
