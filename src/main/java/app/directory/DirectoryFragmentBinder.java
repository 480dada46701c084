/*
 * Assigns the presenter and adapter directly into DirectoryFragment's public fields for the
 * injection component.
 */
package app.directory;

import directory.sync.DirectoryAdapter;

public final class DirectoryFragmentBinder {
    public static void injectAdapter(DirectoryFragment fragment, DirectoryAdapter adapter) {
        fragment.adapter = adapter;
    }

    public static void injectPresenter(DirectoryFragment fragment, DirectoryPresenter presenter) {
        fragment.presenter = presenter;
    }
}
