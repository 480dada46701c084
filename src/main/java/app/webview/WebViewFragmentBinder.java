/*
 * Assign the client action handler and the folder presenter to a WebViewFragment's public fields;
 * configureWebView reads the handler and onViewCreated attaches the presenter.
 */
package app.webview;

import app.clientaction.ClientActionHandler;
import app.feed.folder.FolderPresenterImpl;

public final class WebViewFragmentBinder {
    public static void injectClientActionService(WebViewFragment fragment, ClientActionHandler clientActionService) {
        fragment.clientActionService = clientActionService;
    }

    public static void injectFolderPresenter(WebViewFragment fragment, FolderPresenterImpl folderPresenter) {
        fragment.folderPresenter = folderPresenter;
    }
}
