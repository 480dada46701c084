/*
 * Holds the string ids for the three ways a message is shown as deleted, by you, by its user or by
 * an admin, plus a fallback user name.
 */
package resources;

import com.welleno.android.calderstewart.R;

/** Strings of deleted comments. */
public final class EventDelegate {
    private EventDelegate() {
    }

    public static final int messageDeletedByYou = R.string.message_deleted_by_you;
    public static final int messageDeletedByUser = R.string.message_deleted_by_user;
    public static final int messageDeletedByAdmin = R.string.message_deleted_by_admin;
    public static final int userFallbackName = R.string.message_user_fallback_name;
}
