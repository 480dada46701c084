/*
 * Declares the single inject method that supplies a CreateChannelMembersFragment with its
 * dependencies.
 */
package app.createchannel;

public interface CreateChannelMembersFragmentInjector {
   void inject(CreateChannelMembersFragment fragment);
}
