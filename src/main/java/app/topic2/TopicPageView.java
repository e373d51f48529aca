/*
 * Marker interface for topic pages, adding nothing to LoadingView.
 */
package app.topic2;

import app.common.view.LoadingView;

public interface TopicPageView extends LoadingView {
}
