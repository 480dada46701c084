/*
 * Single-instance mapper that builds a RecipientItem from a picker item's id, title, initials and
 * profile photo id.
 */
package app.mention.suggestions;

import com.welleno.android.core.data.model.remote.user.model.RecipientItem;
import com.welleno.android.core.data.model.ui.base.PickerItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PickerItemToRecipientMapper extends Lambda<RecipientItem> implements Function1<PickerItem, RecipientItem> {
    public static final PickerItemToRecipientMapper INSTANCE = new PickerItemToRecipientMapper();

    PickerItemToRecipientMapper() {
        super(1);
    }

    @Override
    public final RecipientItem invoke(PickerItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String id = it.getId();
        String name = it.getTitle();
        String initials = it.getInitials();
        String profilePhotoId = it.getProfilePhotoId();
        // Passes profilePhotoId before initials, which differs from the order the getters are read
        // above. The remaining ten arguments are always null.
        return new RecipientItem(id, name, profilePhotoId, initials,
                null, null, null, null, null, null, null, null,
                null, null);
    }
}
