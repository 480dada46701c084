/*
 * Plain message view that adds nothing to MessageHolder's message text view.
 */
package app.inbox.holders;

public interface MessageViews extends MessageHolder {
}
