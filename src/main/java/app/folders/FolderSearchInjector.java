package app.folders;

/** Injects the dependencies of {@link FolderSearchFragment}. */
public interface FolderSearchInjector {
  /**
   * The fragment's generated component is cast to this to inject it.
   */
  void injectFragment(FolderSearchFragment fragment);
}
