/*
 * Base presenter contract whose initialize and start hooks default to doing nothing.
 */
package com.galvovex.qujing.welcome.presenter;

/*
 * 界面Presenter的基础接口
 */
public interface BasePresenter {
    default void initialize() {
    }

    default void start() {
    }
}
