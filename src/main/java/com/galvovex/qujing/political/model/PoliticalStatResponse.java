package com.galvovex.qujing.political.model;

import java.io.Serializable;

public class PoliticalStatResponse implements Serializable {
}
