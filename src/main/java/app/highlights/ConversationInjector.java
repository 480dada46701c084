/*
 * Injection contract for HighlightsFragment; InjectableFragment casts its generated component to
 * this type and calls inject.
 */
package app.highlights;

public interface ConversationInjector {
    void inject(HighlightsFragment fragment);
}
