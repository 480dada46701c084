/*
 * Frame layout holding a translate button that renders a stream of TranslationState values as a
 * loading bar, an icon and a label. observeState subscribes on the IO scheduler, delivers on the
 * main thread and disposes any earlier subscription; detaching from the window disposes the
 * current one. The Hilt base injects dataManager and rxEventBus during construction, before the
 * binding is inflated, and their getters throw if injection never set them.
 */
package com.welleno.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.translation.TranslationState;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import app.binding.TranslateButtonBinding;
import app.tint.ViewExtensionsKt;
import logging.Logger;
import app.sync.EventBus;
import app.sync.SyncManager;

public class TranslationButtonView extends HiltFrameLayout {

    private final TranslateButtonBinding binding;
    /**
     * At most one live subscription; replaced by observeState and disposed on detach.
     */
    private Disposable translationDisposable;

    /**
     * Public so the field injector in this package can assign them directly.
     */
    public SyncManager dataManager;
    public EventBus rxEventBus;

    public TranslationButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this layout makes the inflated views its children.
        binding = TranslateButtonBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    protected final void observeState(Flowable<TranslationState> state) {
        // Disposing first keeps a previous stream from rendering alongside the new one.
        if (translationDisposable != null) {
            translationDisposable.dispose();
        }
        // Arguments run onError, onComplete, onNext: errors are logged by ErrorHandler and
        // completion does nothing.
        translationDisposable = SubscribersKt.subscribeBy(
                state
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                ErrorHandler.INSTANCE,
                () -> Unit.INSTANCE,
                translationState -> {
                    Logger.AppLog.log("Translation State: " + translationState);
                    // Runs on the main thread because of observeOn, so views can be touched here.
                    renderState(translationState);
                    return Unit.INSTANCE;
                });
    }

    protected void renderState(TranslationState state) {
        // The loading bar follows state == Loading and the icon the opposite, so exactly one of
        // the two is shown.
        ViewExtensionsKt.setVisibleOrGone(binding.loadingBar,
                state == TranslationState.Loading
        );
        ViewExtensionsKt.setVisibleOrInvisible(binding.icon,
                state != TranslationState.Loading
        );
        // Example: Translate gives view_translation, Done gives view_original; any value matching
        // none of the four, including null, falls through to try_again.
        binding.translateButtonText.setText(
                (state == TranslationState.Translate) ?
                        R.string.view_translation
                        : (state == TranslationState.Loading) ?
                        R.string.translating
                        : (state == TranslationState.Done) ?
                        R.string.view_original
                        : (state == TranslationState.LanguageSettings) ?
                        R.string.language_settings
                        : R.string.try_again);

    }

    @Override protected void onDetachedFromWindow() {
        // Nothing in this class resubscribes on reattach, so observeState must be called again
        // after the view returns.
        if (translationDisposable != null) {
            translationDisposable.dispose();
        }
        super.onDetachedFromWindow();
    }

    public final void setDataManager(SyncManager dataManager) {
        this.dataManager = dataManager;
    }

    public final void setRxEventBus(EventBus rxEventBus) {
        this.rxEventBus = rxEventBus;
    }

    /**
     * Kotlin's throwUninitializedPropertyAccessException always throws, so the null return is
     * never reached.
     */
    public final SyncManager getDataManager() {
        if (dataManager != null) {
            return dataManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataManager");
        return null;
    }

    public final EventBus getRxEventBus() {
        if (rxEventBus != null) {
            return rxEventBus;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rxEventBus");
        return null;
    }

}
