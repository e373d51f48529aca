package com.galvovex.qujing.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the QR code check (checkQRCodeDy): the links found in a scanned code.
 */
public class QRCodeBean implements Serializable {

    /**
     * This is null when the answer carries no list.
     */
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        /**
         * Either value may be null if the entry lacks it.
         */
        public String title;
        public String url;
    }
}
