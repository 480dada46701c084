package countrycode;

/**
 * Implemented by the object that generatedComponent() returns. It fills this fragment's injected fields.
 */
public abstract interface FragmentInjector {
    public void inject(CountryCodeFragment injectable);
}
