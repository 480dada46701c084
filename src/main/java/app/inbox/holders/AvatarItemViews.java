/*
 * Item view exposing its root view and an avatar image widget.
 */
package app.inbox.holders;

import android.view.View;

import com.welleno.android.ui.widget.image.AvatarView;

public interface AvatarItemViews {

    AvatarView getAvatar();

    View getRootView();

}
