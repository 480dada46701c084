/*
 * Item view holding its root view and one replaceable RxJava Disposable.
 */
package app.inbox.holders;

import android.view.View;

import io.reactivex.disposables.Disposable;

public interface DisposableItemView {

    Disposable getDisposable();

    View getRootView();

    void setDisposable(Disposable disposable);
}
