package app.topic2;

import m8.LoadingView;

public interface TopicPageView extends LoadingView {
}
