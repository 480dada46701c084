/*
 * Type tests for the ConversationKind defaults: type "direct" means direct, and type "open" counts
 * as an open channel only when isChannel is false.
 */
package app.conversation;

import kotlin.jvm.internal.Intrinsics;

/**
 * The shared bodies of the default methods of ConversationKind.
 */
public final class ConversationKindChecks {
    private ConversationKindChecks() {
    }


        public static boolean isDirect(ConversationKind kind) {
            return Intrinsics.areEqual("direct", kind.getType());
        }

        public static boolean isOpenChannel(ConversationKind kind) {
            return Intrinsics.areEqual("open", kind.getType()) && !kind.isChannel();
        }
}
