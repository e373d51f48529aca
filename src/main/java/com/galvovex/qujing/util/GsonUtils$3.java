/*
 * Captures the wildcard type Map<?, ?> as a runtime Type for Gson.
 */
package com.galvovex.qujing.util;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class WildcardMapToken extends TypeToken<Map<?, ?>> {}
