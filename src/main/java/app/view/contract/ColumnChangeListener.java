/*
 * Loading view that is also given a single sunColumnsX string.
 */
package app.view.contract;

import app.common.view.LoadingView;

public interface ColumnChangeListener extends LoadingView {
    void getSunColumnsX(String sunColumnsX);
}
