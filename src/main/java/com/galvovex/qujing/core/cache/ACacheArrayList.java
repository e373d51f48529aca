/*
 * Serializable wrapper holding one ArrayList; the list field starts null.
 */
package com.galvovex.qujing.core.cache;

import java.io.Serializable;
import java.util.ArrayList;

public class ACacheArrayList<T>  implements Serializable {
    public   ArrayList<T> list;

}
