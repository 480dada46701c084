package com.welleno.android.ui.login.importcode.contactdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxrelay2.PublishRelay;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.remote.login.ImportContactDetailsResource;
import com.welleno.android.core.data.model.remote.login.LoginMethods;
import com.welleno.android.ui.login.OneTimePasswordActivity;

import app.binding.SecureAccountBinding;
import app.sync.RegistrationManager;
import app.sync.SyncManager;
import countrycode.CountryCodeFragment;
import countrycode.CountryCodeItem;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Secures an imported account that has no contact details yet: the user gives a mobile number
 * (with its country code), the import is completed with it and the one-time code sent to that
 * number signs the user in.
 */
public final class SecureAccountActivity extends SecureAccountActivityBase implements ImportContactDetailsView {

    public static final Companion Companion = new Companion(null);

    public SyncManager dataManager;
    public ImportContactDetailsPresenter presenter;
    public RegistrationManager secondaryStore;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final PublishRelay<CountryCodeItem> countryCodeSubject = PublishRelay.create();
    private CountryCodeItem selectedCountry;
    private String phoneNumber;
    private SecureAccountBinding binding;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, SecureAccountActivity.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SecureAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(view -> finish());
        presenter.attachView(this);

        disposables.add(countryCodeSubject.startWith(CountryCodeItem.Companion.getDefault(this))
                .subscribe(item -> {
                    selectedCountry = item;
                    binding.countryCodeInput.setText(item.getCode());
                }));
        binding.countryCodeInput.setOnClickAreaListener(view -> {
            if (selectedCountry != null) {
                pushFragment(CountryCodeFragment.Companion.newInstance(selectedCountry, countryCodeSubject),
                        CountryCodeFragment.Companion.getTag(), false, R.id.country_picker_fragment);
            }
        });
        disposables.add(binding.mobileNumberInput.textChanges()
                .subscribe(text -> binding.signInButton.setEnabled(text.length() > 0)));
        presenter.subscribeToEvents(RxView.clicks(binding.signInButton)
                .map(click -> {
                    phoneNumber = phoneNumber();
                    return new ImportContactDetailsResource(secondaryStore.getImportCode(), null, phoneNumber);
                }));
    }

    /** The number as typed, behind the chosen country's dialling code unless it starts with it. */
    private String phoneNumber() {
        String number = String.valueOf(binding.mobileNumberInput.getText()).trim();
        String prefix = selectedCountry != null ? selectedCountry.getValue() : "";
        return number.startsWith(prefix) || number.startsWith("+") ? number : prefix + number;
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showLoginMethods(LoginMethods loginMethods) {
        secondaryStore.setLoginMethods(loginMethods);
        secondaryStore.setLoginType("OTP");
        startActivity(OneTimePasswordActivity.factory.createIntentForPhone(this, phoneNumber, Boolean.TRUE));
        finish();
    }

    private void showError(int message) {
        binding.mobileNumberInput.setError(getString(message));
        binding.signInButton.setEnabled(true);
    }

    @Override
    public void showGenericError() {
        showError(R.string.something_went_wrong);
    }

    @Override
    public void showOrganisationDisabled() {
        showError(R.string.organisation_disabled_error);
    }

    @Override
    public void setLoading(boolean inProgress) {
        binding.waiting.setVisibility(inProgress ? View.VISIBLE : View.INVISIBLE);
        binding.signInButton.setEnabled(!inProgress);
    }

    @Override
    public void showMissingContactDetails() {
        showError(R.string.missing_contact_details);
    }

    @Override
    public void showContactDetailsSet() {
        showError(R.string.contact_details_set);
    }

    @Override
    public void showUserDisabled() {
        showError(R.string.user_disabled);
    }
}
