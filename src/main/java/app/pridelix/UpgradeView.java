/*
 * View callbacks for the upgrade presenter: maintenance window, forced upgrade, optional update
 * prompt and unsupported OS. UpgradeViewDefaults supplies the default-argument form of
 * onUpgradeNow.
 */
package app.pridelix;

import com.welleno.android.ui.base.BaseView;

import org.joda.time.DateTime;

public interface UpgradeView extends BaseView {
    void showDateRange(DateTime fromDate, DateTime toDate);

    void onUpgradeNow(boolean allowClose);
    void showUpdatePrompt(int requestedVersion);
    void showUpgradeRequired();

    final class UpgradeViewDefaults {
        public static void onUpgradeNow$default(UpgradeView upgradeView, boolean allowClose, int defaultMask, Object obj) {
             // Any non-null final argument is rejected with an exception.
             if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onUpgradeNow");
            }

            // Bit 0 of defaultMask replaces allowClose with the default false; for example, mask 1
            // with true still passes false.
            upgradeView.onUpgradeNow((defaultMask & 1) != 0 ? false : allowClose);
        }
    }
}
