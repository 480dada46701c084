/*
 * Success callback for the background refresh that prefetchService starts when a cached linked
 * account service is read. Each synced service only produces a log line, and the database row
 * already holds the refreshed data.
 */
package app.sync2;

import kotlin.Unit;

import logging.Logger;

import integration.model.LinkedAccountService;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class SilentServiceSyncHandler extends Lambda implements Function1 {

    public static final SilentServiceSyncHandler INSTANCE = new SilentServiceSyncHandler();

    SilentServiceSyncHandler() {
        super(1);
    }

    public final void onSynced(LinkedAccountService response) {
        Logger.Companion.log("Silently synced service");
    }

    @Override // app.function.Function1
    public Object invoke(Object service) {
        // A raw Function1, so an argument that is not a LinkedAccountService throws ClassCastException.
        onSynced((LinkedAccountService) service);
        // Unit is the Function1 result for a callback with nothing to return.
        return Unit.INSTANCE;
    }
}
