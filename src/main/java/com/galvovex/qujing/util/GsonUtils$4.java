/*
 * Captures HashMap<String, String> as a runtime Type for Gson deserialization calls.
 */
package com.galvovex.qujing.util;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class StringHashMapToken extends TypeToken<HashMap<String, String>> {}
