/*
 * Singleton predicate that accepts a LoadMoreAction only when getType returns 5. bindLoadMore
 * filters the adapter's update relay with it to feed loadMoreGuestsRelay; a null action fails the
 * parameter check.
 */
package app.conversation.members;

import app.chat.members.LoadMoreAction;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TypeFiveFilter extends Lambda<Boolean> implements Function1<LoadMoreAction, Boolean> {
    public static final TypeFiveFilter INSTANCE = new TypeFiveFilter();

    TypeFiveFilter() {
        super(1);
    }

    @Override
    public final Boolean invoke(LoadMoreAction $dstr$action) {
        Intrinsics.checkNotNullParameter($dstr$action, "<name for destructuring parameter 0>");
        int action = $dstr$action.getType();
        return Boolean.valueOf(action == 5);
    }
}
