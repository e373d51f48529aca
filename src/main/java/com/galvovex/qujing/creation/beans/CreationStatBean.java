/*
 * Parses statistics JSON into two groups of long counters, totlize and daylize. It tries Gson,
 * then fastjson, and falls back to an empty bean.
 */
package com.galvovex.qujing.creation.beans;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.io.Serializable;

public class CreationStatBean implements Serializable {

    public totlizeBean totlize;
    public daylizeBean daylize;

    public static CreationStatBean objectFromData2(String json) {
        try {

            // Unescapes "\/" to "/" before parsing; a null json throws here and falls to fastjson.
            json = json.replaceAll("\\\\/", "/");
            return new Gson().fromJson(json, CreationStatBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Receives the unescaped string when Gson failed, or the untouched input when
                // replaceAll threw.
                return com.alibaba.fastjson.JSON.parseObject(json, CreationStatBean.class);
            } catch (Exception e1) {
                e1.printStackTrace();
                // Both nested groups are null in this fallback, so callers must check them before
                // reading counts.
                return new CreationStatBean();
            }
        }
    }

    /**
     * Non-static inner class; counters absent from the JSON stay 0, and contributeTime stays a
     * String as given.
     */
    public class totlizeBean implements Serializable {

        public long readNum;
        public long contributeNum;
        public String contributeTime;
        public long getPraiseNum;
        public long followNum;
        public long fansNum;
        public long postNum;
        public long discussNum;
        public long contributePraiseNum;

    }

    public class daylizeBean implements Serializable {

        public long readCount;
        public long praiseCount;
        public long discussCount;
        public long readNum;
        public long contributePraiseNum;
        public long discussNum;
    }
}
