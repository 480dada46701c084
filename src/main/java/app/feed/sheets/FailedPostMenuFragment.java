/*
 * Shows a bottom sheet of actions for a feed post that failed to send, and reports the chosen
 * action to the caller through an Rx relay. Companion.create builds the fragment and hands it the
 * event and relay through setEventAndListener, which must happen before the view is created.
 * onViewCreated sets the title texts and adds one clickable row per action. Each row's click
 * pushes a CardMenuActionClick that pairs its MenuAction with the event into the relay, then
 * closes the sheet.
 */
package app.feed.sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import app.feed.cardmenu.CardMenuActionClick;
import io.reactivex.disposables.CompositeDisposable;
import com.jakewharton.rxrelay2.Relay;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.ui.sheet.AvatarSheetFragment;

public final class FailedPostMenuFragment extends AvatarSheetFragment {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static final String TAG = FailedPostMenuFragment.class.getName();
    /**
     * Cleared in onDestroyView, so anything added to it lives only as long as the view.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set only through setEventAndListener and not written to any Bundle, so a fragment rebuilt
     * through its no-argument constructor starts with this and the relay null.
     */
    private FeedEventModel feedEvent;
    private Relay<CardMenuActionClick> menuClickListener;

    /**
     * Adds the destructive row, with both the title and the icon tinted with the critical colour;
     * the click handler uses the event passed in here, not the field.
     */
    private final void addDeleteOption(View view, FeedEventModel feedEventModel) {
        GenericListItemView genericListItemView = new GenericListItemView(view.getContext(), null);
        genericListItemView.setTitle(R.string.delete_pending_post, Integer.valueOf(R.color.critical));
        genericListItemView.setIcon(Integer.valueOf(R.drawable.ic_trash), Integer.valueOf(R.color.critical), R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
        genericListItemView.setOnClickListener(clickedView -> addDeleteOption$lambda$5$lambda$4$lambda$3(this, feedEventModel, clickedView));
        addBodyView(genericListItemView);
    }

    /**
     * When the relay is null the click emits nothing, but dismiss still runs, so the sheet closes
     * in both cases.
     */
    private static final void addDeleteOption$lambda$5$lambda$4$lambda$3(FailedPostMenuFragment failedPostMenuFragment, FeedEventModel feedEventModel, View view) {
        Intrinsics.checkNotNullParameter(failedPostMenuFragment, "this$0");
        Intrinsics.checkNotNullParameter(feedEventModel, "$item");
        Relay<CardMenuActionClick> relay = failedPostMenuFragment.menuClickListener;
        if (relay != null) {
            relay.accept(new CardMenuActionClick(MenuAction.Delete.INSTANCE, feedEventModel));
        }
        failedPostMenuFragment.dismiss();
    }

    /**
     * Adds the edit row with the normal text colour and an untinted icon, since the tint argument
     * is null.
     */
    private final void addEditOption(View view, FeedEventModel feedEventModel) {
        GenericListItemView genericListItemView = new GenericListItemView(view.getContext(), null);
        genericListItemView.setTitle(R.string.edit_post, Integer.valueOf(R.color.text));
        genericListItemView.setIcon(Integer.valueOf(R.drawable.ic_pencil_filled), null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
        genericListItemView.setOnClickListener(clickedView -> addEditOption$lambda$2$lambda$1$lambda$0(this, feedEventModel, clickedView));
        addBodyView(genericListItemView);
    }

    private static final void addEditOption$lambda$2$lambda$1$lambda$0(FailedPostMenuFragment failedPostMenuFragment, FeedEventModel feedEventModel, View view) {
        Intrinsics.checkNotNullParameter(failedPostMenuFragment, "this$0");
        Intrinsics.checkNotNullParameter(feedEventModel, "$item");
        Relay<CardMenuActionClick> relay = failedPostMenuFragment.menuClickListener;
        if (relay != null) {
            relay.accept(new CardMenuActionClick(MenuAction.Edit.INSTANCE, feedEventModel));
        }
        failedPostMenuFragment.dismiss();
    }

    /**
     * Adds the retry row, styled like the edit row; it is always added whenever an event is
     * present.
     */
    private final void addRetryOption(View view, FeedEventModel feedEventModel) {
        GenericListItemView genericListItemView = new GenericListItemView(view.getContext(), null);
        genericListItemView.setTitle(R.string.retry_cap, Integer.valueOf(R.color.text));
        genericListItemView.setIcon(Integer.valueOf(R.drawable.ic_retry), null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
        genericListItemView.setOnClickListener(clickedView -> addRetryOption$lambda$8$lambda$7$lambda$6(this, feedEventModel, clickedView));
        addBodyView(genericListItemView);
    }

    private static final void addRetryOption$lambda$8$lambda$7$lambda$6(FailedPostMenuFragment failedPostMenuFragment, FeedEventModel feedEventModel, View view) {
        Intrinsics.checkNotNullParameter(failedPostMenuFragment, "this$0");
        Intrinsics.checkNotNullParameter(feedEventModel, "$item");
        Relay<CardMenuActionClick> relay = failedPostMenuFragment.menuClickListener;
        if (relay != null) {
            relay.accept(new CardMenuActionClick(MenuAction.Retry.INSTANCE, feedEventModel));
        }
        failedPostMenuFragment.dismiss();
    }

    /**
     * Both arguments are checked non-null, so after this call onCreateView finds both fields set
     * and keeps the sheet open.
     */
    public final void setEventAndListener(FeedEventModel feedEventModel, Relay<CardMenuActionClick> relay) {
        Intrinsics.checkNotNullParameter(feedEventModel, "event");
        Intrinsics.checkNotNullParameter(relay, "cardMenuClicks");
        this.feedEvent = feedEventModel;
        this.menuClickListener = relay;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // A missing event or listener closes the sheet at once, but the inflated view is still
        // returned. If only the relay is missing, onViewCreated still adds the rows, and their
        // clicks only dismiss.
        if (this.feedEvent == null || this.menuClickListener == null) {
            dismiss();
        }
        return onCreateView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base class tears down the view.
        this.disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        setTitleText(getString(R.string.post_send_failure));
        setSubtitleText(getString(R.string.post_send_failure_description));
        FeedEventModel feedEventModel = this.feedEvent;
        // With no event, no action rows are added and only the title and subtitle are set.
        if (feedEventModel != null) {
            // Edit is skipped while the body state is pending. For example, a pending post gets
            // Retry then Delete, and any other post gets Edit, Retry, Delete, in the order the
            // rows are added.
            if (!feedEventModel.hasBodyStatePending()) {
                addEditOption(view, feedEventModel);
            }
            addRetryOption(view, feedEventModel);
            addDeleteOption(view, feedEventModel);
        }
        super.onViewCreated(view, bundle);
    }

    public static final class Companion {
        /**
         * Preferred entry point: the event and relay are attached before the fragment is returned,
         * so the caller cannot forget them.
         */
        public final FailedPostMenuFragment create(FeedEventModel feedEventModel, Relay<CardMenuActionClick> relay) {
            Intrinsics.checkNotNullParameter(feedEventModel, "event");
            Intrinsics.checkNotNullParameter(relay, "cardMenuClicks");
            FailedPostMenuFragment failedPostMenuFragment = new FailedPostMenuFragment();
            failedPostMenuFragment.setEventAndListener(feedEventModel, relay);
            return failedPostMenuFragment;
        }

        private Companion() {
        }

        /**
         * Used only by the static Companion field initializer; it delegates to the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
