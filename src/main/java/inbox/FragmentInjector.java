/*
 * Target type that InboxBaseFragment casts its component to before injecting an InboxFragment.
 */
package inbox;

public interface FragmentInjector {
    void inject(InboxFragment fragment);
}
