/*
 * Writes ready-made adapter and presenter instances into the fragment's public fields. It neither
 * creates nor checks them, so null arguments are stored as given.
 */
package countrycode;

public final class CountryCodeInjector {

    public static void injectCountryCodeAdapter(CountryCodeFragment injectable,
            CountryCodeAdapter countryCodeAdapter) {
        injectable.countryCodeAdapter = countryCodeAdapter;
    }

    public static void injectCountryCodePresenter(CountryCodeFragment injectable,
            CountryCodePresenter countryCodePresenter) {
        injectable.countryCodePresenter = countryCodePresenter;
    }
}
