/*
 * Inbox screen listing favourite conversations. The Hilt base injects its presenter on attach, and
 * onCreateView hands that presenter to the inbox base. The adapter gains a delegate for the
 * empty-state row.
 */
package favourites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welleno.android.calderstewart.R;

public final class FavouritesFragment extends InjectableFragment {

    public static final FavouritesFragmentFactory FACTORY = new FavouritesFragmentFactory();

    private final String screenName = "FavouritesFragment";

    public FavouritesPresenter presenter;

    public FavouritesFragment() {
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    @Override
    public void setupViews() {
        getAdapter().registerDelegates(new EmptyItemAdapter());
    }

    @Override
    public FavouritesPresenter getPresenter() {
        return presenter;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        View parentView = getView();
        // Null before the view exists and after it is destroyed, since getView() returns null
        // then.
        return parentView != null ? parentView.findViewById(R.id.swipe_to_refresh) : null;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Injection happens on attach, before this point, so the presenter passed to the base is
        // already set when super builds the view.
        setPresenter(getPresenter());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public static final class FavouritesFragmentFactory {
        public final FavouritesFragment create() {
            return new FavouritesFragment();
        }
    }
}
