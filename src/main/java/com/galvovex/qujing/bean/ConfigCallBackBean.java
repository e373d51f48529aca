package com.galvovex.qujing.bean;

import java.io.Serializable;

public class ConfigCallBackBean implements Serializable {
}
