/*
 * Keeps at most one view. isReady is true exactly while attachView has set a non-null view, and
 * detachView sets it back to null.
 */
package com.welleno.android.ui.base;

public abstract class BasePresenter<T extends BaseView> implements ViewContainer<T> {
    private T view;

    @Override
    public boolean isReady() {
        return (view != null);
    }

    public void attachView(T _view) {
        this.view = _view;
    }

    public void detachView() {
        this.view = null;
    }

    @Override
    public T getView() {
        return view;
    }
}
