/*
 * Renders a list of CardSection items in a RecyclerView by handing each section to one of a fixed
 * set of adapter delegates, with any caller-supplied delegates registered after them and a
 * fallback for sections none of them claims. The constructor wires the shared click relay,
 * disposables, renderer, styler, sync manager, view pool and expansion map into the delegates that
 * need them and gives each delegate a distinct view-type id from a counter. bindEvent then pushes
 * the owning feed event into the built-in delegates, and updateExpandedState forwards two display
 * flags to the avatar and text delegates.
 */
package app.feed.card;

import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingStyler;
import kotlin.jvm.internal.Intrinsics;
import ui.markdown.MarkdownRenderer;
import app.sync.SyncManager;

import com.welleno.android.core.data.model.remote.feed.sections.CardSection;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.AttachmentDelegate;
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.AttachmentsDelegate;
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.AvatarCardDelegate;
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.ButtonsDelegate;
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.EventDelegate;
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.FolderSectionDelegate;
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.GalleryCardDelegate;
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.GroupCardDelegate;
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.HeaderCardDelegate;
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.HorizontalBarChartDelegate;
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.ImageDelegate;
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.LabelledTextDelegate;
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.LinkCardDelegate;
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.MicroAppCardDelegate;
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.PageCardDelegate;
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.PanelCardDelegate;
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.TableCardDelegate;
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.TextCardDelegate;
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.UnsupportedItemDelegate;
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.UpgradeItemDelegate;
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.VideoCardDelegate;
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.VimeoCardDelegate;
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.YouTubeCardDelegate;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.jakewharton.rxrelay2.PublishRelay;

/**
 * The item list type is a list of CardSection; delegates registered below decide which sections
 * they render.
 */
public final class CardSectionAdapter extends ListDelegationAdapter<List<? extends CardSection>> {

    private final AttachmentDelegate attachmentDelegate;
    private final AttachmentsDelegate attachmentsDelegate;
    private final AvatarCardDelegate avatarCardDelegate;
    private final ButtonsDelegate buttonsDelegate;
    private final EventDelegate eventDelegate;
    private final FolderSectionDelegate folderSectionDelegate;
    private final GalleryCardDelegate galleryCardDelegate;
    private final GroupCardDelegate groupCardDelegate;
    private final HeaderCardDelegate headerCardDelegate;
    private final HorizontalBarChartDelegate horizontalBarChartDelegate;
    private final ImageDelegate imageDelegate;
    private final LabelledTextDelegate labelledTextDelegate;
    private final LinkCardDelegate linkCardDelegate;
    private final MicroAppCardDelegate microAppCardDelegate;
    private final PageCardDelegate pageCardDelegate;
    private final PanelCardDelegate panelCardDelegate;
    private final TableCardDelegate tableCardDelegate;
    private final TextCardDelegate textCardDelegate;
    private final UpgradeItemDelegate upgradeItemDelegate;
    private final UnsupportedItemDelegate unsupportedItemDelegate;
    private final VideoCardDelegate videoCardDelegate;
    private final VimeoCardDelegate vimeoCardDelegate;
    private final YouTubeCardDelegate youTubeCardDelegate;
    /**
     * Source of view-type ids; nextDelegateId raises it before returning, so the first id handed
     * out is one above its starting value.
     */
    private int delegateIdCounter;

    /**
     * extraDelegates may be empty; each extra is registered after the built-ins, so it gets a
     * higher view-type id than any of them.
     */
    public CardSectionAdapter(PublishRelay<CardAction> clickRelay, CompositeDisposable compositeDisposable, MarkdownRenderer markdownProvider, BrandingStyler brandingService, SyncManager dataManager, RecyclerView.RecycledViewPool viewPool, Map<String, Boolean> textExpandedState, boolean packStack, AdapterDelegate<List<CardSection>>... extraDelegates) {

        Intrinsics.checkNotNullParameter(clickRelay, "clickRelay");
        Intrinsics.checkNotNullParameter(compositeDisposable, "compositeDisposable");
        Intrinsics.checkNotNullParameter(markdownProvider, "markdownProvider");
        Intrinsics.checkNotNullParameter(brandingService, "brandingService");
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        Intrinsics.checkNotNullParameter(viewPool, "viewPool");
        Intrinsics.checkNotNullParameter(textExpandedState, "textExpandedState");
        Intrinsics.checkNotNullParameter(extraDelegates, "extraDelegates");

        this.attachmentDelegate = new AttachmentDelegate(clickRelay);
        // packStack reaches only six delegates: attachments, gallery, link, video, Vimeo and
        // YouTube.
        this.attachmentsDelegate = new AttachmentsDelegate(clickRelay, packStack);
        this.avatarCardDelegate = new AvatarCardDelegate(brandingService, compositeDisposable, clickRelay);
        this.buttonsDelegate = new ButtonsDelegate(dataManager, compositeDisposable, clickRelay);
        // eventDelegate, horizontalBarChartDelegate, tableCardDelegate and unsupportedItemDelegate
        // get none of the constructor's arguments.
        this.eventDelegate = new EventDelegate();
        this.folderSectionDelegate = new FolderSectionDelegate(compositeDisposable, clickRelay);
        this.galleryCardDelegate = new GalleryCardDelegate(compositeDisposable, clickRelay, packStack);
        // groupCardDelegate, textCardDelegate and panelCardDelegate receive the same
        // textExpandedState map instance, and the group and panel delegates also share viewPool.
        this.groupCardDelegate = new GroupCardDelegate(markdownProvider, brandingService, dataManager, compositeDisposable, clickRelay, viewPool, textExpandedState);
        this.headerCardDelegate = new HeaderCardDelegate(compositeDisposable, clickRelay);
        this.horizontalBarChartDelegate = new HorizontalBarChartDelegate();
        // getConfigManager() is called once here, so the image delegate keeps the config manager
        // from construction time.
        this.imageDelegate = new ImageDelegate(compositeDisposable, clickRelay, dataManager.getConfigManager());
        this.labelledTextDelegate = new LabelledTextDelegate(compositeDisposable, clickRelay, brandingService, markdownProvider);
        this.linkCardDelegate = new LinkCardDelegate(compositeDisposable, clickRelay, packStack);
        this.tableCardDelegate = new TableCardDelegate();
        this.textCardDelegate = new TextCardDelegate(compositeDisposable, clickRelay, markdownProvider, brandingService, dataManager, textExpandedState);
        this.videoCardDelegate = new VideoCardDelegate(compositeDisposable, clickRelay, packStack);
        this.vimeoCardDelegate = new VimeoCardDelegate(compositeDisposable, clickRelay, packStack);
        this.youTubeCardDelegate = new YouTubeCardDelegate(compositeDisposable, clickRelay, packStack);
        this.microAppCardDelegate = new MicroAppCardDelegate(compositeDisposable, clickRelay);
        this.pageCardDelegate = new PageCardDelegate(compositeDisposable, clickRelay);
        this.panelCardDelegate = new PanelCardDelegate(markdownProvider, brandingService, dataManager, compositeDisposable, clickRelay, viewPool, textExpandedState);
        this.upgradeItemDelegate = new UpgradeItemDelegate(compositeDisposable, clickRelay);
        this.unsupportedItemDelegate = new UnsupportedItemDelegate();
        // Starting at 100 with a pre-increment, the 22 built-in delegates in the chain below get
        // ids 101 to 122 in chain order; attachmentDelegate is 101, pageCardDelegate 119,
        // microAppCardDelegate 120 and upgradeItemDelegate 122.
        this.delegateIdCounter = 100;
        // Each call takes a fresh id, so no two delegates share a view type.
        // unsupportedItemDelegate is set as the fallback instead, so it takes no id and handles
        // sections that no registered delegate claims.
        delegatesManager.addDelegate(nextDelegateId(), this.attachmentDelegate).addDelegate(nextDelegateId(), this.attachmentsDelegate).addDelegate(nextDelegateId(), this.avatarCardDelegate).addDelegate(nextDelegateId(), this.buttonsDelegate).addDelegate(nextDelegateId(), this.eventDelegate).addDelegate(nextDelegateId(), this.folderSectionDelegate).addDelegate(nextDelegateId(), this.galleryCardDelegate).addDelegate(nextDelegateId(), this.groupCardDelegate).addDelegate(nextDelegateId(), this.headerCardDelegate).addDelegate(nextDelegateId(), this.horizontalBarChartDelegate).addDelegate(nextDelegateId(), this.imageDelegate).addDelegate(nextDelegateId(), this.labelledTextDelegate).addDelegate(nextDelegateId(), this.linkCardDelegate).addDelegate(nextDelegateId(), this.tableCardDelegate).addDelegate(nextDelegateId(), this.textCardDelegate).addDelegate(nextDelegateId(), this.videoCardDelegate).addDelegate(nextDelegateId(), this.vimeoCardDelegate).addDelegate(nextDelegateId(), this.youTubeCardDelegate).addDelegate(nextDelegateId(), this.pageCardDelegate).addDelegate(nextDelegateId(), this.microAppCardDelegate).addDelegate(nextDelegateId(), this.panelCardDelegate).addDelegate(nextDelegateId(), this.upgradeItemDelegate).setFallbackDelegate(this.unsupportedItemDelegate);

        Collection collection = new ArrayList<>(extraDelegates.length);
        for (AdapterDelegate<List<CardSection>> extraDelegate : extraDelegates) {
            // Extras continue the numbering after 122: with two extras, the first gets 123 and the
            // second 124. The cast goes through the raw type because the declared generic type
            // differs from the one delegatesManager takes.
            collection.add(delegatesManager.addDelegate(nextDelegateId(), (AdapterDelegate<List<? extends CardSection>>) (AdapterDelegate) extraDelegate));
        }
    }

    /**
     * Passes the same event to each of the 22 built-in delegates, whatever its setter is named;
     * the fallback and any extra delegates are not updated here, so a new built-in delegate must
     * be added to this list as well.
     */
    public final void bindEvent(FeedEventModel feedEvent) {
        this.attachmentDelegate.setFeedEvent(feedEvent);
        this.attachmentsDelegate.setFeedEvent(feedEvent);
        this.avatarCardDelegate.setEventModel(feedEvent);
        this.buttonsDelegate.setFeedEvent(feedEvent);
        this.eventDelegate.setFeedEvent(feedEvent);
        this.folderSectionDelegate.setFeedEvent(feedEvent);
        this.galleryCardDelegate.setFeedEvent(feedEvent);
        this.groupCardDelegate.setFeedEvent(feedEvent);
        this.headerCardDelegate.setFeedEvent(feedEvent);
        this.horizontalBarChartDelegate.setFeedEvent(feedEvent);
        this.imageDelegate.setFeedEvent(feedEvent);
        this.labelledTextDelegate.setFeedEvent(feedEvent);
        this.linkCardDelegate.setEventModel(feedEvent);
        this.tableCardDelegate.setEventModel(feedEvent);
        this.textCardDelegate.setEventModel(feedEvent);
        this.videoCardDelegate.setEventModel(feedEvent);
        this.vimeoCardDelegate.setFeedEvent(feedEvent);
        this.youTubeCardDelegate.setFeedEvent(feedEvent);
        this.microAppCardDelegate.setEventModel(feedEvent);
        this.pageCardDelegate.setEventModel(feedEvent);
        this.panelCardDelegate.setEventModel(feedEvent);
        this.upgradeItemDelegate.setFeedEventModel(feedEvent);
    }

    /**
     * Touches only the avatar and text delegates: expanded sets the avatar's expanded state and
     * the text highlight, and compact is passed as is to both the avatar's visibility and the
     * text's compact mode, so compact true passes true to setVisible.
     */
    public final void updateExpandedState(boolean expanded, boolean compact) {
        this.avatarCardDelegate.setExpanded(expanded);
        this.textCardDelegate.setHighlighted(expanded);
        this.avatarCardDelegate.setVisible(compact);
        this.textCardDelegate.setCompact(compact);
    }

    /**
     * Pre-increments, so the first call after the counter is set to 100 returns 101.
     */
    private final int nextDelegateId() {
        this.delegateIdCounter++;
        return this.delegateIdCounter;
    }
}
