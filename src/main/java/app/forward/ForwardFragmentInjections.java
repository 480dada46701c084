/*
 * Static helpers that each store one dependency on a ForwardMessageFragment by plain field
 * assignment; a later call overwrites the earlier value, and no argument is checked for null.
 */
package app.forward;

import com.google.gson.Gson;

import app.organisation2.OrganisationPresenter;

import app.picker.RecipientsPresenter;

import feed.picker.FeedListState;

/**
 * Each method assigns a ForwardMessageFragment field directly, so those fields must stay non-private and
 * non-final.
 */
public final class ForwardFragmentInjections {
    public static void injectOrganisationPresenter(ForwardMessageFragment fragment, OrganisationPresenter organisationPresenter) {
        fragment.organisationPresenter = organisationPresenter;
    }

    public static void injectPresenter(ForwardMessageFragment fragment, ForwardPresenter presenter) {
        fragment.forwardMessagePresenter = presenter;
    }

    public static void injectGson(ForwardMessageFragment fragment, Gson gson) {
        fragment.gson = gson;
    }

    public static void injectFeedListState(ForwardMessageFragment fragment, FeedListState feedListState) {
        fragment.feedListState = feedListState;
    }

    public static void injectRecipientsPresenter(ForwardMessageFragment fragment, RecipientsPresenter recipientsPresenter) {
        // The recipients presenter is stored in the field named pickerPresenter.
        fragment.pickerPresenter = recipientsPresenter;
    }
}
