/*
 * Turns one MessageUiEvent into a stream of MessageUiModel for the presenter's conversation. It
 * observes the stored conversation items, waits for a 100 ms pause between database emissions,
 * gives each list to buildUiModel through ListToUiModelMapper and replaces a failure with an error
 * model. messageTransformer flat-maps every event through one instance of this class, so each
 * event opens its own observation.
 */
package app.conversation2;

import com.welleno.android.core.data.model.ui.MessageUiEvent;
import com.welleno.android.core.data.model.ui.MessageUiModel;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import app.sync.SyncManager;

final class MessagesLoader extends Lambda<Publisher<? extends MessageUiModel>> implements Function1<MessageUiEvent, Publisher<? extends MessageUiModel>> {
    final MessagesPresenter presenter;

    MessagesLoader(MessagesPresenter messagesPresenter) {
        super(1);
        presenter = messagesPresenter;
    }

    @Override
    public final Publisher<? extends MessageUiModel> invoke(MessageUiEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");

        SyncManager dataManager = presenter.getDataManager();
        String conversationId = presenter.getConversationId();
        Integer direction = it.getDirection();

        Function1 mapper = new ListToUiModelMapper(presenter);

        // The flag is false only when the event's direction is 838; a null direction or any other
        // value passes true.
        Flowable conversations = dataManager.observeConversationsWithFlag(conversationId, direction == null || direction.intValue() != 838)
                .debounce(100L, TimeUnit.MILLISECONDS, Schedulers.newThread());

        Flowable mapped = conversations.map(value -> mapList(mapper, value));

        Function1 errorMapper = ErrorToUiModelMapper.INSTANCE;
        // onErrorReturn emits one error model and then completes this inner stream, so after a
        // failure this event's observation stops while other events' streams go on.
        return mapped.onErrorReturn(value -> mapError(errorMapper, value));
    }

    private static final MessageUiModel mapList(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (MessageUiModel) tmp0.invoke(p0);
    }

    private static final MessageUiModel mapError(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (MessageUiModel) tmp0.invoke(p0);
    }
}
