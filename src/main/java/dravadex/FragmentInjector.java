/*
 * Callback that the base fragment uses to fill a RemindFeedEventAudienceFragment's injected
 * members.
 */
package dravadex;

public interface FragmentInjector {
  void inject(RemindFeedEventAudienceFragment unused);
}
