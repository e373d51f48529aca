package com.galvovex.qujing.miviLor.bean;

import java.io.Serializable;

public class SocialBean implements Serializable {
}
