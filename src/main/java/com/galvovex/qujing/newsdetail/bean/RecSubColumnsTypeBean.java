package com.galvovex.qujing.newsdetail.bean;

import java.io.Serializable;

public class RecSubColumnsTypeBean implements Serializable {
}
