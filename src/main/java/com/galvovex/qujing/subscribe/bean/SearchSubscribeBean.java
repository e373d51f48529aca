package com.galvovex.qujing.subscribe.bean;

import java.io.Serializable;

public class SearchSubscribeBean implements Serializable {
}
