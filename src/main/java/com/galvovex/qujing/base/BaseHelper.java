/*
 * Declares an empty final class that has no fields or methods.
 */
package com.galvovex.qujing.base;

public final class BaseHelper {
}
