/*
 * Declares a translation repository whose behaviour lives in static methods that take the
 * implementing repository as self and reach its DAOs, service and preferences through it.
 * Supported languages come from a paginated sync, replace the stored set, and are read back,
 * optionally filtered, as UI items. Translate requests record loading, error and result rows per
 * feed event or message and notify listeners, and the state streams map those rows back. All of
 * these share the stored translation language, and changing it wipes cached translations.
 */
package app.sync2;

import analytics.AnalyticsRepository;

import app.util.AndroidVersionKt;

import com.welleno.android.core.data.model.remote.translate.SupportedLanguageResource;
import com.welleno.android.core.data.model.remote.translate.TranslateRequest;
import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.translation.ContentLanguageItem;
import com.welleno.android.core.data.model.ui.translation.TranslateUiRequest;
import com.welleno.android.core.data.model.ui.translation.TranslationMetaResponse;
import com.welleno.android.core.data.model.ui.translation.TranslationState;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import translation.FeedTranslationMetaEntity;
import translation.MessageTranslationMetaEntity;
import translation.SupportedLanguageEntity;
import kotlin.text.StringsKt;

/**
 * Repository for fetching translations.
 */
public interface TranslationRepository
        extends ApiServiceProvider, DaoProvider, AppPreferences, PaginationRepository, RxEventBusProvider,
        ContextProvider, SilentRunner, AnalyticsRepository {

    /**
     * fetchSupportedLanguages in the defaults calls this with each fetched resource's data.
     */
    public Flowable<SyncResponse> saveSupportedLanguages(List<SupportedLanguageResource> resource);

    // What the default bodies ask of the implementing class.
    java.util.concurrent.atomic.AtomicReference<Boolean> getBooleanCache();

    /**
     * Called from the translate chain after a feed translation entity is inserted.
     */
    void notifyFeedTranslationUpdated();

    /**
     * Called from the translate chain after a message translation entity is inserted.
     */
    void notifyMessageTranslationUpdated();

    /**
     * Static bodies for the interface's operations; each takes the repository as self and calls
     * other defaults only through self or directly.
     */
    final class TranslationRepositoryDefaults {

        public static Flowable<SyncResponse> saveSupportedLanguages(TranslationRepository self, List<SupportedLanguageResource> resource) {
            // Conversion happens before the transaction, so only the delete and insert run inside
            // it.
            List<SupportedLanguageEntity> entities = SupportedLanguageEntity.Companion.fromResources(resource);
            // Delete then insert in one transaction swaps the old language set for the new one as
            // a unit, so languages absent from the resource are removed.
            self.runInTransaction(() -> {
                self.supportedLanguageDao().deleteAll();
                self.supportedLanguageDao().insert(entities);
                return Unit.INSTANCE;
            });
            // The write has already run on the calling thread, so any failure happens before this
            // point; the returned Flowable only reports Success.
            Flowable<SyncResponse> flowable = Flowable.just(SyncResponse.Success.INSTANCE);
            return flowable;
        }

        /**
         * The request is built from the current getTranslationLanguage value before dispatching. Any
         * TranslateUiRequest subtype other than FeedEvent or Message throws
         * NoWhenBranchMatchedException.
         */
        public static Observable<TranslationMetaResponse> translate(TranslationRepository self, TranslateUiRequest translateRequest) {
            Observable<TranslationMetaResponse> result;

            // The language is read once here, so a changeLanguage after this call does not alter
            // this request.
            TranslateRequest request = translateRequest.toRequest(self.getTranslationLanguage());
            if (translateRequest instanceof TranslateUiRequest.FeedEvent) {
                result = translateFeedEvent(self, request, (TranslateUiRequest.FeedEvent) translateRequest);
            } else if (translateRequest instanceof TranslateUiRequest.Message) {
                result = translateMessage(self, request, (TranslateUiRequest.Message) translateRequest);
            } else {
                throw new NoWhenBranchMatchedException();
            }
            return result;
        }

        /**
         * On subscribe the row is marked loading; a success inserts the entity, notifies listeners
         * and emits its response; an error marks hasError and still reaches the subscriber;
         * disposal marks the row not loading.
         */
        private static Observable<TranslationMetaResponse> translateFeedEvent(TranslationRepository self, TranslateRequest request, TranslateUiRequest.FeedEvent translateRequest) {
            // Both subscribeOn and observeOn use io, so the network call and the DAO writes inside
            // flatMap run off the calling thread.
            return self.getAuthenticatedService().postTranslateRequest(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(it -> {
                        FeedTranslationMetaEntity entity = FeedTranslationMetaEntity.Companion.fromResponse(it.getData(), translateRequest.getEventId());
                        // The insert comes before the notify, so listeners that re-read the DAO
                        // find the new translation.
                        self.feedTranslationMetaDao().insert(entity);
                        self.notifyFeedTranslationUpdated();
                        return Observable.just(TranslationMetaResponse.Companion.from(entity));
                    })
                    .doOnError(error -> self.feedTranslationMetaDao().markAsHasError(translateRequest.getEventId(), translateRequest.getHash()))
                    .doOnSubscribe(disposable -> self.feedTranslationMetaDao().markAsIsLoading(translateRequest.getEventId(), translateRequest.getHash()))
                    .doOnDispose(() -> cancelFeedTranslation(self, translateRequest));
        }

        /**
         * Clears the loading flag for this event and hash through silentRun when a translate
         * subscription is disposed.
         */
        private static void cancelFeedTranslation(TranslationRepository self, TranslateUiRequest.FeedEvent translateRequest) {
            SilentRunner.SilentRunnerDefaults.silentRun$default(self, null, () -> {
                self.feedTranslationMetaDao().markAsNotLoading(translateRequest.getEventId(), translateRequest.getHash());
                return Unit.INSTANCE;
            }, 1, null);
        }

        /**
         * Same chain as translateFeedEvent, but keyed by message id and hash, using the message
         * DAO and notifying message listeners.
         */
        private static Observable<TranslationMetaResponse> translateMessage(TranslationRepository self, TranslateRequest request, TranslateUiRequest.Message translateRequest) {
            return self.getAuthenticatedService().postTranslateRequest(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(it -> {
                        MessageTranslationMetaEntity entity = MessageTranslationMetaEntity.Companion.fromResponse(it.getData(), translateRequest.getMessageId());
                        self.messageTranslationMetaDao().insert(entity);
                        self.notifyMessageTranslationUpdated();
                        return Observable.just(TranslationMetaResponse.Companion.from(entity));
                    })
                    .doOnError(error -> self.messageTranslationMetaDao().markAsHasError(translateRequest.getMessageId(), translateRequest.getHash()))
                    .doOnSubscribe(disposable -> self.messageTranslationMetaDao().markAsIsLoading(translateRequest.getMessageId(), translateRequest.getHash()))
                    .doOnDispose(() -> cancelMessageTranslation(self, translateRequest));
        }

        private static void cancelMessageTranslation(TranslationRepository self, TranslateUiRequest.Message translateRequest) {
            SilentRunner.SilentRunnerDefaults.silentRun$default(self, null, () -> {
                self.messageTranslationMetaDao().markAsNotLoading(translateRequest.getMessageId(), translateRequest.getHash());
                return Unit.INSTANCE;
            }, 1, null);
        }

        /**
         * Only a real change clears the stored translations and saves the new code. For example,
         * with 'en' stored, choosing 'en' does nothing, while choosing 'de' deletes all feed and
         * message metadata and then stores 'de'. Objects.equals treats a null stored language as
         * different from any code.
         */
        public static void changeLanguage(TranslationRepository self, ContentLanguageItem.ContentLanguage language) {
            String languageCode = language.getLanguage();
            if (!Objects.equals(self.getTranslationLanguage(), languageCode)) {
                self.feedTranslationMetaDao().deleteAll();
                self.messageTranslationMetaDao().deleteAll();
                self.setTranslationLanguage(languageCode);
            }
        }

        /**
         * Reads the cached flag. On a miss it computes the flag from isOnDemandTranslationEnabled and
         * stores it, so later calls skip that lookup.
         */
        public static boolean isTranslationEnabled(TranslationRepository self) {
            Boolean b = self.getBooleanCache().get();
            boolean z;
            if (b != null) {
                z = b;
            } else {
                z = self.isOnDemandTranslationEnabled();
                // Nothing in these defaults resets the cache, so the first computed value is
                // returned from then on.
                self.getBooleanCache().set(z);
            }
            return z;
        }

        /**
         * Gives the stored code's language name in the default locale and capitalizes it; for
         * example 'de' with a French default yields 'allemand', returned as 'Allemand'.
         */
        public static String getLanguageDisplayName(TranslationRepository self) {
            final String displayLanguage;
            // forLanguageTag parses tags such as 'pt-BR' into language and region, while the older
            // constructor takes the whole string as the language.
            if (AndroidVersionKt.isAtLeastLollipop()) {
                displayLanguage = Locale.forLanguageTag(self.getTranslationLanguage()).getDisplayLanguage();
            } else {
                displayLanguage = new Locale(self.getTranslationLanguage()).getDisplayLanguage();
            }

            Locale locale = Locale.getDefault();
            return StringsKt.capitalize(displayLanguage, locale);
        }

        /**
         * A null or empty query lists every supported language, and any other query goes to the
         * DAO's query lookup; each emitted list is converted with ContentLanguageMapper.
         */
        public static Flowable<List<ContentLanguageItem.ContentLanguage>> findContentLanguages(TranslationRepository self, final String query) {

            Flowable<List<SupportedLanguageEntity>> flowable;
            if (query == null || query.length() == 0) {
                flowable = self.supportedLanguageDao().findAll();
            } else {
                flowable = self.supportedLanguageDao().languageForQuery(query);
            }

            Flowable<List<ContentLanguageItem.ContentLanguage>> flowable2 = flowable
                    .subscribeOn(Schedulers.io())
                    .map(list -> ContentLanguageMapper.INSTANCE.invoke(list));
            return flowable2;
        }

        public static Flowable<TranslationState> getFeedTranslationState(TranslationRepository self, final String eventId, final String language) {
            // defer delays the blocking hasTranslationBlocking check until subscription and
            // repeats it for each subscriber. A null language emits only Translate and never
            // touches the DAO.
            Flowable<TranslationState> flowable = Flowable.defer(() -> {
                Flowable<TranslationState> flowable1;
                if (language == null) {
                    flowable1 = Flowable.just(TranslationState.Translate);
                } else {
                    Flowable<TranslationState> feedTranslation = self.feedTranslationMetaDao().getFeedTranslation(eventId, language)
                            .map(FeedTranslationStateMapper.INSTANCE::invoke);
                    // Start with Translate while no translation is stored for this event yet.
                    if (!self.feedTranslationMetaDao().hasTranslationBlocking(eventId, language)) {
                        flowable1 = feedTranslation.startWith(TranslationState.Translate);
                    } else {
                        flowable1 = feedTranslation;
                    }
                }
                return flowable1;
            });
            return flowable;
        }

        public static Flowable<TranslationState> getMessageTranslationState(TranslationRepository self, final String messageId, final String language) {
            // Same as getFeedTranslationState, but reads message rows and maps them with
            // MessageTranslationStateMapper.
            Flowable<TranslationState> flowable = Flowable.defer(() -> {
                Flowable<TranslationState> flowable1;
                if (language == null) {
                    flowable1 = Flowable.just(TranslationState.Translate);
                } else {
                    Flowable<TranslationState> messageTranslation = self.messageTranslationMetaDao().getMessageTranslation(messageId, language)
                            .map(MessageTranslationStateMapper.INSTANCE::invoke);
                    // Start with Translate while no translation is stored for this message yet.
                    if (!self.messageTranslationMetaDao().hasTranslationBlocking(messageId, language)) {
                        flowable1 = messageTranslation.startWith(TranslationState.Translate);
                    } else {
                        flowable1 = messageTranslation;
                    }
                }
                return flowable1;
            });
            return flowable;
        }

        public static Observable<Integer> deleteMessage(TranslationRepository self, final String id) {
            // Without defer, just would run deleteById immediately on the caller's thread. With
            // defer, the delete runs on io at subscription and emits the Integer that deleteById
            // returns.
            Observable<Integer> observable = Observable.defer(() -> Observable.just(self.messageTranslationMetaDao().deleteById(id)))
                    .subscribeOn(Schedulers.io());
            return observable;
        }

        public static Flowable<SyncResponse> fetchSupportedLanguages(TranslationRepository self) {
            // Pages are synced under the key 'supported_languages_id'. The fetch lambda ignores
            // its pagination argument and requests the full list, and each result's data goes to
            // saveSupportedLanguages, which replaces the stored table.
            return self.syncAppPagination("supported_languages_id",
                    pagination -> self.getAuthenticatedService().getSupportedLanguages(),
                    (pagination, resource) -> self.saveSupportedLanguages(resource.getData()));

        }

        public static String getLanguage(TranslationRepository self) {
            // Returns the stored translation language code exactly as saved, which may be null.
            return self.getTranslationLanguage();
        }
    }
}
