/*
 * Declares the hook that fills in a ContactsFragment's injected dependencies.
 */
package app.contacts;

public interface ContactsFragmentInjector {
    void inject(ContactsFragment instance);
}
