/*
 * Declares the single inject method that supplies a CreateChannelNamingFragment with its
 * dependencies.
 */
package app.createchannel;

public interface CreateChannelNamingFragmentInjector {
   void inject(CreateChannelNamingFragment fragment);
}
