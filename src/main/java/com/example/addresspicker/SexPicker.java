package com.example.addresspicker;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

import addresspicker.listener.IndexedCallback;

/**
 * Picks 男 or 女 on one wheel. OK hands the chosen position and text to the listener.
 */
public class SexPicker extends PickerDialog {

    private static final List<String> OPTIONS = Arrays.asList("男", "女");

    private final OptionWheelLayout wheelLayout;
    private IndexedCallback optionPickedListener;

    public SexPicker(Activity activity) {
        super(activity);
        wheelLayout = new OptionWheelLayout(activity);
        wheelLayout.setData(OPTIONS);
        setBodyView(wheelLayout);
    }

    /**
     * The wheel here does not wrap around: with only two options both rows are in sight at once,
     * so there is nothing to loop to.
     */
    public void setCyclicEnabled(boolean cyclicEnabled) {
    }

    /** Shows this option first; an empty or unknown value leaves the first option chosen. */
    public void setDefaultValue(String sex) {
        wheelLayout.getWheelView().setDefaultValue(sex);
    }

    public void setOnOptionPickedListener(IndexedCallback listener) {
        this.optionPickedListener = listener;
    }

    public OptionWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public WheelView getWheelView() {
        return wheelLayout.getWheelView();
    }

    @Override
    protected void onOk() {
        if (optionPickedListener != null) {
            WheelView wheel = wheelLayout.getWheelView();
            optionPickedListener.onItemChanged(wheel.getCurrentPosition(), wheel.getCurrentItem());
        }
    }
}
