package com.galvovex.qujing.newsdetail.bean;

import java.io.Serializable;

public class SeeLiving implements Serializable {
}
