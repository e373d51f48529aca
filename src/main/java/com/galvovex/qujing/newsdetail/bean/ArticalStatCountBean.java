package com.galvovex.qujing.newsdetail.bean;

import java.io.Serializable;

public class ArticalStatCountBean implements Serializable {
}
