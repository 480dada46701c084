/*
 * The single injection entry point that HiltFragmentBase calls on its component.
 */
package app.feed2;

public interface FeedPostTypeInjector {
    void inject(FeedPostTypeFragment feedPostTypeFragment);
}
