/*
 * Contract through which the generated component injects an AvatarView's dependencies.
 */
package com.welleno.android.ui.widget.image;

public interface AvatarViewInjector {
    void injectAvatarView(AvatarView avatarView);
}
