/*
 * Assigns the adapter and presenter to MediaFragment's public fields; the fragment's getters throw
 * if these are still unset.
 */
package app.media;

public final class MediaFragmentInjector {
  public static void injectAdapter(MediaFragment fragment, MediaAdapter adapter) {
    fragment.mediaAdapter = adapter;
  }

  public static void injectPresenter(MediaFragment fragment, MediaPresenter presenter) {
    fragment.mediaPresenter = presenter;
  }
}
