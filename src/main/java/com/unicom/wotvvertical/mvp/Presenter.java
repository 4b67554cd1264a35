/*
 * Attach and detach pair for a presenter's view.
 */
package com.unicom.wotvvertical.mvp;

/**
 * MVP中Presenter层的基础接口
 */
public interface Presenter<V extends MvpView> {

    void attachView(V view);

    void detachView();
}
