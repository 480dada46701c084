package app.mention.suggestions;

import com.welleno.android.core.data.model.ui.base.PickerItem;

import app.function.Function1;

import app.collections.Intrinsics;
import app.collections.Lambda;

/**
 * Gives each accepted group item's id as the text joined into the comma-separated group id list.
 */
final class PickerItemIdMapper extends Lambda<CharSequence> implements Function1<PickerItem, CharSequence> {
    public static final PickerItemIdMapper INSTANCE = new PickerItemIdMapper();

    PickerItemIdMapper() {
        super(1);
    }

    @Override
    public final CharSequence invoke(PickerItem it) {
        Intrinsics.f(it, "it");
        return it.getId();
    }
}
