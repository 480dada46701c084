/*
 * Injection entry point through which the generated component fills a BoostPostFragment.
 */
package app.feed.boost;

public interface BoostPostFragmentInjector {
  public void injectFragment(BoostPostFragment fragment);
}
