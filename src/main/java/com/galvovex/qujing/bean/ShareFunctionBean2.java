package com.galvovex.qujing.bean;

import java.io.Serializable;

public class ShareFunctionBean2 implements Serializable {
}
