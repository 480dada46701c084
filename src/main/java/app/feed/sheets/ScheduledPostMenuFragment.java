/*
 * Shows a bottom sheet of actions for a scheduled post and reports the chosen action to the caller
 * through an Rx relay. Companion.create hands over the event and relay before the view exists, and
 * onCreateView closes the sheet if either is missing. When an event is set, onViewCreated sets the
 * title texts and adds an Edit row and then a Delete row, with no condition on post state. Each
 * click sends a CardMenuActionClick with its MenuAction and the event into the relay, then
 * dismisses.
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

public final class ScheduledPostMenuFragment extends AvatarSheetFragment {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static final String TAG = ScheduledPostMenuFragment.class.getName();
    /**
     * Cleared in onDestroyView, so anything added to it lives only as long as the view.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set only through setEventAndListener and never saved to a Bundle, so an instance built
     * through its no-argument constructor has this and the relay null.
     */
    private FeedEventModel feedEvent;
    private Relay<CardMenuActionClick> menuClickListener;

    /**
     * Adds the delete row, with both the title and the icon in the critical colour; its click
     * handler uses the event given here.
     */
    private final void addDeleteOption(View view, FeedEventModel feedEventModel) {
        GenericListItemView genericListItemView = new GenericListItemView(view.getContext(), null);
        genericListItemView.setTitle(R.string.delete_scheduled_post, Integer.valueOf(R.color.critical));
        genericListItemView.setIcon(Integer.valueOf(R.drawable.ic_trash), Integer.valueOf(R.color.critical), R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
        genericListItemView.setOnClickListener(clickedView -> addDeleteOption$lambda$6$lambda$5$lambda$4(this, feedEventModel, clickedView));
        addBodyView(genericListItemView);
    }

    /**
     * Without a relay, the click emits nothing but still dismisses the sheet.
     */
    private static final void addDeleteOption$lambda$6$lambda$5$lambda$4(ScheduledPostMenuFragment scheduledPostMenuFragment, FeedEventModel feedEventModel, View view) {
        Intrinsics.checkNotNullParameter(scheduledPostMenuFragment, "this$0");
        Intrinsics.checkNotNullParameter(feedEventModel, "$event");
        Relay<CardMenuActionClick> relay = scheduledPostMenuFragment.menuClickListener;
        if (relay != null) {
            relay.accept(new CardMenuActionClick(MenuAction.Delete.INSTANCE, feedEventModel));
        }
        scheduledPostMenuFragment.dismiss();
    }

    /**
     * Adds the edit row, with the title given as a resolved string and no colour, and the icon
     * left untinted.
     */
    private final void addEditOption(View view, FeedEventModel feedEventModel) {
        GenericListItemView genericListItemView = new GenericListItemView(view.getContext(), null);
        genericListItemView.setTitle(getString(R.string.edit_post), null);
        genericListItemView.setIcon(Integer.valueOf(R.drawable.ic_pencil_filled), null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
        genericListItemView.setOnClickListener(clickedView -> addEditOption$lambda$2$lambda$1$lambda$0(this, feedEventModel, clickedView));
        addBodyView(genericListItemView);
    }

    /**
     * Emits Edit with the captured event, then closes the sheet whether or not a relay was set.
     */
    private static final void addEditOption$lambda$2$lambda$1$lambda$0(ScheduledPostMenuFragment scheduledPostMenuFragment, FeedEventModel feedEventModel, View view) {
        Intrinsics.checkNotNullParameter(scheduledPostMenuFragment, "this$0");
        Intrinsics.checkNotNullParameter(feedEventModel, "$event");
        Relay<CardMenuActionClick> relay = scheduledPostMenuFragment.menuClickListener;
        if (relay != null) {
            relay.accept(new CardMenuActionClick(MenuAction.Edit.INSTANCE, feedEventModel));
        }
        scheduledPostMenuFragment.dismiss();
    }

    /**
     * Call this before the view is created; Companion.create does so at once.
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
        // A missing event or relay closes the sheet, yet the inflated view is still returned. If
        // only the relay is missing, the rows still appear and clicking them just dismisses.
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
        setTitleText(getString(R.string.post_options));
        setSubtitleText(getString(R.string.post_options_subtitle));
        FeedEventModel feedEventModel = this.feedEvent;
        // With no event, no rows are added; otherwise Edit and then Delete are added, every time.
        if (feedEventModel != null) {
            addEditOption(view, feedEventModel);
            addDeleteOption(view, feedEventModel);
        }
        super.onViewCreated(view, bundle);
    }

    public static final class Companion {
        /**
         * Preferred entry point, because it wires the event and relay in before the fragment is
         * shown.
         */
        public final ScheduledPostMenuFragment create(FeedEventModel feedEventModel, Relay<CardMenuActionClick> relay) {
            Intrinsics.checkNotNullParameter(feedEventModel, "event");
            Intrinsics.checkNotNullParameter(relay, "cardMenuClicks");
            ScheduledPostMenuFragment scheduledPostMenuFragment = new ScheduledPostMenuFragment();
            scheduledPostMenuFragment.setEventAndListener(feedEventModel, relay);
            return scheduledPostMenuFragment;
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
