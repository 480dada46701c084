package directory.sync;

import app.directory.actions.UsersEvent;

import com.welleno.android.core.data.model.ui.directory.DirectoryItem;

import java.util.List;

import app.function.l_2;

import app.collections.m_2;

import app.ui.state.UiModel;

final class UsersEventMapper extends m_2 implements l_2<UsersEvent, jk.a_2<UiModel<List<DirectoryItem>>>> {
    final DirectoryContract<?> contract;

    UsersEventMapper(DirectoryContract<?> contract) {
        super(1);
        this.contract = contract;
    }

    /**
     * Loads users for one event. Success goes through prepareItems via UsersSuccessMapper, and a
     * failure becomes an error model for viewConsumer to show.
     */
    public final jk.a_2<UiModel<List<DirectoryItem>>> invoke(UsersEvent event) {
        return contract.loadUsers(event)
                .Q(new UsersSuccessMapper(contract)::invoke)
                .Z(UsersErrorMapper.INSTANCE::invoke)
                .d0(UiModel.Companion.loading());
    }
}
