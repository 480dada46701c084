/*
 * The contract through which a component injects dependencies into a PostOptionFragment.
 */
package app.schedulepost;

public interface PostOptionFragmentInjector {
  void inject(PostOptionFragment instance);
}
