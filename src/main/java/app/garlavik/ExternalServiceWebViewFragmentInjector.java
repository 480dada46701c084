/*
 * Injection hook that HiltInjectedFragment casts its generated component to.
 */
package app.garlavik;

public interface ExternalServiceWebViewFragmentInjector {
    void inject(ExternalServiceWebViewFragment externalServiceWebViewFragment);
}
