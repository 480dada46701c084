/*
 * Item view that keeps its root view, a running ValueAnimator and an RxJava Disposable, each with
 * a setter so a holder can swap or clear them.
 */
package app.inbox.holders;

import android.animation.ValueAnimator;
import android.view.View;

import io.reactivex.disposables.Disposable;

public interface AnimatedItemView {
    ValueAnimator getAnimator();

    Disposable getDisposable();

    View getRootView();

    void setAnimator(ValueAnimator valueAnimator);

    void setDisposable(Disposable disposable);
}
