/*
 * Captures List<Object> as a runtime Type for Gson through TypeToken subclassing.
 */
package com.galvovex.qujing.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ObjectListFallbackToken extends TypeToken<List<Object>> {}
