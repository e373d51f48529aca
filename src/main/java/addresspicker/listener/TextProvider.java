/*
 * Supplies a single string each time it is asked.
 */
package addresspicker.listener;

public interface TextProvider {
    String provideText();
}
