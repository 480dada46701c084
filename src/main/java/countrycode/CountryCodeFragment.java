/*
 * Shows a searchable list of country codes and closes itself shortly after a pick. Typed text is
 * lower-cased and sent as query events into queryRelay, which the presenter switch-maps into
 * filtered lists and returns through showCountryCodes. Item clicks go into the relay passed to
 * newInstance, and a delayed copy of that relay pops the back stack. onViewCreated wires
 * everything, and every subscription lives in one CompositeDisposable cleared in onDestroyView.
 */
package countrycode;

import com.jakewharton.rxbinding3.widget.RxTextView;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.ui.shared.BindingHolder;

import app.binding.CountryCodesBinding;
import timber.log.Timber;

public final class CountryCodeFragment extends HiltBaseFragment implements CountryCodeView,
                                                                             BindingHolder<CountryCodesBinding>
{
    public static final Companion Companion = new Companion();
    private static final String TAG = CountryCodeFragment.class.getName();

    /**
     * Created in the constructor, so it outlives view recreation. As a PublishRelay it drops
     * events sent before the presenter subscribes in bindQueries.
     */
    private final PublishRelay<CountryCodeUiEvent> queryRelay;

    @Inject public CountryCodeAdapter       countryCodeAdapter;
    @Inject public CountryCodePresenter     countryCodePresenter;

    private final        String            screenName    = "CountryCodeFragment";
    private final        CompositeDisposable disposables = new CompositeDisposable();
    private              CountryCodeItem selectedItem;
    /**
     * Caller-owned relay that receives clicked items and drives closing. It is null unless the
     * fragment was built through newInstance.
     */
    private PublishRelay<CountryCodeItem> pendingSelectionRelay;

    @SuppressLint("CheckResult")
    private void setupSearch() {
        getBinding().searchBack.setOnClickListener(v -> getParentFragmentManager().popBackStack());

        if(pendingSelectionRelay != null)
        {
            // Close the screen shortly after a country code has been picked.
            Observable<CountryCodeItem> actionObservable = pendingSelectionRelay.delay(
                BaseActivity.DURATION_MILLIS,
                TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread()
            );

            Consumer<CountryCodeItem> closeAction = (selection) -> {

                getParentFragmentManager().popBackStack();
            };
            // Kept in disposables so the delayed pop cannot fire after onDestroyView clears them.
            disposables.add(actionObservable.subscribe(closeAction));
        }

        // textChanges emits the current text on subscribe. That first event reaches queryRelay
        // before bindQueries subscribes, so it is dropped.
        Observable<CharSequence> queryObservable = RxTextView.textChanges(getBinding().search);

        Consumer<CharSequence> queryAction = (sequence) -> {
            // The presenter lower-cases titles but not the query, so the query is lowered here;
            // typing "Ger" sends "ger", which matches "Germany".
            queryRelay.accept(new CountryCodeUiEvent(sequence.toString().toLowerCase(), null));
        };

        disposables.add(queryObservable.subscribe(queryAction));
    }

    /**
     * The parameter named queryRelay is the selection relay, not the field of the same name.
     */
    private void setInitialState(@NonNull CountryCodeItem selectedItem, @NonNull PublishRelay<CountryCodeItem> queryRelay){
        this.selectedItem = selectedItem;
        this.pendingSelectionRelay= queryRelay;

    }

    @Override
    public void showCountryCodes(@NonNull List<CountryCodeItem> countryCodeItems) {
        getCountryCodeAdapter().setItems(countryCodeItems);
        getCountryCodeAdapter().notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable error) {
        // Any failed search closes this screen instead of showing an error.
        Timber.w(error, "Error getting country codes, exit?");
        getParentFragmentManager().popBackStack();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState)
    {
        return bindBinding(CountryCodesBinding.inflate(inflater, container, false)).getRoot();
    }


    @Override
    public void onDestroyView() {
        // clear rather than dispose keeps the container usable if the view is created again.
        disposables.clear();
        getCountryCodePresenter().detachView();
        super.onDestroyView();
    }

    @Override
    public String getScreenName() {
        return screenName;
    }



    @Override
    public void onViewCreated(@NonNull final View view,
                              @Nullable final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        setToolbarVisible(false);
        hideKeyboard();

        if(pendingSelectionRelay !=null){
            getCountryCodeAdapter().setClicks(pendingSelectionRelay);
        }
        // bindQueries runs after attachView and returns without subscribing when isReady is false.
        getCountryCodePresenter().attachView(this);

        getBinding().countryCodeList.setHasFixedSize(true);
        getBinding().countryCodeList.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().countryCodeList.setAdapter(getCountryCodeAdapter());
        getBinding().countryCodeList.setNestedScrollingEnabled(true);

        setupSearch();

        // Must come before the next accept, or that event would reach no subscriber.
        getCountryCodePresenter().bindQueries(queryRelay);
        // The empty query matches every code, so the full list is shown first, together with the
        // initial selection.
        queryRelay.accept(new CountryCodeUiEvent("", selectedItem));
        setupClearButton();

        // Runs the clear handler once right away, setting focus and icon from the field's current
        // focus and sending another empty query.
        getBinding().close.performClick();
    }

    private void setupClearButton() {
        // Toggles focus, keyboard and icon. Either way it clears the text and resets the list with
        // an empty query.
        getBinding().close.setOnClickListener(v->{
            if (!getBinding().search.isFocused()) {
                getBinding().search.requestFocus();
                showKeyboard();
                getBinding().close.setImageResource(R.drawable.ic_close_white_24dp);
            } else {
                getBinding().close.setImageResource(R.drawable.ic_search_white_24dp);
                getBinding().search.clearFocus();
                hideKeyboard();
            }
            Editable searchText = getBinding().search.getEditableText();
            if (searchText != null) {
                searchText.clear();
            }
            // Clearing the text also fires textChanges, so two empty queries arrive. switchMap
            // drops the earlier search when the later event comes.
            queryRelay.accept(new CountryCodeUiEvent("", null));
        });
    }

    @NonNull
    @Override public CountryCodesBinding getBinding()
    {
        return BindingHolder.DefaultImpls.getBinding(this);
    }

    @NonNull
    public CountryCodePresenter getCountryCodePresenter() {
        return countryCodePresenter;
    }

    @NonNull
    public CountryCodeAdapter getCountryCodeAdapter() {
        return countryCodeAdapter;
    }

    @Nullable
    @Override public CountryCodesBinding getBindingOrNull()
    {
        return BindingHolder.DefaultImpls.getBindingOrNull(this);
    }

    @NonNull
    public CountryCodesBinding bindBinding(
            @NonNull final CountryCodesBinding binding)
    {
        return BindingHolder.DefaultImpls.bindBinding(this, binding);
    }

    public static final class Companion {

        private Companion() {
        }

        public final String getTag() {
            return TAG;
        }

        @NonNull
        public final CountryCodeFragment newInstance(@NonNull CountryCodeItem selectedItem, @NonNull PublishRelay<CountryCodeItem> queryRelay){
            CountryCodeFragment fragment = new CountryCodeFragment();
            fragment.setInitialState(selectedItem, queryRelay);


            return  fragment;
        }

    }

    public CountryCodeFragment() {
        super();
        PublishRelay<CountryCodeUiEvent> relay = PublishRelay.create();
        queryRelay = relay;
    }
}
