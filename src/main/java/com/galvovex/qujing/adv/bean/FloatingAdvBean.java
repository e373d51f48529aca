package com.galvovex.qujing.adv.bean;

import java.io.Serializable;

public class FloatingAdvBean implements Serializable {
}
