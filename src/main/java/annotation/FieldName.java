package annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Notes what a bean field stands for: the server's name of the field, or its meaning.
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface FieldName {
    /**
     * With SOURCE retention the value is gone after compiling; no code can read it at runtime.
     */
    String value();
}
