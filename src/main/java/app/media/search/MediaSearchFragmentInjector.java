/*
 * Sets the fragment's package-private presenter field from outside the fragment.
 */
package app.media.search;

public final class MediaSearchFragmentInjector {

    public static void injectPresenter(MediaSearchFragment instance, MediaSearchPresenter presenter) {
        instance.presenter = presenter;
    }
}
