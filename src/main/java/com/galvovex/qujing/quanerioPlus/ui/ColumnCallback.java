/*
 * Handles the column lookup that the list fragment starts for a related column. When the response
 * holds a column, it shows the fragment's floating button with that column's image and makes taps
 * open the related column by relationId. The empty and start callbacks do nothing.
 */
package com.galvovex.qujing.quanerioPlus.ui;

import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;

import app.callback.ResultCallback;

 class ColumnCallback implements ResultCallback<ColumnsResponse> {

    final int relationId;

    final QuaneRioPlusColumnListFragment fragment;

    ColumnCallback(QuaneRioPlusColumnListFragment fragment, int relationId) {
        this.fragment = fragment;
        this.relationId = relationId;
    }

    @Override
    public void onSuccess(ColumnsResponse response) {
        if (response != null) {
            NewColumn columnA = response.column;
            if (columnA != null) {
                fragment.showFloatingButton(columnA.imgUrl);
                fragment.bottom_scroll_floating_view.setOnClickListener(new ColumnClickListener(this));
            }
        }
    }

    @Override
    public void onEmpty(ColumnsResponse response) {}

    @Override
    public void onStart() {}
}
