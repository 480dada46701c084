/*
 * Kotlin function object that returns true only for a post type list with at least one entry.
 * PostTypesLoader.Helpers uses its shared INSTANCE to drop empty lists before they reach the
 * consumer.
 */
package app.posttype;

import com.welleno.android.core.data.model.ui.feed.PostType;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Tells whether a list of post types has any entries.
 */
final class NonEmptyFilter extends Lambda implements Function1 {
    public static final NonEmptyFilter INSTANCE = new NonEmptyFilter();

    public final Boolean invoke(List<PostType> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return !it.isEmpty();
    }

    NonEmptyFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((List) o);
    }
}
