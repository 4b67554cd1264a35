/*
 * Holds the attached view between attachView and detachView; view is null before the first attach
 * and after detach.
 */
package com.unicom.wotvvertical.mvp;

/**
 * Presenter基类，持有View的引用；View销毁后为null
 */
public class BasePresenter<V extends MvpView> implements Presenter<V> {

    /**
     * Subclasses must check this for null before use, because a callback can arrive after
     * detachView has cleared it.
     */
    protected V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
