/*
 * Captures the wildcard type List<?> as a runtime Type for Gson.
 */
package com.galvovex.qujing.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class WildcardListToken extends TypeToken<List<?>> {}
