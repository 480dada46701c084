/*
 * Contract a dependency component must implement so HiltBaseFragment can inject a
 * ServiceLinkDialog.
 */
package linkedaccounts;

public interface FragmentInjector {
    void injectFragment(ServiceLinkDialog fragment);
}
