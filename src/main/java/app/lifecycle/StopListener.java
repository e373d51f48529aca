/*
 * Single-method callback for reacting to a stop event.
 */
package app.lifecycle;

public interface StopListener {

    void onStop();
}
