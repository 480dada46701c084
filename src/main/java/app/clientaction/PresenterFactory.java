package app.clientaction;

import analytics2.FolderAnalyticsRecorder;
import app.survey2.SurveyNavigator;
import app.sync.ConversationMessenger;
import app.sync.EventBus;
import app.sync.SyncManager;
import bi.a_2;

public final class PresenterFactory implements a_2 {

    /**
     * Builds a new ClientActionHandler on every call and caches nothing. The five dependencies are
     * passed through in constructor order.
     */
    public static ClientActionHandler create(
            EventBus eventBus,
            ConversationMessenger conversationMessenger,
            SyncManager syncManager,
            FolderAnalyticsRecorder folderAnalyticsRecorder,
            SurveyNavigator surveyNavigator
    ) {
        return new ClientActionHandler(
                eventBus,
                conversationMessenger,
                syncManager,
                folderAnalyticsRecorder,
                surveyNavigator
        );
    }

}
