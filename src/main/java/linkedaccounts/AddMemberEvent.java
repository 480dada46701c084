package linkedaccounts;

import integration.model.Service2;

/**
 * The user picked a recommended service to add.
 */
public final class AddMemberEvent {
    private final Service2 service;

    public AddMemberEvent(Service2 service) {
        this.service = service;
    }

    public Service2 getService() {
        return service;
    }
}
