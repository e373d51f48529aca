// Stand-in for com.youzan.androidsdk.hybrid.internal.CheckoutBar (Youzan shop SDK, not served): the cart's bottom
// bar, a box that picks all goods, the total, and the checkout button ("删除" in its place while editing).
package com.youzan.androidsdk.hybrid.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class CheckoutBar extends LinearLayout {
    private final CheckBox pick;
    private final TextView summary;
    private final Button pay;
    private final Button delete;
    private CompoundButton.OnCheckedChangeListener pickedListener;

    public CheckoutBar(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        pick = new CheckBox(context);
        pick.setText("全选");
        addView(pick);
        summary = new TextView(context);
        summary.setGravity(Gravity.END);
        addView(summary, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        pay = new Button(context);
        addView(pay);
        delete = new Button(context);
        delete.setText("删除");
        delete.setVisibility(View.GONE);
        addView(delete);
        setSummary(0, 0.0);
    }

    public void setOnPickedListener(CompoundButton.OnCheckedChangeListener listener) {
        pickedListener = listener;
        pick.setOnCheckedChangeListener(listener);
    }

    public void setOnDeleteListener(OnClickListener listener) {
        delete.setOnClickListener(listener);
    }

    public void setOnPayListener(OnClickListener listener) {
        pay.setOnClickListener(listener);
    }

    /** Sets the box without telling the listener (it hears the buyer's taps only). */
    public void setPick(boolean picked) {
        pick.setOnCheckedChangeListener(null);
        pick.setChecked(picked);
        pick.setOnCheckedChangeListener(pickedListener);
    }

    public void setActive(boolean active) {
        pay.setEnabled(active);
    }

    public void setSummary(int count, double total) {
        summary.setText(String.format(Locale.getDefault(), "合计: ¥%.2f", total));
        pay.setText(String.format(Locale.getDefault(), "结算(%d)", count));
    }

    public void enterEditMode() {
        summary.setVisibility(View.INVISIBLE);
        pay.setVisibility(View.GONE);
        delete.setVisibility(View.VISIBLE);
    }

    public void exitEditMode() {
        summary.setVisibility(View.VISIBLE);
        pay.setVisibility(View.VISIBLE);
        delete.setVisibility(View.GONE);
    }
}
