/*
 * Static setters for the fragment's two injected fields; each overwrites any value already there.
 */
package channels.ui;

public final class ChannelsInjectionHelper {
  public static void setChannelsAdapter(ChannelsFragment channelsFragment, ChannelsAdapter channelsAdapter) {
    channelsFragment.channelsAdapter = channelsAdapter;
  }

  public static void setChannelsPresenter(ChannelsFragment channelsFragment, ChannelsPresenter presenter) {
    channelsFragment.channelsPresenter = presenter;
  }
}
