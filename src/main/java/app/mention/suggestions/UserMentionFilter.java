package app.mention.suggestions;

import com.welleno.android.core.data.model.ui.base.PickerItem;

import app.conversation.reply.MentionUiEvent;

import app.function.Function1;

import app.collections.Intrinsics;
import app.collections.Lambda;

import text.StringsKt;

/**
 * Holds the event so the current query is read on every call.
 */
final class UserMentionFilter extends Lambda<Boolean> implements Function1<PickerItem, Boolean> {
    final MentionUiEvent event;

    UserMentionFilter(MentionUiEvent event) {
        super(1);
        this.event = event;
    }

    @Override
    public final Boolean invoke(PickerItem it) {
        Intrinsics.f(it, "it");
        String id = it.getId();
        boolean result = false;
        // True only for ids passing the "u-" check that also have a description passing the query
        // check.
        if (StringsKt.H(id, "u-", false, 2, null)) {
            String description = it.getDescription();
            boolean matches;
            if (description != null) {
                CharSequence query = this.event.getQuery();
                // A null query is compared as "", while a null description always rejects the
                // item.
                matches = StringsKt.M(description, query == null ? "" : query, false, 2, null);
            } else {
                matches = false;
            }

            if (matches) {
                result = true;
            }
        }
        return result;
    }
}
