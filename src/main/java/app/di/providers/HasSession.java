/*
 * Exposes an EventBus, under the accessor name getSession.
 */
package app.di.providers;

import app.sync.EventBus;

public interface HasSession {
    EventBus getSession();
}
