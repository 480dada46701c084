/*
 * Maps one query event to a stream that starts with a loading model, then emits either a success
 * model with the filtered list or an error model if the search throws.
 */
package countrycode;

import androidx.annotation.NonNull;

import io.reactivex.ObservableSource;

import java.util.List;

import app.ui.state.UiModel;

final class SearchQueryMapper
{
    final CountryCodePresenter presenter;

      SearchQueryMapper(CountryCodePresenter presenter)
    {
        this.presenter = presenter;
    }

    @NonNull
    public ObservableSource<UiModel<List<CountryCodeItem>>> invoke(
            @NonNull CountryCodeUiEvent event)
    {
        // onErrorReturn follows map, so a failure becomes a value and ends only this inner stream,
        // not the outer switchMap.
        return presenter.searchCountryCodes(event)
                        .map(SuccessMapper.INSTANCE::invoke)
                        .onErrorReturn(ErrorMapper.INSTANCE::invoke)
                        .startWith(UiModel.Companion.loading());
    }
}
