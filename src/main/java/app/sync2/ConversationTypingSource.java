package app.sync2;

import com.welleno.android.core.data.model.ui.inbox.ConversationTypingUIModel;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import app.connection.UserUiModel;

/**
 * Logic around reacting to and broadcasting typing indicators.
 */
public interface ConversationTypingSource extends ApiServiceProvider, SyncRepository, AppPreferences {

    /**
     * Gets the subject used to publish conversation typing events.
     * @return The subject that publishes the conversation typing events
     */
    PublishSubject<ConversationTypingUIModel> getTypingSubject();

    default void emitTyping(String conversationId, String userId) {
        // The current user's own typing events are dropped. userId must not be null.
        if (userId.equals(getCurrentUserId())){
            return;
        }
        // A blocking lookup on the caller's thread. An unknown user produces no event.
        UserUiModel user = userDao().getUserBlocking(userId);
        if (user != null) {
            PublishSubject<ConversationTypingUIModel> publishSubject = getTypingSubject();
            publishSubject.onNext(new ConversationTypingUIModel(conversationId, user.getDisplayName()));
        }
    }

    default Observable<ConversationTypingUIModel> typingEvents() {
        // subscribeOn affects only the subscription. onNext items are delivered on whatever thread
        // calls emitTyping.
        Observable<ConversationTypingUIModel> subscribed = getTypingSubject().subscribeOn(Schedulers.computation());
        TypingErrorLogger typingErrorLogger = TypingErrorLogger.INSTANCE;
        Observable<ConversationTypingUIModel> logged = subscribed.doOnError(error -> typingErrorLogger.invoke(error));
        TypingErrorFallback typingErrorFallback = TypingErrorFallback.INSTANCE;
        // After an error, one fallback model is emitted and then the stream completes. Later
        // typing events are not delivered to this subscriber.
        Observable<ConversationTypingUIModel> events = logged.onErrorReturn(typingErrorFallback::invoke);
        return events;
    }
}
