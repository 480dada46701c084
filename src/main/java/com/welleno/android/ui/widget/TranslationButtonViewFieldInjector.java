/*
 * Assigns SyncManager and EventBus values straight into a TranslationButtonView's public fields,
 * one static method per field, for the injection code.
 */
package com.welleno.android.ui.widget;

import app.sync.EventBus;
import app.sync.SyncManager;

public final class TranslationButtonViewFieldInjector {
    public static void injectDataManager(TranslationButtonView instance, SyncManager value) {
        instance.dataManager = value;
    }

    public static void injectRxEventBus(TranslationButtonView instance, EventBus value) {
        instance.rxEventBus = value;
    }
}
