/*
 * Holds one immutable set of brand colours, a logo reference and a dark-theme flag, and derives
 * new sets from it. withDarkOverrides is the main path. Called on a light base, it returns a copy
 * whose colours come either from a second, dark Branding or from server colour strings parsed
 * against the base's values, so the base itself is never changed. equals, hashCode and toString
 * cover all ten fields, so two sets built from the same inputs compare equal.
 */
package app.branding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.util.ColorUtilsKt;

public final class Branding {
    /**
     * All int fields hold colour values as ContextCompat.getColor and parseColorOr produce them;
     * logo is the only reference field and may be null, which equals and hashCode allow for.
     */
    private final int accent;
    private final String logo;
    private final int mobileSelection;
    private final int desktopNotificationNumber;
    private final int mobileNotificationDot;
    private final int mobileNotificationNumber;
    private final int primary;
    private final int primaryDark;
    private final int secondary;
    private final boolean isDarkTheme;

    public final int getAccent() {
        return accent;
    }

    public final String getLogo() {
        return logo;
    }

    /**
     * Stores every value unchecked. The parameter order is primary, primaryDark, secondary,
     * accent, logo, then the selection and notification colours, which is not the field order, so
     * positional calls such as the one in copy must follow this list.
     */
    public Branding(int primary, int primaryDark, int secondary, int accent, String logo, int mobileSelection, int desktopNotificationNumber, int mobileNotificationDot, int mobileNotificationNumber, boolean isDarkTheme) {
        this.primary = primary;
        this.primaryDark = primaryDark;
        this.secondary = secondary;
        this.accent = accent;
        this.logo = logo;
        this.mobileSelection = mobileSelection;
        this.desktopNotificationNumber = desktopNotificationNumber;
        this.mobileNotificationDot = mobileNotificationDot;
        this.mobileNotificationNumber = mobileNotificationNumber;
        this.isDarkTheme = isDarkTheme;
    }

    public final int getDesktopNotificationNumber() {
        return this.desktopNotificationNumber;
    }

    public final int getMobileNotificationDot() {
        return this.mobileNotificationDot;
    }

    public final int getMobileNotificationNumber() {
        return this.mobileNotificationNumber;
    }

    public final int getMobileSelection() {
        return this.mobileSelection;
    }

    public final int getPrimary() {
        return this.primary;
    }

    public final int getPrimaryDark() {
        return this.primaryDark;
    }

    public final int getSecondary() {
        return this.secondary;
    }

    public final boolean isDarkTheme() {
        return this.isDarkTheme;
    }

    /**
     * Kotlin default-argument constructor: each set bit of mask marks an omitted parameter, and
     * bit 16 is the fifth one, logo, which then becomes null; the marker is never read. For
     * example BrandingStyler passes mask 16, giving a branding without a logo.
     */
    public Branding(int primary, int primaryDark, int secondary, int accent, String str, int mobileSelection, int desktopNotificationNumber, int mobileNotificationDot, int mobileNotificationNumber, boolean z, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(primary, primaryDark, secondary, accent, (mask & 16) != 0 ? null : str, mobileSelection, desktopNotificationNumber, mobileNotificationDot, mobileNotificationNumber, z);
    }

    /**
     * Builds a new instance from the arguments alone; nothing is taken from this one, so
     * withDarkOverrides has to pass every value itself.
     */
    public final Branding copy(int primary, int primaryDark, int secondary, int accent, String str, int mobileSelection, int desktopNotificationNumber, int mobileNotificationDot, int mobileNotificationNumber, boolean z) {
        return new Branding(primary, primaryDark, secondary, accent, str, mobileSelection, desktopNotificationNumber, mobileNotificationDot, mobileNotificationNumber, z);
    }

    public final Branding withDarkOverrides(
            String pallet_nav,
            String pallet_background,
            String pallet_main_accent,
            String logo,
            String mobile_selection,
            String desktop_notification_number,
            String mobile_notification_dot,
            String mobile_notification_number,
            boolean isDarkMode,
            Branding darkOverrides) {

        // Fails before any copying if no dark branding is given, even in light mode where none of
        // its colours are used.
        Intrinsics.checkNotNullParameter(darkOverrides, "darkOverrides");

        // In dark mode every colour comes from darkOverrides and the server strings are ignored.
        // In light mode each colour is parsed from a server string, with a second argument from
        // this base or a constant; primary and primaryDark both read pallet_nav. The notification
        // colours chain two parses, e.g. desktopNotificationNumber tries its own string, then
        // pallet_background, then -1 (opaque white as an ARGB int); mobileSelection's constant is
        // -16777216, 0xFF000000. In both modes a null logo keeps this base's logo, and isDarkTheme
        // records the mode.
        return this.copy(
                isDarkMode ? darkOverrides.primary : ColorUtilsKt.parseColorOr(pallet_nav, this.primary),
                isDarkMode ? darkOverrides.primaryDark : ColorUtilsKt.parseColorOr(pallet_nav, this.primaryDark),
                isDarkMode ? darkOverrides.secondary : ColorUtilsKt.parseColorOr(pallet_background, this.secondary),
                isDarkMode ? darkOverrides.accent : ColorUtilsKt.parseColorOr(pallet_main_accent, this.accent),
                logo == null ? this.logo : logo,
                isDarkMode ? darkOverrides.mobileSelection : ColorUtilsKt.parseColorOr(mobile_selection, -16777216),
                isDarkMode ? darkOverrides.desktopNotificationNumber : ColorUtilsKt.parseColorOr(desktop_notification_number, ColorUtilsKt.parseColorOr(pallet_background, -1)),
                isDarkMode ? darkOverrides.mobileNotificationDot : ColorUtilsKt.parseColorOr(mobile_notification_dot, ColorUtilsKt.parseColorOr(pallet_main_accent, this.accent)),
                isDarkMode ? darkOverrides.mobileNotificationNumber : ColorUtilsKt.parseColorOr(mobile_notification_number, ColorUtilsKt.parseColorOr(pallet_background, -1)),
                isDarkMode
        );
    }

        @Override
    public boolean equals(Object other) {
        // Compares all ten fields in turn and stops at the first difference; logo goes through
        // Intrinsics.areEqual, so two null logos count as equal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Branding)) {
            return false;
        }
        Branding branding = (Branding) other;
        if (this.primary != branding.primary) {
            return false;
        }
        if (this.primaryDark != branding.primaryDark) {
            return false;
        }
        if (this.secondary != branding.secondary) {
            return false;
        }
        if (this.accent != branding.accent) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logo, branding.logo)) {
            return false;
        }
        if (this.mobileSelection != branding.mobileSelection) {
            return false;
        }
        if (this.desktopNotificationNumber != branding.desktopNotificationNumber) {
            return false;
        }
        if (this.mobileNotificationDot != branding.mobileNotificationDot) {
            return false;
        }
        if (this.mobileNotificationNumber != branding.mobileNotificationNumber) {
            return false;
        }
        if (this.isDarkTheme != branding.isDarkTheme) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals with the multiply-by-31 step, letting int
        // overflow wrap; a null logo adds 0 and isDarkTheme adds 1 or 0, so equal instances always
        // hash alike.
        int iHashCode = ((((((((this.primary * 31) + this.primaryDark) * 31) + this.secondary) * 31) + this.accent) * 31) + (this.logo == null ? 0 : this.logo.hashCode())) * 31;
        int i = this.mobileSelection;
        int i2 = this.desktopNotificationNumber;
        int i3 = this.mobileNotificationDot;
        int i4 = this.mobileNotificationNumber;
        boolean z = this.isDarkTheme;
        return (((((((((iHashCode + i) * 31) + i2) * 31) + i3) * 31) + i4) * 31) + (z ? 1 : 0));
    }

    @Override
    public String toString() {
        // Colours print as signed decimal ints, so any colour with full alpha shows as a negative
        // number.
        return "Branding(primary=" + this.primary + ", primaryDark=" + this.primaryDark + ", secondary=" + this.secondary + ", accent=" + this.accent + ", logo=" + this.logo + ", mobileSelection=" + this.mobileSelection + ", desktopNotificationNumber=" + this.desktopNotificationNumber + ", mobileNotificationDot=" + this.mobileNotificationDot + ", mobileNotificationNumber=" + this.mobileNotificationNumber + ", isDarkTheme=" + this.isDarkTheme + ")";
    }
}
