/*
 * Row view holding its root view and one replaceable RxJava Disposable.
 */
package app.inbox.holders;

import android.view.View;

import io.reactivex.disposables.Disposable;

public interface DisposableRowView {
    Disposable getDisposable3();

    View getRootView();

    void setDisposable3(Disposable disposable);
}
