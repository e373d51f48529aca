/*
 * Captures ArrayList<HashMap<String, String>> as a runtime Type usable by Gson deserialization.
 */
package com.galvovex.qujing.util;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class HashMapListToken3 extends TypeToken<ArrayList<HashMap<String, String>>> {}
