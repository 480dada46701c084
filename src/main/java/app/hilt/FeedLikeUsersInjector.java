/*
 * Declares the injection entry point that supplies a FeedLikeUsersFragment's dependencies.
 */
package app.hilt;

public interface FeedLikeUsersInjector {
  void inject(FeedLikeUsersFragment fragment);
}
