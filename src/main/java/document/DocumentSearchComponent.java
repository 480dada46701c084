/*
 * Injection entry point that fills a DocumentSearchFragment's dependencies.
 */
package document;

public interface DocumentSearchComponent {

    void injectFragment(DocumentSearchFragment fragment);
}
