/*
 * Assigns the fragment's two presenter fields from outside; both must be set before the fragment
 * creates its view, since onCreateView uses them.
 */
package feed.audience;

import feed.picker.FeedRecipientSearchPresenter;

public final class ExpandFeedAudienceBinder {
  public static void setPresenter(ExpandFeedAudienceFragment instance,
      ExpandFeedAudiencePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setSearchPresenter(ExpandFeedAudienceFragment instance,
      FeedRecipientSearchPresenter searchPresenter) {
    instance.searchPresenter = searchPresenter;
  }
}
