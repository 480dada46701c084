/*
 * Single-instance mapper that turns a picker item into its id. It is used as the transform when
 * group ids are joined into one string.
 */
package app.mention.suggestions;

import com.welleno.android.core.data.model.ui.base.PickerItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PickerItemIdMapper extends Lambda<CharSequence> implements Function1<PickerItem, CharSequence> {
    public static final PickerItemIdMapper INSTANCE = new PickerItemIdMapper();

    PickerItemIdMapper() {
        super(1);
    }

    @Override
    public final CharSequence invoke(PickerItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Returns the id unchanged; no trimming or escaping happens before the comma join.
        return it.getId();
    }
}
