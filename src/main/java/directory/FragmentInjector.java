/*
 * Injects DirectoryPagerFragment's dependencies; HiltBaseFragment casts its generated component to
 * this type.
 */
package directory;

public interface FragmentInjector  {

    void injectFragment(DirectoryPagerFragment fragment);
}
