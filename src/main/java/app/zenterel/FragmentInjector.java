package app.zenterel;

/**
 * Obtained from the component returned by generatedComponent(). injectIfNeeded calls it at most once per fragment.
 */
public interface FragmentInjector {
    void inject(MandatoryReadsFragment mandatoryReadsFragment);
}
