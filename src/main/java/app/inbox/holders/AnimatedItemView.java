package app.inbox.holders;

import android.animation.ValueAnimator;
import android.view.View;

import io.reactivex.disposables.Disposable;

/**
 * Item holder that keeps its animator and a subscription alongside its root view.
 */
public interface AnimatedItemView {
    ValueAnimator getAnimator();

    Disposable getDisposable4();

    View getRootView2();

    void setAnimator(ValueAnimator valueAnimator);

    void setDisposable4(Disposable disposable);
}
