/*
 * Serializable shape of a reply: ColumnList entries, each pairing one NewColumn with its
 * ListArticles, which carry only a title.
 */
package com.galvovex.qujing.home.model;

import com.galvovex.qujing.bean.NewColumn;
import java.io.Serializable;
import java.util.ArrayList;

public class ListResponse implements Serializable {
    public ArrayList<ColumnList> list;

    public static class ColumnList implements Serializable {
        public NewColumn column;
        public ArrayList<ListArticles> list;
    }

    public static class ListArticles implements Serializable {
        public String title;
    }
}
