/*
 * Implemented by the generated component so HiltBaseFragment can fill in a GroupPrivacyFragment's
 * injected members.
 */
package app.mirovia;

public interface FragmentInjector {
    void injectFragment(GroupPrivacyFragment fragment);
}
