/*
 * Assigns a DownloadPresenter directly to a PdfPreviewFragment's public injected field.
 */
package app.preview;

import app.download2.DownloadPresenter;

public final class PreviewInjector {

    public static void injectPresenter(PdfPreviewFragment fragment, DownloadPresenter presenter) {
        fragment.downloadPresenter = presenter;
    }
}
