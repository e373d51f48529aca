/*
 * Serializable wrapper holding one List; the list field starts null.
 */
package com.galvovex.qujing.core.cache;

import java.io.Serializable;
import java.util.List;

public class ACacheList<T>  implements Serializable {
    public   List<T> list;

}
