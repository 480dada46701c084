/*
 * Contract for list entries that expose an id and a display name.
 */
package app.chat.members;

public interface IdentifiedItem {
    String getId();

    String getName();
}
