/*
 * Parses a catalogue of three option trees, type, acceptDep and region, all built from the same
 * RegionBean node. The outer class holds nothing; its static method returns the nested ListBean
 * directly.
 */
package com.galvovex.qujing.political.model;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;

public class PoliticalCatalogResponse implements Serializable {

    /**
     * Yields null for a null string or malformed JSON, after printing the exception. Any of the
     * three lists may still be null if its key is absent.
     */
    public static ListBean arrayPoliticalCatalogListFromData(String str) {
        try {
            return new Gson().fromJson(str, ListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static class ListBean implements Serializable {
        private ArrayList<RegionBean> type;
        private ArrayList<RegionBean> acceptDep;
        private ArrayList<RegionBean> region;

        public ArrayList<RegionBean> getType() {
            return type;
        }

        public ArrayList<RegionBean> getAcceptDep() {
            return acceptDep;
        }

        public ArrayList<RegionBean> getRegion() {
            return region;
        }

        public static class RegionBean implements Serializable {
            private String name;
            private int id;
            private ArrayList<ChildrenBean> children;

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }

            public ArrayList<ChildrenBean> getChildren() {
                return children;
            }

            /**
             * A child node that nests itself through children, so the tree can be any depth. A
             * leaf has children null or empty, and code walking the tree must check for both.
             */
            public static class ChildrenBean implements Serializable {
                private String name;
                private ArrayList<ChildrenBean> children;
                private int id;

                public String getName() {
                    return name;
                }

                public ArrayList<ChildrenBean> getChildren() {
                    return children;
                }

                public int getId() {
                    return id;
                }
            }
        }
    }
}
