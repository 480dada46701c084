/*
 * Holds one conversation action as four nullable values (name, command, placeholders, icon), with
 * equality and hashing over all four. Instances come either from the constructors or from an
 * ActionResource through the shared factory, which copies the resource's four getters in order.
 * The static from method is a shortcut to that factory. No field is validated, so any of them may
 * be null.
 */
package app.conversation;

import com.welleno.android.core.data.model.remote.conversation.ActionResource;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConversationAction {

    private String name;

    private String command;

    private List<String> placeholders;

    private String icon;

    /**
     * Single shared factory instance; its marker-taking constructor just calls the private
     * no-argument one, so the factory keeps no state.
     */
    public static final ConversationAction.ActionFactory factory = new ConversationAction.ActionFactory((DefaultConstructorMarker) null);

    public static ConversationAction from(ActionResource actionResource) {
        return factory.fromResource(actionResource);
    }

    public ConversationAction(String name,
                              String command,
                              List<String> placeholders,
                              String icon) {
        this.name = name;
        this.command = command;
        this.placeholders = placeholders;
        this.icon = icon;
    }

    // Each bit set in mask replaces the matching argument with its default value (null).
    public ConversationAction(String name, String command, List placeholders, String icon, int mask,
                              DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 clears name, 2 command, 4 placeholders and 8 icon; for example mask 5 keeps only
        // command and icon.
        this((mask & 1) != 0 ? null : name,
                (mask & 2) != 0 ? null : command,
                (mask & 4) != 0 ? null : placeholders,
                (mask & 8) != 0 ? null : icon);
    }

    public ConversationAction() {
        // Mask 15 sets bits 1, 2, 4 and 8, so every field ends null whatever arguments are passed.
        this((String) null, (String) null, (List) null, (String) null, 15, (DefaultConstructorMarker) null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConversationAction)) {
            return false;
        }
        ConversationAction action = (ConversationAction) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals, so
        // placeholders lists match element by element.
        if (!Intrinsics.areEqual(name, action.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(command, action.command)) {
            return false;
        }
        if (!Intrinsics.areEqual(placeholders, action.placeholders)) {
            return false;
        }
        if (!Intrinsics.areEqual(icon, action.icon)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields as ((name*31 + command)*31 + placeholders)*31 + icon, with null counted
        // as 0, so an all-null action hashes to 0, consistent with equals.
        int result = (name == null ? 0 : name.hashCode()) * 31;
        result = (result + (command == null ? 0 : command.hashCode())) * 31;
        result = (result + (placeholders == null ? 0 : placeholders.hashCode())) * 31;
        return result + (icon != null ? icon.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Action(name=" + name + ", command=" + command + ", placeholders=" + placeholders + ", icon=" + icon + ")";
    }

    public static final class ActionFactory {

        public final ConversationAction fromResource(ActionResource actionResource) {
            Intrinsics.checkNotNullParameter(actionResource, "actionResource");
            return new ConversationAction(actionResource.getName(),
                    actionResource.getCommand(),
                    actionResource.getPlaceholders(),
                    actionResource.getIcon());
        }
        
        private ActionFactory() {
        }

        public ActionFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
