/*
 * Writes the presenter and adapter straight into ContactsFragment's public fields, which the
 * fragment's getters require to be non-null before use.
 */
package app.contacts;

import directory.sync.DirectoryAdapter;

public final class ContactsFragmentSetters {
    public static void setPresenter(ContactsFragment fragment, ContactsPresenter presenter) {
        fragment.presenter = presenter;
    }

    public static void setAdapter(ContactsFragment fragment, DirectoryAdapter adapter) {
        fragment.adapter = adapter;
    }
}
