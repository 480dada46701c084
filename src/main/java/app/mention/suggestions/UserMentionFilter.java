/*
 * Predicate that keeps user picker items matching the current mention query. It captures the event
 * so each check reads that event's query.
 */
package app.mention.suggestions;

import com.welleno.android.core.data.model.ui.base.PickerItem;

import app.conversation.reply.MentionUiEvent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

final class UserMentionFilter extends Lambda<Boolean> implements Function1<PickerItem, Boolean> {
    final MentionUiEvent event;

    UserMentionFilter(MentionUiEvent event) {
        super(1);
        this.event = event;
    }

    @Override
    public final Boolean invoke(PickerItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String id = it.getId();
        boolean result = false;
        // Non-"u-" ids fall through with result still false.
        if (StringsKt.startsWith(id, "u-", false)) {
            String description = it.getDescription();
            boolean matches;
            if (description != null) {
                CharSequence query = this.event.getQuery();
                // Case-sensitive substring test. A null query becomes "", and every string
                // contains "", so with no query each "u-" item that has a description passes. A
                // description of "Jo Smith" with query "smi" fails, because matching is
                // case-sensitive.
                matches = StringsKt.contains(description, query == null ? "" : query, false);
            } else {
                // A null description never matches, even when the query is empty.
                matches = false;
            }

            if (matches) {
                result = true;
            }
        }
        return result;
    }
}
