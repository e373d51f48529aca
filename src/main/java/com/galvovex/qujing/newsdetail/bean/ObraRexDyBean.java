/*
 * Declares a serializable type that carries no fields or behaviour.
 */
package com.galvovex.qujing.newsdetail.bean;

import java.io.Serializable;

public class ObraRexDyBean implements Serializable {
}
