/*
 * Sends clicked markdown links to the event bus instead of opening them directly. The resolver it
 * installs parses the link text into a Uri and wraps it in a CustomTabsAction; whatever listens on
 * the bus opens it.
 */
package ui.markdown;

import android.net.Uri;

import customtabs.CustomTabsAction;
import app.sync.EventBus;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonConfiguration;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posts every clicked markdown link to the event bus as a custom tabs action.
 */
public final class LinkClickPlugin extends AbstractMarkwonPlugin {
    private final EventBus eventBus;

    public LinkClickPlugin(EventBus rxEventBus) {
        super();
        Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
        this.eventBus = rxEventBus;
    }

    @Override
    public void configureConfiguration(MarkwonConfiguration.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        builder.linkResolver((view, link) -> {
            Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
            Intrinsics.checkNotNullParameter(link, "link");
            // The clicked view is not used; only the link string reaches the bus.
            this.eventBus.post(new CustomTabsAction(Uri.parse(link), null, 2, null));
        });
    }

}
