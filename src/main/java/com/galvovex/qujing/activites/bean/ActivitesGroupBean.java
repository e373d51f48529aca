package com.galvovex.qujing.activites.bean;

import java.io.Serializable;

public class ActivitesGroupBean implements Serializable {
}
