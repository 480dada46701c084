package company.picker;

public interface ChooseCompanyInjector {
    /**
     * HiltFragmentBase.inject casts the y4() result to this type and calls it once.
     */
    void inject(ChooseCompanyFragment fragment);
}
