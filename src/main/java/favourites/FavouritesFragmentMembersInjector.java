package favourites;

public final class FavouritesFragmentMembersInjector {

    /**
     * Writes the field directly, which is why FavouritesFragment.presenter cannot be private.
     */
    public static void injectPresenter(FavouritesFragment $this$presenter, FavouritesPresenter presenter) {
        $this$presenter.presenter = presenter;
    }
}
