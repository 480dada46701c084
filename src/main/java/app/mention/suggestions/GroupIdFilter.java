package app.mention.suggestions;

import com.welleno.android.core.data.model.ui.base.PickerItem;

import app.function.Function1;

import app.collections.Intrinsics;
import app.collections.Lambda;

import text.StringsKt;

/**
 * Accepts picker items whose id passes the "g-" check; these make up the group id list.
 */
final class GroupIdFilter extends Lambda<Boolean> implements Function1<PickerItem, Boolean> {
    public static final GroupIdFilter INSTANCE = new GroupIdFilter();

    GroupIdFilter() {
        super(1);
    }

    @Override
    public final Boolean invoke(PickerItem it) {
        Intrinsics.f(it, "it");
        return StringsKt.H(it.getId(), "g-", false, 2, null);
    }
}
