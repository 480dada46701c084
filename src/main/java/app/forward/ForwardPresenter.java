/*
 * Forwards a conversation item in one of two ways: as a new message to chosen conversations
 * through the messenger, or as a feed event. It can also load one message by id for display. Each
 * send method first checks isReady(), reports an empty recipient list through showMessageError,
 * maps picker items to their ids, builds a request from the forwarded item, and observes results
 * on the Android main thread. Both request builders share buildQuoteMessage. Every subscription
 * goes into one CompositeDisposable that detachView clears, and each callback null-checks
 * getView().
 */
package app.forward;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welleno.android.core.data.model.entity.message.AdditionalData;
import com.welleno.android.core.data.model.entity.message.AttachmentData;
import com.welleno.android.core.data.model.entity.message.Message;
import com.welleno.android.core.data.model.entity.message.PhotoData;
import com.welleno.android.core.data.model.entity.message.QuoteData;
import com.welleno.android.core.data.model.entity.message.QuoteMessage;
import com.welleno.android.core.data.model.entity.message.RichData;
import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.feed.FeedEventMessageForwardResource;
import com.welleno.android.core.data.model.remote.feed.FeedRecipientsResource;
import com.welleno.android.core.data.model.remote.message.NewMessage;
import com.welleno.android.core.data.model.remote.message.QuoteAdditionalData;
import com.welleno.android.core.data.model.ui.base.PickerItem;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.ui.base.BasePresenter;

import app.sync.ConversationMessenger;
import app.sync.SyncManager;

import app.util.DateFormatter;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import kotlin.text.StringsKt;

public final class ForwardPresenter extends BasePresenter<ForwardView> {
    /**
     * Holds every in-flight subscription so that detachView can cancel them together.
     */
    private final CompositeDisposable disposables;
    private final SyncManager dataManager;
    private final ConversationMessenger messagingService;
    private final Gson gson;

    public ForwardPresenter(SyncManager dataManager, ConversationMessenger messagingService, Gson gson) {
        disposables = new CompositeDisposable();
        this.dataManager = dataManager;
        this.messagingService = messagingService;
        this.gson = gson;
    }

    /**
     * Builds the feed forward request. Recipient ids starting with lowercase "u" go to the user
     * list, those starting with "g" go to the group list, and any other id is left out; the third
     * list is empty. For example, ["u1","g2","x3"] gives users ["u1"] and groups ["g2"]. Only the
     * quote from buildQuoteMessage is used here; its attachment id is not.
     */
    private FeedEventMessageForwardResource buildForwardResource(List<String> ids, ConversationItem messageToForward, String message) {
        // Recipient ids are split by prefix: "u" for users, "g" for groups
        List<String> u = new ArrayList<>();
        for (String id : ids) {
            // The third argument is ignoreCase=false, so the match is case-sensitive and "U1"
            // joins neither list.
            if (StringsKt.startsWith(id, "u", false)) {
                u.add(id);
            }
        }
        List<String> g = new ArrayList<>();
        for (String id : ids) {
            if (StringsKt.startsWith(id, "g", false)) {
                g.add(id);
            }
        }
        return new FeedEventMessageForwardResource(
                new FeedRecipientsResource(u, g, kotlin.collections.CollectionsKt.emptyList()),
                buildQuoteMessage(messageToForward).getFirst(),
                message
        );
    }

    /**
     * Copies the forwarded item into a QuoteMessage and pairs it with the id of the item's photo
     * or file, or with null. Timestamps are printed with the ISO date-time formatter. The type
     * checks run in the order pic, attachment, rich, so an item flagged as more than one takes the
     * first match. Plain items get no additional data.
     */
    private Pair<QuoteMessage, String> buildQuoteMessage(ConversationItem messageToForward) {
        // Starts with null and false fields; the setters below fill in each copied value.
        final QuoteMessage quoteMessage = new QuoteMessage(null, null, false, null, null, null, null, null, null, null);
        quoteMessage.setUserId(messageToForward.getUserId());
        quoteMessage.setId(messageToForward.getId());
        quoteMessage.setText(messageToForward.getText());
        quoteMessage.setAppIdentityId(messageToForward.getAppIdentityId());
        quoteMessage.setCreatedAt(DateFormatter.ISO_DATE_TIME_FORMATTER.print(messageToForward.getCreatedAt()));
        quoteMessage.setUpdatedAt(DateFormatter.ISO_DATE_TIME_FORMATTER.print(messageToForward.getUpdatedAt()));
        quoteMessage.setConversationId(messageToForward.getConversationId());
        quoteMessage.setMessageType(messageToForward.getMessageType());
        final String attachmentId;
        if (messageToForward.isPic()) {
            // Parses the item's raw additional data into the specific type, then stores it back on
            // the quote as a JSON tree.
            final PhotoData photoData = gson.fromJson(new AdditionalData(messageToForward.getAdditionalData()).getData(), new TypeToken<PhotoData>() {
            }.getType());
            quoteMessage.setAdditionalData(gson.toJsonTree(photoData));
            // If parsing yields null, the attachment id is null instead of throwing.
            attachmentId = photoData != null ? photoData.getId() : null;
        } else if (messageToForward.isAttachment()) {
            final AttachmentData attachmentData = gson.fromJson(new AdditionalData(messageToForward.getAdditionalData()).getData(), new TypeToken<AttachmentData>() {
            }.getType());
            quoteMessage.setAdditionalData(gson.toJsonTree(attachmentData));
            attachmentId = attachmentData != null ? attachmentData.getId() : null;
        } else if (messageToForward.isRich()) {
            final RichData richData = gson.fromJson(new AdditionalData(messageToForward.getAdditionalData()).getData(), new TypeToken<RichData>() {
            }.getType());
            quoteMessage.setAdditionalData(gson.toJsonTree(richData));
            // Rich data is quoted but has no attachment id.
            attachmentId = null;
        } else {
            attachmentId = null;
        }
        return new Pair<>(quoteMessage, attachmentId);
    }

    @Override
    public void detachView() {
        // clear() disposes pending requests but keeps the container usable, so requests made after
        // a later attach are still tracked.
        disposables.clear();
        super.detachView();
    }

    /**
     * Builds the message sent to each chosen conversation. It has the user's text as type
     * "message", plus the quoted original, the "forward" tag, the subject and the original
     * recipient packed into QuoteAdditionalData. The attachment id is copied onto the outgoing
     * message so a forwarded photo or file stays linked.
     */
    public NewMessage buildNewMessage(String messageText, ConversationItem messageToForward, String subjectString) {
        // The empty text is replaced by setMessage on the next line.
        final NewMessage message = new NewMessage("", null, null, null, null, null, null, null, null);
        message.setMessage(messageText);
        message.setMessageType("message");
        final Pair<QuoteMessage, String> quoteMessageStringPair = buildQuoteMessage(messageToForward);
        final QuoteMessage quoteMessage = quoteMessageStringPair.component1();
        final String attachmentId = quoteMessageStringPair.component2();
        final QuoteAdditionalData additionalData = new QuoteAdditionalData(new QuoteData(
                quoteMessage,
                "forward",
                subjectString,
                messageToForward.getRecipient()
        ));
        message.setAttachmentId(attachmentId);
        message.setAdditionalData(additionalData);
        return message;
    }

    /**
     * Loads one message by id and passes it to showMessage; a failure is logged and reported
     * through showMessageError.
     */
    public void requestMessage(String messageId) {
        if (!isReady()) {
            return;
        }
        disposables.add(
                dataManager.getMessage(messageId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .take(1L)
                        .subscribeWith(new DisposableSubscriber<ConversationItem>() {
                            @Override
                            public void onNext(ConversationItem conversationItem) {
                                ForwardView view = getView();
                                if (view != null) view.showMessage(conversationItem);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                Timber.e(throwable, "Error getting message");
                                ForwardView view = getView();
                                if (view != null) view.showMessageError(throwable);
                            }

                            @Override
                            public void onComplete() {
                                Timber.i("Request message complete");
                            }
                        })
        );
    }

    /**
     * Forwards the item as a feed event; only ids with a u or g prefix reach the request. Success
     * is reported from onComplete through showSendComplete, and a failed request goes to
     * showSendError.
     */
    public void sendFeedItems(List<PickerItem> recipients, String messageText, ConversationItem messageToForward) {
        if (!isReady()) {
            return;
        }

        // An empty selection is reported as a message error, and no request is made.
        if (recipients.isEmpty()) {
            ForwardView view = getView();
            if (view != null) view.showMessageError(new IllegalStateException("Empty ids"));
            return;
        }
        // For a List this Kotlin helper returns its size, so the id list is sized exactly.
        final List<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(recipients, 10));
        for (PickerItem item : recipients) {
            ids.add(item.getId());
        }

        disposables.add(
                dataManager.forwardFeedEvent(buildForwardResource(ids, messageToForward, messageText))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<ApiResource<Object>>() {
                            @Override
                            public void onNext(ApiResource<Object> t) {
                                Timber.i("Feed item sent");
                            }

                            @Override
                            public void onError(Throwable t) {
                                ForwardView view = getView();
                                if (view != null) view.showSendError(t);
                            }

                            @Override
                            public void onComplete() {
                                Timber.i("Send feed item stream completed");
                                ForwardView view = getView();
                                if (view != null) view.showSendComplete();
                            }
                        })
        );
    }

    /**
     * Sends the forwarded item as a new message to each chosen recipient through the messenger,
     * passing the false flag unchanged; failures go to showForwardError.
     */
    public void forwardMessage(List<PickerItem> recipients, String messageText, ConversationItem messageToForward, String subjectString) {
        if (!isReady()) {
            return;
        }

        if (recipients.isEmpty()) {
            ForwardView view = getView();
            if (view != null) view.showMessageError(new IllegalStateException("Empty ids"));
            return;
        }
        final List<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(recipients, 10));
        for (PickerItem item : recipients) {
            ids.add(item.getId());
        }

        disposables.add(
                messagingService.forwardMessage(ids, buildNewMessage(messageText, messageToForward, subjectString), false)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Message>() {
                            @Override
                            public void onNext(Message t) {
                                Timber.i("Forward sent");
                            }

                            @Override
                            public void onError(Throwable t) {
                                ForwardView view = getView();
                                if (view != null) view.showForwardError(t);
                            }

                            @Override
                            public void onComplete() {
                                Timber.i("Forward stream completed");
                                // With several recipients there is no single conversation to open,
                                // so null is passed. With one recipient its id is passed, so [u42]
                                // gives showForwardedConversation("u42"). The empty check above
                                // guarantees that ids.get(0) exists.
                                if (ids.size() > 1) {
                                    ForwardView view = getView();
                                    if (view != null) view.showForwardedConversation(null);
                                } else {
                                    ForwardView view = getView();
                                    if (view != null) view.showForwardedConversation(ids.get(0));
                                }
                            }
                        })
        );
    }
}
