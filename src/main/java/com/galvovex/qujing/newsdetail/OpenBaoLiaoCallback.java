/*
 * Receives the result of a BanDialog shut-up check. When the user is allowed, it opens
 * BaoLiaoActivity titled with the clicked column's name; a false result does nothing.
 */
package com.galvovex.qujing.newsdetail;

import android.content.Intent;
import android.os.Bundle;

import com.galvovex.qujing.baoliao.ui.BaoLiaoActivity;
import com.galvovex.qujing.bean.NewColumn;

import account3.BanDialog;

class OpenBaoLiaoCallback implements BanDialog.ShutUpCallback {
    final ColumnClickCallback columnCallback;
    final NewColumn column;

    OpenBaoLiaoCallback(ColumnClickCallback columnClickCallback, NewColumn newColumn) {
        this.columnCallback = columnClickCallback;
        this.column = newColumn;
    }

    @Override
    public void onResult(boolean allowed) {
        if (allowed) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(this.columnCallback.webViewClient.activity.mContext, BaoLiaoActivity.class);
            // The opened activity receives isHomeLeft and title extras; the title is columnName as
            // stored on the clicked NewColumn.
            intent.putExtra("isHomeLeft", true);
            intent.putExtra("title", this.column.columnName);
            intent.putExtras(bundle);
            this.columnCallback.webViewClient.activity.mContext.startActivity(intent);
        }
    }
}
