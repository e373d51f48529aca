package listener.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Holder type for listeners; its nested annotation opts a listener class out of wrapping when it
 * is registered.
 */
public class ListenerSupport {

    /**
     * Marks a listener class that is registered as it is, without being wrapped.
     */
    @Documented
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface NoListenerWrap {
    }
}
