/*
 * Assigns the fragment's three public injected fields, one static setter per dependency, so
 * injection code outside the class can fill them.
 */
package app.feed2;

import app.feed3.CardActionSubjects;

public final class FeedPostTypeFragmentInjectors {
    public static void setPostTypeAdapter(FeedPostTypeFragment feedPostTypeFragment, FeedAdapterFactory feedAdapterFactory) {
        feedPostTypeFragment.postTypeAdapter = feedAdapterFactory;
    }

    public static void setPresenter(FeedPostTypeFragment feedPostTypeFragment, FeedPresenter feedPresenter) {
        feedPostTypeFragment.presenter = feedPresenter;
    }

    public static void setRelays(FeedPostTypeFragment feedPostTypeFragment, CardActionSubjects cardActionSubjects) {
        feedPostTypeFragment.relays = cardActionSubjects;
    }
}
