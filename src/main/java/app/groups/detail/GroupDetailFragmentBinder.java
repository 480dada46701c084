/*
 * Sets the fragment's presenter field, which getGroupDetailPresenter throws on while unset.
 */
package app.groups.detail;

public final class GroupDetailFragmentBinder {
	public static void injectGroupDetailPresenter(GroupDetailFragment fragment, GroupDetailPresenter presenter) {
		fragment.groupDetailPresenter = presenter;
	}
}
