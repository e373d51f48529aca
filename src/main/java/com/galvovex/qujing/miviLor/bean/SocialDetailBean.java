package com.galvovex.qujing.miviLor.bean;

import java.io.Serializable;

public class SocialDetailBean implements Serializable {
}
