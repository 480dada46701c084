/*
 * Supplies one toolbar action for TasksFragment, labelled with a caller-chosen string resource,
 * and closes the screen when that action is picked. TasksFragment adds one provider in
 * onViewCreated and another each time updateBanner sees the done item.
 */
package app.feed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

import com.welleno.android.calderstewart.R;

import kotlin.jvm.internal.Intrinsics;

public final class LaterMenuProvider implements MenuProvider {
    final int titleRes;
    final TasksFragment fragment;

    LaterMenuProvider(int titleRes, TasksFragment tasksFragment) {
        this.titleRes = titleRes;
        this.fragment = tasksFragment;
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        int i11 = this.titleRes;
        // Clearing first removes any items already in the menu when this provider runs, so this
        // provider leaves only its own action_later item.
        menu.clear();
        // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, so the item sits in the toolbar and not in the
        // overflow menu.
        menu.add(0, R.id.action_later, 0, i11).setShowAsAction(2);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        // Returning false for any other id lets other providers or the host handle that item.
        if (menuItem.getItemId() != R.id.action_later) {
            return false;
        }
        TasksFragment.access$onLaterClicked(this.fragment);
        return true;
    }
}
