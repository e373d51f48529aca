package com.galvovex.qujing.bean;

import java.io.Serializable;

public class userBindOtherBean implements Serializable {
}
