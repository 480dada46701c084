/*
 * Fragment that lists the users who liked a feed comment. It gets its presenter and adapter
 * injected and hands the presenter to its base before the view is built. When it is embedded, it
 * listens on the event bus for navigation actions, and each action reloads the list rather than
 * leaving the screen. Load errors show a snackbar over the user list. That navigation subscription
 * is disposed when the view is destroyed and again before it is replaced.
 */
package app.feed.likes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.hilt.FeedLikeUsersFragment;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.NavigationAction;

import feed.users.FeedAudienceUsersAdapter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FeedCommentLikeUsersFragment extends FragmentComponentBase
{
    /**
     * Holds newInstance, the factory that sets the comment id on a fresh fragment.
     */
    public static final Companion Companion = new Companion(null);
    public static final String CLASS_NAME = FeedCommentLikeUsersFragment.class.getName();
    /**
     * Navigation-bus subscription. It is set only when the fragment is embedded and is disposed in
     * onDestroyView.
     */
    private Disposable likeSubscription;
    /**
     * Filled in by FragmentInjectionHelper during injection. getLikePresenter throws if it is read
     * before that.
     */
    public LikePresenter likePresenter;
    /**
     * Also injected, and getAdapter throws until it is set.
     */
    public FeedAudienceUsersAdapter adapter;
    private final String fragmentName = "FeedCommentLikeUsersFragment";

    // When embedded, closing reloads the list instead of leaving the screen.
    @Override
    public void closeScreen() {
        if (this.isEmbedded()) {
            this.reloadData();
        } else {
            super.closeScreen();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The injected presenter is handed to the base before super.onCreateView runs.
        this.setPresenter(this.getLikePresenter());
        return super.onCreateView(inflater, viewGroup, bundle);
    }

    @Override
    public void onDestroyView() {
        // Stops navigation events from calling closeScreen after the view is gone.
        final Disposable likeSubscription = this.likeSubscription;
        if (likeSubscription != null) {
            likeSubscription.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onError(final Throwable t) {
        Intrinsics.checkNotNullParameter(t, "throwable");
        final View view = this.getView();
        if (view != null) {
            final RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.feed_users_recycler);
            if (recyclerView != null) {
                Snackbar.make(recyclerView, this.getString(R.string.error_syncing_likes), 0).show();
            }
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        this.getBinding().toolbar.setTitle(R.string.likes);
        // Only an embedded instance subscribes. Any earlier subscription is disposed first, so
        // only one is ever live.
        if (this.isEmbedded()) {
            final Disposable likeSubscription = this.likeSubscription;
            if (likeSubscription != null) {
                likeSubscription.dispose();
            }
            // Any navigation event closes this screen.
            final Observable<NavigationAction> navigationActions = this.getRxEventBus().observe(NavigationAction.class);
            // Trace: a navigation action calls closeScreen, isEmbedded is true here, so reloadData
            // runs.
            this.likeSubscription = navigationActions.subscribe(action -> this.closeScreen());
        }
    }

    @Override
    public FeedAudienceUsersAdapter getAdapter() {
        final FeedAudienceUsersAdapter adapter = this.adapter;
        if (adapter != null) {
            return adapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return null;
    }

    /**
     * Same guard as getAdapter, but for the injected presenter.
     */
    public final LikePresenter getLikePresenter() {
        final LikePresenter likePresenter = this.likePresenter;
        if (likePresenter != null) {
            return likePresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("likePresenter");
        return null;
    }

    @Override
    public String getScreenName() {
        return this.fragmentName;
    }

    public static final class Companion
    {
        /**
         * The comment id is stored through setEventId, which is the only setup newInstance does.
         */
        public final FeedCommentLikeUsersFragment newInstance(final String messageId) {
            Intrinsics.checkNotNullParameter(messageId, "messageId");
            final FeedCommentLikeUsersFragment feedCommentLikeUsersFragment = new FeedCommentLikeUsersFragment();
            feedCommentLikeUsersFragment.setEventId(messageId);
            return feedCommentLikeUsersFragment;
        }

        private Companion() {
        }

        /**
         * The marker argument is ignored; this only calls the private constructor.
         */
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
