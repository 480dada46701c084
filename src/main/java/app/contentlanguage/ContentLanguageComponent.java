/*
 * Injection entry point whose inject method receives a ContentLanguageFragment to populate.
 */
package app.contentlanguage;

public interface ContentLanguageComponent {
    void inject(ContentLanguageFragment fragment);
}
