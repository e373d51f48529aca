/*
 * Reads Android system properties by calling android.os.SystemProperties.get(String) through
 * reflection, via a single lazily created instance.
 */
package app.root;

import java.lang.reflect.Method;

public class SystemPropertyReader {

    public static final SystemPropertyReader getInstance() {
        return Holder.instance;
    }

    private SystemPropertyReader() {
    }

    public String get(String property) {
        String systemPropertiesClassName = "android.os.SystemProperties";
        String getMethodName = "get";

        String result = null;

        Class<?> system_properties = null;
        try {
            system_properties = Class.forName(systemPropertiesClassName);
            Method get = system_properties.getMethod(getMethodName, String.class);
            // get is static, so invoke gets a null receiver. Any failure in the lookup or the call
            // is swallowed and null is returned, as it is when the call itself returns null.
            final Object o = get.invoke(null, property);
            if (o != null) {
                result = (String) o;
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialisation makes that thread safe without locks.
     */
    private static class Holder {
        private static final SystemPropertyReader instance = new SystemPropertyReader();
    }

}
