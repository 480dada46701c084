package app.sync2;

import app.lang.Unit;

import app.log.Logger;

import integration.model.Service2;

import app.function.Function1;

import app.collections.Lambda;

/**
 * onNext handler for the background service prefetch. It logs and returns Unit, and nothing else
 * is done with the service.
 */
final class SilentSyncSuccessHandler extends Lambda implements Function1 {

    public static final SilentSyncSuccessHandler INSTANCE = new SilentSyncSuccessHandler();

    SilentSyncSuccessHandler() {
        super(1);
    }

    public final void onSynced(Service2 response) {
        Logger.Companion.log("Silently synced service");
    }

    @Override // app.function.Function1
    public Object invoke(Object service) {
        // A raw Function1, so an argument that is not a Service2 throws ClassCastException.
        onSynced((Service2) service);
        return Unit.INSTANCE;
    }
}
