/*
 * Serializable holder of a Column and two ColumnView references, view and callback, all public
 * fields.
 */
package com.galvovex.qujing.home.model;

import com.galvovex.qujing.bean.Column;
import java.io.Serializable;
import app.view.contract.ColumnView;

public class ColumnListModel implements Serializable {
    public ColumnView view;
    public ColumnView callback;
    public Column column;
}
