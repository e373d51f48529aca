/*
 * getIndex returns the string an item is indexed by; CountryCodeMobel returns its sort letter.
 */
package com.galvovex.qujing.memberCenter.beans;

public interface IndexedItem {
    String getIndex();
}
