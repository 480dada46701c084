/*
 * Member-injection helper that stores the given DirectChatPresenter in the fragment's
 * contactPresenter field.
 */
package contactdetail;

public final class DirectChatPresenterInjector {
    public static void injectPresenter(ContactDetailFragment contactDetailFragment, DirectChatPresenter directChatPresenter) {
        contactDetailFragment.contactPresenter = directChatPresenter;
    }
}
