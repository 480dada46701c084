/*
 * Injection entry point that InjectableFragment.inject calls to fill a DirectoryFragment.
 */
package app.directory;

public interface DirectoryFragmentComponent {
    void injectFragment(DirectoryFragment fragment);
}
