/*
 * Event values a hub screen can emit: a folder click with an optional screen-action type, a folder
 * selection, a help selection and a dismissal. Each nested class calls the marker constructor with
 * null as the marker. Dismissed carries no data, and its private constructor leaves INSTANCE as
 * its single value.
 */
package hub;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.welleno.android.core.data.model.ui.folder.FolderItem;
import com.welleno.android.core.data.model.ui.folder.HubItem;

import analytics.AnalyticsRepository;

public abstract class HubEvent {

    private HubEvent() {
    }

    public HubEvent(DefaultConstructorMarker marker) {
        this();
    }

    public static final class FolderClicked extends HubEvent {
        private final FolderClick folderClick;
        /**
         * May be null; the mask constructor sets it to null when bit 2 is set.
         */
        private final AnalyticsRepository.ScreenAction.Type folderOption;

        public final FolderClick getFolderClick() {
            return this.folderClick;
        }

        public final AnalyticsRepository.ScreenAction.Type getFolderOption() {
            return this.folderOption;
        }

        public FolderClicked(FolderClick folderClick, AnalyticsRepository.ScreenAction.Type folderOption) {
            super(null);
            Intrinsics.checkNotNullParameter(folderClick, "folderClick");
            this.folderClick = folderClick;
            this.folderOption = folderOption;
        }

        public FolderClicked(FolderClick folderClick, AnalyticsRepository.ScreenAction.Type folderOption, int mask, DefaultConstructorMarker marker) {
            // Bit 2 drops folderOption, so mask 2 gives a click with no screen-action type. The
            // folder click itself is always taken as passed.
            this(folderClick, (mask & 2) != 0 ? null : folderOption);
        }
    }

    public static final class FolderSelected extends HubEvent {
        private final FolderItem folder;

        public final FolderItem getFolder() {
            return this.folder;
        }

        public FolderSelected(FolderItem folder) {
            super(null);
            Intrinsics.checkNotNullParameter(folder, "folder");
            this.folder = folder;
        }
    }

    public static final class HelpSelected extends HubEvent {
        private final HubItem.Help help;

        public final HubItem.Help getHelp() {
            return this.help;
        }

        public HelpSelected(HubItem.Help help) {
            super(null);
            Intrinsics.checkNotNullParameter(help, "item");
            this.help = help;
        }
    }

    public static final class Dismissed extends HubEvent {
        public static final Dismissed INSTANCE = new Dismissed();

        private Dismissed() {
            super(null);
        }
    }
}
