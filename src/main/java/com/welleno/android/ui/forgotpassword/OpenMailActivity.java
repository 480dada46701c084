/*
 * Screen shown after a reset request. It shows the target email in bold and offers to open a mail
 * app or resend the reset email. The email arrives as an intent extra and is kept in a field.
 * Resend wraps it in a single ForgotPasswordUiEvent for the injected ForgotPasswordPresenter,
 * whose results come back through ForgotPasswordView. Loading disables both buttons, success shows
 * a snackbar, errors are only logged, and not-found has no effect here.
 */
package com.welleno.android.ui.forgotpassword;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;

import app.binding.OpenMailBinding;
import app.forgotpassword.ForgotPasswordUiEvent;

import io.reactivex.Observable;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class OpenMailActivity extends BaseOpenMailActivity implements ForgotPasswordView {

    /**
     * Shared navigator used by ForgotPasswordActivity.onSuccess to build this screen's intent.
     */
    public static final OpenMailNavigator Companion = new OpenMailNavigator(null);
    private static final String EXTRA_EMAIL_KEY = OpenMailActivity.class.getName() + ".EXTRA_EMAIL";
    private OpenMailBinding binding;
    /**
     * Kept from the intent so resend always uses the address the previous screen passed; nothing
     * on this screen edits it.
     */
    private String email;
    public ForgotPasswordPresenter presenter;

    private final void initViews() {
        binding.top.toolbar.setNavigationOnClickListener((view) -> onBackClicked(this, view));
        binding.openMail.setOnClickListener((view) -> onOpenMailClicked(this, view));
        binding.resendEmail.setOnClickListener((view) -> onResendClicked(this, view));
    }

    private static final void onBackClicked(OpenMailActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    private static final void onOpenMailClicked(OpenMailActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openEmailApp();
    }

    private static final void onResendClicked(OpenMailActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.resendEmail();
    }

    private final void openEmailApp() {
        try {
            // ACTION_MAIN with the APP_EMAIL category asks for a mail app's main entry; if none
            // exists, startActivity throws ActivityNotFoundException, handled below.
            Intent mailIntent = new Intent("android.intent.action.MAIN");
            mailIntent.addCategory("android.intent.category.APP_EMAIL");
            startActivity(mailIntent);
        } catch (ActivityNotFoundException e) {
            Timber.Forest.e(e, "No activity found to open mail");
            // Duration 0 is Snackbar.LENGTH_LONG.
            Snackbar.make(binding.coordinator, getString(R.string.snackbar_no_email_app), 0).show();
        }
    }

    private final void showEmailSubtitle(String email) {
        String start = getString(R.string.reset_password_subtitle);
        Intrinsics.checkNotNullExpressionValue(start, "getString(R.string.reset_password_subtitle)");
        SpannableStringBuilder subtitle = new SpannableStringBuilder(start);
        SpannableString emailSpan = new SpannableString(email);
        // StyleSpan(1) is Typeface.BOLD over the whole email, from 0 to its length, so only the
        // address after the plain subtitle text is bold.
        emailSpan.setSpan(new StyleSpan(1), 0, email != null ? email.length() : 0, 0);
        subtitle.append(emailSpan);
        binding.welcomeSubtitle.setText(subtitle);
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        binding = OpenMailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getPresenter().attachView(this);
        // Read before showEmailSubtitle and initViews: the subtitle uses it directly, and resend
        // reads it from the field.
        email = getIntent().getStringExtra(EXTRA_EMAIL_KEY);
        showEmailSubtitle(email);
        initViews();
    }

    @Override
    public void onSuccess() {
        Snackbar.make(binding.coordinator, R.string.check_your_email, 0).show();
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Timber.Forest.e(error, "Error sending email");
    }

    @Override
    public void setLoading(boolean loading) {
        this.binding.progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        this.binding.progressBar.setEnabled(!loading);
        // Both buttons from getButtons are disabled while loading, so resend cannot be tapped
        // again mid-request.
        for (View button : getButtons()) {
            button.setEnabled(!loading);
        }
    }

    private final void resendEmail() {
        String cEmail = email;
        // Observable.just emits this one event and completes. submitResetRequest clears the
        // previous subscription first, so a new tap replaces any resend still in flight.
        getPresenter().submitResetRequest(Observable.just(new ForgotPasswordUiEvent(cEmail)));
    }

    public final List<View> getButtons() {
        return CollectionsKt.listOf(binding.openMail, binding.resendEmail);
    }

    public static final String getEmailExtraKey() {
        return EXTRA_EMAIL_KEY;
    }

    public final ForgotPasswordPresenter getPresenter() {
        ForgotPasswordPresenter forgotPasswordPresenter = this.presenter;
        if (forgotPasswordPresenter != null) {
            return forgotPasswordPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("passwordPresenter");
        return null;
    }

    /**
     * A not-found result from resend produces no visible response on this screen.
     */
    @Override
    public void showEmailNotFound() {
    }

    public static final class OpenMailNavigator {

        /**
         * The context only names the target class; ForgotPasswordActivity starts this intent with
         * its own startActivity.
         */
        public final Intent createIntent(Context context, String emailAddress) {
            Intent intent = new Intent(context, OpenMailActivity.class);
            intent.putExtra(EXTRA_EMAIL_KEY, emailAddress);
            return intent;
        }

        private OpenMailNavigator() {}

        public OpenMailNavigator(DefaultConstructorMarker marker) {
            this();
        }
    }
}
