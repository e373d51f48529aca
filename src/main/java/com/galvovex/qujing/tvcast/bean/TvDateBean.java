package com.galvovex.qujing.tvcast.bean;

import java.io.Serializable;

public class TvDateBean implements Serializable {
}
