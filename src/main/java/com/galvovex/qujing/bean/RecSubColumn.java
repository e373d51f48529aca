package com.galvovex.qujing.bean;

import java.io.Serializable;

public class RecSubColumn implements Serializable {
}
