package inbox;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.d0_2;
import androidx.fragment.app.w_2;

import feed.inbox.ChatFragment;

import com.welleno.android.calderstewart.R;

import favourites.FavouritesFragment;

import app.highlights.HighlightsFragment;

import app.collections.l_2;

/**
 * Three fixed tabs: chats, favourites, highlights. The index order must match in q, c and e.
 */
public final class MainPagerAdapter extends d0_2 {
    private final Context context;

    public MainPagerAdapter(Context context, w_2 fm) {
        super(fm);
        l_2.f(context, "context");
        l_2.f(fm, "fm");
        this.context = context;
    }

    @Override
    public Fragment q(int index) {
        if (index == 0) {
            return ChatFragment.companion.newInstance();
        }
        if (index == 1) {
            return FavouritesFragment.FACTORY.newInstance();
        }
        if (index == 2) {
            return HighlightsFragment.FACTORY.newInstance();
        }
        // Any index outside 0 to 2 throws, so c must stay in step with these branches.
        throw new IllegalStateException("Pager item requested for unknown int");
    }

    @Override
    public int c() {
        // Page count; raising it needs a matching branch in q and in e.
        return 3;
    }

    @Override
    public CharSequence e(int position) {
        if (position == 0) {
            String title = this.context.getString(R.string.chats);
            l_2.e(title, "context.getString(R.string.chats)");
            return title;
        } else if (position == 1) {
            String title = this.context.getString(R.string.favourites);
            l_2.e(title, "context.getString(R.string.favourites)");
            return title;
        } else if (position != 2) {
            // Unknown positions get an empty title instead of throwing, unlike q.
            return "";
        } else {
            String title = this.context.getString(R.string.highlights);
            l_2.e(title, "context.getString(R.string.highlights)");
            return title;
        }
    }
}
