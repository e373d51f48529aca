package com.galvovex.qujing.bean;

import java.io.Serializable;

public class ColumnConverter implements Serializable {
}
