package linkedaccounts;

/**
 * Asks the linked accounts screen to load (and sync) the services that can be linked.
 */
public final class ServicesUiEvent {
}
