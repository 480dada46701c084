/*
 * Item view with a progress bar, a blink image, its root view and one replaceable Disposable; it
 * does not extend DisposableItemView.
 */
package app.inbox.holders;

import android.view.View;
import android.widget.ProgressBar;

import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

import io.reactivex.disposables.Disposable;

public interface ProgressItemViews {

    ProgressBar getProgressBar();

    BlinkImageViewImpl getImage();

    Disposable getDisposable5();

    View getRootView();

    void setDisposable5(Disposable disposable);
}
