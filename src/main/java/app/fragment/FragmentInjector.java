/*
 * Member injection entry point to which BaseHiltFragment casts its generated component.
 */
package app.fragment;

public interface FragmentInjector {
    void injectFragment(SettingsFragment settingsFragment);
}
