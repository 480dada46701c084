/*
 * Avatar, disposable and animated item view with two extra image views.
 */
package app.inbox.holders;

import android.widget.ImageView;

public interface FullItemViews extends AvatarItemViews,DisposableItemView,AnimatedItemView {


    ImageView getPrimaryImage();

    ImageView getSecondaryImage();
}
