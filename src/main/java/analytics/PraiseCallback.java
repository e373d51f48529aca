/*
 * Extends LoadingView with a method receiving a praise result message.
 */
package analytics;

import app.common.view.LoadingView;

public interface PraiseCallback extends LoadingView {
    void priaseResult(String msg1);
}
