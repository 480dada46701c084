/*
 * Component contract the parent fragment casts to for field injection.
 */
package channels.ui;

public interface ChannelsFragmentInjector {
  void injectFragment(ChannelsFragment channelsFragment);
}
