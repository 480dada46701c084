/*
 * Converts a list of FeedAudience records into FeedUser items, in the same order, for
 * FeedAudiencePresenter's fetch stream.
 */
package feed.users;

import com.welleno.android.core.data.model.ui.feed.FeedUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.feed.model.FeedAudience;

final class ToFeedUsers extends Lambda implements Function1 {
    public static final ToFeedUsers INSTANCE = new ToFeedUsers();

    public final List<FeedUser> invoke(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Iterable iterable = (Iterable)it;
        // Sized to the source when it is a Collection, otherwise to 10. For example, a 25-item
        // list gives capacity 25.
        Collection destination = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10)));
        for (Object o : iterable) {
            // Each item must be a FeedAudience; any other type throws ClassCastException and fails
            // the fetch.
            FeedAudience audience = (FeedAudience)o;
            FeedUser element = audience.toFeedUser();
            destination.add(element);
        }

        return (List)destination;
    }

    ToFeedUsers() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((List) o);
    }
}
