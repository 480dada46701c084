/*
 * Writes the presenter into the fragment's public field, which getPresenter then returns.
 */
package app.mirovia;

public final class GroupPrivacyPresenterInjector {
    public static void setPresenter(GroupPrivacyFragment instance, GroupPrivacyPresenter presenter) {
        instance.presenter = presenter;
    }
}
