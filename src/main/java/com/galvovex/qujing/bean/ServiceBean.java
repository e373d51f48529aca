/*
 * Holds a service page read from JSON: a parent column as a full NewColumn plus a list of
 * sub-column entries. Each entry is a lighter record that can hold its own columns list, so the
 * tree may go several levels deep.
 */
package com.galvovex.qujing.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;

public class ServiceBean implements Serializable {
    private NewColumn column;
    private ArrayList<ColumnsBeanX> columns;

    /**
     * Returns null on a parse error.
     */
    public static ServiceBean objectFromData(String json) {
        try {
            return new Gson().fromJson(json, ServiceBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public NewColumn getColumn() {
        return column;
    }

    public ArrayList<ColumnsBeanX> getColumns() {
        return columns;
    }

    public static class ColumnsBeanX implements Serializable {
        public int isHide;
        public int columnID;
        public String columnStyle;
        public String columnName;
        public String description;
        public String imgUrl;
        public String linkUrl;
        public String channelType;
        public int topCount;
        public int hasSubColumn;
        public int colSubType;
        public int linkAppType;
        public String linkmpUserName;
        public String linkmpPath;
        public int politicsType;
        public String linkappAndroidpkg;
        public ArrayList<NewColumn.showPaperBean> showPaper;
        public int videoType;
        /**
         * Unlike NewColumn there is no "0" default here, so this is null when the key is absent.
         */
        public String colSubRelID;
        public String keyword;
        public int accessType;
        public String allowUserGroupID;
        public int defaultSwitchPostion;
        /**
         * Same type as the enclosing entry, giving the nesting; null rather than empty when the
         * key is absent.
         */
        public ArrayList<ColumnsBeanX> columns;

        public String getColSubRelID() {
            return colSubRelID;
        }
    }
}
