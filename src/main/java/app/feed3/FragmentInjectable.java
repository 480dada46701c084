/*
 * Contract that InjectableFragment casts its generated component to, so it can inject a
 * FeedPagerFragment.
 */
package app.feed3;

public interface FragmentInjectable {
  void inject(FeedPagerFragment fragment);
}
