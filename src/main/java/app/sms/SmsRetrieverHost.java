/*
 * Starts the Play services SMS Retriever for the host's activity and logs the outcome. The start
 * is asynchronous, so success or failure is reported only through the Task listeners after
 * startSmsRetriever has returned. Nothing here receives the SMS itself.
 */
package app.sms;

import android.app.Activity;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;

import logging.Logger;

public interface SmsRetrieverHost {

    Activity getActivity2();

    final class SmsRetrieverHelper {

        public static void startSmsRetriever(final SmsRetrieverHost $this) {
            SmsRetrieverClient client = SmsRetriever.getClient($this.getActivity2());

            //Start the retriever to wait for an SMS
            Task<Void> smsClientTask = client.startSmsRetriever();
            smsClientTask.addOnSuccessListener(
                    aVoid ->
                            Logger.AppLog
                                    .d("Successfully started SMS retriever"));
            // Failures are logged only and never rethrown.
            smsClientTask.addOnFailureListener(e -> logStartError(e));
        }

        private static void logStartError(Exception e) {
            Logger.AppLog.e(e, "Error starting SMS retriever");
        }
    }
}
