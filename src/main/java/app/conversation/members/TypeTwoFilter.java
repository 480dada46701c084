/*
 * Singleton predicate that accepts a LoadMoreAction only when getType returns 2. bindLoadMore uses
 * it to feed loadMoreGroupMembersRelay, and only actions that also carry a group id get through.
 */
package app.conversation.members;

import app.chat.members.LoadMoreAction;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TypeTwoFilter extends Lambda<Boolean> implements Function1<LoadMoreAction, Boolean> {
    public static final TypeTwoFilter INSTANCE = new TypeTwoFilter();

    TypeTwoFilter() {
        super(1);
    }

    @Override
    public final Boolean invoke(LoadMoreAction $dstr$action) {
        Intrinsics.checkNotNullParameter($dstr$action, "<name for destructuring parameter 0>");
        int action = $dstr$action.getType();
        return Boolean.valueOf(action == 2);
    }
}
