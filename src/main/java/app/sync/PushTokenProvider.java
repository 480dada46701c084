package app.sync;

import io.reactivex.Observable;

/**
 * Source of the device's push token, which the server needs to reach this device
 * (SessionRepository sends it with updateDevice after each login).
 */
public interface PushTokenProvider {
    /**
     * Emits the current token once and completes, or ends with an error when none can be had.
     */
    Observable<String> observe();

    default Observable<String> getToken() {
        return observe();
    }
}
