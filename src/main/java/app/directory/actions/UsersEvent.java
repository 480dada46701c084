package app.directory.actions;

/**
 * Asks a directory list's presenter to (re)load its users from the local store: REFRESH once an
 * initial sync completes; UserFetchEvent when the list is bound.
 */
public class UsersEvent {
    public static final UsersEvent REFRESH = new UsersEvent();

    UsersEvent() {
    }

    @Override
    public String toString() {
        return "UsersEvent";
    }
}
