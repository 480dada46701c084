package app.folders;

/** Sets the injected members of {@link FolderSearchFragment}. */
public final class FolderSearchInjectors {
  /**
   * Writes the package-private field directly, so this must stay in app.folders.
   */
  public static void injectPresenter(FolderSearchFragment fragment, FolderSearchPresenter presenter) {
    fragment.presenter = presenter;
  }
}
