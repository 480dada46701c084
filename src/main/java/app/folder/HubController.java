/*
 * Sets up the list adapter for the hub screen. It registers one delegate per hub item kind, plus a
 * fallback delegate for items that no other delegate takes. The clickable delegates and the list
 * controller all push into one relay, which callers read through getClickRelay. setup registers
 * delegates only on its first call, but every call scrolls to the given section. scrollTo does
 * nothing until setup has created the list controller.
 */
package app.folder;

import app.branding.BrandingStyler;
import app.fragments.DiffItemAdapter;
import app.hub.list.DefaultFolderDelegate;
import app.hub.list.DocumentFolderDelegate;
import app.hub.list.EmptyHubDelegate;
import app.hub.list.ErrorHubDelegate;
import app.hub.list.FolderDelegate;
import app.hub.list.PageFolderDelegate;
import app.hub.list.HeaderDelegate;
import app.hub.list.HelpDelegate;
import app.hub.list.ListController;
import app.hub.list.LoadingDelegate;
import app.hub.list.LoadingMoreDelegate;
import app.hub.list.MandatoryReadsDelegate;
import app.hub.list.AllMandatoryReadsDelegate;
import app.hub.list.SectionDelegate;
import app.hub.list.ShortcutFolderDelegate;
import hub.HubEvent;
import com.jakewharton.rxrelay2.PublishRelay;

public final class HubController extends DiffItemAdapter {
  private final BrandingStyler brandingService;
  /**
   * Shared by every clickable delegate and the list controller, so subscribers see all item clicks
   * on one stream. A PublishRelay delivers only to current subscribers and replays nothing.
   */
  private final PublishRelay<HubEvent> clickRelay;

  /**
   * Guards setup so a second call does not register the delegates again.
   */
  private boolean started;
  private ListController listController;
  /** The delegates manager under the name setup registers the delegates with. */
  private final Delegates adapter = new Delegates();

  public HubController(BrandingStyler brandingService) {
    super();
    this.brandingService = brandingService;
    PublishRelay<HubEvent> relay = PublishRelay.create();
    this.clickRelay = relay;
  }

  public final void setup(int headerRes, int headerSecondaryRes) {
    if (!started) {
      started = true;
      listController = new ListController(headerSecondaryRes, clickRelay);
      adapter
              .add(new HeaderDelegate())
              .add(new EmptyHubDelegate(headerRes))
              .add(new LoadingDelegate())
              .add(new LoadingMoreDelegate())
              .add(new SectionDelegate())
              .add(new ShortcutFolderDelegate(clickRelay))
              .add(new PageFolderDelegate(clickRelay))
              .add(new DocumentFolderDelegate(clickRelay))
              .add(new FolderDelegate(clickRelay))
              .add(new DefaultFolderDelegate(clickRelay, brandingService))
              .add(new HelpDelegate(clickRelay))
              .add(listController)
              .add(new AllMandatoryReadsDelegate(clickRelay))
              .add(new MandatoryReadsDelegate())
              .addErrorDelegate(new ErrorHubDelegate());
    }
    // Runs on every call, not only the first. On later calls the list controller keeps the
    // headerSecondaryRes it was built with, and the new value is used only as the scroll target.
    scrollTo(headerSecondaryRes);
  }

  /**
   * Chaining wrapper over the inherited delegatesManager, so setup can register all delegates in
   * one expression.
   */
  private final class Delegates {
    Delegates add(com.hannesdorfmann.adapterdelegates4.AdapterDelegate<java.util.List<com.welleno.android.core.data.model.ui.base.DiffItem>> delegate) {
      delegatesManager.addDelegate(delegate);
      return this;
    }

    /** The delegate of every item no other delegate takes. */
    void addErrorDelegate(com.hannesdorfmann.adapterdelegates4.AdapterDelegate<java.util.List<com.welleno.android.core.data.model.ui.base.DiffItem>> delegate) {
      delegatesManager.setFallbackDelegate(delegate);
    }
  }

  public final PublishRelay<HubEvent> getClickRelay() {
    return this.clickRelay;
  }

  public final void scrollTo(int section) {
    // Null before the first setup call, so early scroll requests are dropped.
    if (listController != null) listController.scrollTo(section);
  }
}
