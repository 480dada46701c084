/*
 * Sets the fragment's reactionsPagerPresenter field from outside the fragment class, so an
 * injector can supply the presenter.
 */
package app.feed.reactions;

public final class FragmentInjectionHelper {

    public static void setPresenter(final ReactionsPagerFragment fragment,
                                    final ReactionsPresenter presenter) {
        fragment.reactionsPagerPresenter = presenter;
    }
}
