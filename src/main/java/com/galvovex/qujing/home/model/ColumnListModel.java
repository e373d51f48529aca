package com.galvovex.qujing.home.model;

import com.galvovex.qujing.bean.Column;
import java.io.Serializable;
import view.ColumnListView;

public class ColumnListModel implements Serializable {
    public ColumnListView view;
    public ColumnListView callback;
    public Column column;
}
