/*
 * Static setter that stores a NavigationContracts into a TlsUpgradeFailedFragment's contracts
 * field during injection.
 */
package app.pridelix;

import launcher.NavigationContracts;

public final class UpgradeInjectorSupport {
    public static void injectDependency(TlsUpgradeFailedFragment tlsUpgradeFailedFragment, NavigationContracts navigationContracts) {
        tlsUpgradeFailedFragment.contracts = navigationContracts;
    }
}
