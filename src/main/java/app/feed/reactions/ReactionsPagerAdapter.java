/*
 * Supplies one page per available reaction to a ViewPager. When feed post reactions are enabled,
 * an extra "all" page comes first, so every position is shifted by one. getCount, getPageTitle and
 * getItem each read the flag and apply the same offset. Each page is a FeedLikeUsersFragment built
 * for the model's event id and the page's reaction type.
 */
package app.feed.reactions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.welleno.android.core.data.model.entity.feed.ReactionType;

import app.sync.SyncManager;

import app.hilt.FeedLikeUsersFragment;

import logging.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class ReactionsPagerAdapter extends FragmentStatePagerAdapter {

    // region Fields
    private final SyncManager dataManager;
    private final String allTitle;
    private ReactionsPagerUiModel uiModel;
    // endregion

    public final ReactionsPagerUiModel getUiModel() {
        return uiModel;
    }

    // region Constructor
    public ReactionsPagerAdapter(final SyncManager dataManager,
                                 final String allTitle,
                                 final ReactionsPagerUiModel uiModel,
                                 final FragmentManager fm) {
        // Behaviour constant 1 is FragmentStatePagerAdapter's
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page's fragment is resumed.
        super(fm, 1);

        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        Intrinsics.checkNotNullParameter(allTitle, "allTitle");
        Intrinsics.checkNotNullParameter(uiModel, "uiModel");
        Intrinsics.checkNotNullParameter(fm, "fm");

        this.dataManager = dataManager;
        this.allTitle = allTitle;
        this.uiModel = uiModel;
    }
    // endregion

    // region Class
    public final void setUiModel(final ReactionsPagerUiModel uiModel) {
        Intrinsics.checkNotNullParameter(uiModel, "uiModel");
        // An equal model returns early, so notifyDataSetChanged() runs only when the model actually changes.
        if (!Intrinsics.areEqual(this.uiModel, uiModel)) {
            this.uiModel = uiModel;
            notifyDataSetChanged();
        }
    }
    // endregion

    // region Overrides
    @Override
    public int getCount() {
        // With the flag on, 3 reactions give 4 pages: the "all" page plus one per reaction. With
        // the flag off they give 3.
        return this.dataManager.isFeedPostReactionsEnabled() ? this.uiModel.reactions().size() + 1 : this.uiModel.reactions().size();
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        // With the flag on, position 0 gets allTitle and position 2 gets the title of
        // reactions[1]. With the flag off, position 2 gets the title of reactions[2].
        return this.dataManager.isFeedPostReactionsEnabled() ? position == 0 ? this.allTitle : this.uiModel.reactions().get(position - 1).getReactionType().toString() : this.uiModel.reactions().get(position).getReactionType().toString();
    }

    @Override
    public Fragment getItem(final int position) {
        ReactionType reactionType;

        if (this.dataManager.isFeedPostReactionsEnabled()) {
            // A null reaction type asks the users fragment for the "all" page, that is, no filter
            // by type.
            reactionType = position == 0 ? null : this.uiModel.reactions().get(position - 1).getReactionType();
        } else  {
            reactionType = this.uiModel.reactions().get(position).getReactionType();
        }

        Logger.AppLog.log("Creating Fragment");
        // Because getItemPosition is not overridden, PagerAdapter's default keeps existing pages
        // after notifyDataSetChanged. A new model mainly affects pages created later.
        return FeedLikeUsersFragment.FACTORY.newInstance(this.uiModel.eventId(), reactionType);
    }
    // endregion
}
