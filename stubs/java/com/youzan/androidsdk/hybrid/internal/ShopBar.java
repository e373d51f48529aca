// Stand-in for com.youzan.androidsdk.hybrid.internal.ShopBar (Youzan shop SDK, not served): the cart's top bar, a box
// that picks all goods with the shop's name, and the edit button ("编辑", "完成" while editing).
package com.youzan.androidsdk.hybrid.internal;

import android.content.Context;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ShopBar extends LinearLayout {
    private final CheckBox pick;
    private final TextView edit;
    private CompoundButton.OnCheckedChangeListener pickedListener;
    private boolean editing;

    public ShopBar(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        pick = new CheckBox(context);
        addView(pick, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        edit = new TextView(context);
        edit.setText("编辑");
        int pad = ViewUtil.DensityUtil.dpToPx(12);
        edit.setPadding(pad, pad, pad, pad);
        addView(edit);
    }

    public void setOnPickedListener(CompoundButton.OnCheckedChangeListener listener) {
        pickedListener = listener;
        pick.setOnCheckedChangeListener(listener);
    }

    public void setOnEditListener(OnClickListener listener) {
        edit.setOnClickListener(listener);
    }

    /** Sets the box without telling the listener (it hears the buyer's taps only). */
    public void setPick(boolean picked) {
        pick.setOnCheckedChangeListener(null);
        pick.setChecked(picked);
        pick.setOnCheckedChangeListener(pickedListener);
    }

    public void setShopName(String name) {
        pick.setText(name);
    }

    public boolean isEditing() {
        return editing;
    }

    public void enterEditMode() {
        editing = true;
        edit.setText("完成");
    }

    public void exitEditMode() {
        editing = false;
        edit.setText("编辑");
    }
}
