/*
 * Container view with root and content views and a replaceable CompositeDisposable for its
 * subscriptions.
 */
package app.inbox.holders;

import android.view.View;

import io.reactivex.disposables.CompositeDisposable;

public interface DisposableContainerViews {

    CompositeDisposable getDisposables();

    View getRootView();

    View getContentView();

    void setDisposables(CompositeDisposable compositeDisposable);
}
