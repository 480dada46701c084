/*
 * Static setters that each write one injected dependency into a LightboxFragment field;
 * injectSession writes lightboxPresenter and injectTracker writes downloadPresenter.
 */
package app.ui.hilt;

import com.google.gson.Gson;

import app.download2.DownloadPresenter;

import message.highlight.MessageHighlightPresenter;

public final class FragmentFieldInjector {

    public static void injectTracker(LightboxFragment fragment, DownloadPresenter tracker) {
        fragment.downloadPresenter = tracker;
    }

    public static void injectGson(LightboxFragment fragment, Gson gson) {
        fragment.gson = gson;
    }

    public static void injectSession(LightboxFragment fragment, MessageHighlightPresenter lightboxPresenter) {
        fragment.lightboxPresenter = lightboxPresenter;
    }
}
