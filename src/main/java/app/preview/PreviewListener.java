/*
 * Declares one callback that receives a PdfPreviewFragment whose preview is ready.
 */
package app.preview;

public interface PreviewListener {
    void onPreviewReady(PdfPreviewFragment fragment);
}
