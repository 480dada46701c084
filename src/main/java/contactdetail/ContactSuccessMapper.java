/*
 * Stateless singleton that wraps each loaded ContactItem in a success UiModel for the contact
 * pipeline.
 */
package contactdetail;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.ui.state.UiModel;

import com.welleno.android.core.data.model.ui.directory.DirectoryItem;

final class ContactSuccessMapper extends Lambda<UiModel<? extends DirectoryItem.ContactItem>> implements Function1<DirectoryItem.ContactItem, UiModel<? extends DirectoryItem.ContactItem>> {
    public static final ContactSuccessMapper INSTANCE = new ContactSuccessMapper();

    @Override
    public final UiModel<DirectoryItem.ContactItem> invoke(DirectoryItem.ContactItem contactItem) {
        Intrinsics.checkNotNullParameter(contactItem, "item");
        // A null item fails the check above with an exception instead of producing an empty
        // success.
        return UiModel.Companion.success(contactItem);
    }

    ContactSuccessMapper() {
        super(1);
    }
}
