/*
 * Declares an empty class with no fields or methods.
 */
package com.galvovex.qujing.hybrid.plugin;

public class AccountPlugin {
}
