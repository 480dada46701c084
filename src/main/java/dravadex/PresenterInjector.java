/*
 * Sets the presenter field on a RemindFeedEventAudienceFragment during injection.
 */
package dravadex;

public final class PresenterInjector {
  public static void injectPresenter(RemindFeedEventAudienceFragment injectInstance,
      RemindFeedEventPresenter value) {
    injectInstance.presenter = value;
  }
}
