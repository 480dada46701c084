/*
 * Disposable-holding item view exposing a title and a blink image view.
 */
package app.inbox.holders;

import android.widget.TextView;

import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

public interface ImageItemViews extends DisposableItemView {

    TextView getTitle();

    BlinkImageViewImpl getImage();
    
}
