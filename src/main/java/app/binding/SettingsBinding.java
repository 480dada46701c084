/*
 * Binds the settings screen layout, exposing a CoordinatorLayout root, a separator, a bottom
 * banner, a callout, a collapsing app bar section and many GenericListItemView rows. inflate
 * creates the tree and calls bind. bind resolves every required child by id in one fixed pass,
 * wraps the detail child in a CollapsingAppBarBinding, and reuses the root as coordinator. All
 * lookups must succeed before the constructor runs. The first absent id stops the pass and throws
 * a NullPointerException carrying that id's resource name, so no partially filled binding is ever
 * returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Callout;
import com.welleno.android.core.ui.ListSeparator;
import com.welleno.android.ui.base.bottombanner.BottomBanner;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

public final class SettingsBinding implements ViewBinding {
  /**
   * The root returned by getRoot(). It is the same object that bind assigns to the public
   * coordinator field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every field is final and set once in the constructor. A binding therefore always reflects the
   * views found during its single bind pass and cannot be repointed later.
   */
  @NonNull
  public final ListSeparator adminSeparator;

  @NonNull
  public final GenericListItemView biometrics;

  @NonNull
  public final BottomBanner bottomBanner;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final GenericListItemView darkMode;

  @NonNull
  public final Callout deprecationCallout;

  /**
   * A nested binding built from the child with id detail. Its views are reached through this
   * object, and if its own bind fails, that failure propagates out of SettingsBinding.bind.
   */
  @NonNull
  public final CollapsingAppBarBinding detail;

  @NonNull
  public final GenericListItemView doNotDisturb;

  @NonNull
  public final GenericListItemView editProfile;

  @NonNull
  public final GenericListItemView helpAndSupport;

  @NonNull
  public final GenericListItemView integrations;

  @NonNull
  public final GenericListItemView inviteSomeone;

  @NonNull
  public final GenericListItemView kioskMode;

  @NonNull
  public final GenericListItemView languageSettings;

  @NonNull
  public final GenericListItemView logout;

  @NonNull
  public final GenericListItemView notifications;

  @NonNull
  public final GenericListItemView notificationsOff;

  @NonNull
  public final GenericListItemView privacyAndData;

  @NonNull
  public final GenericListItemView rateUs;

  @NonNull
  public final GenericListItemView sendFeedback;

  @NonNull
  public final GenericListItemView snoozeNotifications;

  @NonNull
  public final GenericListItemView userStatus;

  @NonNull
  public final GenericListItemView versionNumber;

  /**
   * Takes twenty-four views in the order bind collects them. Most share the GenericListItemView
   * type, so the compiler cannot catch two swapped rows; the order must be kept in step with the
   * call at the end of bind.
   */
  private SettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ListSeparator adminSeparator, @NonNull GenericListItemView biometrics,
      @NonNull BottomBanner bottomBanner, @NonNull CoordinatorLayout coordinator,
      @NonNull GenericListItemView darkMode, @NonNull Callout deprecationCallout,
      @NonNull CollapsingAppBarBinding detail, @NonNull GenericListItemView doNotDisturb,
      @NonNull GenericListItemView editProfile, @NonNull GenericListItemView helpAndSupport,
      @NonNull GenericListItemView integrations, @NonNull GenericListItemView inviteSomeone,
      @NonNull GenericListItemView kioskMode, @NonNull GenericListItemView languageSettings,
      @NonNull GenericListItemView logout, @NonNull GenericListItemView notifications,
      @NonNull GenericListItemView notificationsOff, @NonNull GenericListItemView privacyAndData,
      @NonNull GenericListItemView rateUs, @NonNull GenericListItemView sendFeedback,
      @NonNull GenericListItemView snoozeNotifications, @NonNull GenericListItemView userStatus,
      @NonNull GenericListItemView versionNumber) {
    this.rootView = rootView;
    this.adminSeparator = adminSeparator;
    this.biometrics = biometrics;
    this.bottomBanner = bottomBanner;
    this.coordinator = coordinator;
    this.darkMode = darkMode;
    this.deprecationCallout = deprecationCallout;
    this.detail = detail;
    this.doNotDisturb = doNotDisturb;
    this.editProfile = editProfile;
    this.helpAndSupport = helpAndSupport;
    this.integrations = integrations;
    this.inviteSomeone = inviteSomeone;
    this.kioskMode = kioskMode;
    this.languageSettings = languageSettings;
    this.logout = logout;
    this.notifications = notifications;
    this.notificationsOff = notificationsOff;
    this.privacyAndData = privacyAndData;
    this.rateUs = rateUs;
    this.sendFeedback = sendFeedback;
    this.snoozeNotifications = snoozeNotifications;
    this.userStatus = userStatus;
    this.versionNumber = versionNumber;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so parent supplies only layout params. The root is added
    // afterwards when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit. Each break jumps past the
    // return to the throw, where id still holds the value assigned just before the failed search.
    missingId: {
      id = R.id.admin_separator;
      ListSeparator adminSeparator = ViewBindings.findChildViewById(rootView, id);
      if (adminSeparator == null) {
        break missingId;
      }

      id = R.id.biometrics;
      GenericListItemView biometrics = ViewBindings.findChildViewById(rootView, id);
      if (biometrics == null) {
        break missingId;
      }

      id = R.id.bottom_banner;
      BottomBanner bottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (bottomBanner == null) {
        break missingId;
      }

      // The root is cast here rather than searched, because it is the coordinator itself. A layout
      // whose root is not a CoordinatorLayout fails with ClassCastException at this point, after
      // the first three lookups.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.dark_mode;
      GenericListItemView darkMode = ViewBindings.findChildViewById(rootView, id);
      if (darkMode == null) {
        break missingId;
      }

      // For example, if admin_separator, biometrics, bottom_banner and dark_mode are all found but
      // deprecation_callout is absent, id still equals R.id.deprecation_callout at the break. The
      // message then names that entry.
      id = R.id.deprecation_callout;
      Callout deprecationCallout = ViewBindings.findChildViewById(rootView, id);
      if (deprecationCallout == null) {
        break missingId;
      }

      id = R.id.detail;
      // Looked up as a plain View, because CollapsingAppBarBinding.bind on the next step provides
      // its typed wrapper. The null check must come first so a missing detail reports its own id.
      View detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }
      CollapsingAppBarBinding binding_detail = CollapsingAppBarBinding.bind(detail);

      id = R.id.do_not_disturb;
      GenericListItemView doNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (doNotDisturb == null) {
        break missingId;
      }

      id = R.id.edit_profile;
      GenericListItemView editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.help_and_support;
      GenericListItemView helpAndSupport = ViewBindings.findChildViewById(rootView, id);
      if (helpAndSupport == null) {
        break missingId;
      }

      id = R.id.integrations;
      GenericListItemView integrations = ViewBindings.findChildViewById(rootView, id);
      if (integrations == null) {
        break missingId;
      }

      id = R.id.invite_someone;
      GenericListItemView inviteSomeone = ViewBindings.findChildViewById(rootView, id);
      if (inviteSomeone == null) {
        break missingId;
      }

      id = R.id.kiosk_mode;
      GenericListItemView kioskMode = ViewBindings.findChildViewById(rootView, id);
      if (kioskMode == null) {
        break missingId;
      }

      id = R.id.language_settings;
      GenericListItemView languageSettings = ViewBindings.findChildViewById(rootView, id);
      if (languageSettings == null) {
        break missingId;
      }

      id = R.id.logout;
      GenericListItemView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.notifications;
      GenericListItemView notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      // notifications and notifications_off are separate ids, each required on its own. A layout
      // carrying only one of them fails on the other.
      id = R.id.notifications_off;
      GenericListItemView notificationsOff = ViewBindings.findChildViewById(rootView, id);
      if (notificationsOff == null) {
        break missingId;
      }

      id = R.id.privacy_and_data;
      GenericListItemView privacyAndData = ViewBindings.findChildViewById(rootView, id);
      if (privacyAndData == null) {
        break missingId;
      }

      id = R.id.rate_us;
      GenericListItemView rateUs = ViewBindings.findChildViewById(rootView, id);
      if (rateUs == null) {
        break missingId;
      }

      id = R.id.send_feedback;
      GenericListItemView sendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedback == null) {
        break missingId;
      }

      id = R.id.snooze_notifications;
      GenericListItemView snoozeNotifications = ViewBindings.findChildViewById(rootView, id);
      if (snoozeNotifications == null) {
        break missingId;
      }

      id = R.id.user_status;
      GenericListItemView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      // This is the last required lookup. Only after it succeeds does control reach the
      // constructor, so adding a new view means adding both a lookup block here and a matching
      // constructor argument.
      id = R.id.version_number;
      GenericListItemView versionNumber = ViewBindings.findChildViewById(rootView, id);
      if (versionNumber == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once through coordinator. Both
      // fields therefore refer to the same CoordinatorLayout.
      return new SettingsBinding((CoordinatorLayout) rootView, adminSeparator, biometrics, bottomBanner, coordinator, darkMode, deprecationCallout, binding_detail, doNotDisturb, editProfile, helpAndSupport, integrations, inviteSomeone, kioskMode, languageSettings, logout, notifications, notificationsOff, privacyAndData, rateUs, sendFeedback, snoozeNotifications, userStatus, versionNumber);
    }
    // getResourceName converts the stored integer id into its package:type/entry form, which the
    // throw below appends to a fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
