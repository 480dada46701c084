/*
 * Saves the chat notification volume: updateVolume asks the SyncManager's observeAccount for the
 * new value, delivers results on the main thread, and reports to the attached view, success
 * through onSaveSuccess and failure through onError after logging. Every subscription goes into
 * one CompositeDisposable that detachView clears, so its callbacks stop once the view detaches.
 */
package app.notifications.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import logging.Logger;
import app.sync.SyncManager;

import accountselect.AccountPresenter;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.account.AccountResource;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public final class NotificationSettingsPresenter extends AccountPresenter<NotificationSettingsView> {

    /**
     * The same SyncManager passed to the superclass, kept here and returned by the getDataManager
     * override.
     */
    private final SyncManager dataManager2;
    /**
     * clear disposes current subscriptions but leaves the container usable, so a reattached view
     * can save again.
     */
    private final CompositeDisposable disposables;

    public NotificationSettingsPresenter(final SyncManager dataManager) {
        super(dataManager);
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager2 = dataManager;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public SyncManager getDataManager() {
        return this.dataManager2;
    }

    /**
     * Adapts a Kotlin Function1 to an RxJava Consumer by invoking it with the emitted value.
     */
    private static final void updateVolume$dispatchResult(Function1 $tmp0, Object p1) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p1);
    }


    private static final void updateVolume$dispatchError(Function1 $tmp0, Object p1) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p1);
    }

    @Override
    public void detachView() {
        this.disposables.clear();
        super.detachView();
    }

    /**
     * Rejects a null volume, and does nothing while isReady is false, so no request is made and
     * the view gets no callback.
     */
    public final void updateVolume(String updatedVolume) {
        Intrinsics.checkNotNullParameter(updatedVolume, "volume");

        if (!isReady()) {
            return;
        }

        final CompositeDisposable compositeDisposable = this.disposables;
        Observable observable = getDataManager()
                .observeAccount(updatedVolume)
                .observeOn(AndroidSchedulers.mainThread());

        final class ResultHandler extends Lambda implements Function1 {
            public final void onResult(ApiResource<AccountResource> accountResource) {
                Logger.AppLog.debug("Succesfully updated volume");

                // getView can be null when the view detached before the response arrived; the
                // result is then dropped.
                final NotificationSettingsView view = getView();
                if (view != null) {
                    view.onSaveSuccess();
                }
            }

            ResultHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                onResult((ApiResource<AccountResource>) p1);
                return Unit.INSTANCE;
            }
        }

        final Function1 onSuccess = new ResultHandler();

        Consumer resultConsumer = p1 -> {
            updateVolume$dispatchResult(onSuccess, p1);
        };

        final class ErrorHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p1) {
                invoke((Throwable) p1);
                return Unit.INSTANCE;
            }

            /**
             * Logs the failure before forwarding it; onError on the fragment offers a retry.
             */
            public final void invoke(Throwable throwable) {
                Logger.AppLog.error(throwable, "Error updating account");
                final NotificationSettingsView view = getView();
                if(view != null) {
                    view.onError(throwable);
                }
            }

            ErrorHandler() {
                super(1);
            }
        }

        final Function1 onFailure = new ErrorHandler();

        Consumer errorConsumer = p1 -> {
            updateVolume$dispatchError(onFailure, p1);
        };

        // Subscribes with result, error and completion callbacks; the Disposable is added to
        // disposables so detachView can cancel it.
        compositeDisposable.add(observable.subscribe(resultConsumer, errorConsumer, () -> {
            updateVolume$lambda$2();
        }));
    }

    /**
     * Completion only logs; the view is notified by the result handler.
     */
    private static final void updateVolume$lambda$2() {
        Logger.AppLog.info("Update volume stream complete.");
    }
}
