/*
 * The generated component is cast to this in HiltBaseFragment.inject.
 */
package app.ui.fragment;

public interface FragmentInjector {
    void inject(HubSubfolderFragment fragment);
}
