/*
 * Callback through which the generated component injects members into a UserSearchFragment.
 */
package usersearch;

public interface FragmentInjector {
    void injectUserSearchFragment(UserSearchFragment fragment);
}
