package com.galvovex.qujing.subscribe.bean;

import java.io.Serializable;

/**
 * The tab menu of a subscribed column's page.
 */
public class TabMeunSubscribeBean implements Serializable {
}
