package com.galvovex.qujing.political.model;

import java.io.Serializable;

public class PoliticalBean implements Serializable {
}
