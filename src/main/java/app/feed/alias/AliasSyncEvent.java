/*
 * Singleton marker value; emitting it starts one alias load or sync.
 */
package app.feed.alias;

public final class AliasSyncEvent
{
    public static final AliasSyncEvent INSTANCE;

    static {
        INSTANCE = new AliasSyncEvent();
    }

    private AliasSyncEvent() {
    }
}
