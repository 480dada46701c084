/*
 * Callbacks the presenter uses to give the view either the filtered list or a search failure.
 */
package countrycode;

import com.welleno.android.ui.base.BaseView;

import java.util.List;

public interface CountryCodeView extends BaseView {
    void showCountryCodes(List<CountryCodeItem> countryCodeList);
    void onError(Throwable error);
}
