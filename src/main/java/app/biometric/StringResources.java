/*
 * Republishes the biometric protection screen's string resource ids as int constants. The values
 * are resource ids to pass to getString or similar, not the text itself.
 */
package app.biometric;

import com.welleno.android.calderstewart.R;

/** Strings of the biometric protection screen. */
public final class StringResources {
    /**
     * Private, so the class is only a holder of constants and is never instantiated.
     */
    private StringResources() {
    }

    /**
     * Each constant is copied from one R.string field. Renaming a resource means updating the
     * matching line here.
     */
    public static final int footerDefault = R.string.biometric_footer_default;
    public static final int footerDevice = R.string.biometric_footer_device;
    public static final int footerLocked = R.string.biometric_footer_locked;
    public static final int footerSetup = R.string.biometric_footer_setup;
    public static final int footerWithOrganisation = R.string.biometric_footer_with_organisation;
    public static final int helpLinkPrefix = R.string.biometric_help_link_prefix;
    public static final int helpLinkText = R.string.biometric_help_link_text;
    public static final int primaryButtonComplete = R.string.biometric_primary_button_complete;
    public static final int primaryButtonDefault = R.string.biometric_primary_button_default;
    public static final int primaryButtonSecondary = R.string.biometric_primary_button_secondary;
    public static final int secondaryButtonLogout = R.string.biometric_secondary_button_logout;
    public static final int secondaryButtonSetup = R.string.biometric_secondary_button_setup;
    public static final int settingsUnavailable = R.string.biometric_settings_unavailable;
    public static final int subtitleAttached = R.string.biometric_subtitle_attached;
    public static final int subtitleDefault = R.string.biometric_subtitle_default;
    public static final int subtitleForOrganisation = R.string.biometric_subtitle_for_organisation;
    public static final int subtitleWithOrganisation = R.string.biometric_subtitle_with_organisation;
    /**
     * Unlike the others, this id comes from a string whose name lacks the biometric_ prefix.
     */
    public static final int yourOrganisation = R.string.your_organisation;
}
