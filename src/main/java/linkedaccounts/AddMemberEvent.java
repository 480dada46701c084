package linkedaccounts;

import integration.model.LinkedAccountService;

/**
 * The user picked a recommended service to add.
 */
public final class AddMemberEvent {
    private final LinkedAccountService service;

    public AddMemberEvent(LinkedAccountService service) {
        this.service = service;
    }

    public LinkedAccountService getService() {
        return service;
    }
}
