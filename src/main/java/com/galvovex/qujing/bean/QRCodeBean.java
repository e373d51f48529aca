package com.galvovex.qujing.bean;

import java.io.Serializable;

public class QRCodeBean implements Serializable {

    public static class ListBean implements Serializable {
    }
}
