/*
 * Supplies the IndexedItem stored at a given index to its caller.
 */
package com.galvovex.qujing.widget;

import com.galvovex.qujing.memberCenter.beans.IndexedItem;

public interface ItemProvider {
    IndexedItem getItem(int index);
}
