package company.picker;

public interface ChooseCompanyInjector {
    /**
     * HiltFragmentBase.inject casts the generatedComponent() result to this type and calls it once.
     */
    void inject(ChooseCompanyFragment fragment);
}
