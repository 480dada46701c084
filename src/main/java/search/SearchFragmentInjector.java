/*
 * Defines the single injection entry point that the generated component is cast to in injectOnce.
 */
package search;

public interface SearchFragmentInjector {
  void injectFragment(ConversationSearchFragment fragment);
}
