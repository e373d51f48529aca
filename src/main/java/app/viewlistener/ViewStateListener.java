/*
 * Receives item selection, typed check changes with their view, and reset events.
 */
package app.viewlistener;

import android.view.View;

/**
 *
 * view的条目点击, 选中，未选中重置等监听
 */

public interface ViewStateListener {
    void onItemSelected(boolean isSelected, int position, View view);
    void onItemChecked(int type, boolean isChecked, View view);
    void onReset();
}
