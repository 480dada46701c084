/*
 * Base for activity-result contracts whose input and result are Parcelable. It keeps the target
 * Activity class and supplies parseResult, while subclasses such as HomeIntentContract supply
 * createIntent. A result comes back only when the called Activity finished with result code -1 and
 * put a Parcelable under the key contract.intent.result.
 */
package launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import androidx.activity.result.contract.ActivityResultContract;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class IntentResultContract<Args extends Parcelable, Result extends Parcelable> extends ActivityResultContract<Args, Result> {
    public static final IntentResultContractCompanion COMPANION = new IntentResultContractCompanion((DefaultConstructorMarker) null);
    private final Class<? extends Activity> activityClass;

    public static final class IntentResultContractCompanion {
        private IntentResultContractCompanion() {
        }

        public IntentResultContractCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public IntentResultContract(Class<? extends Activity> activityClass) {
        Intrinsics.checkNotNullParameter((Object) activityClass, "activityClass");
        this.activityClass = activityClass;
    }

    @Override
    public Result parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK; any other code, cancellation included, yields null without
        // reading the Intent.
        if (resultCode != -1) {
            return null;
        }
        if (intent != null) {
            // A missing extra fails the instanceof test and becomes null, as does a null Intent
            // below.
            Parcelable parcelableExtra = intent.getParcelableExtra("contract.intent.result");
            if (!(parcelableExtra instanceof Parcelable)) {
                parcelableExtra = null;
            }
            return (Result) parcelableExtra;
        }
        return null;
    }
}
