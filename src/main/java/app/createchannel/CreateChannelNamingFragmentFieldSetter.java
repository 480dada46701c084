/*
 * Writes CreateChannelNamingFragment's presenter field from outside the class; its getter throws
 * until this runs.
 */
package app.createchannel;

public final class CreateChannelNamingFragmentFieldSetter {
   public static void setCreateChannelPresenter(CreateChannelNamingFragment fragment, CreateChannelPresenter presenter) {
      fragment.createChannelPresenter = presenter;
   }
}
