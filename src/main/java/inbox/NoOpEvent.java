/*
 * Stateless singleton event; instance and INSTANCE refer to the same object, which clearSelection
 * posts.
 */
package inbox;

public final class NoOpEvent {
    public static final NoOpEvent instance = new NoOpEvent();
    public static final NoOpEvent INSTANCE = instance;

    private NoOpEvent() {
    }
}
