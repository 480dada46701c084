/*
 * Models the closed set of actions a directory screen can emit: a tap on the user's own entry, a
 * no-op, opening a chat for a contact item, or opening a profile by id. Every subtype passes null
 * to the marker constructor, which only forwards to the private one, so only the nested types can
 * extend this class. The two stateless actions are shared singletons and compare by identity. The
 * two that carry data define value equality on their single field.
 */
package app.directory.actions;

import com.welleno.android.core.data.model.ui.directory.DirectoryItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class DirectoryAction {
    private DirectoryAction() {
    }

    // Lets the nested subclasses reach the private constructor.
    public DirectoryAction(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * The current user's own entry was tapped: opens the profile editor. One shared instance.
     */
    public static final class EditProfile extends DirectoryAction {
        public static final EditProfile INSTANCE = new EditProfile();

        private EditProfile() {
            super(null);
        }
    }

    /**
     * Action that carries nothing; its INSTANCE is the only value ever built, so callers can
     * compare with ==.
     */
    public static final class Empty extends DirectoryAction {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
            super(null);
        }
    }

    /**
     * Action carrying the contact whose chat should open; two instances are equal when their items
     * are equal, and the hash is the item's hash.
     */
    public static final class OpenChat extends DirectoryAction {
        private final DirectoryItem.ContactItem item;

        public OpenChat(DirectoryItem.ContactItem item) {
            super(null);
            Intrinsics.checkNotNullParameter(item, "item");
            this.item = item;
        }

        public final DirectoryItem.ContactItem getItem() {
            return this.item;
        }

        /**
         * Returns the same field as getItem under a second name.
         */
        public final DirectoryItem.ContactItem getContact() {
            return this.item;
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof OpenChat)) {
                return false;
            }
            OpenChat openChat = (OpenChat) o;
            return Intrinsics.areEqual(this.item, openChat.item);
        }

        public int hashCode() {
            return this.item.hashCode();
        }

        public String toString() {
            return "OpenChat(item=" + this.item + ')';
        }
    }

    public static final class OpenProfile extends DirectoryAction {
        private final String id;

        /**
         * Unlike OpenChat, the id is not null-checked, so a null id is accepted; hashCode maps it
         * to 0 and equals treats two null ids as equal.
         */
        public OpenProfile(String id) {
            super(null);
            this.id = id;
        }

        public final String getId() {
            return this.id;
        }

        public final String getUserId() {
            return this.id;
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof OpenProfile)) {
                return false;
            }
            return Intrinsics.areEqual(this.id, ((OpenProfile) o).id);
        }

        public int hashCode() {
            String str = this.id;
            return str == null ? 0 : str.hashCode();
        }

        public String toString() {
            return "OpenProfile(id=" + this.id + ')';
        }
    }
}
