/*
 * Static setter that writes the injected presenter into FavouritesFragment's public field.
 */
package favourites;

public final class FavouritesFragmentMembersInjector {

    public static void injectPresenter(FavouritesFragment favouritesFragment, FavouritesPresenter presenter) {
        favouritesFragment.presenter = presenter;
    }
}
