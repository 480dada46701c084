/*
 * Lets a screen send a support email or open support information without holding that logic
 * itself. The host supplies a view, a data manager and a way to start an intent, and the static
 * FeedbackHelper methods use those. sendFeedbackEmail builds a mailto intent from the host's data
 * and falls back to a Snackbar when no mail app can take it. showSupportInfo passes the
 * container's context to a store-opening helper.
 */
package help;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;

import app.sync.SyncManager;
import app.util.ContextUtilsKt2;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public interface FeedbackHost {
    View getContainer();

    SyncManager getDataManager();

    void startIntent(Intent intent);

    public static final class FeedbackHelper {
        /**
         * Action handler for the fallback Snackbar. It only logs; the Snackbar closes itself once
         * its action is tapped.
         */
        private static void acknowledgeSupport(View view) {
            Timber.d("User acknowledged.");
        }

        public static void sendFeedbackEmail(FeedbackHost $this) {
            try {
                Intent intent = new Intent("android.intent.action.SENDTO");
                // Address, subject and body are each passed through Uri.encode, so spaces,
                // ampersands or newlines in the body text cannot split the mailto query into extra
                // parameters.
                String encodedEmailAddress = Uri.encode("support@company.example");
                StringBuilder sb2 = new StringBuilder();
                sb2.append("Android support (2.100.4)");
                String encodedSubject = Uri.encode(sb2.toString());
                StringBuilder sb3 = new StringBuilder();
                View container = $this.getContainer();
                // The body template is filled with four values in this order: version string, org
                // name, organisation id and locale. The resource's placeholders must follow the
                // same order.
                sb3.append(container.getContext().getString(R.string.feedback_body_text, "2.100.4", $this.getDataManager().getOrgName(), $this.getDataManager().getOrganisationId(), $this.getDataManager().getLocale()));
                String encodedFeedback = Uri.encode(sb3.toString());
                intent.setData(Uri.parse("mailto:?to=" + encodedEmailAddress + "&subject=" + encodedSubject + "&body=" + encodedFeedback));
                $this.startIntent(intent);
            } catch (ActivityNotFoundException e) {
                Timber.e(e, "Unable to open mail app, showing user email address to email.");
                // Duration -2 is Snackbar.LENGTH_INDEFINITE, so the message stays until the OK
                // action or another dismissal.
                Snackbar.make($this.getContainer(), $this.getContainer().getContext().getString(R.string.unable_to_email), -2).setAction(R.string.ok, view -> acknowledgeSupport(view)).show();
            }
        }

        public static void showSupportInfo(FeedbackHost $this) {
            Context context = $this.getContainer().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "container.context");
            ContextUtilsKt2.openPlayStore$default(context, null, 1, null);
        }
    }
}
