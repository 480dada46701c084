/*
 * Turns a search failure into an error UI model, so the outer query stream keeps running and the
 * view receives onError.
 */
package countrycode;

import androidx.annotation.NonNull;

import java.util.List;

import app.ui.state.UiModel;

final class ErrorMapper
{
    @NonNull
    public UiModel<List<CountryCodeItem>> invoke(
            @NonNull final Throwable error)
    {
        return UiModel.Companion.error(error);
    }

    public static final ErrorMapper INSTANCE = new ErrorMapper();


    ErrorMapper(){
        super();
    }

}
