package app.addmember;

/**
 * Assigns the two presenter fields of AddMemberFragment directly, one static setter per field,
 * with no null check.
 */
public final class AddMemberInjector {

    public static void injectAddMemberPresenter(AddMemberFragment fragment, AddMemberPresenter presenter) {
        fragment.addMemberPresenter = presenter;
    }

    public static void injectSearchPresenter(AddMemberFragment fragment, SearchPresenter presenter) {
        fragment.searchPresenter = presenter;
    }
}
