/*
 * Bottom sheet that lets the user pick a comment ordering, most recent or most relevant, and
 * reports the choice. The Factory creates the sheet and calls configure with the current ordering
 * and a callback, and onCreateView dismisses the sheet if either is missing. onViewCreated builds
 * one row per ordering and ticks the current one. A click on either row invokes the callback,
 * stores the choice through the injected SyncManager, and dismisses the sheet.
 */
package app.comments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.sync.SyncManager;

import kotlin.Unit;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.feed.CommentRelevancy;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CommentFilterSheet extends InjectableFilterBottomSheetFragment {
    public static final Factory FACTORY = new Factory(null);
    public static final String TAG = CommentFilterSheet.class.getName();
    /**
     * Set by CommentFilterSheetInjector during attach and read through getDataManager, which
     * throws if it was never set.
     */
    public SyncManager dataManager;
    /**
     * This field and currentRelevancy stay null until configure runs. They live only in memory,
     * not in the fragment's arguments, so a sheet created without configure has neither.
     */
    private Function1<? super CommentRelevancy, Unit> onRelevancyChanged;
    private CommentRelevancy currentRelevancy;

    public final void configure(CommentRelevancy currentRelevancy, Function1<? super CommentRelevancy, Unit> onRelevancyChanged) {
        Intrinsics.checkNotNullParameter(currentRelevancy, "currentRelevancy");
        Intrinsics.checkNotNullParameter(onRelevancyChanged, "clicks");
        this.currentRelevancy = currentRelevancy;
        this.onRelevancyChanged = onRelevancyChanged;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view2 = super.onCreateView(inflater, container, savedInstanceState);
        // Without a current ordering or a callback the sheet has nothing to show or report, so it
        // dismisses itself, though the inflated view is still returned.
        if (currentRelevancy == null || onRelevancyChanged == null) {
            dismiss();
        }
        return view2;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        setTitleText(getString(R.string.filter_comments));
        GenericListItemView recentOption = new GenericListItemView(getContext(), null);
        recentOption.setIcon(R.drawable.ic_clock, R.color.critical, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
        recentOption.setTitle(R.string.most_recent, null);
        recentOption.setSubtitle(R.string.view_all_comments, null, null);
        recentOption.setOnClickListener((v) -> CommentFilterSheet.onRecentClicked(CommentFilterSheet.this, v));
        GenericListItemView relevantOption = new GenericListItemView(getContext(), null);
        relevantOption.setIcon(R.drawable.ic_star_filled, R.color.critical, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
        relevantOption.setTitle(R.string.most_relevant, null);
        relevantOption.setSubtitle(R.string.most_relevant_desc, null, null);
        relevantOption.setOnClickListener((v) -> CommentFilterSheet.onRelevantClicked(CommentFilterSheet.this, v));
        CommentRelevancy relevancy = this.currentRelevancy;
        // With no current ordering, neither row gets a tick.
        if (relevancy != null) {
            GenericListItemView selectedOption;
            switch (relevancy) {
                case Relevant:
                    selectedOption = relevantOption;
                    break;
                case Recent:
                    selectedOption = recentOption;
                    break;
                default:
                    // Reached only for an enum constant other than Relevant or Recent.
                    throw new NoWhenBranchMatchedException();
            }

            // Mark the currently selected ordering with a tick
            selectedOption.addRightIcon(R.drawable.ic_tick, R.color.critical, null, null, null);
        }

        // Rows appear in the order they are added, so recent is listed above relevant.
        addBodyView(recentOption);
        addBodyView(relevantOption);
        super.onViewCreated(view, savedInstanceState);
    }

    private static final void onRecentClicked(CommentFilterSheet this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CommentRelevancy commentRelevancy = CommentRelevancy.Recent;
        // The callback is optional here; when it is null, the ordering is still saved and the
        // sheet still closes.
        Function1 listener = this$0.onRelevancyChanged;
        if (listener != null) {
            listener.invoke(commentRelevancy);
        }

        // Saving happens after the callback, so the caller sees the new ordering before it is
        // stored; getDataManager throws if injection never happened.
        this$0.getDataManager().setCommentRelevancy(commentRelevancy);
        this$0.dismiss();
    }

    private static final void onRelevantClicked(CommentFilterSheet this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Same steps as onRecentClicked, with CommentRelevancy.Relevant.
        CommentRelevancy commentRelevancy = CommentRelevancy.Relevant;
        Function1 listener = this$0.onRelevancyChanged;
        if (listener != null) {
            listener.invoke(commentRelevancy);
        }

        this$0.getDataManager().setCommentRelevancy(commentRelevancy);
        this$0.dismiss();
    }

    public final SyncManager getDataManager() {
        SyncManager dataManager = this.dataManager;
        if (dataManager != null) {
            return dataManager;
        }
        // Throws an UninitializedPropertyAccessException, so the return after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("dataManager");
        return null;
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Creates and configures a sheet in one step; both arguments are checked for null before
         * the sheet exists.
         */
        public final CommentFilterSheet create(CommentRelevancy currentRelevancy, Function1<? super CommentRelevancy, Unit> change) {
            Intrinsics.checkNotNullParameter(currentRelevancy, "currentRelevancy");
            Intrinsics.checkNotNullParameter(change, "clicks");
            CommentFilterSheet filterSheet = new CommentFilterSheet();
            filterSheet.configure(currentRelevancy, change);
            return filterSheet;
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
