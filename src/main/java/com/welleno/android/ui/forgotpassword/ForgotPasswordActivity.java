/*
 * Screen where the user enters an email to request a password reset. onCreate inflates the
 * binding, attaches the activity to the injected ForgotPasswordPresenter and wires the views. The
 * continue button follows isEmail on the input, and its clicks become a ForgotPasswordUiEvent
 * stream handed to the presenter once. The presenter reports back through ForgotPasswordView. On
 * success the activity tracks an event and opens OpenMailActivity with the email from the field.
 * The presenter and dataManager fields must be injected first, or their getters throw.
 */
package com.welleno.android.ui.forgotpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jakewharton.rxbinding3.view.RxView;
import com.welleno.android.calderstewart.R;

import app.sync.SyncManager;
import app.binding.ForgotPasswordBinding;
import app.forgotpassword.ForgotPasswordUiEvent;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import app.util.CharSequenceUtilsKt;

public final class ForgotPasswordActivity extends BaseForgotPasswordActivity implements ForgotPasswordView {

    /**
     * Shared navigator that callers use to build the launch intent; the null marker only selects
     * the public constructor.
     */
    public static final ForgotPasswordNavigator Companion = new ForgotPasswordNavigator(null);
    /**
     * Prefixed with the fully qualified class name, so it stays distinct from OpenMailActivity's
     * key with the same EXTRA_EMAIL suffix.
     */
    private static final String EXTRA_EMAIL_KEY = ForgotPasswordActivity.class.getName() + ".EXTRA_EMAIL";
    private ForgotPasswordBinding binding;
    /**
     * Public so ForgotPasswordFieldInjector can assign it; read only through getDataManager().
     */
    public SyncManager dataManager;
    public ForgotPasswordPresenter forgotPasswordPresenter;

    private final void initViews() {
        binding.top.toolbar.setNavigationOnClickListener((view) -> onBackClicked(this, view));
        Function1<CharSequence, Unit> onEmailChanged = new Function1<CharSequence, Unit>() {
            @Override
            public Unit invoke(CharSequence it) {
                // Re-evaluated on every text change, so the button follows the current text, not
                // the prefilled extra.
                binding.continueButton.setEnabled(CharSequenceUtilsKt.isEmail(it));
                return Unit.INSTANCE;
            }
        };
        binding.emailInput.textChanges()
            .subscribe(o -> forwardValue(onEmailChanged, o));

        // A prefilled value that passes isEmail locks the field so the reset targets that address;
        // a missing or invalid extra leaves it editable.
        String email = getIntent().getStringExtra(EXTRA_EMAIL_KEY);
        binding.emailInput.setText(email);
        if (CharSequenceUtilsKt.isEmail(email)) {
            binding.emailInput.setEnabled(false);
        }

        ForgotPasswordPresenter presenter = getPresenter();
        // The email is read when each click happens, so every event carries what the field holds
        // at that moment.
        Observable<Unit> clicks = RxView.clicks(binding.continueButton);
        Function1<Unit, ForgotPasswordUiEvent> toResetEvent = new Function1<Unit, ForgotPasswordUiEvent>() {
            @Override
            public final ForgotPasswordUiEvent invoke(Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                String email = binding.emailInput.getEditableText();

                return new ForgotPasswordUiEvent(email);
            }
        };
        Observable<ForgotPasswordUiEvent> resetEvents = clicks.map(o -> mapValue(toResetEvent, o));
        // Called once here; submitResetRequest clears the presenter's earlier subscriptions, so a
        // second call would replace this click stream.
        presenter.submitResetRequest(resetEvents);
    }

    private static final void onBackClicked(ForgotPasswordActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    // Passes an Rx value on to a Kotlin function object.
    private static final void forwardValue(Function1 function, Object value) {
        function.invoke(value);
    }

    // Maps an Rx value through a Kotlin function object.
    private static final ForgotPasswordUiEvent mapValue(Function1 function, Object value) {
        return (ForgotPasswordUiEvent) function.invoke(value);
    }

    @Override
    public void setLoading(boolean loading) {
        // INVISIBLE keeps the progress bar's layout space; disabling the button while loading
        // blocks duplicate submits.
        binding.progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        binding.continueButton.setEnabled(!loading);
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        binding = ForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Attached before initViews subscribes the presenter to clicks, since results reach the
        // view only while the presenter's isReady() holds.
        getPresenter().attachView(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // detachView also clears the presenter's subscriptions, so no result is delivered to the
        // destroyed activity.
        getPresenter().detachView();
        super.onDestroy();
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Timber.Forest.e(error, "Unknown error resetting password");
        // Any error other than not-found is shown as a generic message on the email field and
        // logged with its stack trace.
        binding.emailInput.setError(getString(R.string.something_went_wrong));
    }

    @Override
    public void onSuccess() {
        getDataManager().trackEvent("resetpassword", null, null, null, null);
        OpenMailActivity.OpenMailNavigator navigator = OpenMailActivity.Companion;
        Context applicationContext = getApplicationContext();
        // The email comes from the field at success time, not from the event that was submitted.
        startActivity(navigator.createIntent(applicationContext, binding.emailInput.getEditableText()));
    }

    public static final ForgotPasswordBinding getBinding(ForgotPasswordActivity activity) {
        return activity.binding;
    }

    public static final String getEmailExtraKey() {
        return EXTRA_EMAIL_KEY;
    }

    /**
     * If injection has not set the field, this throws Kotlin's uninitialized-property exception,
     * so the trailing return null is never reached.
     */
    public final ForgotPasswordPresenter getPresenter() {
        ForgotPasswordPresenter forgotPasswordPresenter = this.forgotPasswordPresenter;
        if (forgotPasswordPresenter != null) {
            return forgotPasswordPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("forgotPasswordPresenter");
        return null;
    }

    @Override
    public void showEmailNotFound() {
        this.binding.emailInput.setError(getString(R.string.email_not_found));
    }

    public final SyncManager getDataManager() {
        SyncManager dataManager = this.dataManager;
        if (dataManager != null) {
            return dataManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataManager");
        return null;
    }

    public static final class ForgotPasswordNavigator {

        public final Intent createIntent(Context context, String email) {
            Intent intent = new Intent(context, ForgotPasswordActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets callers start it from a non-activity context such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_EMAIL_KEY, email);
            return intent;
        }

        private ForgotPasswordNavigator() {}

        public ForgotPasswordNavigator(DefaultConstructorMarker marker) {
            this();
        }
    }
}
