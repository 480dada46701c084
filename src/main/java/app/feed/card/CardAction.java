/*
 * Models the actions a feed card emits as small value objects in two branches: CardSectionAction
 * for a tap on one part of a card (a link, file, video, gallery image or similar) and
 * FeedEventAction for actions on the whole post, whose constructors pass the post's id up to their
 * base. Many actions also implement an interface from Post or Content that returns the same fields
 * under the names another screen reads. The Section, Event, SectionAction and Swipe holders
 * subclass selected section actions without adding state. Constructors reject null for the values
 * they check and keep the rest as given.
 */
package app.feed.card;

import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.welleno.android.core.data.model.remote.feed.sections.CardSection;
import com.welleno.android.core.data.model.ui.feed.Reaction;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem;
import com.welleno.android.core.data.model.ui.translation.TranslateUiRequest;

import feed.model.FeedItem;

import java.util.List;
import java.util.Map;

/**
 * Represents an action on a card.
 */
public abstract class CardAction  {

    /**
     * Subclasses call super(null), which picks the one-argument marker constructor at the end of
     * the class; that overload ignores its argument and forwards here.
     */
    private CardAction() {
    }

    /**
     * Represents an action on a [CardSection]
     */
    public static abstract class CardSectionAction extends CardAction {

        /**
         * Carries no data, and the private constructor means INSTANCE is the only object of this
         * type. Content.Upgrade has no methods, so this action is recognised by its type alone.
         */
        public static final class NoOpAction extends CardSectionAction implements Content.Upgrade {
            public static final NoOpAction INSTANCE = new NoOpAction();
            private NoOpAction() {
                super(null);
            }
        }

        /**
         * Not final, so Event.UrlAction and SectionAction.UrlAction can extend it. url must be
         * non-null while title may be null; as Content.FeedItem it returns url and title
         * unchanged, and getTrackerData returns that same title.
         */
        public static class UrlAction extends CardSectionAction implements Content.FeedItem {

            /** A link with no title. */
            public UrlAction(String url) {
                this(url, null);
            }

            /** The second value, as the feed reads it. */
            public final String getTrackerData() {
                return this.title;
            }


            private final String url;
            private final String title;

            /**
             * The null check runs after super(null), which stores nothing, so a null url fails
             * before any field is set.
             */
            public UrlAction(String url, String title) {
                super(null);
                Intrinsics.checkNotNullParameter(url, "url");

                this.url = url;
                this.title = title;
            }

            /**
             * Bit 2 of mask replaces title with null and other bits are ignored: mask 2 yields
             * UrlAction(url, null), mask 0 keeps the given title. marker is unused.
             */
            public UrlAction(String url, String title, int mask, DefaultConstructorMarker marker) {
                this(url, (mask & 2) != 0 ? null : title);
            }

            public final String getTitle() {
                return this.title;
            }

            public final String getUrl() {
                return this.url;
            }
        }

        /**
         * Not final, so the Section and Event variants can extend it. It keeps a required first
         * value and an optional second; Content.ClientAction reads them as getType and getPayload,
         * which return the same fields as getTitle and getSubtitle.
         */
        public static class MentionAction extends CardSectionAction implements Content.ClientAction {
            public final String getType() {
                return this.title;
            }

            public final String getPayload() {
                return this.subtitle;
            }

            /** A client action with no origin. */
            public MentionAction(String value) {
                this(value, null);
            }

            /** The client action to run (the first value). */
            public final String getClientAction() {
                return this.title;
            }

            /** The client action's origin (the second value). */
            public final String getOrigin() {
                return this.subtitle;
            }


            private final String title;
            private final String subtitle;

            public MentionAction(String value, String subtitle) {
                super(null);
                Intrinsics.checkNotNullParameter(value, "value");

                this.title = value;
                this.subtitle = subtitle;
            }

            /**
             * Same rule as UrlAction's mask constructor: bit 2 forces subtitle to null, so mask 2
             * builds MentionAction(value, null) whatever subtitle was passed.
             */
            public MentionAction(String value, String subtitle, int mask, DefaultConstructorMarker marker) {
                this(value, (mask & 2) != 0 ? null : subtitle);
            }

            public final String getSubtitle() {
                return this.subtitle;
            }

            public final String getTitle() {
                return this.title;
            }
        }

        /**
         * Implements no view interface. getTitle returns the same field as getLabel, and
         * getTrackingData the same map as getTrackingProps.
         */
        public static final class TrackedLinkAction extends CardSectionAction {

            public final String getTitle() {
                return this.label;
            }

            public final Map<String, String> getTrackingData() {
                return this.trackingProps;
            }


            private final String url;
            private final String label;
            private final Map<String, String> trackingProps;

            public TrackedLinkAction(String url, String label, Map<String, String> trackingProps) {
                super(null);
                // Only trackingProps is checked, so url and label may both be null and their
                // getters can return null.
                Intrinsics.checkNotNullParameter(trackingProps, "trackingProps");

                this.url = url;
                this.label = label;
                this.trackingProps = trackingProps;
            }

            public final String getUrl() {
                return this.url;
            }

            public final String getLabel() {
                return this.label;
            }

            public final Map<String, String> getTrackingProps() {
                return this.trackingProps;
            }
        }

        /**
         * Implements Content.Link by reading id as the URL, label as the title and checked as
         * isExternal; getCmsId, getTrackerData and isExpanded return those three fields again.
         * Example: new ToggleAction("a", "b", true).getUrl() returns "a" and isExternal() returns
         * true.
         */
        public static final class ToggleAction extends CardSectionAction implements Content.Link {
            public final String getUrl() {
                return this.id;
            }

            public final String getTitle() {
                return this.label;
            }

            public final boolean isExternal() {
                return this.checked;
            }

            /** The values under the names the feed reads them by. */
            public final String getCmsId() {
                return this.id;
            }

            public final String getTrackerData() {
                return this.label;
            }

            public final boolean isExpanded() {
                return this.checked;
            }

            private final String id;
            private final String label;
            private final boolean checked;

            public ToggleAction(String id, String label, boolean checked) {
                super(null);
                // id is required; label may be null.
                Intrinsics.checkNotNullParameter(id, "id");

                this.id = id;
                this.label = label;
                this.checked = checked;
            }

            public final boolean isChecked() {
                return this.checked;
            }

            public final String getId() {
                return this.id;
            }

            public final String getLabel() {
                return this.label;
            }
        }

        /**
         * Content.WebPage reads its six values under shifted names: getUrl returns name, getTitle
         * category, getId label, getType value, isShareable enabled and getHeaders trackingProps.
         * getCmsId, getContentId and getTrackingData repeat label, value and trackingProps.
         */
        public static final class TrackedAction extends CardSectionAction implements Content.WebPage {
            public final String getId() {
                return this.label;
            }

            public final String getType() {
                return this.value;
            }

            public final boolean isShareable() {
                return this.enabled;
            }

            public final Map<String, String> getHeaders() {
                return this.trackingProps;
            }

            /** The values under the names the feed reads them by. */
            public final String getUrl() {
                return this.name;
            }

            public final String getTitle() {
                return this.category;
            }

            public final String getCmsId() {
                return this.label;
            }

            public final String getContentId() {
                return this.value;
            }

            public final Map<String, String> getTrackingData() {
                return this.trackingProps;
            }


            private final String name;
            private final String category;
            private final String label;

            private final String value;

            private final boolean enabled;
            private final Map<String, String> trackingProps;

            public TrackedAction(String name, String category, String label, String value, boolean enabled, Map<String, String> trackingProps) {
                super(null);
                // Only trackingProps is required; name, category, label and value may all be null.
                Intrinsics.checkNotNullParameter(trackingProps, "trackingProps");

                this.name = name;
                this.category = category;
                this.label = label;
                this.value = value;
                this.enabled = enabled;
                this.trackingProps = trackingProps;
            }

            /**
             * Bits 4, 8 and 16 of mask reset label and value to null and enabled to false, while
             * name, category and trackingProps always pass through. Example: mask 24 (8+16) clears
             * value and enabled but keeps label. marker is unused.
             */
            public TrackedAction(String name, String category, String label, String value, boolean enabled, Map trackingProps, int mask, DefaultConstructorMarker marker) {
                this(name, category, (mask & 4) != 0 ? null : label, (mask & 8) != 0 ? null : value, (mask & 16) != 0 ? false : enabled, trackingProps);
            }

            public final String getLabel() {
                return this.label;
            }

            public final String getValue() {
                return this.value;
            }

            public final String getName() {
                return this.name;
            }

            public final boolean isEnabled() {
                return this.enabled;
            }

            public final String getCategory() {
                return this.category;
            }

            public final Map<String, String> getTrackingProps() {
                return this.trackingProps;
            }
        }

        /**
         * Carries the single gallery item that was tapped; the null check reports the argument
         * under the name section, matching getSection.
         */
        public static final class GalleryItemAction extends CardSectionAction {

            private final CardSection.Gallery.GalleryItem section;

            public GalleryItemAction(CardSection.Gallery.GalleryItem galleryItem) {
                super(null);
                Intrinsics.checkNotNullParameter(galleryItem, "section");

                this.section = galleryItem;
            }

            public final CardSection.Gallery.GalleryItem getSection() {
                return this.section;
            }
        }

        /**
         * Content.Images reads data as getImages, sharedView as getView and transitionName as
         * getSelectedId, and getMedia also returns data. FeedItem here is the imported feed.model
         * type, because Content.FeedItem is not in scope inside this class.
         */
        public static final class ImageGalleryAction extends CardSectionAction implements Content.Images {
            public final List<FeedItem> getImages() {
                return getData();
            }

            public final View getView() {
                return getSharedView();
            }

            /** The values under the names the feed reads them by. */
            public final List<FeedItem> getMedia() {
                return getData();
            }

            public final String getSelectedId() {
                return getTransitionName();
            }


            private final List<FeedItem> data;
            private final String transitionName;
            private final View sharedView;

            /**
             * data and sharedView are required and transitionName may be null, so getSelectedId
             * can return null.
             */
            public ImageGalleryAction(List<? extends FeedItem> data, String transitionName, View sharedView) {
                super(null);
                Intrinsics.checkNotNullParameter(data, "data");
                Intrinsics.checkNotNullParameter(sharedView, "sharedView");

                // An unchecked cast from the wildcard list type; the caller's list object itself
                // is stored, so later changes to it show through getData.
                this.data = (List<FeedItem>) data;
                this.transitionName = transitionName;
                this.sharedView = sharedView;
            }

            public final List<FeedItem> getData() {
                return this.data;
            }

            public final View getSharedView() {
                return this.sharedView;
            }

            public final String getTransitionName() {
                return this.transitionName;
            }
        }

        /**
         * Not final, so Section.VimeoAction can extend it; it carries only the Vimeo section that
         * was tapped, which must be non-null.
         */
        public static class VimeoAction extends CardSectionAction {

            private final CardSection.Vimeo section;

            public VimeoAction(CardSection.Vimeo vimeo) {
                super(null);
                Intrinsics.checkNotNullParameter(vimeo, "section");

                this.section = vimeo;
            }

            public final CardSection.Vimeo getSection() {
                return this.section;
            }
        }

        /**
         * Not final, so Section.YouTubeAction can extend it; the YouTube section is required.
         */
        public static class YouTubeAction extends CardSectionAction {

            private final CardSection.YouTube section;

            public YouTubeAction(CardSection.YouTube youTube) {
                super(null);
                Intrinsics.checkNotNullParameter(youTube, "section");

                this.section = youTube;
            }

            public final CardSection.YouTube getSection() {
                return this.section;
            }
        }

        /**
         * Not final, so SectionAction.VideoAction can extend it; the video section is required.
         */
        public static class VideoAction extends CardSectionAction {

            private final CardSection.Video section;

            public VideoAction(CardSection.Video video) {
                super(null);
                Intrinsics.checkNotNullParameter(video, "section");

                this.section = video;
            }

            public final CardSection.Video getSection() {
                return this.section;
            }
        }

        /**
         * Not final, so Event.FileDownloadAction can extend it. Content.File reads id as
         * getUserId, fileName as getName, mimeType as getAvatar and url as getSource, and the
         * analytics getters map the same four fields in the same order.
         */
        public static class FileDownloadAction extends CardSectionAction implements Content.File {
            public final String getUserId() {
                return this.id;
            }

            public final String getName() {
                return this.fileName;
            }

            public final String getAvatar() {
                return this.mimeType;
            }

            public final String getSource() {
                return this.url;
            }

            /** The values under the names the feed's analytics read them by. */
            public final String getCmsId() {
                return this.id;
            }

            public final String getContentId() {
                return this.fileName;
            }

            public final String getScreenName() {
                return this.mimeType;
            }

            public final String getOriginFeedEventId() {
                return this.url;
            }


            private final String id;
            private final String fileName;
            private final String mimeType;
            private final String url;

            /**
             * id and fileName are required; mimeType and url may be null, so getAvatar, getSource
             * and their analytics counterparts can return null.
             */
            public FileDownloadAction(String id, String fileName, String mimeType, String url) {
                super(null);
                Intrinsics.checkNotNullParameter(id, "id");
                Intrinsics.checkNotNullParameter(fileName, "fileName");

                this.id = id;
                this.fileName = fileName;
                this.mimeType = mimeType;
                this.url = url;
            }

            public final String getMimeType() {
                return this.mimeType;
            }

            public final String getFileName() {
                return this.fileName;
            }

            public final String getId() {
                return this.id;
            }

            public final String getUrl() {
                return this.url;
            }
        }

        /**
         * Not final, so Event.AttachmentAction can extend it; the attachment section is required.
         */
        public static class AttachmentAction extends CardSectionAction {

            private final CardSection.Attachment section;

            public AttachmentAction(CardSection.Attachment attachment) {
                super(null);
                Intrinsics.checkNotNullParameter(attachment, "section");

                this.section = attachment;
            }

            public final CardSection.Attachment getSection() {
                return this.section;
            }
        }

        public static final class PendingAction extends CardSectionAction implements Content.Profile {

            public final String getUserId() {
                return this.id;
            }


            private String id;

            public final String getId() {
                return this.id;
            }

            protected PendingAction() {
                super(null);
            }
        }

        /**
         * Final, with no grouped variant; it carries the non-null link section that was tapped.
         */
        public static final class LinkAction extends CardSectionAction {

            private final CardSection.Link section;

            public LinkAction(CardSection.Link link) {
                super(null);
                Intrinsics.checkNotNullParameter(link, "section");

                this.section = link;
            }

            public final CardSection.Link getSection() {
                return this.section;
            }
        }

        /**
         * Not final, so Swipe.EventIdAction can extend it. It is a section action, so its id is
         * kept here and never passed to FeedEventAction.
         */
        public static class EventIdAction extends CardSectionAction {

            private final String eventId;

            public EventIdAction(String eventId) {
                super(null);
                Intrinsics.checkNotNullParameter(eventId, "eventId");

                this.eventId = eventId;
            }

            public final String getEventId() {
                return this.eventId;
            }
        }

        private CardSectionAction() {
            super(null);
        }

        public CardSectionAction(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Base for actions on a whole post. Each subclass passes the post's id up through the
     * two-argument marker constructor; eventId is private here, so subclasses that expose an id
     * keep their own copy.
     */
    public static abstract class FeedEventAction extends CardAction {

        private String eventId;

        /**
         * Keeps the id both here and in the base. getEvent, required by Post.ShowReactions, and
         * getEventId both return it, so new IdEventAction("p1").getEvent() is "p1".
         */
        public static final class IdEventAction extends FeedEventAction implements Post.ShowReactions {
            /** The post's id. */
            public final String getEvent() {
                return this.id;
            }

            private String id;

            public IdEventAction(String id) {
                super(id, null);
                Intrinsics.checkNotNullParameter(id, "id");

                this.id = id;
            }

            public String getEventId() {
                return this.id;
            }
        }


        /**
         * event's id is read in the super call, so event must be non-null before this
         * constructor's own checks run; translateUiRequest is required too. getEvent, for
         * Post.Translate, and getFeedEvent return the same object.
         */
        public static final class TranslateEventAction extends FeedEventAction implements Post.Translate {

            /** The post this action is about. */
            public final FeedEventModel getFeedEvent() {
                return this.event;
            }

            public final FeedEventModel getEvent() {
                return this.event;
            }


            private FeedEventModel event;

            private TranslateUiRequest translateUiRequest;

            public TranslateEventAction(FeedEventModel event, TranslateUiRequest translateUiRequest) {
                super(event.getEventId(), null);
                Intrinsics.checkNotNullParameter(event, "event");
                Intrinsics.checkNotNullParameter(translateUiRequest, "translateUiRequest");

                this.event = event;
                this.translateUiRequest = translateUiRequest;
            }

            public final TranslateUiRequest getTranslateUiRequest() {
                return this.translateUiRequest;

            }
        }


        /**
         * CardActionHandlerDefaults.bindFeedEvent builds one of these for each non-null event it
         * binds. As Post.ShowViewers it exposes the event through getEvent, the same object
         * getFeedEvent returns.
         */
        public static final class ShowEventAction extends FeedEventAction implements Post.ShowViewers {

            /** The post this action is about. */
            public final FeedEventModel getFeedEvent() {
                return this.event;
            }


            private FeedEventModel event;

            public ShowEventAction(FeedEventModel event) {
                // Like the other event-holding actions, the base id comes from event.getEventId(),
                // so a null event cannot reach the check below.
                super(event.getEventId(), null);
                Intrinsics.checkNotNullParameter(event, "event");

                this.event = event;
            }

            public final FeedEventModel getEvent() {
                return this.event;
            }
        }

        /**
         * Implements Post.Boost through getEvent; it holds nothing beyond the event.
         */
        public static final class OpenEventAction extends FeedEventAction implements Post.Boost {

            /** The post this action is about. */
            public final FeedEventModel getFeedEvent() {
                return this.event;
            }


            private FeedEventModel event;

            public OpenEventAction(FeedEventModel event) {
                super(event.getEventId(), null);
                Intrinsics.checkNotNullParameter(event, "event");

                this.event = event;
            }

            public final FeedEventModel getEvent() {
                return this.event;
            }
        }

        /**
         * Implements Post.ToggleTranslation through getEvent; it holds nothing beyond the event.
         */
        public static final class EditEventAction extends FeedEventAction implements Post.ToggleTranslation {

            /** The post this action is about. */
            public final FeedEventModel getFeedEvent() {
                return this.event;
            }

            public final FeedEventModel getEvent() {
                return this.event;
            }


            private FeedEventModel event;

            public EditEventAction(FeedEventModel event) {
                super(event.getEventId(), null);
                Intrinsics.checkNotNullParameter(event, "event");

                this.event = event;
            }
        }

        /**
         * Implements Post.Edit, whose isEditable returns enabled, as do isEnabled and isExpanded.
         * Example: new EventToggleAction(event, false).isEditable() returns false.
         */
        public static final class EventToggleAction extends FeedEventAction implements Post.Edit {
            public final boolean isEditable() {
                return this.enabled;
            }

            /** The post this action is about. */
            public final FeedEventModel getFeedEvent() {
                return this.event;
            }

            /** The toggle's state, as the feed reads it. */
            public final boolean isExpanded() {
                return this.enabled;
            }


            private FeedEventModel event;
            private boolean enabled;

            public EventToggleAction(FeedEventModel event, boolean enabled) {
                super(event.getEventId(), null);
                Intrinsics.checkNotNullParameter(event, "event");

                this.event = event;
                this.enabled = enabled;
            }

            public final FeedEventModel getEvent() {
                return this.event;
            }

            public final boolean isEnabled() {
                return this.enabled;
            }
        }

        /**
         * Implements Post.Comment through getEvent; it holds nothing beyond the event.
         */
        public static final class EventDetailAction extends FeedEventAction implements Post.Comment {

            /** The post this action is about. */
            public final FeedEventModel getFeedEvent() {
                return this.event;
            }


            private FeedEventModel event;

            public EventDetailAction(FeedEventModel event) {
                super(event.getEventId(), null);
                Intrinsics.checkNotNullParameter(event, "event");

                this.event = event;
            }

            public final FeedEventModel getEvent() {
                return this.event;
            }
        }

        /**
         * Pairs a post with the menu entry picked for it and implements no Post view. option may
         * be null: the one-argument constructor and mask bit 2 both leave it unset.
         */
        public static final class EventMenuAction extends FeedEventAction {

            /** The post this action is about. */
            public final FeedEventModel getFeedEvent() {
                return this.event;
            }

            private EventMenuOption option;

            private FeedEventModel event;

            public EventMenuAction(FeedEventModel event, EventMenuOption option) {
                super(event.getEventId(), null);
                Intrinsics.checkNotNullParameter(event, "event");
                this.event = event;
                this.option = option;
            }

            /** The menu of [event] with no option chosen yet. */
            public EventMenuAction(FeedEventModel event) {
                this(event, null);
            }

            /**
             * Bit 2 of mask replaces option with null, so mask 2 builds the same action as
             * EventMenuAction(event). marker is unused.
             */
            public EventMenuAction(FeedEventModel event, EventMenuOption option, int mask, DefaultConstructorMarker marker) {
                this(event, (mask & 2) != 0 ? null : option);
            }

            public final FeedEventModel getEvent() {
                return this.event;
            }

            public final EventMenuOption getOption() {
                return this.option;
            }

            /**
             * Options call super(null), which picks the public marker constructor; that overload
             * ignores its argument and forwards to the private one.
             */
            public static abstract class EventMenuOption {

                /**
                 * Carries no data, so the single INSTANCE, created when the class is initialised,
                 * is the only object of this type.
                 */
                public static final class DismissOption extends EventMenuOption {

                    public static final DismissOption INSTANCE;

                    private DismissOption() {
                        super(null);
                    }

                    static {
                        INSTANCE = new DismissOption();
                    }
                }

                /**
                 * Holds the conversation item to copy; quote is required.
                 */
                public static final class CopyQuoteOption extends EventMenuOption {

                    private BasicConversationItem quote;

                    public CopyQuoteOption(BasicConversationItem quote) {
                        super(null);
                        Intrinsics.checkNotNullParameter(quote, "quote");

                        this.quote = quote;
                    }

                    public final BasicConversationItem getQuote() {
                        return this.quote;
                    }
                }

                /**
                 * reportId is required, so getReportId never returns null.
                 */
                public static final class ReportOption extends EventMenuOption {

                    private String reportId;

                    public ReportOption(String reportId) {

                        super(null);
                        Intrinsics.checkNotNullParameter(reportId, "reportId");

                        this.reportId = reportId;
                    }

                    public final String getReportId() {
                        return this.reportId;
                    }
                }

                /**
                 * Same shape as CopyQuoteOption; only the option's type tells the two apart, so
                 * handlers must check the class.
                 */
                public static final class QuoteOption extends EventMenuOption {

                    private BasicConversationItem quote;

                    public QuoteOption(BasicConversationItem quote) {
                        super(null);
                        Intrinsics.checkNotNullParameter(quote, "quote");

                        this.quote = quote;
                    }

                    public final BasicConversationItem getQuote() {
                        return this.quote;
                    }
                }

                private EventMenuOption() {
                }

                public EventMenuOption(DefaultConstructorMarker marker) {
                    this();
                }
            }
        }

        /**
         * Implements Post.Like: getEvent returns the post id and getReaction the reaction, which
         * is not checked and may be null.
         */
        public static final class ReactionAction extends FeedEventAction implements Post.Like {
            /** The post's id (the Like's event). */
            public final String getEvent() {
                return this.id;
            }

            private String id;
            private Reaction reaction;

            public ReactionAction(String id, Reaction reaction) {
                super(id, null);
                Intrinsics.checkNotNullParameter(id, "id");

                this.id = id;
                this.reaction = reaction;
            }

            public String getEventId() {
                return this.id;
            }

            public final Reaction getReaction() {
                return this.reaction;
            }
        }

        /**
         * Stores the id that each subclass passes through the marker overload below, as super(id,
         * null).
         */
        private FeedEventAction(String eventId) {
            super(null);
            this.eventId = eventId;
        }

        public FeedEventAction(String eventId, DefaultConstructorMarker marker) {
            this(eventId);
        }
    }

    /**
     * marker is ignored. Nested subclasses reach the private constructor through this overload by
     * calling super(null).
     */
    public CardAction(DefaultConstructorMarker marker) {
        this();
    }

    /*
     * The post detail screen reads the card actions through the views below: each is implemented
     * by the action above that carries the same values (in the same order).
     */

    /** Actions on the post. */
    public static final class Post {
        /**
         * The private constructor stops instances being made outside CardAction; the class only
         * groups the interfaces below.
         */
        private Post() {
        }

        public interface Comment {
            FeedEventModel getEvent();
        }

        public interface Like {
            /**
             * Returns the post's id as a String, as ShowReactions does, while the other post views
             * return the whole FeedEventModel from getEvent.
             */
            String getEvent();

            Reaction getReaction();
        }

        public interface Edit {
            FeedEventModel getEvent();

            boolean isEditable();
        }

        public interface Translate {
            FeedEventModel getEvent();
        }

        public interface ShowViewers {
            FeedEventModel getEvent();
        }

        public interface ShowReactions {
            String getEvent();
        }

        public interface ChooseAlias {
        }

        public interface ToggleTranslation {
            FeedEventModel getEvent();
        }

        public interface Boost {
            FeedEventModel getEvent();
        }
    }

    /** Actions on the post's content. */
    public static final class Content {
        /**
         * The private constructor stops instances being made outside CardAction; the class only
         * groups the interfaces below.
         */
        private Content() {
        }

        public interface Poll {
            /** The post whose poll was voted in. */
            FeedEventModel getPoll();
        }

        public interface Profile {
            String getUserId();
        }

        public interface ClientAction {
            String getType();

            String getPayload();
        }

        public interface Images {
            /**
             * Fully qualified because inside Content the simple name FeedItem means the sibling
             * interface Content.FeedItem.
             */
            List<feed.model.FeedItem> getImages();

            View getView();

            String getSelectedId();
        }

        public interface FeedItem {
            String getUrl();

            String getTitle();
        }

        public interface Link {
            String getUrl();

            String getTitle();

            boolean isExternal();
        }

        public interface WebPage {
            String getUrl();

            String getTitle();

            String getId();

            String getType();

            boolean isShareable();

            Map<String, String> getHeaders();
        }

        public interface SecureWebPage {
            String getUrl();

            String getTitle();

            String getId();
        }

        public interface File {
            String getUserId();

            String getName();

            String getAvatar();

            String getSource();
        }

        /**
         * No methods: implementers are recognised by type alone, as NoOpAction is.
         */
        public interface Upgrade {
        }
    }

    /*
     * The card widgets reach the section actions under the group names below (Section, Event,
     * SectionAction, Swipe). Each is the CardSectionAction of the same name, so whoever handles a
     * CardSectionAction handles these too.
     */

    /** Section actions as the video cards send them. */
    public static final class Section {
        private Section() {
        }

        /**
         * Both constructors forward unchanged, so the values and null rules are those of
         * CardSectionAction.MentionAction.
         */
        public static final class MentionAction extends CardSectionAction.MentionAction {
            public MentionAction(String value) {
                super(value);
            }

            public MentionAction(String value, String subtitle) {
                super(value, subtitle);
            }
        }

        public static final class VimeoAction extends CardSectionAction.VimeoAction {
            public VimeoAction(CardSection.Vimeo vimeo) {
                super(vimeo);
            }
        }

        public static final class YouTubeAction extends CardSectionAction.YouTubeAction {
            public YouTubeAction(CardSection.YouTube youTube) {
                super(youTube);
            }
        }
    }

    /** Section actions as the attachment rows send them. */
    public static final class Event {
        private Event() {
        }

        /**
         * Both constructors forward unchanged; the one-argument form leaves title null.
         */
        public static final class UrlAction extends CardSectionAction.UrlAction {
            public UrlAction(String url) {
                super(url);
            }

            public UrlAction(String url, String title) {
                super(url, title);
            }
        }

        public static final class MentionAction extends CardSectionAction.MentionAction {
            public MentionAction(String value) {
                super(value);
            }

            public MentionAction(String value, String subtitle) {
                super(value, subtitle);
            }
        }

        /**
         * Forwards all four values, so id and fileName must still be non-null.
         */
        public static final class FileDownloadAction extends CardSectionAction.FileDownloadAction {
            public FileDownloadAction(String id, String fileName, String mimeType, String url) {
                super(id, fileName, mimeType, url);
            }
        }

        public static final class AttachmentAction extends CardSectionAction.AttachmentAction {
            public AttachmentAction(CardSection.Attachment attachment) {
                super(attachment);
            }
        }
    }

    /** Section actions as the text and video cards send them. */
    public static final class SectionAction {
        private SectionAction() {
        }

        /**
         * Offers only the two-argument form, so callers pass a title explicitly, which may be
         * null.
         */
        public static final class UrlAction extends CardSectionAction.UrlAction {
            public UrlAction(String url, String title) {
                super(url, title);
            }
        }

        public static final class VideoAction extends CardSectionAction.VideoAction {
            public VideoAction(CardSection.Video video) {
                super(video);
            }
        }
    }

    /** The archive action that a swipe on a feed card sends. */
    public static final class Swipe {
        private Swipe() {
        }

        /**
         * Forwards to CardSectionAction.EventIdAction, so eventId must be non-null.
         */
        public static final class EventIdAction extends CardSectionAction.EventIdAction {
            public EventIdAction(String eventId) {
                super(eventId);
            }
        }
    }
}
