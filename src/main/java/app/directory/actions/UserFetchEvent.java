package app.directory.actions;

/**
 * The users load a directory list asks for when it is bound.
 */
public final class UserFetchEvent extends UsersEvent {
    public static final UserFetchEvent INSTANCE = new UserFetchEvent();

    private UserFetchEvent() {
    }

    @Override
    public String toString() {
        return "UserFetchEvent";
    }
}
