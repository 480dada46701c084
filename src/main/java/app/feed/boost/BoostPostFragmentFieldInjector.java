/*
 * Setters used during injection to fill the fragment's three public dependency fields. Each one
 * assigns the supplied instance directly.
 */
package app.feed.boost;

import feed.audience.ExpandFeedAudiencePresenter;

public final class BoostPostFragmentFieldInjector {
  public static void injectAdapter(BoostPostFragment instance,
      BoostPostAdapter adapter) {
    instance.boostPostAdapter = adapter;
  }

  public static void injectPresenter(BoostPostFragment instance,
      BoostPostPresenter presenter) {
    instance.boostPostPresenter = presenter;
  }

  public static void injectUpdatePresenter(BoostPostFragment instance,
      ExpandFeedAudiencePresenter updatePresenter) {
    instance.updateFeedEventPresenter = updatePresenter;
  }
}
