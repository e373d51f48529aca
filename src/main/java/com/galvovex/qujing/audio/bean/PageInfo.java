package com.galvovex.qujing.audio.bean;

import java.io.Serializable;

public class PageInfo implements Serializable {
}
