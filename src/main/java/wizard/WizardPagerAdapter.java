/*
 * Feeds the wizard pager one WizardItemFragment per item, built through its factory for the item
 * at that position, with the page count equal to the list size.
 */
package wizard;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class WizardPagerAdapter extends FragmentStateAdapter {
    private final List<WizardItem> items;

    public WizardPagerAdapter(WizardFragment fragment, List<WizardItem> items) {
        super(fragment);
        this.items = items;
    }

    public Fragment createFragment(int position) {
        return WizardItemFragment.FACTORY.create(this.items.get(position));
    }

    public int getItemCount() {
        return this.items.size();
    }
}
