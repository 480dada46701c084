package com.welleno.android.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.base.BaseActivity;
import com.welleno.android.ui.login.OneTimePasswordActivity;

import app.account.link.ConnectorWebViewAction;
import app.account.link.ConnectorWebViewFragment;
import app.navigation.ContinueAction;
import app.navigation.OnetimePasswordAction;
import app.navigation.SetNameAction;
import app.navigation.SetPasswordAction;
import app.registration.RegisterAccountFragment;
import app.sync.RegistrationManager;
import cropper.CropperAction;
import cropper.CropperFragment;
import customtabs.CustomTabsAction;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import profile.ProfilePhotoFragment;
import profile.RegistrationCompleteEvent;
import registration.ConfirmRegistrationFragment;
import registration.NameFragment;
import registration.NewPasswordFragment;
import registration.SetPasswordFragment;
import waitlist.WaitingListFragment;

/**
 * Hosts the registration steps. Which step comes first depends on how the screen is opened: the
 * sign-up with the login methods an email has, the waiting list, or the profile set-up of a new or
 * imported account (name, business and password, privacy, photo). The steps post their results on
 * the event bus and this screen shows the next one.
 */
public final class RegistrationActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    static final String EXTRA_MODE = "registration_mode";
    static final String EXTRA_IDENTIFIER = "registration_identifier";
    static final int MODE_PROFILE = 0;
    static final int MODE_LOGIN_METHODS = 1;
    static final int MODE_WAITING_LIST = 2;

    public RegistrationManager registrationManager;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    public RegistrationActivity() {
        // Injection waits for the context, like the other screens' component bases.
        addOnContextAvailableListener(context -> inject());
    }

    /** Profile set-up for the account signed in with identifier. */
    public static Intent createIntent(Context context, String identifier) {
        return new Intent(context, RegistrationActivity.class)
                .putExtra(EXTRA_MODE, MODE_PROFILE)
                .putExtra(EXTRA_IDENTIFIER, identifier);
    }

    /** Sign-up for an email that has no account yet, with the login methods its check returned. */
    public static Intent createLoginMethodsIntent(Context context, String email) {
        return new Intent(context, RegistrationActivity.class)
                .putExtra(EXTRA_MODE, MODE_LOGIN_METHODS)
                .putExtra(EXTRA_IDENTIFIER, email);
    }

    /** The waiting list an email was put on. */
    public static Intent createWaitingListIntent(Context context, CharSequence email) {
        return new Intent(context, RegistrationActivity.class)
                .putExtra(EXTRA_MODE, MODE_WAITING_LIST)
                .putExtra(EXTRA_IDENTIFIER, email != null ? email.toString() : null);
    }

    public final RegistrationManager getRegistrationManager() {
        return registrationManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        subscribeToSteps();
        // The first step is on the back stack too: its back arrow (and Back) pops it, which leaves the screen.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            showFirstStep();
        }
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    private void showFirstStep() {
        String identifier = getIntent().getStringExtra(EXTRA_IDENTIFIER);
        int mode = getIntent().getIntExtra(EXTRA_MODE, MODE_PROFILE);
        if (mode == MODE_LOGIN_METHODS) {
            getRegistrationManager().setEmail(identifier);
            showStep(RegisterAccountFragment.newInstance(), RegisterAccountFragment.TAG, true);
        } else if (mode == MODE_WAITING_LIST) {
            showStep(WaitingListFragment.newInstance(identifier == null ? "" : identifier), WaitingListFragment.TAG, true);
        } else {
            showStep(NameFragment.newInstance(identifier), NameFragment.TAG, true);
        }
    }

    private void subscribeToSteps() {
        disposables.add(getRxEventBus().ofType(SetNameAction.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action -> showStep(SetPasswordFragment.newInstance(), SetPasswordFragment.TAG, true)));
        disposables.add(getRxEventBus().ofType(SetPasswordAction.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action -> showStep(NewPasswordFragment.newInstance(), NewPasswordFragment.TAG, true)));
        disposables.add(getRxEventBus().ofType(ContinueAction.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action -> showStep(ConfirmRegistrationFragment.newInstance(), ConfirmRegistrationFragment.TAG, true)));
        disposables.add(getRxEventBus().ofType(RegistrationCompleteEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> showStep(ProfilePhotoFragment.newInstance(), ProfilePhotoFragment.TAG, true)));
        disposables.add(getRxEventBus().ofType(OnetimePasswordAction.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action -> startActivity(OneTimePasswordActivity.factory.createIntent(this, action.getIdentifier()))));
        disposables.add(getRxEventBus().ofType(ConnectorWebViewAction.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action -> showStep(ConnectorWebViewFragment.create(action), ConnectorWebViewFragment.TAG, true)));
        // A photo picked on the photo step goes to the cropper, which hands the crop back to the step's photo presenter.
        disposables.add(getRxEventBus().ofType(CropperAction.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action -> showStep(CropperFragment.create(action.getCropRequest()), CropperFragment.TAG, true)));
        // The waiting list's blog and LinkedIn buttons open their pages in the browser, as the main screen opens a link.
        disposables.add(getRxEventBus().ofType(CustomTabsAction.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action -> openInBrowser(this, action.getUri(), true)));
    }

    /** The waiting list makes its bar the action bar, whose back arrow comes here: it goes back a step. */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void showStep(Fragment fragment, String tag, boolean addToBackStack) {
        pushFragment(fragment, tag, addToBackStack, R.id.content_container);
    }

    // ---------------------------------------------------------------- injection, as the component bases do it

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    private void inject() {
        if (!injected) {
            injected = true;
            ((RegistrationActivityInjector) generatedComponent()).inject(this);
        }
    }

    @Override
    public Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
