package com.galvovex.qujing.bean;

import java.io.Serializable;

public class remark implements Serializable {
}
