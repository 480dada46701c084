/*
 * Base screen for entering an import code. Its three public fields are filled from outside before
 * use. onPostCreate attaches to the presenter and hands it a relay. Each later submitImportCode
 * call trims the code, stores it on the RegistrationManager and pushes it through that relay. The
 * presenter reports back through the show* callbacks. Error callbacks map to string resources and
 * end in showError. A validated code opens either the secure-account screen or the
 * one-time-password screen.
 */
package com.welleno.android.ui.login.importcode;

import android.os.Bundle;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.base.BaseActivity;
import com.welleno.android.ui.login.OneTimePasswordActivity;
import com.welleno.android.ui.login.importcode.contactdetails.SecureAccountActivity;

import java.util.Map;

import logging.Logger;

import app.ui.shared.ScreenTrackable;

import app.sync.RegistrationManager;
import app.sync.SyncManager;

import kotlin.text.StringsKt;

public abstract class ImportCodeBaseActivity extends BaseActivity implements ImportCodeView, ScreenTrackable {

    /**
     * These fields are public so that ImportCodeFieldInjector can assign them directly. They must
     * be set before onPostCreate runs.
     */
    public SyncManager dataManager;

    public ImportCodePresenter importCodePresenter;

    public RegistrationManager registrationManager;

    public void trackScreenView() {
        ScreenTrackable.DefaultImpls.trackScreenView(this);
    }

    @Override
    public Map<String, Object> getTrackingProperties() {
        return ScreenTrackable.DefaultImpls.getTrackingProperties(this);
    }

    @Override
    public SyncManager getDataManager() {
        return dataManager;
    }

    public final ImportCodePresenter getImportCodePresenter() {
        return importCodePresenter;
    }

    public final RegistrationManager getRegistrationManager() {
        return registrationManager;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The view is attached before validation starts, so any callback from the presenter
        // already has a view to reach.
        getImportCodePresenter().attachView(this);
        // The relay is handed over only once, and every later submission flows through it. A
        // PublishRelay does not replay, so only codes accepted after the presenter subscribes
        // reach it.
        getImportCodePresenter().validateCode(importCodeSubject);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getImportCodePresenter().detachView();
    }

    /**
     * This field is initialised during construction, so it already exists when onPostCreate passes
     * it on.
     */
    private final PublishRelay<String> importCodeSubject = PublishRelay.create();

    public final void submitImportCode(String importCode) {
        // The code is trimmed for storage and again for emission, so both get the same value. For
        // example, "  AB12 " becomes "AB12".
        getRegistrationManager().setImportCode(StringsKt.trim(importCode).toString());
        importCodeSubject.accept(StringsKt.trim(importCode).toString());
    }

    @Override
    public void showInvalidCode() {
        String message = getString(R.string.invalid_invite_code);
        showError(message);
    }

    @Override
    public void showOrganisationDisabled() {
        String message = getString(R.string.organisation_disabled_error);
        showError(message);
    }

    @Override
    public void showCodeNotFound() {
        String message = getString(R.string.invite_code_not_found);
        showError(message);
    }

    @Override
    public void showGenericError() {
        String errorMessage = getString(R.string.validate_code_failed);
        showError(errorMessage);
    }

    @Override
    public void showUnknownError(Throwable error) {
        // The throwable does not change the text shown, which is the same message as
        // showGenericError.
        String errorMessage = getString(R.string.validate_code_failed);
        showError(errorMessage);
    }

    /**
     * Here the message is only logged. Subclasses override this to also show it to the user.
     */
    public void showError(String error) {
        Logger.AppLog.error("Error during import flow. " + error);
    }

    @Override
    public void showValidatedCode(boolean hasPassword, String importCode, boolean oneTimePasswordFlag) {
        // With a password the user goes on to secure the account. Otherwise the code is recorded
        // as the import email before the one-time-password screen opens.
        if (hasPassword) {
            startActivity(SecureAccountActivity.Companion.createIntent(this));
        } else {
            // The code screen signs in with the import code: it stands for the address the code went to.
            getRegistrationManager().setImportEmail(importCode);
            startActivity(OneTimePasswordActivity.factory.createIntentForPhone(this, importCode,
                    Boolean.valueOf(oneTimePasswordFlag)));
        }
    }
}
