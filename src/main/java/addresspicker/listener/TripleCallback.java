/*
 * Callback delivering three untyped results in a single call.
 */
package addresspicker.listener;

public interface TripleCallback {
    void onTripleResult(Object first, Object second, Object third);
}
