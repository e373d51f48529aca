/*
 * Captures ArrayList<Map<String, String>> as a runtime Type for Gson calls.
 */
package com.galvovex.qujing.util;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

class StringMapListToken extends TypeToken<ArrayList<Map<String, String>>> {}
