/*
 * Defines the hub navigation contract and gives it static default implementations. Most defaults
 * forward unchanged to FolderClickDispatch. showFolderSheet opens a bottom sheet on the
 * navigator's parent fragment manager. createClickHandler builds a function that turns hub events
 * into event bus posts, folder click dispatches or folder openings. Implementers supply openFolder
 * and getActionHandler, and the navigator and event bus come from HasNavigator.
 */
package app.folder;

import analytics.AnalyticsRepository;
import androidx.fragment.app.Fragment;
import app.biometrics.AuthResult;
import app.biometrics.Mode;
import app.preview.PreviewAction;
import app.di.providers.HasNavigator;
import app.zenterel.NoOpNavigationAction;
import analytics.AnalyticsRepository.ScreenAction;
import com.welleno.android.core.data.model.ui.base.NavigationAction;
import com.welleno.android.core.data.model.ui.folder.FolderItem;
import folder.sheet.HubItemBottomSheet;
import hub.FolderClick;
import hub.HubEvent;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public interface HubNavigation extends FolderClickHandler, HasNavigator {

  /**
   * Each helper receives the implementing HubNavigation as $this and calls back into it.
   */
  final class HubNavigationDefaults {
    public static PreviewAction handleAction(HubNavigation $this, FolderClick it, Map<String, String> trackingProps) {
      return FolderClickDispatch.buildPdfPreviewAction($this, it, trackingProps);
    }

    public static PreviewAction handleTrackedAction(HubNavigation $this, FolderClick it, Map<String, String> trackingProps) {
      return FolderClickDispatch.buildDocumentPreviewAction($this, it, trackingProps);
    }

    /**
     * Forwards the pin flag, screen action and launch behaviour unchanged.
     */
    public static void handleScreenAction(HubNavigation $this, FolderClick folderAction, boolean pin, ScreenAction.Type screenAction, LaunchBehaviour launchBehaviour) {
      FolderClickDispatch.handleBiometricFolderClick($this, folderAction, pin, screenAction, launchBehaviour);
    }

    public static void showFolderSheet(HubNavigation $this, FolderItem folderItem) {
      HubItemBottomSheet.Companion companion = HubItemBottomSheet.Companion;
      // Passes true as the second argument. The sheet is shown on the navigator's parent fragment
      // manager, tagged with the companion's class name.
      HubItemBottomSheet sheet = companion.newInstance(folderItem, true);
      sheet.show($this.getNavigator().getParentFragmentManager(), companion.getClassName());
    }

    /**
     * The returned function always yields Unit. Event types that match none of the branches below
     * are ignored.
     */
    public static Function1<HubEvent, Unit> createClickHandler(final HubNavigation $this) {
      final class ClickHandler extends Lambda implements Function1 {
        public final void handleClick(final HubEvent action) {
          if (action instanceof HubEvent.HelpSelected) {
            // A help event posts the help item's own action to the event bus.
            $this.getRxEventBus().post(((HubEvent.HelpSelected)action).getHelp().getHelpAction());
          } else if (action instanceof HubEvent.Dismissed) {
            // A dismissal posts the no-op navigation action to the bus.
            $this.getRxEventBus().post(NoOpNavigationAction.INSTANCE);
          } else if (action instanceof HubEvent.FolderClicked) {
            HubNavigation navigation = $this;
            HubEvent.FolderClicked folderClicked = (HubEvent.FolderClicked)action;
            FolderClick folderClick = folderClicked.getFolderClick();
            ScreenAction.Type screenAction = folderClicked.getFolderOption();
            // A click without a chosen option falls back to the DEFAULT screen action.
            if (screenAction == null) {
              screenAction = ScreenAction.Type.Known.DEFAULT;
            }
            // Passes false for the pin flag and ActionLaunch as the launch behaviour.
            FolderClickDispatch.handleFolderClickDefault(navigation, folderClick, false, screenAction, LaunchBehaviour.ActionLaunch.INSTANCE, 2, null);
          } else if (action instanceof HubEvent.FolderSelected) {
            // A folder selection skips the dispatcher and goes straight to the implementer's
            // openFolder.
            $this.openFolder(((HubEvent.FolderSelected)action).getFolder());
          }
        }

        ClickHandler() {
          super(1);
        }

        @Override
        public Object invoke(Object o) {
          handleClick((HubEvent) o);
          // Returns Unit as the Function1 result.
          return Unit.INSTANCE;
        }
      }

      return new ClickHandler();
    }

    public static void launchAction(HubNavigation $this, FolderClick it, ScreenAction.Type action, LaunchBehaviour launchBehaviour) {
      FolderClickDispatch.showFolderPreview($this, it, action, launchBehaviour);
    }

    public static void navigateTo(HubNavigation $this, LaunchBehaviour launchBehaviour, NavigationAction action, Function0<? extends Fragment> fragment) {
      FolderClickDispatch.dispatchNavigation($this, launchBehaviour, action, fragment);
    }

    public static void openActionWithProps(HubNavigation $this, FolderClick it, Map<String, String> trackingProps, LaunchBehaviour launchBehaviour) {
      FolderClickDispatch.openFolderListing($this, it, trackingProps, launchBehaviour);
    }

    /**
     * Forwards both callbacks unchanged; FolderClickDispatch decides which of them runs.
     */
    public static void requestMode(HubNavigation $this, Mode mode, boolean pin, Function1<? super AuthResult.Success, Unit> success, Function1<? super AuthResult.Error, Unit> onError) {
      FolderClickDispatch.authenticate($this, mode, pin, success, onError);
    }
  }

  void openFolder(FolderItem folderItem);
  Function1<HubEvent, Unit> getActionHandler();
}
