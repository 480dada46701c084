/*
 * Maps each users event to a flow that emits a loading model first, then the prepared list from
 * loadUsers, or a single error model if loading fails.
 */
package directory.sync;

import app.directory.actions.UsersEvent;

import com.welleno.android.core.data.model.ui.directory.DirectoryItem;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;
import org.reactivestreams.Publisher;

final class UsersEventMapper extends Lambda<Publisher<UiModel<List<DirectoryItem>>>> implements Function1<UsersEvent, Publisher<UiModel<List<DirectoryItem>>>> {
    final DirectoryContract<?> contract;

    UsersEventMapper(DirectoryContract<?> contract) {
        super(1);
        this.contract = contract;
    }

    public final Publisher<UiModel<List<DirectoryItem>>> invoke(UsersEvent event) {
        // startWith puts the loading model ahead of any result; onErrorReturn ends this inner flow
        // quietly instead of terminating the merged users stream.
        return contract.loadUsers(event)
                .map(new UsersSuccessMapper(contract)::invoke)
                .onErrorReturn(UsersErrorMapper.INSTANCE::invoke)
                .startWith(UiModel.Companion.loading());
    }
}
