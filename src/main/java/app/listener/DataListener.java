/*
 * Callbacks for a loaded window of int data and its range changes.
 */
package app.listener;

public interface DataListener {
    void onDataLoaded(int[] windowData, int firstIndex, int windowCapacity);

    void onRangeChanged(int firstIndex, int windowCapacity);
}
