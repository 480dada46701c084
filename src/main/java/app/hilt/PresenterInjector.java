/*
 * Assigns the presenter to a fragment's public presenter field.
 */
package app.hilt;

public final class PresenterInjector {
  public static void injectPresenter(FeedLikeUsersFragment fragment, FeedLikeUsersPresenter presenter) {
    fragment.presenter = presenter;
  }
}
