/*
 * Connects the message list emitted by the database observation in MessagesLoader to the
 * presenter's private buildUiModel through the static access$buildUiModel accessor; each call
 * returns a model and also replaces the presenter's cached list and diff.
 */
package app.conversation2;

import com.welleno.android.core.data.model.ui.MessageUiModel;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class ListToUiModelMapper extends Lambda implements Function1 {
    final MessagesPresenter presenter;

    ListToUiModelMapper(MessagesPresenter messagesPresenter) {
        super(1);
        presenter = messagesPresenter;
    }

    /**
     * A null list fails checkNotNullParameter with an exception before the presenter is touched.
     */
    public final MessageUiModel invoke(List<ConversationItem> it) {
        Intrinsics.checkNotNullParameter(it, "it");

        return MessagesPresenter.access$buildUiModel(presenter, it);
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((List) obj);
    }
}
