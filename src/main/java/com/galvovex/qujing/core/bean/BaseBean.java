package com.galvovex.qujing.core.bean;

import java.io.Serializable;

/***
 * 数据model基类
 */

public class BaseBean implements Serializable {

}
