/*
 * Single-instance predicate that keeps picker items whose id starts with "g-", compared
 * case-sensitively.
 */
package app.mention.suggestions;

import com.welleno.android.core.data.model.ui.base.PickerItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

final class GroupIdFilter extends Lambda<Boolean> implements Function1<PickerItem, Boolean> {
    public static final GroupIdFilter INSTANCE = new GroupIdFilter();

    GroupIdFilter() {
        super(1);
    }

    @Override
    public final Boolean invoke(PickerItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The false argument turns off ignoreCase, so an id such as "G-7" is rejected.
        return StringsKt.startsWith(it.getId(), "g-", false);
    }
}
