/*
 * Drives the registration step tracked as confirmsignup. The email is prefilled from the
 * registration manager and locked, and the title, subtitle and provider buttons follow the stored
 * LoginMethods. Create account, join waiting list, Google and office clicks send a RegisterUiEvent
 * with code 114, 114, 115 or 116 to RegisterAccountPresenter, which reports back through
 * onSignInAction, showLoading and the error callbacks. onSignInAction then restarts through the
 * loader for waiting-list flows, or moves to an email one-time password, Google token linking or a
 * connector web view. A linked access token goes to RegisterLoginPresenter, whose success opens
 * home; the three presenters attach in onViewCreated and detach in onDestroyView.
 */
package app.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.remote.login.AccessToken;
import com.welleno.android.core.data.model.remote.login.LoginMethods;
import com.welleno.android.core.data.model.ui.registration.RegisterUiEvent;
import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.EditText;
import com.welleno.android.ui.login.LoginActivity;
import com.welleno.android.ui.login.LoginView;
import com.welleno.android.ui.login.RegisterLoginPresenter;
import com.welleno.android.ui.loader.LoaderActivity;
import com.welleno.android.ui.registration.RegistrationActivity;
import com.welleno.android.ui.widget.DividerText;

import app.account.link.ConnectorWebViewAction;
import app.account.link.GoogleAccountLinkPresenter;
import app.account.link.GoogleAccountLinkView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import app.login.event.LoginUiEvent;
import app.navigation.OnetimePasswordAction;
import app.tint.ContextDimensionsKt;
import app.tint.DrawableExtensionsKt;
import app.tint.ViewExtensionsKt;
import app.ui.shared.BindingHolder;
import app.util.ApplicationContextKt;
import app.util.ColorUtilsKt;
import androidx.viewbinding.ViewBinding;
import launcher.HomeIntentContract;
import launcher.NavigationContracts;
import app.binding.RegisterBinding;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public final class RegisterAccountFragment extends InjectableFragment implements RegisterAccountView, GoogleAccountLinkView, LoginView, BindingHolder<RegisterBinding> {
    /**
     * Shared factory behind newInstance. Its public constructor ignores the marker argument, so
     * null is passed.
     */
    public static final Factory FACTORY = new Factory(null);
    public static final String TAG = RegisterAccountFragment.class.getName();
    /**
     * This field and the three presenter fields are public so RegisterAccountMembersInjector can
     * assign them during inject. Read them through the getters, which throw while a field is still
     * null.
     */
    public NavigationContracts navigationContracts;
    private final String screenName = "RegisterAccountFragment";
    /**
     * Cleared in onDestroyView together with detaching the presenters.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    public RegisterAccountPresenter registerAccountPresenter;

    public GoogleAccountLinkPresenter googleAuthPresenter;

    public RegisterLoginPresenter loginPresenter;

    /**
     * Only results whose request code the Google presenter recognises are handled here. The
     * signed-in account task is passed on together with the text of the locked email field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (getGoogleAuthPresenter().isGoogleSignInRequest(requestCode)) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            Intrinsics.checkNotNullExpressionValue(task, "getSignedInAccountFromIntent(data)");
            getGoogleAuthPresenter().handleSignInResultWithEmail(task, requestCode, getBinding().emailInput.getEditableText());
        }
    }

    /**
     * The button is built in code and appended to providerList. Its click sends register code 115,
     * so registration runs first and Google token linking starts only when onSignInAction receives
     * 115.
     */
    private void addGoogleSignInButton() {
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Button button = new Button(requireContext, null);
        button.setId(R.id.google_sign_in);
        button.setButtonStyle(Button.ButtonStyle.SecondaryWithIcon);
        Button.setIconWithDefaults(button, R.drawable.ic_google, null, 2, null);
        button.setText(R.string.google);
        button.setLayoutParams(buildButtonLayoutParams());
        getBinding().providerList.addView(button);
        final RegisterAccountFragment fragment = this;
        button.setOnClickListener(view -> onGoogleSignInClick(fragment, view));
    }

    /**
     * Mirrors the Google button with the office id, icon and text. Its click sends code 116, which
     * onSignInAction turns into a ConnectorWebViewAction.
     */
    private void addOfficeSignInButton() {
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Button button = new Button(requireContext, null);
        button.setId(R.id.office_sign_in);
        button.setButtonStyle(Button.ButtonStyle.SecondaryWithIcon);
        Button.setIconWithDefaults(button, R.drawable.ic_m365, null, 2, null);
        button.setText(R.string.m365);
        button.setLayoutParams(buildButtonLayoutParams());
        getBinding().providerList.addView(button);
        final RegisterAccountFragment fragment = this;
        button.setOnClickListener(view -> onOfficeSignInClick(fragment, view));
    }

    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both sides. A flex basis of 100% with grow 1
     * sizes each provider button to the full main-axis length of providerList. Only the bottom
     * margin changes, to the large spacing; the other margins keep their values.
     */
    private FlexboxLayout.LayoutParams buildButtonLayoutParams() {
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(-2, -2);
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        int spacingLarge = ContextDimensionsKt.getSpacingLarge(requireContext);
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, spacingLarge);
        layoutParams.setFlexBasisPercent(1.0f);
        layoutParams.setFlexGrow(1.0f);
        return layoutParams;
    }

    public final RegisterAccountPresenter getRegisterAccountPresenter() {
        RegisterAccountPresenter registerAccountPresenter = this.registerAccountPresenter;
        if (registerAccountPresenter != null) {
            return registerAccountPresenter;
        }
        // Kotlin lateinit-style access: the Intrinsics call always throws the
        // uninitialized-property exception when injection has not run, so the return null after it
        // is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("registerAccountPresenter");
        return null;
    }

    /**
     * Same lateinit-style check as getRegisterAccountPresenter.
     */
    public final NavigationContracts getNavigationContracts() {
        NavigationContracts navigationContracts = this.navigationContracts;
        if (navigationContracts != null) {
            return navigationContracts;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navigationContracts");
        return null;
    }

    /**
     * Null login methods count as having no Google option, so no button is added;
     * maybeAddOfficeSignIn follows the same rule for the office button.
     */
    private final void maybeAddGoogleSignIn() {
        LoginMethods it = getRegistrationManager().getLoginMethods();
        boolean z = false;
        if (it != null && it.hasGoogle()) {
            z = true;
        }
        if (z) {
            addGoogleSignInButton();
        }
    }

    private final void maybeAddOfficeSignIn() {
        LoginMethods it = getRegistrationManager().getLoginMethods();
        boolean z = false;
        if (it != null && it.hasOffice()) {
            z = true;
        }
        if (z) {
            addOfficeSignInButton();
        }
    }

    /**
     * The sign-in-with divider shows only when login methods exist and offer more than one option.
     * Null methods hide it with GONE.
     */
    private final void updateSignInWithVisibility() {
        DividerText dividerText = getBinding().signInWithContainer;
        Intrinsics.checkNotNullExpressionValue(dividerText, "binding.signInWithContainer");
        LoginMethods methods = getRegistrationManager().getLoginMethods();
        boolean z = false;
        if (methods != null && !methods.isSingleOption()) {
            z = true;
        }
        ViewExtensionsKt.setVisibleOrGone(dividerText, z);
    }

    /**
     * Provider-only logins remove the create account button with GONE, leaving only the provider
     * buttons. In every other case its visibility is left as it was.
     */
    private final void hideCreateAccountIfProviderOnly() {
        LoginMethods it = getRegistrationManager().getLoginMethods();
        if (it != null && it.isProviderOnly()) {
            Button button = getBinding().createAccountButton;
            Intrinsics.checkNotNullExpressionValue(button, "binding.createAccount");
            ViewExtensionsKt.setVisibleOrGone(button, false);
        }
    }

    /**
     * Wraps a single event in Observable.just. The presenter clears any earlier request first, so
     * a second click replaces a pending one instead of running beside it.
     */
    private void sendRegisterEvent(int registerType) {
        getRegisterAccountPresenter().register(Observable.just(new RegisterUiEvent(registerType, getBinding().emailInput.getEditableText())));
    }

    /**
     * Posts the locked email on the event bus as a one-time password request; this is the code 114
     * route.
     */
    private void sendGoogleAccountEvent() {
        getRxEventBus().post(new OnetimePasswordAction(getBinding().emailInput.getEditableText()));
    }

    @Override
    public RegisterBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingFromView(this);
    }

    /**
     * A duration of 0 is Snackbar.LENGTH_LONG. showRegistrationDisabled shows this same message.
     */
    @Override
    public void showOrganisationDisabled() {
        int i = R.string.organisation_disabled_error;
        Snackbar.make(getBinding().coordinatorLayout, i, 0).show();
    }

    /**
     * For waiting-list flows the code is ignored: the stored registration is cleared and the
     * loader activity is started. Otherwise 114 posts the one-time password event, 115 starts
     * Google token linking against the host activity, 116 opens the office redirect in a connector
     * web view, and any other code does nothing.
     */
    @Override
    public void onSignInAction(int registerType) {
        LoginMethods methods = getRegistrationManager().getLoginMethods();
        boolean z = false;
        if (methods != null && methods.isWaitingList()) {
            z = true;
        }
        if (z) {
            getRegistrationManager().clear();
            LoaderActivity.Companion companion = LoaderActivity.Companion;
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            startActivity(companion.createIntent(requireContext));
            return;
        }
        if (registerType == 114) {
            sendGoogleAccountEvent();
        } else if (registerType == 115) {
            getGoogleAuthPresenter().startTokenAccountLink(requireActivity());
        } else if (registerType == 116) {
            LoginMethods loginMethods = getRegistrationManager().getLoginMethods();
            // The redirect is null when no login methods are stored. The title comes from the
            // login_with_m365 string.
            getRxEventBus().post(new ConnectorWebViewAction(loginMethods != null ? loginMethods.getOfficeRedirect() : null, getString(R.string.login_with_m365)));
        }
    }

    @Override
    public void showRegistrationDisabled() {
        Snackbar.make(getBinding().coordinatorLayout, R.string.organisation_disabled_error, 0).show();
    }

    @Override
    public void showInvalidCredentials() {
    }

    /**
     * Sends code 114, the same code onSignInAction maps to the one-time password event.
     */
    private static final void onCreateAccountClick(RegisterAccountFragment this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.sendRegisterEvent(114);
    }

    @Override
    public void showUseWorkEmail() {
        Snackbar.make(getBinding().coordinatorLayout, R.string.use_work_email, 0).show();
    }

    /**
     * Runs for each UiModel from the presenter. A loading model shows the bar and disables the
     * create account button, and every model clears the email error. INVISIBLE keeps the bar's
     * layout space, unlike setLoading2.
     */
    @Override
    public void showLoading(boolean inProgress) {
        getBinding().progressBar.setVisibility(inProgress ? View.VISIBLE : View.INVISIBLE);
        getBinding().emailInput.setError(null);
        getBinding().createAccountButton.setEnabled(!inProgress);
    }

    /**
     * Waiting-list screens never reach this, because setupView returns early and their button
     * keeps the join-list listener.
     */
    public final void bindCreateAccountClick() {
        final RegisterAccountFragment fragment = this;
        getBinding().createAccountButton.setOnClickListener(view -> onCreateAccountClick(fragment, view));
    }

    /**
     * The email is filled and locked before the login-method branches run. With no stored login
     * methods, the login activity is started with a lost-state message, but the provider setup at
     * the end still runs; every check there treats null as absent, so no provider buttons appear
     * and the divider is hidden.
     */
    private void setupView() {
        hideKeyboard();
        getBinding().emailInput.setText(getRegistrationManager().getEmail());
        EditText emailInput = getBinding().emailInput;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        emailInput.setRightDrawable(DrawableExtensionsKt.getTintedDrawableByColor(requireContext, R.drawable.ic_tick_circle, R.color.success));
        final RegisterAccountFragment fragment = this;
        getBinding().partialToolbar.registrationToolbar.setNavigationOnClickListener(view -> onNavigationClick(fragment, view));
        getBinding().emailInput.setEnabled(false);
        TextView editText = getBinding().emailInput.getEditText();
        Context requireContext2 = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
        editText.setTextColor(ColorUtilsKt.getColorValue(requireContext2, R.color.text));
        if (getRegistrationManager().getLoginMethods() == null) {
            startActivity(LoginActivity.Companion.createIntent(getContext(), getString(R.string.state_lost_registration), ""));
        } else {
            LoginMethods it = getRegistrationManager().getLoginMethods();
            // The waiting-list variant relabels the title, subtitle and button, rebinds the button
            // to join the list and hides the divider. It then returns before any provider buttons
            // or the create account listener are added.
            if (it != null && it.isWaitingList()) {
                getBinding().registerTitle.setText(R.string.join_waiting_list);
                getBinding().registerSubtitle.setText(getString(R.string.waiting_list_subtitle));
                getBinding().createAccountButton.setText(R.string.join_list);
                getBinding().createAccountButton.setOnClickListener(view -> onJoinWaitingListClick(fragment, view));
                getBinding().signInWithContainer.setVisibility(View.GONE);
                return;
            } else {
                LoginMethods loginMethods = getRegistrationManager().getLoginMethods();
                // Title precedence: the generic-email case changes only the subtitle and leaves
                // the title untouched. Next comes organisation setup, and otherwise the title is a
                // join title formatted with the app name.
                if (loginMethods != null && loginMethods.isGeneric()) {
                    int i = R.string.generic_email_warning;
                    getBinding().registerSubtitle.setText(i);
                } else {
                    LoginMethods it3 = getRegistrationManager().getLoginMethods();
                    if (it3 != null && it3.isSetupOrg()) {
                        getBinding().registerTitle.setText(R.string.title_create_business);
                        getBinding().registerSubtitle.setText(R.string.new_company_subtitle);
                    } else {
                        TextView titleView = getBinding().registerTitle;
                        Object[] objArr = new Object[1];
                        Context requireContext3 = requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
                        objArr[0] = ApplicationContextKt.asBuildConfigApplication(requireContext3).getAppName();
                        titleView.setText(getString(R.string.button_join_team_on, objArr));
                    }
                }
            }
        }
        maybeAddGoogleSignIn();
        maybeAddOfficeSignIn();
        hideCreateAccountIfProviderOnly();
        updateSignInWithVisibility();
        bindCreateAccountClick();
    }

    /**
     * Toolbar navigation pops this fragment from the parent fragment manager, just as goBack does.
     */
    private static final void onNavigationClick(RegisterAccountFragment this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.popBackStack();
    }

    private static final void onJoinWaitingListClick(RegisterAccountFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.sendRegisterEvent(114);
    }

    /**
     * A Google click still registers first, with code 115; linking starts only after the presenter
     * reports back.
     */
    private static final void onGoogleSignInClick(RegisterAccountFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.sendRegisterEvent(115);
    }

    private static final void onOfficeSignInClick(RegisterAccountFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.sendRegisterEvent(116);
    }

    public RegisterBinding inflateBinding(RegisterBinding registerBinding) {
        return BindingHolder.DefaultImpls.bindTag(this, registerBinding);
    }

    /**
     * Same lateinit-style check as getRegisterAccountPresenter; getLoginPresenter below follows it
     * too.
     */
    public final GoogleAccountLinkPresenter getGoogleAuthPresenter() {
        GoogleAccountLinkPresenter googleAccountLinkPresenter = this.googleAuthPresenter;
        if (googleAccountLinkPresenter != null) {
            return googleAccountLinkPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("googleAuthPresenter");
        return null;
    }

    public final RegisterLoginPresenter getLoginPresenter() {
        RegisterLoginPresenter registerLoginPresenter = this.loginPresenter;
        if (registerLoginPresenter != null) {
            return registerLoginPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loginPresenter");
        return null;
    }

    @Override
    public void goBack() {
        popBackStack();
    }

    @Override
    public void showEmailMismatch() {
        Logger.AppLog.log("Incorrect account used to signup");
        Snackbar.make(getBinding().coordinatorLayout, R.string.email_doesnt_match, 0).show();
    }

    /**
     * showAccountCreated and showProfileSetup both open RegistrationActivity for the given email.
     */
    @Override
    public void showAccountCreated(String email) {
        startActivity(RegistrationActivity.createIntent(getActivity(), email));
    }

    @Override
    public void showProfileSetup(String email) {
        startActivity(RegistrationActivity.createIntent(getActivity(), email));
    }

    @Override
    public void showGenericError() {
    }

    @Override
    public void showLinkFailure() {
        Logger.AppLog.log("Error adding account");
        Snackbar.make(getBinding().coordinatorLayout, R.string.google_register_error, 0).show();
    }

    /**
     * Opens home with action_home as the first HomeArgs value, then asks the login presenter to
     * reload conversation data.
     */
    @Override
    public void showLoginSuccess() {
        hideKeyboard();
        HomeIntentContract home = getNavigationContracts().getHomeContract();
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        startActivity(home.createIntent(requireContext, new HomeIntentContract.HomeArgs(Integer.valueOf(R.id.action_home), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null)));
        getLoginPresenter().reloadConversationData();
    }

    @Override
    public void showPasswordError() {
    }

    /**
     * The login event pairs the text of the locked email field with the token, which must be
     * non-null or checkNotNull throws.
     */
    @Override
    public void onAccountLinked(AccessToken token, String email) {
        RegisterLoginPresenter presenter = getLoginPresenter();
        String editableText = getBinding().emailInput.getEditableText();
        Intrinsics.checkNotNull(token);
        presenter.bindEvents(Observable.just(new LoginUiEvent.AccessTokenLoginUiEvent(editableText, token)));
    }

    public final void popBackStack() {
        getParentFragmentManager().popBackStack();
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    public static final RegisterAccountFragment newInstance() {
        return FACTORY.create();
    }

    /**
     * The result of super is discarded. The root of the freshly inflated RegisterBinding, passed
     * through bindTag, becomes this fragment's view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        CoordinatorLayout root = inflateBinding(RegisterBinding.inflate(inflater, container, false)).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026nding()\n            .root");
        return root;
    }

    @Override
    public RegisterBinding getBinding() {
        return BindingHolder.DefaultImpls.requireBinding(this);
    }

    /**
     * Presenters are detached before super, so their results stop reaching this view before it is
     * torn down. RegisterAccountPresenter also clears its own request when detached.
     */
    @Override
    public void onDestroyView() {
        this.disposables.clear();
        getRegisterAccountPresenter().detachView();
        getGoogleAuthPresenter().detachView();
        getLoginPresenter().detachView();
        super.onDestroyView();
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Logger.AppLog.error(error, "error creating");
    }

    /**
     * Uses GONE, unlike the INVISIBLE in showLoading, and also hides the keyboard.
     */
    @Override
    public void setLoading2(boolean loading) {
        ProgressBar progressBar = getBinding().progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
        ViewExtensionsKt.setVisibleOrGone(progressBar, loading);
        hideKeyboard();
    }

    /**
     * The presenters must attach first, because a stored access token is replayed at once through
     * onAccountLinked, which starts a token login on the login presenter. setupView then builds
     * the screen.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        getDataManager().trackEvent("confirmsignup", null, null, null, getRegistrationManager().getTrackingSource());
        getRegisterAccountPresenter().attachView(this);
        getGoogleAuthPresenter().attachView(this);
        getLoginPresenter().attachView(this);
        AccessToken it = getRegistrationManager().getAccessToken();
        if (it != null) {
            onAccountLinked(it, null);
        }
        setupView();
        hideKeyboard();
    }

    @Override
    public void showMissingFcmToken(String cacheKey) {
    }

    @Override
    public void onLinkError(Throwable throwable) {
        Logger.AppLog.error(throwable, "Error linking account");
        Snackbar.make(getBinding().coordinatorLayout, R.string.error_linking_account, 0).show();
    }

    /**
     * The request code comes back in onActivityResult, where the Google presenter decides whether
     * the result is its own.
     */
    @Override
    public void showSignInIntent(Intent signInIntent, int requestCode) {
        Intrinsics.checkNotNullParameter(signInIntent, "signInIntent");
        startActivityForResult(signInIntent, requestCode);
    }

    @Override
    public void showInvalidAuthorizationCode() {
    }

    /**
     * The cast requires a RegisterBinding; any other binding type throws ClassCastException.
     */
    public ViewBinding bindViewBinding(ViewBinding viewBinding) {
        return inflateBinding((RegisterBinding) viewBinding);
    }

    /**
     * Plain creator with no arguments; newInstance calls create through the shared FACTORY.
     */
    public static final class Factory {

        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final RegisterAccountFragment create() {
            return new RegisterAccountFragment();
        }
    }
}
