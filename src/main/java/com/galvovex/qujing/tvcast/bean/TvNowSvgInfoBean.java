package com.galvovex.qujing.tvcast.bean;

import java.io.Serializable;

public class TvNowSvgInfoBean implements Serializable {
}
