/*
 * Static setters write dependencies straight into BaseSearchFragment's public fields. The
 * fragment's getters throw until these have run, and onViewCreated reads the search manager, so
 * that setter must run before a view is created.
 */
package app.search3;

import app.clientaction.ClientActionHandler;
import app.connectionrequest.ConnectionRequestPresenterImpl;
import analytics2.FolderAnalyticsRecorder;

public final class SearchFragmentInjector {
    public static void setClientActionService(BaseSearchFragment obj, ClientActionHandler clientActionHandler) {
        obj.clientActionService = clientActionHandler;
    }

    public static void setFolderAnalyticsRecorder(BaseSearchFragment obj, FolderAnalyticsRecorder folderAnalyticsRecorder) {
        obj.folderAnalyticsRecorder = folderAnalyticsRecorder;
    }

    public static void setInvitePeoplePresenter(BaseSearchFragment obj, ConnectionRequestPresenterImpl connectionRequestPresenterImpl) {
        obj.invitePeoplePresenter = connectionRequestPresenterImpl;
    }

    public static void setSearchManager(BaseSearchFragment obj, SearchStateHolder searchStateHolder) {
        obj.searchManager = searchStateHolder;
    }
}
