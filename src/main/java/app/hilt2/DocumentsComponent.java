/*
 * Declares the injection entry point that fills a DocumentsFragment's dependencies.
 */
package app.hilt2;

public interface DocumentsComponent {
    void inject(DocumentsFragment fragment);
}
