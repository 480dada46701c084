/*
 * Wraps a failure from loading users in an error model, so a failed load ends only its own inner
 * flow while the bound users stream keeps handling later events; one stateless instance is shared.
 */
package directory.sync;

import com.welleno.android.core.data.model.ui.directory.DirectoryItem;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class UsersErrorMapper extends Lambda<UiModel<List<DirectoryItem>>> implements Function1<Throwable, UiModel<List<DirectoryItem>>> {
    public static final UsersErrorMapper INSTANCE = new UsersErrorMapper();

    public final UiModel<List<DirectoryItem>> invoke(Throwable error) {
        return UiModel.Companion.error(error);
    }

    UsersErrorMapper() {
        super(1);
    }
}
