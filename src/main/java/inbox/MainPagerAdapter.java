package inbox;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

import feed.inbox.ChatFragment;

import com.welleno.android.calderstewart.R;

import favourites.FavouritesFragment;

import app.highlights.HighlightsFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Three fixed tabs: chats, favourites, highlights. The index order must match in getItem, getCount and getPageTitle.
 */
public final class MainPagerAdapter extends FragmentStatePagerAdapter {
    private final Context context;

    public MainPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fm, "fm");
        this.context = context;
    }

    @Override
    public Fragment getItem(int index) {
        if (index == 0) {
            return ChatFragment.companion.newInstance();
        }
        if (index == 1) {
            return FavouritesFragment.FACTORY.create();
        }
        if (index == 2) {
            return HighlightsFragment.Factory.create();
        }
        // Any index outside 0 to 2 throws, so getCount must stay in step with these branches.
        throw new IllegalStateException("Pager item requested for unknown int");
    }

    @Override
    public int getCount() {
        // Page count; raising it needs a matching branch in getItem and in getPageTitle.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            String title = this.context.getString(R.string.chats);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.chats)");
            return title;
        } else if (position == 1) {
            String title = this.context.getString(R.string.favourites);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.favourites)");
            return title;
        } else if (position != 2) {
            // Unknown positions get an empty title instead of throwing, unlike getItem.
            return "";
        } else {
            String title = this.context.getString(R.string.highlights);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.highlights)");
            return title;
        }
    }
}
