/*
 * Sets the fragment's public shareBoxPresenter field to the given presenter.
 */
package altefen;

import app.attachments.ShareBoxPresenter;

public final class PresenterInjector {
    public static void injectShareBoxPresenter(ShareBoxLinkFragment fragment, ShareBoxPresenter shareBoxPresenter) {
        fragment.shareBoxPresenter = shareBoxPresenter;
    }
}
