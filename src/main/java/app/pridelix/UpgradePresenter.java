/*
 * Reads the account once from SyncManager and decides which upgrade or maintenance notice the view
 * shows. subscribeToAccount takes the first account on the main thread and passes it to
 * handleAccount. That method either reports an unsupported OS and stops, or runs the version check
 * followed by the maintenance window check. Acknowledged windows and ignored recommended versions
 * are read from SyncManager, so a notice the user has already dealt with is not shown again.
 * detachView disposes the subscription.
 */
package app.pridelix;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import logging.Logger;
import app.sync.SyncManager;
import app.util.ContextUtilsKt2;
import app.util.DateFormatter;
import app.util.DateUtilsKt;

import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import org.joda.time.DateTime;

public final class UpgradePresenter extends BasePresenter<UpgradeView> {
    private final Context context;
    private final SyncManager dataManager;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public UpgradePresenter(Context context, SyncManager dataManager) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(dataManager, "dataManager");
        this.context = context;
        this.dataManager = dataManager;

    }

    public final void subscribeToAccount() {
        if (!isReady()) {
            return;
        }
        // take(1) handles only the first account, so later account changes do not trigger more
        // prompts.
        Flowable<Account> account = dataManager.observeAccount().take(1L).observeOn(AndroidSchedulers.mainThread());
        Consumer<Account> onAccount = it -> handleAccount(it);
        // Errors are passed to ErrorHandler, which only logs them.
        final Function1 onError = ErrorHandler.INSTANCE;
        disposables.add(account.subscribe(onAccount, throwable -> onError.invoke(throwable)));
    }

    private void handleAccount(Account account) {
        // An unsupported OS ends the checks here, and neither the version nor the maintenance
        // window is examined.
        if (!account.isOsSupported()) {
            UpgradeView upgradeView = getView();
            if (upgradeView != null) {
                upgradeView.showUpgradeRequired();
            }
            return;
        }

        checkVersion(account);
        handleDateRange(account);
    }

    private void handleDateRange(Account account) {
        DateTime from = account.getScheduledMaintenanceFrom();
        DateTime to = account.getScheduledMaintenanceTo();
        // A window needs both bounds; if either is missing, nothing is shown.
        if (from == null || to == null) {
            return;
        }
        // An upcoming window is shown unless its start, formatted by formatFullTimestamp, equals
        // the stored acknowledged value; the return keeps it from also reaching the in-progress
        // check.
        if (from.isAfterNow() && !Intrinsics.areEqual(dataManager.getLastAcknowledgedMaintenanceWindow(), DateUtilsKt.formatFullTimestamp(from))) {
            UpgradeView upgradeView = getView();
            if (upgradeView != null) {
                upgradeView.showDateRange(from, to);
            }
            return;
        }

        // A window under way is shown as well, unless its start was already acknowledged.
        if (!to.isBeforeNow() && from.isBeforeNow() && !Intrinsics.areEqual(dataManager.getLastAcknowledgedMaintenanceWindow(), DateUtilsKt.formatFullTimestamp(from))) {
            UpgradeView upgradeView = getView();
            if (upgradeView != null) {
                upgradeView.showDateRange(from, to);
            }
        }
    }

    private void checkVersion(Account account) {
        long versionCode = ContextUtilsKt2.getAppVersionCode(context);
        Integer recommendedClientVersion = account.getRecommendedClientVersion();
        // A missing recommendation becomes 0, which can never exceed a version code that passed
        // the positive check below.
        int shouldRecommendUpgrade = recommendedClientVersion != null ? recommendedClientVersion.intValue() : 0;
        // A version code of zero or less means the installed version is unknown, so neither a
        // forced nor a recommended upgrade is decided.
        if (versionCode <= 0) {
            Logger.AppLog.warn("Version too small");
            return;
        }
        Integer minimumClientVersion = account.getMinimumClientVersion();
        // A missing minimum becomes 0. For example, with versionCode 40, minimum 42 forces an
        // upgrade, while minimum 40 with a recommendation of 45 takes the prompt branch.
        long target = minimumClientVersion != null ? minimumClientVersion.intValue() : 0;
        if (versionCode < target) {
            Logger.AppLog.debug("User must upgrade");
            UpgradeView view = getView();
            if (view != null) {
                // Mask 1 makes onUpgradeNow receive allowClose false.
                UpgradeView.UpgradeViewDefaults.onUpgradeNow$default(view, false, 1, null);
            }
        } else if (versionCode < shouldRecommendUpgrade) {
            DateTime dateTime = dataManager.getLastIgnoredRecommendedVersionTime();
            // If the last ignore was on a different day, the prompt returns whatever version was
            // ignored.
            if (!DateFormatter.isSameDay(dateTime, DateTime.now())) {
                Logger.AppLog.debug("User ignored at least yesterday, let's re-prompt");
                UpgradeView upgradeView = getView();
                if (upgradeView != null) {
                    upgradeView.showUpdatePrompt(shouldRecommendUpgrade);
                }
            } else if (dataManager.getLastIgnoredRecommendedVersion() != shouldRecommendUpgrade) {
                Logger.AppLog.debug("User hasn't ignored this version, let's prompt");
                UpgradeView upgradeView4 = getView();
                if (upgradeView4 != null) {
                    upgradeView4.showUpdatePrompt(shouldRecommendUpgrade);
                }
            }
        } else {
            Logger.AppLog.debug("Up-to-date");
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // dispose() cancels the account subscription, which may still be waiting for its first
        // value.
        disposables.dispose();
    }
}
