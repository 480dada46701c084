/*
 * Stands in for com.github.barteksc:android-pdf-viewer's OnErrorListener (the library is not
 * served): only the member the app calls.
 */
package com.github.barteksc.pdfviewer.listener;

/** Told when a document could not be opened or drawn. */
public interface OnErrorListener {
    void onError(Throwable t);
}
