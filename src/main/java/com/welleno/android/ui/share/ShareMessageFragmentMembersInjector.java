/*
 * Static setters that write ShareMessageFragment's two injectable presenters directly. Both must
 * be set before the fragment's getters read them, or those getters throw.
 */
package com.welleno.android.ui.share;

import app.chat.picker.ChatRecipientSearchPresenter;

public final class ShareMessageFragmentMembersInjector {
    public static void injectShareMessagePresenter(ShareMessageFragment shareMessageFragment, ShareMessagePresenter shareMessagePresenter) {
        shareMessageFragment.shareMessagePresenter = shareMessagePresenter;
    }

    public static void injectSearchPresenter(ShareMessageFragment shareMessageFragment, ChatRecipientSearchPresenter chatRecipientSearchPresenter) {
        shareMessageFragment.searchPresenter = chatRecipientSearchPresenter;
    }
}
