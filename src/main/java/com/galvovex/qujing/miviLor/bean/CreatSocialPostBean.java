package com.galvovex.qujing.miviLor.bean;

import java.io.Serializable;

public class CreatSocialPostBean implements Serializable {
}
