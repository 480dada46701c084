package linkedaccounts;

import integration.model.Service2;

/**
 * The user asked to connect (link) a service.
 */
public final class AddConnectionEvent {
    private final Service2 service;

    public AddConnectionEvent(Service2 service) {
        this.service = service;
    }

    public Service2 getService() {
        return service;
    }

    @Override
    public String toString() {
        return "AddConnectionEvent(service=" + service + ")";
    }
}
