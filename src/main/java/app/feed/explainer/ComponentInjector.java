/*
 * Fills a PostForTheFirstTimeView's dependencies; HiltLinearLayout casts its generated component
 * to this type.
 */
package app.feed.explainer;

public interface ComponentInjector {
    void inject(PostForTheFirstTimeView view);
}
