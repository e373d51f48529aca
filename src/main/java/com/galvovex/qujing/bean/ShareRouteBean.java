package com.galvovex.qujing.bean;

import java.io.Serializable;

public class ShareRouteBean implements Serializable {
}
