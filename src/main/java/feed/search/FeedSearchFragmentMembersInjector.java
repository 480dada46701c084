/*
 * Provides static setters, each of which assigns one dependency straight into a FeedSearchFragment
 * field.
 */
package feed.search;

import app.branding.BrandingStyler;
import app.clientaction.ClientActionHandler;
import app.sync.EventBus;
import ui.markdown.MarkdownRenderer;

public final class FeedSearchFragmentMembersInjector {

    /**
     * Each setter writes the package-private field directly with no checks, so a null argument is
     * stored as it is.
     */
    public static void injectRxEventBus(FeedSearchFragment instance, EventBus rxEventBus) {
        instance.rxEventBus = rxEventBus;
    }

    public static void injectClientActionService(
            FeedSearchFragment instance,
            ClientActionHandler clientActionService) {
        instance.clientActionService = clientActionService;
    }

    public static void injectMarkdownProvider(
            FeedSearchFragment instance,
            MarkdownRenderer markdownProvider) {
        instance.markdownProvider = markdownProvider;
    }

    public static void injectFeedSearchRepository(
            FeedSearchFragment instance,
            FeedSearchRepository feedSearchRepository) {
        instance.feedSearchRepository = feedSearchRepository;
    }

    public static void injectBrandingService(
            FeedSearchFragment instance,
            BrandingStyler brandingService) {
        instance.brandingService = brandingService;
    }
}
