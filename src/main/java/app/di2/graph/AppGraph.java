package app.di2.graph;

import android.content.Context;

import com.google.gson.Gson;
import com.welleno.android.core.data.local.BlinkDatabase;

import java.util.function.Supplier;

import app.attachments.images.AttachmentImages;
import app.branding.BrandingStyler;
import app.component.ComponentProvider;
import app.network.ServiceFactory;
import app.sync.ConfigManager;
import app.sync.EventBus;
import app.sync.SyncManager;
import imageloader.ImageLoaderProvider;
import launcher.NavigationContracts;
import ui.markdown.MarkdownRenderer;
import upload2.MessageUploader;

/**
 * What the hand-written object graph holds once per application (what Dagger's singleton component
 * would hold): the shared objects that every part's injections build their presenters from.
 */
public interface AppGraph {

    Context context();

    SyncManager syncManager();

    ConfigManager configManager();

    EventBus eventBus();

    ServiceFactory serviceFactory();

    Gson gson();

    BlinkDatabase database();

    ImageLoaderProvider imageLoaderProvider();

    AttachmentImages attachmentImages();

    ComponentProvider uiBase();

    NavigationContracts navigationContracts();

    BrandingStyler brandingStyler();

    MarkdownRenderer markdownRenderer();

    MessageUploader messageUploader();

    /** One instance per application of a further shared type, made by make on first use. */
    <T> T single(Class<T> type, Supplier<T> make);
}
