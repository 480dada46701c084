/*
 * Exposes an EventBus instance through a single getter.
 */
package app.sync2;

import app.sync.EventBus;

public interface RxEventBusProvider {
    EventBus getRxEventBus();
}
