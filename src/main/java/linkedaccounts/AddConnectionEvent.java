/*
 * Holds the service the user asked to link, as an immutable event; toString prints the service
 * through its own toString, which begins "Service(".
 */
package linkedaccounts;

import integration.model.LinkedAccountService;

/**
 * The user asked to connect (link) a service.
 */
public final class AddConnectionEvent {
    private final LinkedAccountService service;

    public AddConnectionEvent(LinkedAccountService service) {
        this.service = service;
    }

    public LinkedAccountService getService() {
        return service;
    }

    @Override
    public String toString() {
        return "AddConnectionEvent(service=" + service + ")";
    }
}
