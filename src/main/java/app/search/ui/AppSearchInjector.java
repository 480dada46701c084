/*
 * Declares the inject call that the fragment base uses on its component.
 */
package app.search.ui;

public interface AppSearchInjector {
    void inject(AppSearchFragment appSearchFragment);
}
