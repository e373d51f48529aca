/*
 * Handles the column lookup that RelationArticleCallback starts with the related article's linkID.
 * It only shows the fragment's floating button, because RelationArticleCallback has already set
 * what a tap does.
 */
package com.galvovex.qujing.quanerioPlus.ui;

import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;

import app.callback.ResultCallback;

 class ColumnInfoCallback implements ResultCallback<ColumnsResponse> {

    final RelationArticleCallback callback;

    ColumnInfoCallback(RelationArticleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(ColumnsResponse response) {
        if (response != null) {
            NewColumn columnB = response.column;
            if (columnB != null) {
                // The icon read from the column keyword wins. The column's own imgUrl is used only
                // when that icon is blank, for example when the keyword had no icon and imageUrl
                // is "".
                callback.fragment.showFloatingButton(!StringUtils.isBlank(callback.imageUrl) ? callback.imageUrl : columnB.imgUrl);
            }
        }
    }

    @Override
    public void onEmpty(ColumnsResponse response) {}

    @Override
    public void onStart() {}
}
