/*
 * Implemented by the generated component to fill a FavouritesFragment's members.
 */
package favourites;

public interface FavouritesFragmentInjector {
    void inject(FavouritesFragment fragment);
}
