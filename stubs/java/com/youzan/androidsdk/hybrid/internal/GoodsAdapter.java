// Stand-in for com.youzan.androidsdk.hybrid.internal.GoodsAdapter (Youzan shop SDK, not served): the rows of a cart
// list, each a pick box with the goods, their count and price, and a delete button while editing. Invalid goods
// can't be picked.
package com.youzan.androidsdk.hybrid.internal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youzan.androidsdk.model.trade.TradeCartGoodsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GoodsAdapter extends BaseAdapter {
    private final List<TradeCartGoodsModel> data = new ArrayList<>();
    private boolean invalid;
    private boolean editMode;
    private View.OnClickListener onDeleteListener;
    private CompoundButton.OnCheckedChangeListener onPickedListener;

    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setOnDeleteListener(View.OnClickListener listener) {
        onDeleteListener = listener;
    }

    public void setOnPickedListener(CompoundButton.OnCheckedChangeListener listener) {
        onPickedListener = listener;
    }

    public List<TradeCartGoodsModel> getData() {
        return data;
    }

    public void setData(List<TradeCartGoodsModel> goodsList) {
        data.clear();
        if (goodsList != null) {
            data.addAll(goodsList);
        }
        notifyDataSetChanged();
    }

    public void removeGoods(List<TradeCartGoodsModel> goodsList) {
        data.removeAll(goodsList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            LinearLayout layout = new LinearLayout(parent.getContext());
            layout.addView(new CheckBox(parent.getContext()),
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            TextView delete = new TextView(parent.getContext());
            delete.setText("删除");
            delete.setTextColor(0xFFD32F2F);
            layout.addView(delete);
            row = layout;
        }
        refreshItem(row, position);
        return row;
    }

    /** Shows the goods at the position in a row of this adapter (other views are left alone). */
    public void refreshItem(View row, int position) {
        final TradeCartGoodsModel goods = (TradeCartGoodsModel) getItem(position);
        if (goods == null || !(row instanceof LinearLayout)
                || !(((LinearLayout) row).getChildAt(0) instanceof CheckBox)) {
            return;
        }
        CheckBox pick = (CheckBox) ((LinearLayout) row).getChildAt(0);
        pick.setOnCheckedChangeListener(null);
        pick.setText(String.format(Locale.getDefault(), "%s  ×%d  ¥%.2f", goods.getAlias(), goods.getNum(),
                goods.getPayPrice() / 100.0));
        pick.setChecked(!invalid && goods.isSelected());
        pick.setEnabled(!invalid);
        pick.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                goods.setSelected(isChecked);
                if (onPickedListener != null) {
                    onPickedListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
        View delete = ((LinearLayout) row).getChildAt(1);
        delete.setTag(goods);
        delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(onDeleteListener);
    }
}
