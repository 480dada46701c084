/*
 * Shows the profile screen for one directory contact and wires its actions. newInstance puts the
 * source and ids both in fields and in the argument bundle. onViewCreated attaches
 * DirectChatPresenter to this view and sends it one ContactUiEvent. The presenter answers through
 * the DirectChatView callbacks. showContact runs a fixed series of bind steps that set row
 * visibility, text and click handlers. Clicks either post actions on the Rx event bus, call the
 * presenter, or start dial, mail or skype intents. App bar scrolling reaches onOffsetChanged,
 * which swaps the large collapsing header for the toolbar title at 45% collapse, using two
 * tri-state flags that onDestroyView clears.
 */
package contactdetail;

import reportcontact.ReportContactAction;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.UserStatus;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;
import com.welleno.android.core.data.model.ui.image.ImageSize;
import com.welleno.android.core.ui.Callout;
import com.welleno.android.core.ui.ListSeparator;
import com.welleno.android.ui.base.ActivityHost;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.image.AvatarShape;
import com.welleno.android.ui.widget.image.AvatarView;

import kotlin.collections.CollectionsKt;

import app.util.ColorAdjuster;
import app.util.ContextUtilsKt2;

import io.reactivex.Flowable;

import app.navigation.ConversationAction;
import app.navigation.ContactDetailAction;
import app.navigation.ContactDetailAction.ContactSource;
import app.navigation.LightboxAction;
import navigation.MediaAndDocsAction;

import app.ui.shared.BindingHolder;

import app.branding.BrandingStyler;

import app.tint.DrawableExtensionsKt;
import app.tint.ViewExtensionsKt;

import app.binding.ContactDetailBinding;

import kotlin.text.StringsKt;

import feed.filtered.FilteredFeedAction;
import feed.model.FeedItem;

import app.directreports.DirectReportsAction;

import app.contact.ui.ContactUiEvent;

import logging.Logger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContactDetailFragment extends BaseHiltSupportFragment implements DirectChatView, BindingHolder<ContactDetailBinding>, AppBarLayout.OnOffsetChangedListener {
    public static final Companion Companion = new Companion(null);
    /**
     * Bundle keys for the three values that newInstance writes and onViewCreated reads back when
     * the fields are null.
     */
    private static final String ARG_SOURCE = "source";
    private static final String ARG_CONTACT_ID = "contactId";
    private static final String ARG_CONVERSATION_ID = "conversationId";
    /**
     * The presenter must be assigned before getContactPresenter is first called, which happens in
     * onViewCreated and onDestroyView. Otherwise that getter throws.
     */
    public DirectChatPresenter contactPresenter;
    private String contactId;
    private String conversationId;
    private ContactSource source;
    /**
     * Null means no fade has been applied to the current view yet. True and false record the last
     * fade. The update methods compare against these so that each fade runs once per crossing of
     * the threshold and not on every scroll event.
     */
    private Boolean toolbarTitleShown = null;
    private Boolean collapsingTitleShown = null;
    private final String logTag = "ContactDetailFragment";
    /**
     * Both providers read from the data manager only on first access and keep that value for the
     * rest of the fragment's life.
     */
    private final Lazy organisationUuidProvider = LazyKt.lazy(() -> getDataManager().getOrganisationUuid());
    private final Lazy managerIdProvider = LazyKt.lazy(() -> getDataManager().getUserId());

    public static final class Companion {
        public final String tagFor(String contactId) {
            // The tag is the class name with the id appended directly. For example, id "42" gives
            // "contactdetail.ContactDetailFragment42", and a null id appends the text "null".
            return ContactDetailFragment.class.getName() + contactId;
        }

        /**
         * source must be non-null, while id and conversationId may be null. A null id makes
         * onViewCreated pop the fragment without loading anything.
         */
        public final ContactDetailFragment newInstance(ContactSource source, String id, String conversationId) {
            Intrinsics.checkNotNullParameter(source, "source");
            final ContactDetailFragment fragment = new ContactDetailFragment();
            Bundle args = new Bundle();
            args.putSerializable(ARG_SOURCE, source);
            args.putString(ARG_CONTACT_ID, id);
            args.putString(ARG_CONVERSATION_ID, conversationId);
            fragment.setArguments(args);
            // Setting the fields here as well lets a freshly built fragment skip the bundle lookup
            // in onViewCreated.
            fragment.setSourceAndIds(source, id, conversationId);
            return fragment;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


    private void bindRemoveFromContacts(final DirectoryItem.ContactItem contact) {
        GenericListItemView genericListItemView = getBinding().removeFromContacts;
        Intrinsics.checkNotNullExpressionValue(genericListItemView, "binding.removeFromContacts");
        // The row shows only when chat is enabled and the contact comes from the user's contact
        // list. The click handler is attached either way, so it can only fire while the row is
        // visible.
        ViewExtensionsKt.setVisibleOrGone(genericListItemView, !getDataManager().isChatDisabled() && contact.isFromContactList());
        getBinding().removeFromContacts.setOnClickListener((view) -> {
            // checkUser is handed the id of the contact that was bound, not the fragment's
            // contactId field.
            getContactPresenter().checkUser(contact.getId());
        });
    }

    private void bindReportButton(final DirectoryItem.ContactItem contact) {
        GenericListItemView genericListItemView = getBinding().reportContact;
        Intrinsics.checkNotNullExpressionValue(genericListItemView, "binding.reportContact");
        ViewExtensionsKt.setVisibleOrGone(genericListItemView, getDataManager().isReportContactEnabled());
        getBinding().reportContact.setOnClickListener(view -> {
            getRxEventBus().post(new ReportContactAction(contact.getId()));
        });
    }

    private void bindAboutAndLocation(final DirectoryItem.ContactItem contact) {
        String description = contact.getDescription();
        // The divider's flag is true if either the description or the location name is non-blank.
        // The about text itself depends only on the description.
        boolean aboutVisible = !(description == null || StringsKt.isBlank(description));
        if (!aboutVisible) {
            String it = contact.getLocationName();
            aboutVisible = !(it == null || StringsKt.isBlank(it));
        }
        TextView textView = getBinding().about;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.about");
        String it2 = contact.getDescription();
        ViewExtensionsKt.setVisibleOrGone(textView, !(it2 == null || StringsKt.isBlank(it2)));
        ListSeparator listSeparator = getBinding().aboutDivider;
        Intrinsics.checkNotNullExpressionValue(listSeparator, "binding.aboutDivider");
        ViewExtensionsKt.setVisibleOrGone(listSeparator, aboutVisible);
        String it3 = contact.getDescription();
        // A null description leaves any earlier text in place, but in that case the view has just
        // been hidden.
        if (it3 != null) {
            getBinding().about.setText(it3);
        }
        AppCompatTextView appCompatTextView = getBinding().location;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.location");
        String locationName = contact.getLocationName();
        ViewExtensionsKt.setVisibleOrGone(appCompatTextView, !(locationName == null || StringsKt.isBlank(locationName)));
        // Unlike the about text, the location text is set even when null, which clears it.
        getBinding().location.setText(contact.getLocationName());
    }

    private void sendEmail(GenericListItemView view) {
        // TextUtils.isEmpty treats both null and "" as empty, so a blank row opens nothing.
        if (TextUtils.isEmpty(view.getSubtitleText())) {
            return;
        }
        final Intent intent = new Intent("android.intent.action.SENDTO");
        final StringBuilder sb = new StringBuilder();
        sb.append("mailto:");
        sb.append(view.getSubtitleText());
        final String mailToIntent = sb.toString();
        intent.setData(Uri.parse(mailToIntent));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e1) {
            Logger.AppLog.exception(e1, "No activity found to send email");
        }
    }

    private void bindPresenceCallout(final DirectoryItem.ContactItem contact) {
        boolean statusAway = contact.getUserPresenceStatus() instanceof UserStatus.Away;
        boolean canShowStatus = getDataManager().isUserPresenceEnabled();
        String it = contact.getUserPresenceMessage();
        boolean statusMessage = !(it == null || StringsKt.isBlank(it));
        Callout callout = getBinding().appBarCallout;
        Intrinsics.checkNotNullExpressionValue(callout, "binding.appBarCallout");
        // The callout needs all three conditions: Away status, presence enabled in the data
        // manager, and a non-blank message.
        ViewExtensionsKt.setVisibleOrGone(callout, statusAway && canShowStatus && statusMessage);
        // The subtitle is set whenever the status is Away and the message is non-null, even if the
        // callout stays hidden because the feature is off or the message is blank.
        if (statusAway) {
            String message = contact.getUserPresenceMessage();
            if (message != null) {
                getBinding().appBarCallout.setSubtitle(message);
            }
        }
    }

    private void bindFavouriteAndMedia(String chatId, final DirectoryItem.ContactItem contact) {
        // Favourites and media need an existing direct chat id, a contact that is not hidden, and
        // chat being enabled.
        boolean show = chatId != null && !contact.isHidden() && !getDataManager().isChatDisabled();
        if (show) {
            GenericListItemView genericListItemView = getBinding().addToFavourites;
            Intrinsics.checkNotNullExpressionValue(genericListItemView, "binding.addToFavourites");
            ViewExtensionsKt.setVisibleOrGone(genericListItemView, true);
            GenericListItemView favouriteView = getBinding().addToFavourites;
            Boolean it = contact.isFavourite();
            // A null favourite flag is shown as off. The listener forwards every user toggle to
            // the presenter together with the chat id captured at bind time.
            favouriteView.setToggle(it != null ? it.booleanValue() : false,
                    (view, checked) -> {
                        getContactPresenter().setFavourite(chatId, checked);
                    });
            GenericListItemView mediaAndDocs = getBinding().mediaAndDocs;
            Intrinsics.checkNotNullExpressionValue(mediaAndDocs, "binding.mediaAndDocs");
            ViewExtensionsKt.setVisibleOrGone(mediaAndDocs, true);
            getBinding().mediaAndDocs.setOnClickListener((view) -> {
                getRxEventBus().post(new MediaAndDocsAction(chatId));
            });
            ListSeparator listSeparator = getBinding().contactSettings;
            Intrinsics.checkNotNullExpressionValue(listSeparator, "binding.contactSettings");
            // Only this branch shows the contact settings separator. The else branch leaves it as
            // it is, and bindDirectChat may also reveal it.
            ViewExtensionsKt.setVisibleOrGone(listSeparator, true);
        } else {
            GenericListItemView addToFavourites = getBinding().addToFavourites;
            Intrinsics.checkNotNullExpressionValue(addToFavourites, "binding.addToFavourites");
            ViewExtensionsKt.setVisibleOrGone(addToFavourites, false);
            GenericListItemView genericListItemView4 = getBinding().mediaAndDocs;
            Intrinsics.checkNotNullExpressionValue(genericListItemView4, "binding.mediaAndDocs");
            ViewExtensionsKt.setVisibleOrGone(genericListItemView4, false);
        }
    }

    private void updateCollapsingTitle(float percentage) {
        // At 0.45 or more of the scroll range the large avatar and title fade out. Below that they
        // fade in. For example, 0.5 with the flag true fades them out and stores false, and a
        // later 0.6 then does nothing.
        if (percentage >= 0.45F) {
            Boolean it = this.collapsingTitleShown;
            // When the flag is still null (no fade yet on this view), a first reading at or above
            // the threshold does nothing, so the header keeps its initial look.
            if (Intrinsics.areEqual(it, true)) {
                Logger.AppLog.debug("Hiding Collapsing Title");
                AvatarView avatarView = getBinding().profileImage;
                Intrinsics.checkNotNullExpressionValue(avatarView, "binding.profileImage");
                ViewExtensionsKt.fadeAlpha(avatarView, false);
                RelativeLayout collapsingTitleContainer = getBinding().collapsingTitleContainer;
                Intrinsics.checkNotNullExpressionValue(collapsingTitleContainer, "binding.collapsingTitleContainer");
                ViewExtensionsKt.fadeAlpha(collapsingTitleContainer, false);
                this.collapsingTitleShown = false;
            }
        } else if (this.collapsingTitleShown == null || Intrinsics.areEqual(this.collapsingTitleShown, false)) {
            Logger.AppLog.debug("Showing Collapsing Title");
            AvatarView avatarView = getBinding().profileImage;
            Intrinsics.checkNotNullExpressionValue(avatarView, "binding.profileImage");
            ViewExtensionsKt.fadeAlpha(avatarView, true);
            RelativeLayout collapsingTitleContainer = getBinding().collapsingTitleContainer;
            Intrinsics.checkNotNullExpressionValue(collapsingTitleContainer, "binding.collapsingTitleContainer");
            ViewExtensionsKt.fadeAlpha(collapsingTitleContainer, true);
            this.collapsingTitleShown = true;
        }
    }

    private void updateToolbarTitle(float percentage) {
        // This uses the same 0.45 threshold as the collapsing header but acts in reverse, so one
        // title fades in as the other fades out.
        if (percentage >= 0.45F) {
            Boolean it = this.toolbarTitleShown;
            if (it == null || Intrinsics.areEqual(it, false)) {
                Logger.AppLog.debug("Showing Toolbar Title");
                AppCompatTextView appBarTitle = getBinding().appBarTitle;
                Intrinsics.checkNotNullExpressionValue(appBarTitle, "binding.appBarTitle");
                ViewExtensionsKt.fadeAlpha(appBarTitle, true);
                BrandingStyler branding = getBranding();
                Toolbar toolbar = getBinding().detailToolbar;
                Intrinsics.checkNotNullExpressionValue(toolbar, "binding.detailToolbar");
                // When collapsed, the toolbar gets the background colour and its back arrow is
                // tinted with the text colour so it stays visible against that background.
                BrandingStyler.styleToolbarDefault(branding, toolbar, ContextCompat.getColor(requireContext(), R.color.background), 0, 4, null);
                Drawable navigationIcon = getBinding().detailToolbar.getNavigationIcon();
                if (navigationIcon != null) {
                    DrawableExtensionsKt.applyTint(navigationIcon, ContextCompat.getColor(requireContext(), R.color.text));
                }
                this.toolbarTitleShown = true;
            }
            // This status bar call sits outside the flag check, so it runs on every offset event
            // at or above the threshold.
            setStatusBarColour(getBranding().getPrimaryColor(), true);
        } else {
            if (Intrinsics.areEqual(this.toolbarTitleShown, true)) {
                Logger.AppLog.debug("Hiding Toolbar Title");
                AppCompatTextView appBarTitle2 = getBinding().appBarTitle;
                Intrinsics.checkNotNullExpressionValue(appBarTitle2, "binding.appBarTitle");
                ViewExtensionsKt.fadeAlpha(appBarTitle2, false);
                BrandingStyler branding2 = getBranding();
                Toolbar detailToolbar = getBinding().detailToolbar;
                Intrinsics.checkNotNullExpressionValue(detailToolbar, "binding.detailToolbar");
                // When expanded, the toolbar turns transparent over the hero image and the arrow
                // takes the branding's secondary colour.
                BrandingStyler.styleToolbarDefault(branding2, detailToolbar, ContextCompat.getColor(requireContext(), R.color.transparent), 0, 4, null);
                Drawable it3 = getBinding().detailToolbar.getNavigationIcon();
                if (it3 != null) {
                    DrawableExtensionsKt.applyTint(it3, getBranding().getSecondaryColor());
                }
                this.toolbarTitleShown = false;
            }
            // This also runs on every offset event below the threshold, not just on the crossing.
            resetStatusBarColour();
        }
    }

    /**
     * Called from newInstance, and from onViewCreated when the fields are empty.
     */
    private void setSourceAndIds(ContactDetailAction.ContactSource source, String id, String conversationId) {
        this.source = source;
        this.contactId = id;
        this.conversationId = conversationId;
    }

    private void bindDirectReports(final DirectoryItem.ContactItem contact) {
        // Direct reports are offered only for contacts in the same organisation as the current
        // one. That organisation id is read once through organisationUuidProvider.
        if (Intrinsics.areEqual(contact.getOrganisationUuid(), getOrganisationUuid())) {
            getBinding().directReportsButton.setOnClickListener(view -> {
                getRxEventBus().post(new DirectReportsAction(contact.getId(), contact.getDisplayName()));
            });
        } else {
            // The same-organisation branch only sets the listener. Visibility is changed only in
            // this branch.
            MaterialButton materialButton = getBinding().directReportsButton;
            Intrinsics.checkNotNullExpressionValue(materialButton, "binding.directReportsButton");
            ViewExtensionsKt.setVisibleOrGone(materialButton, false);
        }
    }

    private void dialPhone(GenericListItemView view) {
        if (TextUtils.isEmpty(view.getSubtitleText())) {
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in, leaving the call to the user.
        // For example, a subtitle "0123" becomes "tel:0123".
        final Intent intent = new Intent("android.intent.action.DIAL");
        final StringBuilder sb = new StringBuilder();
        sb.append("tel:");
        sb.append(view.getSubtitleText());
        final String phoneIntent = sb.toString();
        intent.setData(Uri.parse(phoneIntent));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e1) {
            Logger.AppLog.exception(e1, "No activity found to make phone call");
        }
    }

    private void bindFilteredFeed(final DirectoryItem.ContactItem contact) {
        GenericListItemView genericListItemView = getBinding().filteredFeed;
        Intrinsics.checkNotNullExpressionValue(genericListItemView, "binding.filteredFeed");
        String firstName = contact.getFirstName();
        // The subtitle uses the first name and falls back to the display name, which may itself be
        // null when formatted into the string resource.
        String it = (firstName != null) ? firstName : contact.getDisplayName();
        genericListItemView.setSubtitle(getString(R.string.posts_sent_by_desc, it), TextUtils.TruncateAt.END,
                null, null, null);
        getBinding().filteredFeed.setOnClickListener(view -> {
            String displayName;
            // The display name is read at click time, and null is sent as "".
            getRxEventBus().post(new FilteredFeedAction(contact.getId(), (displayName = contact.getDisplayName()) != null ? displayName : ""));
        });
    }

    private void callSkype(GenericListItemView view) {
        if (TextUtils.isEmpty(view.getSubtitleText())) {
            return;
        }
        // The text after "skype:" is the raw subtitle.
        final Intent intent = new Intent("android.intent.action.VIEW");
        final StringBuilder sb = new StringBuilder();
        sb.append("skype:");
        sb.append(view.getSubtitleText());
        final String skypeUsername = sb.toString();
        intent.setData(Uri.parse(skypeUsername));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e1) {
            // Unlike the dial and email paths, a missing handler here also calls openPlayStore
            // with a fixed package name.
            Logger.AppLog.exception(e1, "No activity found to make skype call");
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            ContextUtilsKt2.openPlayStore(requireContext, "com.skype.raider");
        }
    }

    private void bindContactDetails(final DirectoryItem.ContactItem contact) {
        String it = contact.getPhoneWork();
        // Each of the four rows is made visible only when its value is non-blank. This method
        // never hides a row, so a row stays hidden only while it was never shown. The dial, mail
        // and skype handlers set in onViewCreated read these subtitles.
        if (!(it == null || StringsKt.isBlank(it))) {
            getBinding().workPhone.setVisibility(View.VISIBLE);
            GenericListItemView genericListItemView = getBinding().workPhone;
            Intrinsics.checkNotNullExpressionValue(genericListItemView, "binding.workPhone");
            genericListItemView.setSubtitle(contact.getPhoneWork(), TextUtils.TruncateAt.END,
                    null, null, null);
        }
        String phoneMobile = contact.getPhoneMobile();
        if (!(phoneMobile == null || StringsKt.isBlank(phoneMobile))) {
            getBinding().mobilePhone.setVisibility(View.VISIBLE);
            GenericListItemView mobilePhone = getBinding().mobilePhone;
            Intrinsics.checkNotNullExpressionValue(mobilePhone, "binding.mobilePhone");
            mobilePhone.setSubtitle(contact.getPhoneMobile(), TextUtils.TruncateAt.END,
                    null, null, null);
        }
        String email = contact.getEmail();
        if (!(email == null || StringsKt.isBlank(email))) {
            getBinding().workEmail.setVisibility(View.VISIBLE);
            GenericListItemView workEmail = getBinding().workEmail;
            Intrinsics.checkNotNullExpressionValue(workEmail, "binding.workEmail");
            workEmail.setSubtitle(contact.getEmail(), TextUtils.TruncateAt.END,
                    null, null, null);
        }
        String skypeName = contact.getSkypeName();
        if (!(skypeName == null || StringsKt.isBlank(skypeName))) {
            getBinding().skypeUsername.setVisibility(View.VISIBLE);
            GenericListItemView skypeUsername = getBinding().skypeUsername;
            Intrinsics.checkNotNullExpressionValue(skypeUsername, "binding.skypeUsername");
            skypeUsername.setSubtitle(contact.getSkypeName(), TextUtils.TruncateAt.END,
                    null, null, null);
        }
    }

    private void bindDirectChat(final DirectoryItem.ContactItem contact) {
        String chatId = contact.getDirectChatId();
        boolean isConnected = contact.isFromContactList();
        Boolean contactIsConnectable = contact.getConnectable();
        boolean chatVisible = isConnected || Intrinsics.areEqual(contactIsConnectable, true);
        // The chat button is offered only when chat is enabled, this screen was not opened from a
        // direct conversation, and the contact is either already a contact or is marked
        // connectable. Otherwise the button's visibility is left untouched.
        if (!getDataManager().isChatDisabled() && source != ContactSource.FROM_DIRECT_CONVERSATION && chatVisible) {
            View chatButton = getBinding().chatButton;
            chatButton.setVisibility(View.VISIBLE);
            // An existing non-blank chat id counts only for a contact from the contact list. Any
            // other visible case sends a connection request instead.
            if ((chatId != null && !StringsKt.isBlank(chatId)) && isConnected) {
                chatButton.setOnClickListener(view -> {
                    getRxEventBus().post(ConversationAction.factory.createForConversation(chatId));
                });
            } else {
                chatButton.setOnClickListener(view -> {
                    // This reads the fragment's contactId at click time, not the bound contact's
                    // id, and a null id makes the click do nothing. onContactConnected later opens
                    // the chat.
                    String id = contactId;
                    if (id != null) {
                        getContactPresenter().sendConnectionRequest(id);
                    }
                });
            }
            ListSeparator listSeparator = getBinding().contactSettings;
            Intrinsics.checkNotNullExpressionValue(listSeparator, "binding.contactSettings");
            ViewExtensionsKt.setVisibleOrGone(listSeparator, true);
        }
    }

    private void bindManager(final DirectoryItem.ContactItem contact) {
        GenericListItemView genericListItemView = getBinding().lineManager;
        Intrinsics.checkNotNullExpressionValue(genericListItemView, "binding.lineManager");
        String it = contact.getManagerDisplayName();
        // The row shows only for a non-blank manager name, but the subtitle is set either way.
        ViewExtensionsKt.setVisibleOrGone(genericListItemView, !(it == null || StringsKt.isBlank(it)));
        GenericListItemView lineManager = getBinding().lineManager;
        Intrinsics.checkNotNullExpressionValue(lineManager, "binding.lineManager");
        lineManager.setSubtitle(contact.getManagerDisplayName(), TextUtils.TruncateAt.END,
                null, null, null);
        // No click handler is added when the manager is the current user, that is, when the id
        // from getDataManager().getUserId() matches. Null on both sides also counts as equal and
        // returns here.
        if (Intrinsics.areEqual(getManagerId(), contact.getManagerId())) return;
        String managerId = contact.getManagerId();
        if (managerId == null) return;
        getBinding().lineManager.setOnClickListener((view) -> {
            // A click opens another contact detail screen for the manager with source CONTACTS and
            // no conversation id.
            getRxEventBus().post(new ContactDetailAction(ContactSource.CONTACTS, managerId, null, 4, null));
        });
    }

    private void bindNames(final DirectoryItem.ContactItem contact) {
        setTitles(contact.getDisplayName());
        setDetailsLine(contact.getDetailsLine());
    }

    /**
     * Binds the header area: avatar with shape and presence, the lightbox on tap, the
     * organisation's header image, and the tinted overlay. It does not touch names or rows.
     */
    public final void bindContact(final DirectoryItem.ContactItem contact) {
        Intrinsics.checkNotNullParameter(contact, "contact");
        AvatarView avatarView = getBinding().profileImage;
        Intrinsics.checkNotNullExpressionValue(avatarView, "binding.profileImage");
        AvatarView.bindAvatar$default(avatarView, contact.getProfilePhotoId(), contact.getInitials(),
                null, AvatarShape.Companion.forId$default(AvatarShape.Companion, contact.getId(),
                        (float) getResources().getDimensionPixelSize(R.dimen.detail_image_size_circular),
                        true, false, 8, null), null, 20, null);
        // The tap handler is added only when a photo id exists. Inside it the id is read again,
        // and null becomes "".
        if (contact.getProfilePhotoId() != null) {
            getBinding().profileImage.setOnClickListener(view -> {
                String profilePhotoId;
                getRxEventBus().post(new LightboxAction(CollectionsKt.listOf(new FeedItem.FeedImage((profilePhotoId = contact.getProfilePhotoId()) != null ? profilePhotoId : "", null, 2, null)),
                        null, null, false, false, null, 42, null));
            });
        }
        final AvatarView avatar = getBinding().profileImage;
        Intrinsics.checkNotNullExpressionValue(avatar, "binding.profileImage");
        AvatarView.bindUserPresence$default(avatar, contact, 0, 2, null);
        getBinding().heroImage.imageLoader().setCenterPosition(getBranding().getDimensions()).usePlaceholderDrawable()
                .load(getDataManager().getHeaderImage(), ImageSize.LARGE);
        // The alpha passed to withAlpha is 1 minus the branding's inverted factor. For example, a
        // factor of 0.25 gives 0.75, and a factor of 1 gives 0.
        int bgColor = ColorAdjuster.withAlpha(getBranding().getPrimaryDarkColor(), 1 - getBranding().getInvertedFactor());
        getBinding().heroOverlay.setBackgroundColor(bgColor);
    }

    /**
     * Both titles get the same name. Which one the user sees depends on the fades driven by
     * onOffsetChanged.
     */
    public final void setTitles(String name) {
        AppCompatTextView appBarTitle = getBinding().appBarTitle;
        appBarTitle.setText(name);
        getBinding().collapsingAppBarTitle.setText(name);
    }

    public final void setDetailsLine(String details) {
        getBinding().collapsingAppBarSubtitle.setText(details);
    }

    public final void setupToolbar() {
        getBinding().detailToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        // Back pops the fragment manager's back stack. When getFragmentManager returns null the
        // click does nothing.
        getBinding().detailToolbar.setNavigationOnClickListener(view -> {
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                fm.popBackStack();
            }
        });
    }

    @Override
    public void onContactConnected(final DirectoryItem.ContactItem user) {
        Intrinsics.checkNotNullParameter(user, "user");
        String it = user.getDirectChatId();
        if (it != null) {
            getRxEventBus().post(ConversationAction.factory.createForConversation(it));
        }
    }

    @Override
    public void showContactError(Throwable error) {
        // This only logs. The screen stays as it was and the user gets no message.
        Intrinsics.checkNotNullParameter(error, "error");
        Logger.AppLog.warn(error, "Error Loading users, how did we even get here?!");
    }

    @Override
    public void showUserError(Throwable error) {
        // Shows a short snackbar with the removal error text on the root coordinator.
        Intrinsics.checkNotNullParameter(error, "error");
        Snackbar.make(getBinding().rootCoordinator,
                getString(R.string.removed_contact_error_snackbar), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public String getScreenName() {
        return logTag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding is stored before the root is returned, so every later getBinding call in
        // this fragment depends on this step.
        ContactDetailBinding binding = ContactDetailBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        CoordinatorLayout root = storeBinding(binding).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026nding()\n            .root");
        return root;
    }

    @Override
    public void onDestroyView() {
        // The listener is removed while the binding is still reachable, before super.onDestroyView
        // runs.
        getBinding().collapsingAppBarLayout.removeOnOffsetChangedListener(this);
        getContactPresenter().detachView();
        // Resetting both flags to null makes the next view run its first fades again instead of
        // trusting state from the old view.
        this.toolbarTitleShown = null;
        this.collapsingTitleShown = null;
        super.onDestroyView();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Intrinsics.checkNotNullParameter(appBarLayout, "appBarLayout");
        int max = appBarLayout.getTotalScrollRange();
        // The fraction is the absolute offset over the scroll range. For example, a range of 400
        // and an offset of -200 give 0.5: the header fades out and the toolbar title fades in. A
        // range of 0 gives 0/0, which is NaN, and NaN fails both >= tests, so each updater takes
        // its lower branch.
        float percentage = Math.abs(verticalOffset) / ((float) max);
        updateCollapsingTitle(percentage);
        updateToolbarTitle(percentage);
    }

    @Override
    public void onResume() {
        // The window flag is added before super.onResume runs.
        prepareStatusBar();
        super.onResume();
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().rootCoordinator,
                (view, insets) -> {
                    Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
                    Intrinsics.checkNotNullParameter(insets, "insets");
                    Toolbar toolbar = getBinding().detailToolbar;
                    Intrinsics.checkNotNullExpressionValue(toolbar, "binding.detailToolbar");
                    // The toolbar's top margin is set to the top system inset so it sits below the
                    // status bar. The insets are returned as they are, so other views still
                    // receive them.
                    ViewExtensionsKt.setMarginsRelativeDefaults(toolbar,
                            null, insets.getSystemWindowInsetTop(),
                            null, null, 13, null);
                    return insets;
                });
        // This starts from the default status bar colour. onOffsetChanged may switch to the
        // primary colour once the bar is scrolled past the threshold.
        resetStatusBarColour();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The listener is registered before the early return below. onDestroyView removes it in
        // either case.
        getBinding().collapsingAppBarLayout.addOnOffsetChangedListener(this);
        // The ids are set by newInstance in plain fields and in the arguments bundle, from which a
        // fragment rebuilt by the framework through the no-arg constructor restores them. Without
        // a contactId it pops and returns before the presenter is attached.
        Bundle args = getArguments();
        if (contactId == null && args != null) {
            setSourceAndIds((ContactSource) args.getSerializable(ARG_SOURCE), args.getString(ARG_CONTACT_ID), args.getString(ARG_CONVERSATION_ID));
        }
        if (contactId == null) {
            getParentFragmentManager().popBackStack();
            return;
        }
        setToolbarVisible(false);
        applyFullScreenFlags();
        setupToolbar();
        // The view is attached before bindEvents, so callbacks from the one ContactUiEvent already
        // find their target.
        getContactPresenter().attachView(this);
        String it = contactId;
        if (it != null) {
            getContactPresenter().bindEvents(Flowable.just(new ContactUiEvent(it, conversationId)));
        }
        // Each handler passes its row to an intent helper. The helper reads the row's subtitle at
        // click time and does nothing if the subtitle is empty.
        getBinding().mobilePhone.setOnClickListener((View view1) -> {
            GenericListItemView genericListItemView = getBinding().mobilePhone;
            Intrinsics.checkNotNullExpressionValue(genericListItemView, "binding.mobilePhone");
            dialPhone(genericListItemView);
        });
        getBinding().workPhone.setOnClickListener((View view1) -> {
            GenericListItemView genericListItemView = getBinding().workPhone;
            Intrinsics.checkNotNullExpressionValue(genericListItemView, "binding.workPhone");
            dialPhone(genericListItemView);
        });
        getBinding().skypeUsername.setOnClickListener((View view1) -> {
            GenericListItemView genericListItemView = getBinding().skypeUsername;
            Intrinsics.checkNotNullExpressionValue(genericListItemView, "binding.skypeUsername");
            callSkype(genericListItemView);
        });
        getBinding().workEmail.setOnClickListener((View view1) -> {
            GenericListItemView genericListItemView = getBinding().workEmail;
            Intrinsics.checkNotNullExpressionValue(genericListItemView, "binding.workEmail");
            sendEmail(genericListItemView);
        });
    }

    @Override
    public void onContactLoaded() {
    }

    @Override
    public void showContact(final DirectoryItem.ContactItem contactItem) {
        // Each bind call reads the same contact item. The chat id is taken once here for
        // bindFavouriteAndMedia, while bindDirectChat reads it again itself. bindFavouriteAndMedia
        // and bindDirectChat can both show the contact settings separator.
        Intrinsics.checkNotNullParameter(contactItem, "contactItem");
        String chatId = contactItem.getDirectChatId();
        bindContact(contactItem);
        bindNames(contactItem);
        bindAboutAndLocation(contactItem);
        bindManager(contactItem);
        bindContactDetails(contactItem);
        bindDirectReports(contactItem);
        bindFavouriteAndMedia(chatId, contactItem);
        bindDirectChat(contactItem);
        bindFilteredFeed(contactItem);
        bindRemoveFromContacts(contactItem);
        bindReportButton(contactItem);
        bindPresenceCallout(contactItem);
    }

    @Override
    public void showFavourite(boolean isFavourite) {
        GenericListItemView genericListItemView = getBinding().addToFavourites;
        Intrinsics.checkNotNullExpressionValue(genericListItemView, "binding.addToFavourites");
        // Applies the presenter's confirmed state, passing a null listener argument.
        genericListItemView.setToggle(isFavourite, null);
    }

    @Override
    public void revertFavourite(boolean isFavourite) {
        // Logs the failure and shows the state passed in by the presenter, again with a null
        // listener argument.
        Logger.AppLog.error("Error favouriting contact");
        GenericListItemView genericListItemView = getBinding().addToFavourites;
        Intrinsics.checkNotNullExpressionValue(genericListItemView, "binding.addToFavourites");
        genericListItemView.setToggle(isFavourite, null);
    }

    @Override
    public void onConnectionError(final Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
    }

    @Override
    public ContactDetailBinding getBinding() {
        // Delegates to the BindingHolder default, which relies on the binding stored in
        // onCreateView.
        return BindingHolder.DefaultImpls.getBinding(this);
    }

    @Override
    public ContactDetailBinding getBindingOrNull() {
        // Unlike getBinding, this uses peekBinding, so callers can check for a binding that may be
        // absent.
        return BindingHolder.DefaultImpls.peekBinding(this);
    }


    public ContactDetailBinding storeBinding(ContactDetailBinding binding) {
        return BindingHolder.DefaultImpls.storeBinding(this, binding);
    }

    public final DirectChatPresenter getContactPresenter() {
        DirectChatPresenter directChatPresenter = this.contactPresenter;
        if (directChatPresenter != null) {
            return directChatPresenter;
        }
        // A presenter that is still null raises the uninitialized-property error here. The return
        // after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("contactPresenter");
        return null;
    }

    /** Lets the header draw behind the status bar, whose colour the screen then sets. */
    private void prepareStatusBar() {
        requireActivity().getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    /** Lays the screen out under the status bar; the insets listener keeps the toolbar below it. */
    private void applyFullScreenFlags() {
        View decorView = requireActivity().getWindow().getDecorView();
        // The existing flags are kept by OR-ing in the two layout flags rather than replacing
        // them.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    private String getOrganisationUuid() {
        // The first call triggers the data manager lookup, and later calls return the cached
        // value.
        return (String) organisationUuidProvider.getValue();
    }

    private String getManagerId() {
        // bindManager compares this value with the contact's manager id to decide whether the line
        // manager row gets a click handler.
        return (String) managerIdProvider.getValue();
    }
}
