/*
 * Holds typed references to the views of the contact-detail fragment layout, whose root is a
 * CoordinatorLayout. inflate builds the view tree, optionally attaches it, and passes it to bind.
 * bind looks up twenty-nine child views one after another by id, each guarded by a null check, and
 * calls the private constructor only when all of them are found. A single missing view stops the
 * chain, and that view's id is turned into its resource name for the exception message. Once
 * built, the binding only exposes the views as final fields and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Callout;
import com.welleno.android.core.ui.ListSeparator;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.image.AvatarView;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

public final class ContactDetailBinding implements ViewBinding {
    /**
     * Same object as rootCoordinator, because the only caller of the constructor passes the root
     * for both. It is kept private so that getRoot() is the accessor ViewBinding requires.
     */
    private final CoordinatorLayout rootView;
    public final TextView about;
    public final ListSeparator aboutDivider;
    /**
     * Typed as a ListSeparator, like aboutDivider and contactSettings, so it is one of three
     * separator fields rather than a content view.
     */
    public final ListSeparator activity;
    /**
     * All GenericListItemView fields, from addToFavourites through workPhone, are required. A
     * layout variant that lacks any one of them makes bind throw instead of leaving the field
     * null.
     */
    public final GenericListItemView addToFavourites;
    public final Callout appBarCallout;
    public final ConstraintLayout appBarContainer;
    public final AppCompatTextView appBarTitle;
    public final MaterialButton chatButton;
    public final AppBarLayout collapsingAppBarLayout;
    public final TextView collapsingAppBarSubtitle;
    public final TextView collapsingAppBarTitle;
    public final RelativeLayout collapsingTitleContainer;
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    public final ListSeparator contactSettings;
    /**
     * Not found by id: bind fills it by casting the root view itself, so it is the same object
     * that getRoot() returns.
     */
    public final CoordinatorLayout rootCoordinator;
    public final Toolbar detailToolbar;
    public final MaterialButton directReportsButton;
    public final GenericListItemView filteredFeed;
    public final BlinkImageViewImpl heroImage;
    /**
     * Declared as a plain View with no cast, so any view type carrying this id is accepted as long
     * as it exists.
     */
    public final View heroOverlay;
    public final GenericListItemView lineManager;
    public final AppCompatTextView location;
    public final GenericListItemView mediaAndDocs;
    public final GenericListItemView mobilePhone;
    public final AvatarView profileImage;
    public final GenericListItemView removeFromContacts;
    public final GenericListItemView reportContact;
    public final GenericListItemView skypeUsername;
    public final GenericListItemView workEmail;
    public final GenericListItemView workPhone;

    /**
     * Arguments arrive in field-declaration order with rootView first. The only caller, bind,
     * passes the root twice, as rootView and as rootCoordinator.
     */
    private ContactDetailBinding(CoordinatorLayout rootView, TextView about, ListSeparator aboutDivider, ListSeparator activity, GenericListItemView addToFavourites, Callout appBarCallout, ConstraintLayout appBarContainer, AppCompatTextView appBarTitle, MaterialButton chatButton, AppBarLayout collapsingAppBarLayout, TextView collapsingAppBarSubtitle, TextView collapsingAppBarTitle, RelativeLayout collapsingTitleContainer, CollapsingToolbarLayout collapsingToolbarLayout, ListSeparator contactSettings, CoordinatorLayout rootCoordinator, Toolbar detailToolbar, MaterialButton directReportsButton, GenericListItemView filteredFeed, BlinkImageViewImpl heroImage, View heroOverlay, GenericListItemView lineManager, AppCompatTextView location, GenericListItemView mediaAndDocs, GenericListItemView mobilePhone, AvatarView profileImage, GenericListItemView removeFromContacts, GenericListItemView reportContact, GenericListItemView skypeUsername, GenericListItemView workEmail, GenericListItemView workPhone) {
        this.rootView = rootView;
        this.about = about;
        this.aboutDivider = aboutDivider;
        this.activity = activity;
        this.addToFavourites = addToFavourites;
        this.appBarCallout = appBarCallout;
        this.appBarContainer = appBarContainer;
        this.appBarTitle = appBarTitle;
        this.chatButton = chatButton;
        this.collapsingAppBarLayout = collapsingAppBarLayout;
        this.collapsingAppBarSubtitle = collapsingAppBarSubtitle;
        this.collapsingAppBarTitle = collapsingAppBarTitle;
        this.collapsingTitleContainer = collapsingTitleContainer;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.contactSettings = contactSettings;
        this.rootCoordinator = rootCoordinator;
        this.detailToolbar = detailToolbar;
        this.directReportsButton = directReportsButton;
        this.filteredFeed = filteredFeed;
        this.heroImage = heroImage;
        this.heroOverlay = heroOverlay;
        this.lineManager = lineManager;
        this.location = location;
        this.mediaAndDocs = mediaAndDocs;
        this.mobilePhone = mobilePhone;
        this.profileImage = profileImage;
        this.removeFromContacts = removeFromContacts;
        this.reportContact = reportContact;
        this.skypeUsername = skypeUsername;
        this.workEmail = workEmail;
        this.workPhone = workPhone;
    }

    /**
     * Returns the CoordinatorLayout as its own type rather than as View, so callers need no cast.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflating with the parent but attachToParent false lets the parent supply layout params,
     * while attachment happens only through addView below. If attachToParent is true, parent must
     * not be null.
     */
    public static ContactDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_contact_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step writes the id it is about to look up into id and then searches. On the first null
     * the nesting unwinds to the throw at the end, which reports that id. For example, if about
     * and aboutDivider exist but activity is missing, id holds R.id.activity when control falls
     * out, so the message names the activity resource. Lookups go through
     * ViewBindings.findChildViewById, which searches the root's descendants but not the root
     * itself.
     */
    public static ContactDetailBinding bind(View rootView) {
        int id = R.id.about;
        // Each cast assumes the layout declares that type for the id. A mismatched type throws
        // ClassCastException instead of the missing-view exception.
        TextView about = (TextView) ViewBindings.findChildViewById(rootView, R.id.about);
        if (about != null) {
            id = R.id.about_divider;
            ListSeparator aboutDivider = (ListSeparator) ViewBindings.findChildViewById(rootView, R.id.about_divider);
            if (aboutDivider != null) {
                id = R.id.activity;
                ListSeparator activity = (ListSeparator) ViewBindings.findChildViewById(rootView, R.id.activity);
                if (activity != null) {
                    id = R.id.add_to_favourites;
                    GenericListItemView addToFavourites = (GenericListItemView) ViewBindings.findChildViewById(rootView, R.id.add_to_favourites);
                    if (addToFavourites != null) {
                        id = R.id.app_bar_callout;
                        Callout appBarCallout = (Callout) ViewBindings.findChildViewById(rootView, R.id.app_bar_callout);
                        if (appBarCallout != null) {
                            id = R.id.app_bar_container;
                            ConstraintLayout appBarContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar_container);
                            if (appBarContainer != null) {
                                id = R.id.app_bar_title;
                                AppCompatTextView appBarTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.app_bar_title);
                                if (appBarTitle != null) {
                                    id = R.id.chat_button;
                                    MaterialButton chatButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.chat_button);
                                    if (chatButton != null) {
                                        id = R.id.collapsing_app_bar_layout;
                                        AppBarLayout collapsingAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.collapsing_app_bar_layout);
                                        if (collapsingAppBarLayout != null) {
                                            id = R.id.collapsing_app_bar_subtitle;
                                            TextView collapsingAppBarSubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.collapsing_app_bar_subtitle);
                                            if (collapsingAppBarSubtitle != null) {
                                                id = R.id.collapsing_app_bar_title;
                                                TextView collapsingAppBarTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.collapsing_app_bar_title);
                                                if (collapsingAppBarTitle != null) {
                                                    id = R.id.collapsing_title_container;
                                                    RelativeLayout collapsingTitleContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.collapsing_title_container);
                                                    if (collapsingTitleContainer != null) {
                                                        id = R.id.collapsing_toolbar_layout;
                                                        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar_layout);
                                                        if (collapsingToolbarLayout != null) {
                                                            id = R.id.contact_settings;
                                                            ListSeparator contactSettings = (ListSeparator) ViewBindings.findChildViewById(rootView, R.id.contact_settings);
                                                            if (contactSettings != null) {
                                                                // The root is not searched for by id, because
                                                                // findChildViewById only looks below it, so it is
                                                                // cast directly. This means a root that is not a
                                                                // CoordinatorLayout throws ClassCastException, and
                                                                // does so only after the first fourteen lookups have
                                                                // succeeded.
                                                                CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;
                                                                // No id is recorded for the root, since the cast
                                                                // above cannot take the null path. id moves straight
                                                                // from contact_settings to the next lookup.
                                                                id = R.id.detail_toolbar;
                                                                Toolbar detailToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.detail_toolbar);
                                                                if (detailToolbar != null) {
                                                                    id = R.id.direct_reports_button;
                                                                    MaterialButton directReportsButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.direct_reports_button);
                                                                    if (directReportsButton != null) {
                                                                        id = R.id.filtered_feed;
                                                                        GenericListItemView filteredFeed = (GenericListItemView) ViewBindings.findChildViewById(rootView, R.id.filtered_feed);
                                                                        if (filteredFeed != null) {
                                                                            id = R.id.hero_image;
                                                                            BlinkImageViewImpl heroImage = (BlinkImageViewImpl) ViewBindings.findChildViewById(rootView, R.id.hero_image);
                                                                            if (heroImage != null) {
                                                                                id = R.id.hero_overlay;
                                                                                // The only lookup without a cast, matching the plain
                                                                                // View type of the field.
                                                                                View heroOverlay = ViewBindings.findChildViewById(rootView, R.id.hero_overlay);
                                                                                if (heroOverlay != null) {
                                                                                    id = R.id.line_manager;
                                                                                    GenericListItemView lineManager = (GenericListItemView) ViewBindings.findChildViewById(rootView, R.id.line_manager);
                                                                                    if (lineManager != null) {
                                                                                        id = R.id.location;
                                                                                        AppCompatTextView location = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.location);
                                                                                        if (location != null) {
                                                                                            id = R.id.media_and_docs;
                                                                                            GenericListItemView mediaAndDocs = (GenericListItemView) ViewBindings.findChildViewById(rootView, R.id.media_and_docs);
                                                                                            if (mediaAndDocs != null) {
                                                                                                id = R.id.mobile_phone;
                                                                                                GenericListItemView mobilePhone = (GenericListItemView) ViewBindings.findChildViewById(rootView, R.id.mobile_phone);
                                                                                                if (mobilePhone != null) {
                                                                                                    id = R.id.profile_image;
                                                                                                    AvatarView profileImage = (AvatarView) ViewBindings.findChildViewById(rootView, R.id.profile_image);
                                                                                                    if (profileImage != null) {
                                                                                                        id = R.id.remove_from_contacts;
                                                                                                        GenericListItemView removeFromContacts = (GenericListItemView) ViewBindings.findChildViewById(rootView, R.id.remove_from_contacts);
                                                                                                        if (removeFromContacts != null) {
                                                                                                            id = R.id.report_contact;
                                                                                                            GenericListItemView reportContact = (GenericListItemView) ViewBindings.findChildViewById(rootView, R.id.report_contact);
                                                                                                            if (reportContact != null) {
                                                                                                                id = R.id.skype_username;
                                                                                                                GenericListItemView skypeUsername = (GenericListItemView) ViewBindings.findChildViewById(rootView, R.id.skype_username);
                                                                                                                if (skypeUsername != null) {
                                                                                                                    id = R.id.work_email;
                                                                                                                    GenericListItemView workEmail = (GenericListItemView) ViewBindings.findChildViewById(rootView, R.id.work_email);
                                                                                                                    if (workEmail != null) {
                                                                                                                        id = R.id.work_phone;
                                                                                                                        GenericListItemView workPhone = (GenericListItemView) ViewBindings.findChildViewById(rootView, R.id.work_phone);
                                                                                                                        if (workPhone != null) {
                                                                                                                            // Passes rootCoordinator twice: once as the private
                                                                                                                            // root returned by getRoot() and once as the public
                                                                                                                            // rootCoordinator field.
                                                                                                                            return new ContactDetailBinding(
                                                                                                                            rootCoordinator, about, aboutDivider, activity, addToFavourites, appBarCallout, appBarContainer,
                                                                                                                              appBarTitle, chatButton, collapsingAppBarLayout, collapsingAppBarSubtitle, collapsingAppBarTitle,
                                                                                                                                collapsingTitleContainer, collapsingToolbarLayout, contactSettings, rootCoordinator,
                                                                                                                                detailToolbar, directReportsButton, filteredFeed, heroImage, heroOverlay, lineManager,
                                                                                                                                  location, mediaAndDocs, mobilePhone, profileImage, removeFromContacts, reportContact, skypeUsername,
                                                                                                                                  workEmail, workPhone);
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id left in
        // id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException even though nothing was dereferenced, so code
        // that wants to catch a missing view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
