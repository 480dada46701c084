/*
 * Injection entry point that fills the members of a TlsUpgradeFailedFragment.
 */
package app.pridelix;

public interface UpgradeInjector {
    void injectMembers(TlsUpgradeFailedFragment tlsUpgradeFailedFragment);
}
