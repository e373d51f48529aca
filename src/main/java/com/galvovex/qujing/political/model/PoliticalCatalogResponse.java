package com.galvovex.qujing.political.model;

import java.io.Serializable;

public class PoliticalCatalogResponse implements Serializable {
}
