package account.edit;

/**
 * Injection entry point that HiltInjectableFragment calls once, from onAttach, for the profile
 * editor.
 */
public interface AccountEditComponent {
    void injectFragment(EditProfileFragment editProfileFragment);
}
