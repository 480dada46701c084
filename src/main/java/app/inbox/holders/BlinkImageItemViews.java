/*
 * Disposable-holding item view that also exposes a title, a subtitle and a blink image view.
 */
package app.inbox.holders;

import android.widget.TextView;

import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

public interface BlinkImageItemViews extends DisposableItemView {
    TextView getSubtitle();

    TextView getTitle();

    BlinkImageViewImpl getImage();
}
