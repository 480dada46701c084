/*
 * Runs the password reset screen opened from a reset link. It passes the launching intent's data
 * string to the presenter for parsing, then sends submit events carrying the new password through
 * a relay that the presenter subscribes to. Text changes in both password fields turn the save
 * button on or off. The presenter reports back through the view methods: progress, a general
 * error, an expired token, an invalid link (which closes the screen), or success (which opens the
 * loader screen and closes this one). onCreate attaches the view before bindViews so that parsing
 * can report an invalid link to this activity.
 */
package com.welleno.android.ui.resetpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.loader.LoaderActivity;

import app.binding.ResetPasswordBinding;

import event.ResetPasswordUiEvent;

import app.tint.ViewExtensionsKt;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import app.sync.SyncManager;
import com.jakewharton.rxrelay2.PublishRelay;
import timber.log.Timber;

public final class ResetPasswordActivity extends ResetPasswordBaseActivity implements ResetPasswordView {

    /**
     * The constructor is private, so this shared instance is the only way to build launch intents.
     */
    public static final IntentFactory INTENT_FACTORY = new IntentFactory();

    /**
     * A PublishRelay never terminates and delivers only to current subscribers, so a submit made
     * before the presenter binds is dropped.
     */
    private final PublishRelay<ResetPasswordUiEvent> events = PublishRelay.create();
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Minimum password length, read from resources in onCreate before the text-change subscription
     * first runs.
     */
    private int codeLength;

    @Inject
    public ResetPasswordPresenter presenter;

    @Inject
    public SyncManager dataManager;

    public ResetPasswordBinding binding;

    public static final class IntentFactory {

        private IntentFactory() {
        }

        /**
         * Only the incoming intent's data URI (the reset link) is copied; its extras and action
         * are not carried over.
         */
        public final Intent createIntent(Context context, Intent intent) {
            return new Intent(context, ResetPasswordActivity.class)
                    .setData(intent.getData());
        }
    }

    /**
     * passwordAttempt is the text of whichever field changed last, so the length check applies to
     * that field. With codeLength 8, new "abcdefgh" and confirm "abcdefgh" gives true, while
     * confirm "abcdefg" gives false.
     */
    private boolean isFormValid(final CharSequence passwordAttempt) {
        return passwordAttempt.length() >= codeLength &&
                String.valueOf(getBinding().newPasswordInput.getText())
                    .equals(String.valueOf(getBinding().confirmPasswordInput.getText()));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBinding(ResetPasswordBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());

        codeLength = getResources().getInteger(R.integer.code_length);

        getPresenter().attachView(this);

        bindViews();

        getDataManager().trackEvent("passwordreset", null, null, null, null);
    }

    private void bindViews() {
        int codeLength = getResources().getInteger(R.integer.code_length);
        getBinding().welcomeSubtitle.setText(getString(R.string.password_length_subtitle, codeLength));

        // A missing link becomes an empty string, so parseResetLink always receives a non-null
        // value.
        final String dataString = getIntent().getDataString() == null ? "" : getIntent().getDataString();
        getPresenter().parseResetLink(dataString);

        // Every edit in either field re-evaluates the whole form, so the button reflects both
        // fields after each keystroke.
        disposables.add(Observable.merge(getBinding().newPasswordInput.textChanges(),
                getBinding().confirmPasswordInput.textChanges())
                .subscribe(charSequence -> getBinding().save.setEnabled(isFormValid(charSequence))));

        // The presenter clears its earlier subscription here, so calling bindViews again from
        // onNewIntent leaves one subscription to the relay.
        getPresenter().bindEvents(events);

        getBinding().topBar.toolbar.setNavigationOnClickListener(v -> finish());

        getBinding().save.setOnClickListener(v -> emitSubmitEvent());
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached first so it stops reaching this view, and then the text-change
        // subscriptions are dropped.
        getPresenter().detachView();
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(@NonNull final Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the old one so that getIntent in bindViews reads the new link.
        setIntent(intent);

        bindViews();
    }
    public final void setBinding(ResetPasswordBinding binding) {
        this.binding = binding;
    }

    public final void emitSubmitEvent() {
        // Only the new password is sent; the confirm field is used only to enable the button.
        events.accept(new ResetPasswordUiEvent(String.valueOf(getBinding().newPasswordInput.getText())));
    }

    @Override
    public void showLoading(final boolean inProgress) {
        ViewExtensionsKt.setVisibleOrGone(getBinding().progressBar, inProgress);
        // The button stays disabled while a request runs, because each submit would otherwise
        // start another request in parallel through flatMap.
        getBinding().save.setEnabled(!inProgress);
    }

    @Override
    public void onError(final Throwable e) {
        Timber.e(e, "Unknown error");

        getBinding().newPasswordInput.setError(getString(R.string.something_went_wrong));
    }

    @Override
    public void showInvalidLink() {
        Timber.e("The link isn't valid, exit?");

        // The application context lets the toast stay on screen after finish closes this activity.
        Toast.makeText(getApplicationContext(), "Invalid link", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void showTokenExpired() {
        getBinding().newPasswordInput.setError(getString(R.string.token_expired));
    }

    @Override
    public void onSuccess() {
        getDataManager().trackEvent("completeresetpassword", null, null, null, null);

        startActivity(LoaderActivity.Companion.createIntent(getApplicationContext()));

        finish();
    }

    public final ResetPasswordBinding getBinding() {
        return binding;
    }

    public final ResetPasswordPresenter getPresenter() {
        return presenter;
    }

    public final SyncManager getDataManager() {
        return dataManager;
    }
}
