/*
 * Reads a parent column and a flat list of child entries from JSON, and turns a child entry into a
 * NewColumn so it can be handled like a full column.
 */
package com.galvovex.qujing.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;

public class SunColumnsBean implements Serializable {
    private NewColumn column;
    private ArrayList<ColumnsBeanX> columns;

    public static SunColumnsBean objectFromData(String json) {
        try {
            return new Gson().fromJson(json, SunColumnsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies only id, name, style, hide flag, link and politicsType. Every other NewColumn field
     * keeps its default, for example colSubRelID stays "0" and topCount 0. bean must not be null.
     */
    public static NewColumn ColumnsBeanX2ColumnBean(ColumnsBeanX bean) {
        NewColumn column = new NewColumn();
        column.columnID = bean.columnID;
        column.columnName = bean.columnName;
        column.columnStyle = bean.columnStyle;
        column.isHide = bean.isHide;
        column.linkUrl = bean.linkUrl;
        column.politicsType = bean.politicsType;
        return column;
    }

    public NewColumn getColumn() {
        return column;
    }

    public ArrayList<ColumnsBeanX> getColumns() {
        return columns;
    }

    public static class ColumnsBeanX implements Serializable {
        public int isHide;
        public String columnName;
        public int columnID;
        public String columnStyle;
        public int politicsType;
        public String linkUrl;

        public int getColumnID() {
            return columnID;
        }
    }
}
