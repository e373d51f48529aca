/*
 * Captures Map<String, String> as a runtime Type for Gson deserialization calls.
 */
package com.galvovex.qujing.util;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapToken extends TypeToken<Map<String, String>> {}
