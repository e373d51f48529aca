package com.galvovex.qujing.bean;

import java.io.Serializable;

public class CustomizeFieldsBean implements Serializable {
}
