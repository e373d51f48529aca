/*
 * Groups two small Gson beans for recommended sub-columns; the outer class has no fields of its
 * own. One bean carries a rank id and is parsed from a JSON object, the other carries a hide flag
 * and is parsed from a JSON array.
 */
package com.galvovex.qujing.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;

public class RecSubColumn implements Serializable {

    public static class RecSubsPhaseInfoBean implements Serializable {
        private int rankID;

        /**
         * Returns null on a parse error.
         */
        public static RecSubsPhaseInfoBean objectFromData(String json) {
            try {
                return new Gson().fromJson(json, RecSubsPhaseInfoBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public int getRankID() {
            return rankID;
        }
    }

    public static class RecSubsBean implements Serializable {
        private int isHide;

        /**
         * Never returns null: a JSON null and a parse error both give an empty list, so callers
         * can iterate at once.
         */
        public static ArrayList<RecSubsBean> arrayRecSubsBeanFromData(String json) {
            try {
                ArrayList<RecSubsBean> list = new Gson().fromJson(json, new TypeToken<ArrayList<RecSubsBean>>() {
                }.getType());
                return list != null ? list : new ArrayList<RecSubsBean>();
            } catch (Exception e) {
                e.printStackTrace();
                return new ArrayList<RecSubsBean>();
            }
        }

        public int getIsHide() {
            return isHide;
        }
    }
}
