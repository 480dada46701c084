package linkedaccounts;

/**
 * Asks the linked accounts screen to load (and sync) the user's linked accounts.
 */
public final class LinkedAccountUiEvent {
}
