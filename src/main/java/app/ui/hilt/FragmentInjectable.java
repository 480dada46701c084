/*
 * Contract that HiltBaseFragment casts its generated component to before injecting a
 * LightboxFragment's fields.
 */
package app.ui.hilt;

public interface FragmentInjectable {

    void inject(LightboxFragment fragment);

}
