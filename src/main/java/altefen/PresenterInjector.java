package altefen;

import app.attachments.AlteFenPresenter;

public final class PresenterInjector {
    /**
     * Writes the public field directly; it must run before any click handler reads the presenter.
     */
    public static void injectAlteFenPresenter(AlteFenLinkFragment fragment, AlteFenPresenter alteFenPresenter) {
        fragment.alteFenPresenter = alteFenPresenter;
    }
}
