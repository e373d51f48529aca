package com.galvovex.qujing.quanerioPlus.bean;

import java.io.Serializable;

public class MyQuaneRioFollowsBean implements Serializable {
}
