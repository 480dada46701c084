/*
 * Presenter that feeds a MessageHighlightView a message and whether it is highlighted. loadMessage
 * streams a message by id from the sync manager and passes each new value to the view.
 * observeHighlight streams highlight updates for a conversation item from the messenger. Both
 * deliver on the main thread, return early unless isReady, and add their subscriptions to one
 * CompositeDisposable that detachView clears.
 */
package message.highlight;

import com.welleno.android.core.data.model.entity.message.MessageHighlight;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.sync.SyncManager;
import app.sync.ConversationMessenger;
import timber.log.Timber;

public final class MessageHighlightPresenter extends BasePresenter<MessageHighlightView> {

    private final SyncManager dataManager;
    private final ConversationMessenger messagingService;
    /**
     * clear disposes the subscriptions it holds but leaves the container usable for later calls.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public MessageHighlightPresenter(SyncManager dataManager, ConversationMessenger messagingService) {
        this.dataManager = dataManager;
        this.messagingService = messagingService;
    }

    @Override
    public void detachView() {
        disposables.clear();
        super.detachView();
    }

    public final void observeHighlight(final ConversationItem message) {
        if (!isReady()) return;

        // Unlike loadMessage, this does not clear earlier subscriptions before adding its own.
        disposables.add(messagingService.getMessageHighlights(message)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<MessageHighlight>() {

                    @Override
                    public void onNext(MessageHighlight messageHighlight) {
                        MessageHighlightView view = getView();
                        if (view != null)
                            view.setHighlighted(messageHighlight.getHighlight() != null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        MessageHighlightView view = getView();
                        // Highlight errors reach the view, while message-loading errors are only
                        // logged.
                        if (view != null)
                            view.showError(e);
                    }

                    @Override
                    public void onComplete() {
                        Timber.i("Finished highlight flow");
                    }
                }));
    }

    public final void loadMessage(String messageId) {
        if (!isReady()) return;

        // Clearing disposes any highlight subscription as well as the previous message stream, so
        // observeHighlight must be called again after loadMessage.
        disposables.clear();

        Flowable<ConversationItem> flowable = dataManager.getMessage(messageId)
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged();
        // Arguments in order: the error logger, a completion callback that does nothing, and the
        // handler for each message.
        disposables.add(SubscribersKt.subscribeBy(flowable, HighlightErrorLogger.INSTANCE, () -> Unit.INSTANCE,
                new Function1<ConversationItem, Unit>() {

                    @Override
                    public Unit invoke(ConversationItem item) {
                        MessageHighlightView view = getView();
                        // The view may already be detached when an item arrives, in which case the
                        // item is dropped.
                        if (view != null)
                            view.showMessage(item);
                        return Unit.INSTANCE;
                    }

                }));
    }

}
