/*
 * Builds ClientActionHandler instances for dependency injection. Each get() call asks all five
 * providers for a value and passes them to create, which hands them to the handler's constructor.
 * The static create lets callers that already hold the dependencies build a handler without
 * providers.
 */
package app.clientaction;

import analytics2.FolderAnalyticsRecorder;
import app.survey2.SurveyNavigator;
import app.sync.ConversationMessenger;
import app.sync.EventBus;
import app.sync.SyncManager;
import javax.inject.Provider;

public final class PresenterFactory implements Provider<ClientActionHandler> {

    private final Provider<EventBus> eventBus;
    private final Provider<ConversationMessenger> conversationMessenger;
    private final Provider<SyncManager> syncManager;
    private final Provider<FolderAnalyticsRecorder> folderAnalyticsRecorder;
    private final Provider<SurveyNavigator> surveyNavigator;

    public PresenterFactory(Provider<EventBus> eventBus, Provider<ConversationMessenger> conversationMessenger,
                            Provider<SyncManager> syncManager, Provider<FolderAnalyticsRecorder> folderAnalyticsRecorder,
                            Provider<SurveyNavigator> surveyNavigator) {
        this.eventBus = eventBus;
        this.conversationMessenger = conversationMessenger;
        this.syncManager = syncManager;
        this.folderAnalyticsRecorder = folderAnalyticsRecorder;
        this.surveyNavigator = surveyNavigator;
    }

    @Override
    public ClientActionHandler get() {
        // Providers are resolved on every call, in argument order; whether they return new or
        // shared objects is up to each provider.
        return create(eventBus.get(), conversationMessenger.get(), syncManager.get(), folderAnalyticsRecorder.get(), surveyNavigator.get());
    }

    public static ClientActionHandler create(
            EventBus eventBus,
            ConversationMessenger conversationMessenger,
            SyncManager syncManager,
            FolderAnalyticsRecorder folderAnalyticsRecorder,
            SurveyNavigator surveyNavigator
    ) {
        // Argument order must match the ClientActionHandler constructor; since the five parameter
        // types differ, swapping two would not compile.
        return new ClientActionHandler(
                eventBus,
                conversationMessenger,
                syncManager,
                folderAnalyticsRecorder,
                surveyNavigator
        );
    }

}
