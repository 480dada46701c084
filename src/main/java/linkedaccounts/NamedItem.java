/*
 * Contract for list items that expose a string id and a display name.
 */
package linkedaccounts;

public interface NamedItem {

  String getId();

  String getName();
}
