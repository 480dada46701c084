/*
 * Lets a screen offer the Google phone-number hint picker through a GoogleApiClient, with
 * DefaultImpls holding static bodies for the interface's shared behaviour, each taking the host as
 * $this. A successful connection goes through onConnected, which calls back into the host's
 * onReadyForPhoneSelection. showHintPicker launches the picker through the host's own
 * startIntentSenderForResult under request code 2000. parseCredentialId reads the picked
 * credential back out of the result Intent, and formatPhoneNumber puts a country code in front of
 * typed numbers.
 */
package app.sms;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.welleno.android.core.ui.EditText;

import countrycode.CountryCodeItem;
import logging.Logger;
import kotlin.text.StringsKt;

public interface PhoneHintHost extends GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    GoogleApiClient getGoogleApiClient();

    void startIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException;

    void onReadyForPhoneSelection();

    final class DefaultImpls {


        /**
         * Returns null when the result Intent is null or carries no Credential extra, otherwise
         * the credential's id.
         */
        public static String parseCredentialId(final PhoneHintHost $this, final Intent data) {

            String credentialId = null;
            if (data != null) {
                Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                if (credential != null) {
                    credentialId = credential.getId();
                }
            }

            return credentialId;
        }


        /**
         * Only logs and hands control to the host; the picker is not launched from here.
         */
        public static void onConnected(final PhoneHintHost $this, final Bundle bundle) {
            Logger.AppLog.d("Connected to Google Client API, not configuring phone number selection yet..");

            $this.onReadyForPhoneSelection();
        }

        public static void onConnectionSuspended(final PhoneHintHost $this, final int i) {
            Logger.AppLog.d("Connection to Google Client API suspended.");

        }

        public static void onConnectionFailed(final PhoneHintHost $this, final ConnectionResult connectionResult) {
            Logger.AppLog.d("GoogleApiClient failed to connect: %s", connectionResult);
        }


        /**
         * The prefix check is case-sensitive (ignoreCase false). With code "+44", text "7700"
         * becomes "+447700", while "+447700" is returned unchanged.
         */
        public static String formatPhoneNumber(final PhoneHintHost $this, EditText $receiver, final CountryCodeItem currentCountryCode) {
            // Prefix the country code unless the number already starts with it
            String text = String.valueOf($receiver.getText());
            if (!StringsKt.startsWith(text, currentCountryCode.getValue(), false)) {
                text = currentCountryCode.getValue() + $receiver.getText();
            }
            return text;
        }

        public static void showHintPicker(final PhoneHintHost $this) {
            HintRequest hintRequest =
                    new HintRequest.Builder()
                            .setPhoneNumberIdentifierSupported(true)
                            .build();

            GoogleApiClient client = $this.getGoogleApiClient();
            // With no client, nothing is launched and nothing is logged.
            if (null != client) {
                PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(client, hintRequest);
                try {
                    IntentSender intentSender = intent.getIntentSender();

                    // The host must match request code 2000 when it handles the result; the three
                    // zeros pass no fill-in flags.
                    $this.startIntentSenderForResult(intentSender, 2000, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    // Launch failures are logged and swallowed, so the caller gets no signal.
                    Logger.AppLog.e(e, "Error fetching phone number intent");
                }
            }
        }
    }
}
