/*
 * Contract that HiltFragment.inject casts the generated component to before it fills a
 * ReactionsPagerFragment's dependencies.
 */
package app.feed.reactions;

public interface FragmentInjector {
  void inject(ReactionsPagerFragment reactionsPagerFragment);
}
