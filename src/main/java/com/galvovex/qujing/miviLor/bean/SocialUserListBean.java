package com.galvovex.qujing.miviLor.bean;

import java.io.Serializable;

public class SocialUserListBean implements Serializable {
}
