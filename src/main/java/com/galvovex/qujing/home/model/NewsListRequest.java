package com.galvovex.qujing.home.model;

import android.content.Context;

import com.galvovex.qujing.bean.Column;

import app.view.contract.ColumnView;

/**
 * Plain holder of list-request state, with no behaviour of its own.
 */
public class NewsListRequest {
    public boolean isLoadMore;
    public boolean isRefresh;
    public String tag;
    public ColumnView listener;
    public int offset;
    public Context context;
    public Column column;
    public String url;
    /** A column's label (tag) list: the label and whether the list was opened from it. */
    public int labelId;
    public boolean fromLabelList;
    /** The recommended column: this device and user. */
    public boolean isRecommend;
    public String deviceId;
    public String userId;
}
