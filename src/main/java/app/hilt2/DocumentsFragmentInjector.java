/*
 * Static setters that store the presenters and adapter in the fragment's public fields; they must
 * run before onCreate, because onCreate already reads the adapter.
 */
package app.hilt2;

import app.download2.DownloadPresenter;

public final class DocumentsFragmentInjector {
    public static void injectDocumentsPresenter(DocumentsFragment fragment, DocumentsPresenter documentsPresenter) {
        fragment.documentsPresenter = documentsPresenter;
    }

    public static void injectDocumentAdapter(DocumentsFragment fragment, DocumentAdapter documentAdapter) {
        fragment.documentAdapter = documentAdapter;
    }

    public static void injectDownloadPresenter(DocumentsFragment fragment, DownloadPresenter downloadPresenter) {
        fragment.downloadPresenter = downloadPresenter;
    }
}
