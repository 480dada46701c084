/*
 * Audience screen for one event, built on the generic feed-users fragment flow. It plugs in the
 * injected audience presenter and adapter, sets the toolbar title, and shows a snackbar when
 * loading or syncing fails. The fields are filled by injection during attach, which runs before
 * view creation, so the presenter is there when onCreateView passes it to the base fragment. New
 * instances come from Companion.newInstance, which stores the event id.
 */
package feed.users;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FeedAudienceUsersFragment extends HiltFragment {
    /**
     * Filled through FeedAudienceUsersInjector and read through getAudiencePresenter, which throws
     * if it was never set.
     */
    public FeedAudiencePresenter audiencePresenter;
    public FeedAudienceUsersAdapter adapter;
    /**
     * Fixed label returned by getScreenName.
     */
    private final String screenName = "FeedAudienceUsersFragment";
    public static final Companion COMPANION = new Companion(null);
    public static final String TAG = FeedAudienceUsersFragment.class.getName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The presenter is handed to the base fragment on every view creation, before the call is
        // passed on to it.
        this.setPresenter((FeedUsersPresenter)this.getAudiencePresenter());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        // Every error from either the users stream or the sync stream ends here. Each one shows
        // the same long snackbar, and the throwable's own message is never displayed.
        Snackbar.make(this.getBinding().container, this.getString(R.string.error_syncing_likes), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.getBinding().toolbar.setTitle(R.string.audience);
    }

    /**
     * Throws UninitializedPropertyAccessException if injection has not set the field; the return
     * null after that call is never reached.
     */
    public final FeedAudiencePresenter getAudiencePresenter() {
        FeedAudiencePresenter audiencePresenter = this.audiencePresenter;
        if (audiencePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("audiencePresenter");
            return null;
        } else {
            return audiencePresenter;
        }
    }

    @Override
    public FeedAudienceUsersAdapter getAdapter() {
        FeedAudienceUsersAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            return null;
        } else {
            return adapter;
        }
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    public static final class Companion {
        /**
         * The event id must be non-null; null throws at the parameter check before any fragment is
         * created.
         */
        public final FeedAudienceUsersFragment newInstance(String eventId) {
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            FeedAudienceUsersFragment fragment = new FeedAudienceUsersFragment();
            fragment.setEventId(eventId);
            return fragment;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
