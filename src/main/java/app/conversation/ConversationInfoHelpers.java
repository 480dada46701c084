/*
 * Static bodies behind ConversationInfo's default members. Most read the recipient, permissions or
 * state and turn a missing value into a fixed fallback such as false, 0 or an empty string.
 * getFirstRecipientId has no fallback and needs at least one group. isIndividual builds on
 * hasGroup and contactId, which by default route back here. isDirect and isOpenChannel pass on to
 * ConversationKind's kind checks.
 */
package app.conversation;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The shared bodies of the default methods of ConversationInfo.
 */
public final class ConversationInfoHelpers {
    private ConversationInfoHelpers() {
    }


	    /**
	     * True only when isRestricted is exactly TRUE and the permission list is null or lacks
	     * BROADCAST_POST. For example, restricted with ["BROADCAST_POST"] gives false, restricted
	     * with a null list gives true, and a null isRestricted gives false.
	     */
	    public static boolean isPostRestricted(ConversationInfo info) {
            boolean restricted = Intrinsics.areEqual(info.isRestricted(), Boolean.TRUE);
            boolean receiver;
            if (restricted) {
                List<String> permissions = info.getConversationPermissions();
                if (permissions != null ? !permissions.contains("BROADCAST_POST") : true) {
                    receiver = true;
                } else {
                    receiver = false;
                }
            } else {
                receiver = false;
            }

            return receiver;
        }

        /**
         * Falls back to an empty string when there is no recipient or it has no contact id, so
         * prefix checks such as the one in isIndividual need no null test.
         */
        public static String getRecipientName(ConversationInfo info) {
            String contactId;
            Recipient recipient = info.getRecipient();
            if (recipient != null) {
                contactId = recipient.getContactId();
                if (contactId != null) {
                    return contactId;
                }
            }

            contactId = "";
            return contactId;
        }

        /**
         * No fallback here: a missing recipient or null group list fails checkNotNull, and an
         * empty list throws on get(0). It only returns a value where hasRecipients would be true.
         */
        public static String getFirstRecipientId(ConversationInfo info) {
            List<String> ties;
            Recipient recipient = info.getRecipient();
            if (recipient != null) {
                ties = recipient.getGroups();
            } else {
                ties = null;
            }

            Intrinsics.checkNotNull(ties);
            return ties.get(0);
        }

		/**
		 * The recipient's guest count, or 0 when either the recipient or its count is missing.
		 */
		public static int getRecipientLevel(ConversationInfo info) {
            int attendeeCount;
            Recipient recipient = info.getRecipient();
            if (recipient != null) {
                Integer guestCount = recipient.getGuestCount();
                if (guestCount != null) {
                    attendeeCount = guestCount;
                    return attendeeCount;
                }
            }

            attendeeCount = 0;
            return attendeeCount;
        }

		/**
		 * False for a missing recipient, a null group list or an empty one; true only with at
		 * least one group.
		 */
		public static boolean hasRecipients(ConversationInfo info) {
            boolean result;
            List<String> ties;
            Recipient recipient = info.getRecipient();
            if (recipient != null) {
                ties = recipient.getGroups();
            } else {
                ties = null;
            }

            List<String> groups = ties;
            boolean notEmpty;
            if (groups != null) {
                Collection<String> groupCollection = (Collection<String>) groups;
                if (!groupCollection.isEmpty()) {
                    notEmpty = true;
                } else {
                    notEmpty = false;
                }

                if (notEmpty) {
                    result = true;
                    return result;
                }
            }

            result = false;
            return result;
        }

		/**
		 * An "i-" contact counts only when there are no groups; with the default contactId, an
		 * absent contact id becomes "" and never matches.
		 */
		public static boolean isIndividual(ConversationInfo info) {
            return !info.hasGroup() && StringsKt.startsWith(info.getContactId(), "i-", false);
        }

		public static boolean isDirect(ConversationInfo info) {
            return ConversationKind.KindChecks.isDirect((ConversationKind) info);
        }

		public static boolean isOpenChannel(ConversationInfo info) {
            return ConversationKind.KindChecks.isOpenChannel((ConversationKind) info);
        }

		/**
		 * Compares ignoring case, so "ARCHIVED" also matches; a null state gives false.
		 */
		public static boolean isArchived(ConversationInfo info) {
            return StringsKt.equals("archived", info.getState(), true);
        }
}
