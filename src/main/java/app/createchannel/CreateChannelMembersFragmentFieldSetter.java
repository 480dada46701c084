/*
 * Writes the two presenter fields of CreateChannelMembersFragment from outside the class; its
 * getters throw until both are set.
 */
package app.createchannel;

public final class CreateChannelMembersFragmentFieldSetter {
   public static void setCreateChannelPresenter(CreateChannelMembersFragment fragment, CreateChannelPresenter presenter) {
      fragment.createChannelPresenter = presenter;
   }

   public static void setSearchPresenter(CreateChannelMembersFragment fragment, GroupSearchPresenter presenter) {
      fragment.searchPresenter = presenter;
   }
}
