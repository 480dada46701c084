package app.editor.spans;

import com.google.android.material.tabs.TabLayout;

/**
 * Lays out a pager's tabs once setupWithViewPager has created them: a few tabs share the width
 * evenly; more than fit side by side scroll.
 */
public final class TabLayoutHelper {
    /** The most tabs that share the width evenly. */
    private static final int MAX_FIXED_TABS = 4;

    private TabLayoutHelper() {
    }

    public static void configureTabs(TabLayout tabLayout, int tabCount) {
        tabLayout.setTabMode(tabCount > MAX_FIXED_TABS ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    public static void decorateTabLayout(TabLayout tabLayout, int tabCount) {
        configureTabs(tabLayout, tabCount);
    }
}
