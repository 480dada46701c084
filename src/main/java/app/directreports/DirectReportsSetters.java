/*
 * Static injection helpers that write the presenter and adapter straight into the fragment's
 * public fields.
 */
package app.directreports;

import directory.sync.DirectoryAdapter;

public final class DirectReportsSetters {
		public static void setAdapter(DirectReportsFragment instance, DirectoryAdapter adapter) {
				instance.adapter = adapter;
		}

		public static void setPresenter(DirectReportsFragment instance, DirectReportsPresenter presenter) {
				instance.presenter = presenter;
		}
}
