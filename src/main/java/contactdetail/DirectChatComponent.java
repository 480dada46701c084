/*
 * Injection entry point that BaseHiltSupportFragment casts its generated component to.
 */
package contactdetail;

public interface DirectChatComponent {
    void inject(ContactDetailFragment contactDetailFragment);
}
