package com.galvovex.qujing.activites.bean;

import java.io.Serializable;

public class ActivitesListBean implements Serializable {
}
