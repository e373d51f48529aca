package com.galvovex.qujing.political.model;

import java.io.Serializable;

public class PoliticalDetailsResponse implements Serializable {
}
