/*
 * Contract the generated component meets; HiltBaseFragment.inject calls injectFragment on it once
 * per fragment.
 */
package feed.inbox;

public interface ChatFragmentInjector {
    void injectFragment(ChatFragment fragment);
}
