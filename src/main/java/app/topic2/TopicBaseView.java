package app.topic2;

import m8.LoadingView;

public interface TopicBaseView extends LoadingView {
}
