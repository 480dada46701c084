/*
 * Writes a SyncManager straight into a ReadMoreTextView's dataManager field for the injection
 * code.
 */
package com.welleno.android.ui.widget;

import app.sync.SyncManager;

public final class ReadMoreTextViewFieldInjector {
    public static void injectDataManager(ReadMoreTextView instance, SyncManager value) {
        instance.dataManager = value;
    }
}
