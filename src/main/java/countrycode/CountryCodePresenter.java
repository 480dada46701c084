/*
 * Filters a country-code list, loaded once at construction, against query events. bindQueries
 * switch-maps each event to a background search whose result is wrapped as a loading, success or
 * error UI model, moved to the main thread, and passed to the attached view. A newer query cancels
 * a search still running, and calling bindQueries again drops the previous subscription.
 */
package countrycode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.stream.Collectors;

import app.ui.state.UiModel;

public final class CountryCodePresenter extends BasePresenter<CountryCodeView> {
    private final CompositeDisposable      disposables;
    /**
     * Loaded once in the constructor; every search only reads it.
     */
    private final List<CountryCodeItem> countryCodes;

    @SuppressLint("CheckResult")
    @NonNull Observable<List<CountryCodeItem>> searchCountryCodes(
            CountryCodeUiEvent event)
    {
        // fromCallable defers the filtering until subscription, and it runs on the computation
        // scheduler, off the main thread.
        return Observable.fromCallable(() -> {return countryCodes
            .stream()
            .filter(code -> {
                // An empty or null query keeps every code. Otherwise the query must already be
                // lower-case: "ind" keeps "India", while "Ind" matches no lower-cased title.
                if(!TextUtils.isEmpty(event.getQuery()))
                {
                    return code.getTitle().toLowerCase().contains(event.getQuery());
                }
                else
                {
                    return true;
                }

            }).collect(Collectors.toList());
        }).subscribeOn(Schedulers.computation());
    }

    public final void bindQueries(@NonNull final Observable<CountryCodeUiEvent> queries) {
        // With no ready view, nothing is subscribed and the queries are ignored.
        if(!isReady())
        {
            return;
        }
        disposables.clear();
        Observable<UiModel<List<CountryCodeItem>>>
            result = queries.compose(queryTransformer());

        disposables.add(result.subscribe(resultSubscriber()));
    }

    @NonNull
    private Consumer<UiModel<List<CountryCodeItem>>> resultSubscriber() {

        return result -> {
            // Forwards items only on success and errors only on failure. Models with neither are
            // dropped, and the view is read again each time because it may be detached.
            if(result.getSuccess()){

                List<CountryCodeItem> items = result.getItems();

                if(items!=null) {
                    CountryCodeView view = getView();

                    if(view!=null) {

                        view.showCountryCodes(items);
                    }
                }

            }else{
                if(result.getError() != null) {
                    CountryCodeView view = getView();

                    if(view!=null) {
                        view.onError(result.getError());
                    }
                }
            }
        };
    }

    @NonNull private
    ObservableTransformer<CountryCodeUiEvent, UiModel<List<CountryCodeItem>>> queryTransformer()
    {
        return events ->
            events.switchMap(new SearchQueryMapper(this)::invoke)
                  .observeOn(AndroidSchedulers.mainThread());

    }

    public CountryCodePresenter(@NonNull Context context) {
        this.disposables = new CompositeDisposable();
        this.countryCodes = CountryCodeItem.Companion.loadCountryCodes(context);
    }
}
