/*
 * Wraps a filtered country-code list in a success UI model. SearchQueryMapper uses the shared
 * INSTANCE as a method reference.
 */
package countrycode;

import androidx.annotation.NonNull;

import java.util.List;

import app.ui.state.UiModel;

final class SuccessMapper
{
    @NonNull
    public UiModel<List<CountryCodeItem>> invoke(@NonNull final List<CountryCodeItem> items)
    {
        return UiModel.Companion.success(items);
    }

    public static final SuccessMapper INSTANCE = new SuccessMapper();


    SuccessMapper(){
    }
}
