/*
 * Binds a quoted or forwarded message into a conversation row by using the binder's Gson to parse
 * JSON from the message's additional data. bindQuote is the entry point. It reads a QuoteContainer
 * and hides the quote view when no quote is found. Otherwise it fills the quote header, the quoted
 * text or markdown, the forwarded-from subject, the row's own text and then any quoted photo or
 * attachment. Quoted photos report taps through getPhotoClicks. Quoted attachments push a built
 * ConversationItem into the binder's item stream through an Rx click subscription kept on the view
 * holder. The default methods and DefaultImpls route into the static Helpers.
 */
package app.inbox.binders;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.Spanned;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.reflect.TypeToken;
import com.welleno.android.core.data.model.entity.message.AdditionalData;
import com.welleno.android.core.data.model.entity.message.AttachmentData;
import com.welleno.android.core.data.model.entity.message.PhotoData;
import com.welleno.android.core.data.model.entity.message.QuoteContainer;
import com.welleno.android.core.data.model.entity.message.QuoteData;
import com.welleno.android.core.data.model.entity.message.QuoteMessage;
import com.welleno.android.core.data.model.entity.message.RichData;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import app.editor.spans.MarkdownHelper;
import app.util.TextUtilsKt;
import app.util.LinkifyUtilsKt;
import app.inbox.holders.MessageHolder;
import app.inbox.holders.QuoteItemViews;
import app.inbox.events.SharedElementTransition;
import customtabs.CustomTabsAction;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.joda.time.DateTime;
import com.github.salomonbrys.kotson.GsonBuilderKt;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxrelay2.PublishRelay;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

/**
 * A trait that can be used to provide quote binding functionality.
 */
public interface QuoteItemBinder extends
    ContextHolder,
    DisposableHolder,
    ItemStreamProvider<ConversationItem>,
    RichTextBinder,
    SpannedTextBinder,
    GsonProvider {
    /**
     * A stream of photo messages that need to be opened
     */
    PublishRelay<SharedElementTransition> getPhotoClicks();

    /**
     * Attaches the tap handler for a quoted photo. bindPhotoQuote and the two default aliases
     * below all reach this through the binder, so an override here changes each of them.
     */
    default void bindPhoto(QuoteItemViews views, ConversationItem message, PhotoData photoData) {
        Helpers.setPhotoClickListener(this, views, message, photoData);
    }

    /** The photo binding under the names some rows override it by. */
    default void bindQuotedPhoto(QuoteItemViews views, ConversationItem message, PhotoData photoData) {
        bindPhoto(views, message, photoData);
    }

    default void bindQuotePhoto(QuoteItemViews views, ConversationItem message, PhotoData photoData) {
        bindPhoto(views, message, photoData);
    }

    /** The message text binding (mentions and links) under the names some rows override it by. */
    default void bindQuoteText(MessageHolder holder, ConversationItem message, PublishRelay<CustomTabsAction> relay) {
        bindMentions(holder, message, relay);
    }

    default void bindMessageLinks(MessageHolder holder, ConversationItem message, PublishRelay<CustomTabsAction> relay) {
        bindMentions(holder, message, relay);
    }

    /**
     * Every parse below has the same shape: the JSON text is wrapped in AdditionalData, and Gson
     * runs only when getData returns non-null, so missing data leaves the result null. For a plain
     * class, TypeToken yields a Class rather than a ParameterizedType, so the removeTypeWildcards
     * branch is the one taken.
     */
    final class Helpers {
        /**
         * Parses the quoted message's additional data as AttachmentData, shows it when present and
         * then wires the attachment click subscription.
         */
        private static void bindAttachment(
            QuoteItemBinder binder,
            QuoteItemViews viewHolder,
            QuoteData quote
        ) {
            QuoteMessage quoteMessage = quote.getMessage();
            JsonElement additionalData;
            String json;
            if (quoteMessage != null && (additionalData = quoteMessage.getAdditionalData()) != null) {
                // JsonElement.toString gives the element as JSON text, which becomes the input to
                // AdditionalData.
                json = additionalData.toString();
            } else {
                json = null;
            }
            AdditionalData attachmentJson = new AdditionalData(json);
            Gson gson = binder.getGson();
            String data = attachmentJson.getData();
            AttachmentData attachment = null;
            if (data != null) {
                Type type = new TypeToken<AttachmentData>() {}.getType();
                Type rawType;
                if (type instanceof ParameterizedType
                        && GsonBuilderKt.isWildcard((ParameterizedType) type)) {
                    rawType = ((ParameterizedType) type).getRawType();
                } else {
                    rawType = GsonBuilderKt.removeTypeWildcards(type);
                }
                attachment = gson.fromJson(data, rawType);
            }
            if (attachment != null) {
                viewHolder.getQuoteView().setAttachment(attachment);
            }
            // Runs outside the null check, so the quote view forwards taps even when no attachment
            // could be parsed.
            observeAttachment(binder, viewHolder, quote);
            // bindQuote runs bindQuoteBody before bindQuoteContent, so this clears the quoted text
            // that bindQuoteBody set earlier for this attachment quote.
            viewHolder.getQuoteView().clearMessage();
        }

        /**
         * Fills the quote header and quoted text. Each field tolerates a null quoteData, and
         * resetView runs first so the setters below apply to a reset view.
         */
        private static void bindQuoteBody(
            QuoteItemBinder binder,
            QuoteItemViews viewHolder,
            QuoteData quoteData,
            PublishRelay<CustomTabsAction> customTabRelay
        ) {
            viewHolder.getQuoteView().resetView();
            viewHolder.getQuoteView().setFromName(quoteData != null
                ? quoteData.getOriginalSenderDisplayName() : null);
            // A missing updatedAt passes null to Joda's DateTime constructor, which treats a null
            // instant as the current time, so such a quote shows the time of binding.
            viewHolder.getQuoteView().setTime(new DateTime(quoteData != null
                && quoteData.getMessage() != null ? quoteData.getMessage().getUpdatedAt() : null));
            viewHolder.getQuoteView().setIconForType(quoteData != null
                ? quoteData.getType() : null);

            JsonElement data = (quoteData != null && quoteData.getMessage() != null) ? quoteData.getMessage().getAdditionalData() : null;
            RichData quoteMessageData = null;
            // A JSON null skips parsing and leaves quoteMessageData null, which selects the
            // plain-text branch. A Java null still enters here and ends up as a null json string.
            if (!(data instanceof JsonNull)) {
                String json = null;
                // Objects are re-serialized with the binder's Gson. Any other element is read with
                // getAsString, so a JSON string holding the payload is passed on as its contents
                // rather than with quotes.
                if (data != null && data.isJsonObject()) {
                    json = binder.getGson().toJson(data.getAsJsonObject());
                } else {
                    json = data != null ? data.getAsString() : null;
                }
                AdditionalData richJson = new AdditionalData(json);
                Gson gson = binder.getGson();
                String richData = richJson.getData();
                if (richData != null) {
                    Type type = new TypeToken<RichData>() {}.getType();
                    Type rawType;
                    if (type instanceof ParameterizedType
                            && GsonBuilderKt.isWildcard((ParameterizedType) type)) {
                        rawType = ((ParameterizedType) type).getRawType();
                    } else {
                        rawType = GsonBuilderKt.removeTypeWildcards(type);
                    }
                    quoteMessageData = gson.fromJson(richData, rawType);
                }
            }

            // Markdown rendering needs parsed rich data with non-null content. Anything else falls
            // back to the quoted message's plain text.
            if ((quoteMessageData != null ? quoteMessageData.getContent() : null) != null) {
                Spanned spanned = MarkdownHelper.toSpanned(quoteMessageData, binder.getLinkHandler());
                viewHolder.getQuoteView().setMarkdownMessage(binder.getLinkHandler(), spanned,
                    customTabRelay);
            } else {
                String quoteMessageText = quoteData != null && quoteData.getMessage() != null
                    ? quoteData.getMessage().getText() : null;
                Spannable spannableText = null;
                Context context;
                // With no text, spannableText stays null and setMessage receives null.
                if (quoteMessageText != null) {
                    int sender = binder.getDisposables().getLinkColor();
                    context = viewHolder.getQuoteView().getContext();
                    // Link taps become a CustomTabsAction on the relay. The relay may be null, and
                    // then taps are dropped.
                    Function1 handleLinkClick = new Function1() {
                        @Override
                        public Object invoke(Object it) {
                            PublishRelay<CustomTabsAction> relay = customTabRelay;
                            if (relay != null) {
                                relay.accept(new CustomTabsAction(Uri.parse((String) it), null, 2, null));
                            }
                            return Unit.INSTANCE;
                        }
                    };
                    // Mentions are highlighted first and the result is then linkified, so the link
                    // spans are added on top of the highlighted text.
                    spannableText = LinkifyUtilsKt.linkifyWithClickHandler(TextUtilsKt.highlightMentions(quoteMessageText, sender), handleLinkClick);
                }
                viewHolder.getQuoteView().setMessage(spannableText);
            }
        }

        private static void bindForwardedFrom(
            QuoteItemBinder binder,
            QuoteItemViews viewHolder,
            QuoteData quote
        ) {
            // Only a quote whose type is exactly "forward" gets the label. The literal-first
            // equals keeps a null quote or type from throwing, and a missing subject becomes an
            // empty string. Other types leave the label untouched.
            if ("forward".equals(quote != null ? quote.getType() : null)) {
                viewHolder.getQuoteView().setForwardedFrom(
                quote.getOriginalConversationSubject() != null
                    ? quote.getOriginalConversationSubject() : "");
            }
        }

        /**
         * Calls the SpannedTextBinder implementation directly, so an override of bindMentions on
         * the binder is not used on this route.
         */
        public static void bindMessage(QuoteItemBinder binder, MessageHolder viewHolder, ConversationItem message, PublishRelay<CustomTabsAction> customTabsRelay) {
            SpannedTextBinder.DefaultImpls.bindMentions(binder, viewHolder, message, customTabsRelay);
        }

        /**
         * Binds the row's own message, not the quote. isMarkdown chooses between the rich-text
         * renderer and the mention and link renderer, and the view is made visible in both cases.
         */
        private static void bindBody(QuoteItemBinder binder, QuoteItemViews viewHolder, ConversationItem message, PublishRelay<CustomTabsAction> customTabsRelay) {
            viewHolder.getMessage().setVisibility(View.VISIBLE);
            if (message.isMarkdown(binder.getGson())) {
                binder.bindRichText(viewHolder, message);
            } else {
                binder.bindMentions(viewHolder, message, customTabsRelay);
            }
        }

        private static void bindQuoteContent(
            QuoteItemBinder binder,
            QuoteItemViews viewHolder,
            ConversationItem message,
            QuoteData quote
        ) {
            // Photo is checked before attachment, so a quoted message reporting both is bound as a
            // photo. Anything else turns photo mode off.
            if (quote != null && quote.getMessage() != null && quote.getMessage().isPhoto()) {
                bindPhotoQuote(binder, viewHolder, message, quote);
            } else if (quote != null && quote.getMessage() != null && quote.getMessage().isAttachment()) {
                bindAttachment(binder, viewHolder, quote);
            } else {
                viewHolder.getQuoteView().setPhotoType(false);
            }
        }

        private static void bindPhotoQuote(
            QuoteItemBinder binder,
            QuoteItemViews viewHolder,
            ConversationItem message,
            QuoteData quote
        ) {
            // The transition name is the outer row's message id, which is the same item later sent
            // in the SharedElementTransition on tap.
            ViewCompat.setTransitionName(viewHolder.getQuoteView().getPhotoThumbnail(), message.getId());
            QuoteMessage quoteMessage = quote.getMessage();
            JsonElement additionalData;
            String json;
            if (quoteMessage != null && (additionalData = quoteMessage.getAdditionalData()) != null) {
                json = additionalData.toString();
            } else {
                json = null;
            }
            AdditionalData photoJson = new AdditionalData(json);
            Gson gson = binder.getGson();
            String data = photoJson.getData();
            PhotoData photo = null;
            if (data != null) {
                Type type = new TypeToken<PhotoData>() {}.getType();
                Type rawType;
                if (type instanceof ParameterizedType
                        && GsonBuilderKt.isWildcard((ParameterizedType) type)) {
                    rawType = ((ParameterizedType) type).getRawType();
                } else {
                    rawType = GsonBuilderKt.removeTypeWildcards(type);
                }
                photo = gson.fromJson(data, rawType);
            }
            // The preview and the tap handler are set only when PhotoData parses. The call goes
            // through the overridable binder.bindPhoto.
            if (photo != null) {
                viewHolder.getQuoteView().setPhoto(photo);
                binder.bindPhoto(viewHolder, message, photo);
            }
        }

        /**
         * Entry point for a row that carries a quote. The row's additional data is parsed as a
         * QuoteContainer. If there is no data, or the container holds no quote, the method logs
         * and hides the quote view.
         */
        public static void bindQuote(
            QuoteItemBinder binder,
            QuoteItemViews viewHolder,
            ConversationItem message,
            PublishRelay<CustomTabsAction> customTabsRelay
        ) {
            AdditionalData additionalData = new AdditionalData(message.getAdditionalData());
            Gson gson = binder.getGson();
            String data = additionalData.getData();
            QuoteContainer quoteContainer = null;
            if (data != null) {
                Type type = new TypeToken<QuoteContainer>() {}.getType();
                Type rawType;
                if (type instanceof ParameterizedType
                        && GsonBuilderKt.isWildcard((ParameterizedType) type)) {
                    rawType = ((ParameterizedType) type).getRawType();
                } else {
                    rawType = GsonBuilderKt.removeTypeWildcards(type);
                }
                quoteContainer = gson.fromJson(data, rawType);
            }
            QuoteData quote = quoteContainer != null ? quoteContainer.getQuote() : null;
            if (quote == null) {
                Timber.i("Quote data not found");
                viewHolder.getQuoteView().setVisibility(View.GONE);
            } else {
                viewHolder.getQuoteView().setVisibility(View.VISIBLE);
                // bindQuoteBody goes first because it calls resetView, and the forwarded label,
                // row body and quoted content are then set on the reset view. This order also lets
                // bindAttachment's clearMessage act after the quoted text is set.
                bindQuoteBody(binder, viewHolder, quote, customTabsRelay);
                bindForwardedFrom(binder, viewHolder, quote);
                bindBody(binder, viewHolder, message, customTabsRelay);
                bindQuoteContent(binder, viewHolder, message, quote);
            }
        }

        /**
         * Disposes the subscription stored on the holder before making a new one, so a recycled
         * row stops forwarding taps for the quote it showed earlier.
         */
        private static void observeAttachment(
            QuoteItemBinder binder,
            QuoteItemViews viewHolder,
            QuoteData quote
        ) {
            Disposable disposable = viewHolder.getQuoteDisposable();
            if (disposable != null) {
                disposable.dispose();
            }

            // RxView.clicks sets its own click listener on the quote view when subscribed,
            // replacing any listener set on that view by setPhotoClickListener.
            Observable viewEv = RxView.clicks(viewHolder.getQuoteView());
            Observable clickEvs = viewEv;

            // Each tap builds a ConversationItem from the quoted message's id, or an empty string
            // when the message or id is missing, plus its additional data as text, and pushes it
            // to the binder's stream.
            Function1 quoteViewClicked = new Function1() {
                @Override
                public Object invoke(Object unit) {
                    PublishRelay stream = binder.getStream();
                    QuoteMessage quoteMessage = quote.getMessage();
                    String id;
                    if (quoteMessage == null || (id = quoteMessage.getId()) == null) {
                        id = "";
                    }
                    QuoteMessage message = quote.getMessage();
                    String additionalData = String.valueOf(message != null ? message.getAdditionalData() : null);
                    stream.accept(new ConversationItem(id, null, null, null, null, null, "attachment", false, null, false,
                            null, true, false, additionalData, null, null, null, null, null, 0, false, null, null, false, false,
                            kotlin.collections.CollectionsKt.emptyList(), false, kotlin.collections.CollectionsKt.emptyList(), null, 0, false, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, false, null, null, null, null, null, null, null));
                    return Unit.INSTANCE;
                }
            };
            // The returned Disposable is kept on the holder so the next call can dispose it.
            viewHolder.setQuoteDisposable(clickEvs.subscribe(o -> invokeOnNext(quoteViewClicked, o)));
        }

        /**
         * Adapts the Kotlin Function1 to the subscribe lambda, discarding its Unit result.
         */
        private static void invokeOnNext(Function1 onNext, Object o) {
            onNext.invoke(o);
        }

        /**
         * The listener goes on the whole quote view rather than the thumbnail, and
         * setOnClickListener replaces whatever listener the view already had.
         */
        public static void setPhotoClickListener(
            QuoteItemBinder binder,
            QuoteItemViews view,
            ConversationItem conversationItem,
            PhotoData photoData
        ) {
            View.OnClickListener onClick = o -> onPhotoClicked(binder, view, conversationItem, photoData, o);
            view.getQuoteView().setOnClickListener(onClick);
        }

        private static void onPhotoClicked(
            QuoteItemBinder binder,
            QuoteItemViews viewHolder,
            ConversationItem conversationItem,
            PhotoData photoData,
            View clickedView
        ) {
            // clickedView is ignored. The thumbnail is sent as the shared element together with
            // the row item and its photo.
            binder.getPhotoClicks().accept(new SharedElementTransition(viewHolder.getQuoteView().getPhotoThumbnail(), conversationItem, photoData));
        }
    }

    /**
     * The helpers under the names the rows call them by.
     */
    final class DefaultImpls {
        /**
         * The private constructor keeps outside code from instantiating this holder of statics.
         */
        private DefaultImpls() {
        }

        /**
         * Unlike the interface defaults of these names, these call setPhotoClickListener directly,
         * so an override of bindPhoto on the binder is skipped.
         */
        public static void bindQuotedPhoto(QuoteItemBinder binder, QuoteItemViews view, ConversationItem item, PhotoData photoData) {
            Helpers.setPhotoClickListener(binder, view, item, photoData);
        }

        public static void bindQuotePhoto(QuoteItemBinder binder, QuoteItemViews view, ConversationItem item, PhotoData photoData) {
            Helpers.setPhotoClickListener(binder, view, item, photoData);
        }

        /**
         * Both reply routes bind through bindQuote. The forwarded label depends on the quote's own
         * type, not on which of these two is called.
         */
        public static void bindReplyForward(QuoteItemBinder binder, QuoteItemViews view, ConversationItem item, PublishRelay<CustomTabsAction> relay) {
            Helpers.bindQuote(binder, view, item, relay);
        }

        public static void bindReply(QuoteItemBinder binder, QuoteItemViews view, ConversationItem item, PublishRelay<CustomTabsAction> relay) {
            Helpers.bindQuote(binder, view, item, relay);
        }

        /**
         * Both go to Helpers.bindMessage, which calls the SpannedTextBinder mention binding
         * directly, bypassing overrides on the binder.
         */
        public static void bindQuoteText(QuoteItemBinder binder, MessageHolder holder, ConversationItem item, PublishRelay<CustomTabsAction> relay) {
            Helpers.bindMessage(binder, holder, item, relay);
        }

        public static void bindMessageLinks(QuoteItemBinder binder, MessageHolder holder, ConversationItem item, PublishRelay<CustomTabsAction> relay) {
            Helpers.bindMessage(binder, holder, item, relay);
        }
    }
}
