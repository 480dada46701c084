/*
 * Supplies the pages and tab titles for a pager of Contacts, Directory and Teams screens. When
 * hideContacts is set, the Contacts page is dropped and the other two move down one position.
 * getCount, getItem and getPageTitle all branch on the same flag, so the page count, fragments and
 * titles stay in line with each other. getInitialPosition picks the page to open on.
 */
package directory;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.base.BaseFragment;

import app.groups.GroupsFragment;

import app.contacts.ContactsFragment;

import app.directory.DirectoryFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Pager adapter that lets the user swipe between Contacts, Directory and Teams.
 */
public final class DirectoryPagerAdapter extends FragmentStatePagerAdapter {

    private final Context context;
    private final boolean hideContacts;

    /**
     * hideContacts is fixed for the adapter's lifetime, so showing or hiding Contacts needs a new
     * adapter.
     */
    public DirectoryPagerAdapter(Context context, FragmentManager fm, boolean hideContacts) {
        super(fm);
        this.context = context;
        this.hideContacts = hideContacts;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int title = R.string.directory;
        String string;
        switch (position) {
            case 0:
                string =
                        context.getString(hideContacts ? R.string.directory : R.string.contacts);
                break;
            case 1:
                // With hideContacts true, position 1 is Teams, because Directory has moved to
                // position 0.
                title = hideContacts ? R.string.teams : R.string.directory;
                string = context.getString(title);
                break;
            case 2:
                string = context.getString(R.string.teams);
                break;
            default:
                // A position outside 0–2 gets an empty title instead of an exception, unlike
                // getItem.
                string = "";
                break;
        }
        return string;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        switch (position) {
            case 0:
                // A new fragment instance is built on each call; the same flag mapping as
                // getPageTitle keeps each tab label over its own page.
                fragment = hideContacts ? DirectoryFragment.Companion.newInstance() : ContactsFragment.Companion.newInstance();
                break;
            case 1:
                fragment = hideContacts ? GroupsFragment.companion.newInstance() : DirectoryFragment.Companion.newInstance();
                break;
            case 2:
                // Position 2 is only requested when the count is 3, so it is always Teams.
                fragment = GroupsFragment.companion.newInstance();
                break;
            default:
                // Reached only for negative positions or positions of 3 and above.
                throw new IllegalStateException("Pager item requested for unknown int");
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the positions handled in getItem: 2 when Contacts is hidden, 3 otherwise.
        return hideContacts ? 2 : 3;
    }

    // Determine which item should be initially selected
    public final int getInitialPosition(boolean hasContacts) {
        // A user with contacts, or hidden contacts, starts on position 0. Otherwise Directory, at
        // position 1, is selected.
        return hideContacts || hasContacts ? 0 : 1;
    }

    public static final class Factory {
        private Factory() {}

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Factory FACTORY = new Factory(null);

}
