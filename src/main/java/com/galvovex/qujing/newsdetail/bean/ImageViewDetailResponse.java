package com.galvovex.qujing.newsdetail.bean;

import java.io.Serializable;

public class ImageViewDetailResponse implements Serializable {
}
