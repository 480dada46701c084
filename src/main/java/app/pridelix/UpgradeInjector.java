package app.pridelix;

/**
 * Injection entry point for PrideLixFailedFragment's members.
 */
public interface UpgradeInjector {
    void injectMembers(PrideLixFailedFragment prideLixFailedFragment);
}
