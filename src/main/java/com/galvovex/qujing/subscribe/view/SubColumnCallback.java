package com.galvovex.qujing.subscribe.view;

import app.common.view.LoadingView;
import listener.ScrollListener;

/**
 * The subscription list screen that SubscribePresenter subscribes recommended columns for.
 */
public interface SubColumnCallback extends LoadingView, ScrollListener {
}
