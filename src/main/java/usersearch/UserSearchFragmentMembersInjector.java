/*
 * Assigns the injected data source to the fragment's package-visible field.
 */
package usersearch;

public final class UserSearchFragmentMembersInjector {
    public static void injectDataSource(UserSearchFragment instance, UserSearchDataSource dataSource) {
        instance.dataSource = dataSource;
    }
}
