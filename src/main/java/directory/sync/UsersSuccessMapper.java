/*
 * Wraps a loaded list in a success model and passes it through the contract's prepareItems, which
 * adds placeholders, swaps the load-more marker and stores the list as the current items.
 */
package directory.sync;

import com.welleno.android.core.data.model.ui.directory.DirectoryItem;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class UsersSuccessMapper extends Lambda<UiModel<List<DirectoryItem>>> implements Function1<List<DirectoryItem>, UiModel<List<DirectoryItem>>> {
    final DirectoryContract<?> contract;

    UsersSuccessMapper(DirectoryContract<?> contract) {
        super(1);
        this.contract = contract;
    }

    public final UiModel<List<DirectoryItem>> invoke(List<DirectoryItem> items) {
        return contract.prepareItems(UiModel.Companion.success(items));
    }
}
