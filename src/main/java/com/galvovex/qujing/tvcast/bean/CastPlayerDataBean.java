package com.galvovex.qujing.tvcast.bean;

import java.io.Serializable;

public class CastPlayerDataBean implements Serializable {
}
