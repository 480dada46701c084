/*
 * Stateless singleton that turns a stream error into an error UiModel, so a failed contact stream
 * emits data instead of ending in onError.
 */
package contactdetail;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.ui.state.UiModel;

import com.welleno.android.core.data.model.ui.directory.DirectoryItem;

final class ContactErrorMapper extends Lambda<UiModel<? extends DirectoryItem.ContactItem>> implements Function1<Throwable, UiModel<? extends DirectoryItem.ContactItem>> {
    public static final ContactErrorMapper INSTANCE = new ContactErrorMapper();

    @Override
    public final UiModel<DirectoryItem.ContactItem> invoke(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        return UiModel.Companion.error(error);
    }

    /**
     * super(1) passes arity one to Kotlin's Lambda base.
     */
    ContactErrorMapper() {
        super(1);
    }
}
