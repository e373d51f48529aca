package com.galvovex.qujing.search.bean;

import java.io.Serializable;

public class SearchHotBean implements Serializable {
}
