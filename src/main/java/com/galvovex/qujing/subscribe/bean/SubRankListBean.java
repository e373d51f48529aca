package com.galvovex.qujing.subscribe.bean;

import java.io.Serializable;

public class SubRankListBean implements Serializable {
}
