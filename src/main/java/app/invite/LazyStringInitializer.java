/*
 * Zero-argument function returning SyncManager's organisation id; SearchPresenter wraps it in a
 * Kotlin lazy, so the id is fetched on first read and then cached.
 */
package app.invite;

import app.sync.SyncManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LazyStringInitializer extends Lambda<String> implements Function0<String> {

    final SyncManager dataManager;

    LazyStringInitializer(final SyncManager dataManager) {
        super(0);

        this.dataManager = dataManager;
    }

    @Override
    public final String invoke() {
        return this.dataManager.getOrganisationId();
    }

}
