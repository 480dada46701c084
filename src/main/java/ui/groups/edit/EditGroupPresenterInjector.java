/*
 * Assigns the given presenter to the fragment's public presenter field.
 */
package ui.groups.edit;

public final class EditGroupPresenterInjector {
    public static void injectPresenter(EditGroupFragment fragment, EditGroupPresenter presenter) {
        fragment.presenter = presenter;
    }
}
