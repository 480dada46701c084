package app.forward;

import com.google.gson.Gson;

import app.organisation2.OrganisationPresenter;

import app.picker.RecipientsPresenter;

import feed.picker.FeedListState;

/**
 * Each method assigns a ForwardFragment field directly, so those fields must stay non-private and
 * non-final.
 */
public final class ForwardFragmentInjections {
    public static void injectOrganisationPresenter(ForwardFragment fragment, OrganisationPresenter organisationPresenter) {
        fragment.organisationPresenter = organisationPresenter;
    }

    public static void injectPresenter(ForwardFragment fragment, ForwardPresenter presenter) {
        fragment.presenter = presenter;
    }

    public static void injectGson(ForwardFragment fragment, Gson gson) {
        fragment.gson = gson;
    }

    public static void injectFeedListState(ForwardFragment fragment, FeedListState feedListState) {
        fragment.feedListState = feedListState;
    }

    public static void injectRecipientsPresenter(ForwardFragment fragment, RecipientsPresenter recipientsPresenter) {
        fragment.recipientsPresenter = recipientsPresenter;
    }
}
