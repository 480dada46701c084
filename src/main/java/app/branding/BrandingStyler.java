/*
 * Turns the server brand settings held by SyncManager into the app's current Branding and applies
 * its colours to Android and Material views. The constructor reads light and dark colour sets from
 * resources and builds current for the present night mode; refreshBranding rebuilds it. Every
 * style and tint call reads current at that moment, so views styled before a refresh keep their
 * old colours until styled again. The explicit-colour methods do the view work, the static bridges
 * fill omitted colours from current by mask bits and then call them, and the getters expose
 * current's colours.
 */
package app.branding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.welleno.android.core.ui.tab.FeedTabView;
import com.welleno.android.core.ui.tab.TabItemView;

import kotlin.jvm.internal.Intrinsics;
import app.editor.spans.ProgressBarExtensionsKt;
import app.sync.SyncManager;
import app.tint.ResourcesKt;
import app.util.AndroidVersionKt;
import app.util.ColorAdjuster;
import app.util.ContextUtilsKt;

import kotlin.Pair;

import ui.status.ColorResIds;
import ui.status.IconResIds;

public final class BrandingStyler {
    private final Context context;
    private final SyncManager dataManager;
    /**
     * The only mutable field: replaced whole by buildBranding and never edited, so a caller
     * holding an earlier Branding from getBranding keeps its old values.
     */
    private Branding current;
    /**
     * Base for every build: in light mode the server strings are parsed against these resource
     * colours.
     */
    private final Branding lightBranding;
    /**
     * Source of every colour in dark mode, whatever the server sends.
     */
    private final Branding darkBranding;

    public BrandingStyler(final Context context, final SyncManager dataManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.context = context;
        this.dataManager = dataManager;
        // Mask 16 selects the default-argument constructor with a null logo, so the server logo,
        // when present, is the only logo a build can carry. Primary and primaryDark share one
        // resource here.
        this.lightBranding = new Branding(
                ContextCompat.getColor(context, ColorResIds.lightPrimary),
                ContextCompat.getColor(context, ColorResIds.lightPrimary),
                ContextCompat.getColor(context, ColorResIds.lightSecondary),
                ContextCompat.getColor(context, ColorResIds.lightAccent),
                null,
                ContextCompat.getColor(context, ColorResIds.lightSelection),
                ContextCompat.getColor(context, ColorResIds.lightSecondary),
                ContextCompat.getColor(context, ColorResIds.lightAccent),
                ContextCompat.getColor(context, ColorResIds.lightSecondary),
                false,
                16,
                null
        );
        // In the dark set mobileSelection uses the dark accent, and both notification numbers use
        // the dark secondary.
        this.darkBranding = new Branding(
                ContextCompat.getColor(context, ColorResIds.darkPrimary),
                ContextCompat.getColor(context, ColorResIds.darkPrimary),
                ContextCompat.getColor(context, ColorResIds.darkSecondary),
                ContextCompat.getColor(context, ColorResIds.darkAccent),
                null,
                ContextCompat.getColor(context, ColorResIds.darkAccent),
                ContextCompat.getColor(context, ColorResIds.darkSecondary),
                ContextCompat.getColor(context, ColorResIds.darkAccent),
                ContextCompat.getColor(context, ColorResIds.darkSecondary),
                true,
                16,
                null
        );
        // Builds the first branding for the context's night mode, reading dataManager at once, so
        // its brand values must already be readable when the styler is created.
        this.current = buildBranding(ContextUtilsKt.isNightMode(context));
    }

    /**
     * Reads every brand value from dataManager afresh on each call, so a refresh also picks up
     * server changes; the result is a new Branding and lightBranding and darkBranding stay as they
     * are.
     */
    private final Branding buildBranding(boolean isDark) {
          return this.lightBranding.withDarkOverrides(
                dataManager.getBrandColorPrimary(),
                dataManager.getBrandColorSecondary(),
                dataManager.getBrandColorAccent(),
                dataManager.getBrandImageLogo(),
                dataManager.getBrandMobileSelection(),
                dataManager.getBrandDesktopNotificationNumber(),
                dataManager.getBrandMobileNotificationDot(),
                dataManager.getBrandMobileNotificationNumber(),
                isDark,
                this.darkBranding
                );
    }

    public final Pair<Integer, Integer> getDimensions() {
        // Comes straight from dataManager, independent of the current branding and night mode.
        return new Pair<>(dataManager.getBrandHeroCenterX(), dataManager.getBrandHeroCenterY());
    }

    public final int getScaledValue() {
         Resources res = this.context.getResources();
          Intrinsics.checkNotNullExpressionValue(res, "context.resources");
         // Reads a float from resources and hands it with the mobile selection colour to
         // ColorAdjuster.withAlpha, so the result follows current and changes after
         // refreshBranding.
         float x =  ResourcesKt.getFloatResource(res, IconResIds.iconResId);
          return ColorAdjuster.withAlpha(getMobileSelectionColor(), x);
    }

     public final int getSelectedColor() {
         // In dark mode this reads the dark accent resource directly, the same value darkBranding
         // gives current's accent; in light mode it returns the branded dark primary.
         if (this.current.isDarkTheme()) {
             return ContextCompat.getColor(this.context, ColorResIds.darkAccent);
         }
          return this.current.getPrimaryDark();
    }

    public final void tintMenuItem(  MenuItem menuItem,   int color) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
         // String.valueOf turns the title into plain text, so a null title becomes the text "null"
         // and any spans it had are dropped before the new span covers its whole length.
         SpannableString s = new SpannableString(String.valueOf(menuItem.getTitle()));
        s.setSpan(new ForegroundColorSpan(color), 0, s.length(), 0);
        menuItem.setTitle(s);
    }

    public final void tintBackground(  View view,   int color) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setBackgroundColor(color);
    }

    public final void tintProgress(ProgressBar view,   int color) {
        Intrinsics.checkNotNullParameter(view, "view");
         ProgressBarExtensionsKt.tintProgressBar(view, color);
    }

    public final void tintText(  TextView view,   int color) {
        Intrinsics.checkNotNullParameter(view, "view");
         // Android picks the first state set a view matches; the negated entry matches views
         // lacking that state and shows the colour at alpha 77 of 255, about 30%, e.g. 0xFF2196F3
         // becomes 0x4D2196F3, and other views get the colour as given.
         int[][] states = {new int[]{-16842910}, new int[]{16842910}};
         int[] iArr = {ColorUtils.setAlphaComponent(color, 77), color};
        view.setTextColor(new ColorStateList(states, iArr));
    }

    public final void styleToolbar(Toolbar view, int background, int foreground) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setBackgroundColor(background);
        view.setTitleTextColor(foreground);
        view.setSubtitleTextColor(foreground);
         // Only the navigation icon is recoloured, with SRC_IN so its shape stays and it fills
         // with the foreground; a toolbar without one is left as is, and menu icons are not
         // touched.
         Drawable navigationDrawable = view.getNavigationIcon();
        if (navigationDrawable != null) {
            navigationDrawable.setColorFilter(foreground, PorterDuff.Mode.SRC_IN);
        }
    }

    public final void styleSwipeRefresh(SwipeRefreshLayout view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // With a single colour passed, the refresh spinner shows the accent throughout.
        view.setColorSchemeColors(this.current.getAccent());
    }

    public final void styleCollapsingToolbar(   CollapsingToolbarLayout view,   int background,   int foreground) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Both scrims take the background so the collapsed bar and the status bar area match; the
        // expanded title gets a one-colour state list.
        view.setContentScrimColor(background);
        view.setStatusBarScrimColor(background);
        view.setCollapsedTitleTextColor(foreground);
        view.setExpandedTitleTextColor(ColorStateList.valueOf(foreground));
    }

    public final void styleBadge(BadgeDrawable badgeDrawable) {
        Intrinsics.checkNotNullParameter(badgeDrawable, "view");
        // Fill and count colours come from current at call time, so a badge styled before
        // refreshBranding keeps the old ones.
        badgeDrawable.setBackgroundColor(this.current.getMobileNotificationDot());
        badgeDrawable.setBadgeTextColor(this.current.getMobileNotificationNumber());
    }

    public final void styleBottomNavigation(   BottomNavigationView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // One state list serves icons and labels: items lacking the state get the
        // navItemUnselected resource colour, which is not branded, and items having it get the
        // mobile selection colour.
        int[][] unselectedHorizontal = {new int[]{-16842912}, new int[]{16842912}};
         int[] iArr = {ContextCompat.getColor(view.getContext(), ColorResIds.navItemUnselected), this.current.getMobileSelection()};
        ColorStateList list = new ColorStateList(unselectedHorizontal, iArr);
        view.setItemIconTintList(list);
        view.setItemTextColor(list);
    }

    public final void styleButton(   MaterialButton view) {
        Intrinsics.checkNotNullParameter(view, "view");
         int[] enabledStates = {16842910};
         int[] iArr = new int[0];
         // Order matters, since the first matching set wins: a view in all three states gets the
         // secondary colour, one in the first and third but not the middle gets it at alpha 153
         // (60%), any other view in the third state gets it in full, and the empty set catches
         // every remaining view at alpha 97 (about 38%).
         int[][] states = {new int[]{16842911, 16842912, 16842910}, new int[]{16842911, -16842912, 16842910}, enabledStates, iArr};
         int[] iArr2 = {this.current.getSecondary(), ColorUtils.setAlphaComponent(this.current.getSecondary(), 153), this.current.getSecondary(), ColorUtils.setAlphaComponent(this.current.getSecondary(), 97)};
        view.setTextColor(new ColorStateList(states, iArr2));
    }

    /**
     * Like styleButton(MaterialButton), with the given text colour in place of the secondary
     * colour (same alphas per state).
     */
    public final void styleButton(MaterialButton view, int color) {
        Intrinsics.checkNotNullParameter(view, "view");
        int[][] states = {new int[]{16842911, 16842912, 16842910}, new int[]{16842911, -16842912, 16842910}, new int[]{16842910}, new int[0]};
        int[] colors = {color, ColorUtils.setAlphaComponent(color, 153), color, ColorUtils.setAlphaComponent(color, 97)};
        view.setTextColor(new ColorStateList(states, colors));
    }

    public final void styleExtendedFab(   ExtendedFloatingActionButton view,   int background,   int foreground) {
        Intrinsics.checkNotNullParameter(view, "view");
         int[][] states = {new int[]{-16842910}, new int[]{16842910}};
         // The negated state gets the background blended 30% toward -1, opaque white, so it looks
         // faded; a black background, for example, becomes a grey with channels of about 76 of
         // 255.
         int[] iArr = {ColorUtils.blendARGB(background, -1, 0.3f), background};
         Drawable icon = view.getIcon();
        // A button without an icon only gets its background and text styled.
        if (icon != null) {
            icon.setColorFilter(foreground, PorterDuff.Mode.SRC_IN);
        }
        view.setBackgroundTintList(new ColorStateList(states, iArr));
        view.setTextColor(foreground);
    }

    public final void styleFab(   FloatingActionButton view,   int background,   int foreground) {
        Intrinsics.checkNotNullParameter(view, "view");
         int[][] states = {new int[]{-16842910}, new int[]{16842910}};
         // Same faded-background state list as styleExtendedFab; the foreground recolours the
         // drawable in place, and there is no text colour to set.
         int[] iArr = {ColorUtils.blendARGB(background, -1, 0.3f), background};
         Drawable drawable = view.getDrawable();
        drawable.setColorFilter(foreground, PorterDuff.Mode.SRC_IN);
        view.setBackgroundTintList(new ColorStateList(states, iArr));
    }

    public final void styleTabLayout(   TabLayout view,   int background,   int indicator,   int text) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setBackgroundColor(background);
        view.setSelectedTabIndicatorColor(indicator);
        // setTabTextColors takes the normal colour first and the selected one second; mask 2 makes
        // the Kotlin default bridge use darken's own default amount instead of the 0.0f passed.
        view.setTabTextColors(ColorAdjuster.darken$default(text, 0.0f, 2, null), text);
    }

    public final void styleFeedTab(  FeedTabView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Primary and secondary go to the text and background setters in opposite orders.
        view.setTextColors(this.current.getPrimary(), this.current.getSecondary());
        view.setBackgroundTints(this.current.getSecondary(), this.current.getPrimary());
    }

    public final void styleTabItem(   TabItemView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Below this version check nothing is styled, so on older systems the tab item keeps its
        // layout colours.
        if (AndroidVersionKt.isAtLeastLollipop()) {
            view.getUnreadDot().setBackgroundTintList(ColorStateList.valueOf(this.current.getAccent()));
            view.getUnreadDot().setTextColor(this.current.getDesktopNotificationNumber());
            view.setTextColors(ColorAdjuster.darken$default(this.current.getSecondary(), 0.0f, 2, null), this.current.getSecondary());
        }
    }

    public final void styleTabs(  TabLayout view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Dark primary background, accent indicator and secondary text, all from current.
        styleTabLayout(view, this.current.getPrimaryDark(), this.current.getAccent(), this.current.getSecondary());
    }

    public final void tintDrawable(  Drawable drawable,   int color) {
        Intrinsics.checkNotNullParameter(drawable, "view");
        // The filter is set on the drawable itself, so every other user of the same drawable
        // instance sees the colour too.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Kotlin default bridges: bit 2 of mask marks the colour, the second parameter, as omitted and
     * fills it from current at call time; marker is never read. Text defaults to secondary.
     */
    public static final void tintTextDefault(BrandingStyler $this, TextView textView, int color, int mask, Object marker) {
        if ((mask & 2) != 0) {
            color = $this.current.getSecondary();
        }
        $this.tintText(textView, color);
    }

    public static final void tintDrawableDefault(BrandingStyler $this, Drawable drawable, int color, int mask, Object marker) {
        if ((mask & 2) != 0) {
            color = $this.current.getSecondary();
        }
        $this.tintDrawable(drawable, color);
    }

    /**
     * Progress defaults to the accent here, while styleProgressBar$default defaults to secondary.
     */
    public static final void tintProgressDefault(BrandingStyler $this, ProgressBar progressBar, int color, int mask, Object marker) {
        if ((mask & 2) != 0) {
            color = $this.current.getAccent();
        }
        $this.tintProgress(progressBar, color);
    }

     /**
      * Background defaults to the dark primary.
      */
     public static final void tintBackgroundDefault( BrandingStyler $this,  View view,  int color, int mask, Object marker) {
        int i = mask & 2;
        if (i != 0) {
            color = $this.current.getPrimaryDark();
        }
         $this.tintBackground(view, color);
    }

     public static final void tintMenuItemDefault( BrandingStyler $this,  MenuItem menuItem,  int color, int mask, Object marker) {
        if ((mask & 2) != 0) {
            // getSecondaryColor reads the same current secondary the other bridges use.
            color = $this.getSecondaryColor();
        }
         $this.tintMenuItem(menuItem, color);
    }

    public static void styleFabDefault(  BrandingStyler $this,  FloatingActionButton view,  int background, int foreground, int mask, Object marker) {
        // Bit 2 fills the background and bit 4 the foreground, so mask 6 takes both from current:
        // notification dot colour behind, notification number colour on the icon.
        int i = mask & 2;
        if (i != 0) {
            background = $this.current.getMobileNotificationDot();
        }
         int i2 = mask & 4;
        if (i2 != 0) {
            foreground = $this.current.getMobileNotificationNumber();
        }
         $this.styleFab(view, background, foreground);
    }

    public static void styleExtendedFabDefault(  BrandingStyler $this,   ExtendedFloatingActionButton view,  int background,  int foreground, int mask, Object marker) {
        int i = mask & 2;
        if (i != 0) {
            background = $this.current.getMobileNotificationDot();
        }
         int i2 = mask & 4;
        if (i2 != 0) {
            foreground = $this.current.getMobileNotificationNumber();
        }
         $this.styleExtendedFab(view, background, foreground);
    }

    public static void styleCollapsingToolbarDefault(  BrandingStyler $this,   CollapsingToolbarLayout view,  int background, int foreground, int mask, Object marker) {
        // Defaults are the dark primary behind secondary text.
        int i = mask & 2;
        if (i != 0) {
            background = $this.current.getPrimaryDark();
        }
         int i2 = mask & 4;
        if (i2 != 0) {
            foreground = $this.current.getSecondary();
        }
         $this.styleCollapsingToolbar(view, background, foreground);
    }

    public static void styleToolbarDefault(  BrandingStyler $this,  Toolbar view,  int background, int foreground, int mask, Object marker) {
        // Background defaults to the dark primary, whereas styleToolbar$default and the one- and
        // two-argument styleToolbar overloads default to primary.
        int i = mask & 2;
        if (i != 0) {
            background = $this.current.getPrimaryDark();
        }
         int i2 = mask & 4;
        if (i2 != 0) {
            foreground = $this.current.getSecondary();
        }
         $this.styleToolbar(view, background, foreground);
    }

    public final void tintImageView(  ImageView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Image views default to the secondary colour.
        tintImage(view, this.current.getSecondary());
    }

     /**
      * One less the hero image opacity: for example, an opacity of 0.25 gives 0.75.
      */
     public final float getInvertedFactor() {
          return 1 - this.dataManager.getBrandHeroOpacity();
    }

     public final int getAccentColor() {
          return this.current.getAccent();
    }

     public final int getMobileSelectionColor() {
          return this.current.getMobileSelection();
    }

     public final String getLogo() {
          return this.current.getLogo();
    }

     public final int getFallbackColor() {
          // Always the dark accent resource, whatever the mode or server branding.
          return ContextCompat.getColor(this.context, ColorResIds.darkAccent);
    }

     public final int getMobileNotificationDotColor() {
          return this.current.getMobileNotificationDot();
    }

     public final int getMobileNotificationNumberColor() {
          return this.current.getMobileNotificationNumber();
    }

     public final int getPrimaryColor() {
          return this.current.getPrimary();
    }

     public final int getPrimaryDarkColor() {
          return this.current.getPrimaryDark();
    }

     /** The colour of branded icons in list items: the primary colour. */
     public final int getIconTint() {
          return getPrimaryColor();
    }

     public final int getSecondaryColor() {
          return this.current.getSecondary();
    }

     public final boolean isLightColor(  int color) {
          // Luminance runs from 0 to 1 and the cut at 0.5 is exclusive: white gives 1.0 and counts
          // as light, black gives 0.0, and a colour at exactly 0.5 counts as dark.
          double luminance = ColorUtils.calculateLuminance(color);
          return luminance > 0.5d;
    }

    public final void refreshBranding(boolean newNightMode) {
          // Nothing already styled is repainted, so callers must restyle their views after this to
          // show the new colours.
          this.current = buildBranding(newNightMode);
    }

    public final void tintImage(  ImageView view,   int color) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The filter is applied through the ImageView itself rather than on a drawable.
        view.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    // ---- The forms the callers use: Kotlin default arguments (background primary, foreground
    // secondary) and their static bridges, and other names of the members above.

    /** The branding in use now. */
    public final Branding getBranding() {
        return this.current;
    }

    /** The status bar colour when no screen has set one: the dark primary colour. */
    public final int getDefaultStatusBarColor() {
        return getPrimaryDarkColor();
    }

    public final void styleToolbar(Toolbar view) {
        // No-argument form: primary behind secondary.
        styleToolbar(view, getPrimaryColor(), getSecondaryColor());
    }

    public final void styleToolbar(Toolbar view, int background) {
        styleToolbar(view, background, getSecondaryColor());
    }

    public static void styleToolbar$default(BrandingStyler styler, Toolbar view, int background, int foreground, int mask, Object marker) {
        // Bit 2 fills the background with primary and bit 4 the foreground with secondary; the two
        // static names below forward here unchanged.
        styler.styleToolbar(view, (mask & 2) != 0 ? styler.getPrimaryColor() : background, (mask & 4) != 0 ? styler.getSecondaryColor() : foreground);
    }

    public static void styleToolbarDefaults$default(BrandingStyler styler, Toolbar view, int background, int foreground, int mask, Object marker) {
        styleToolbar$default(styler, view, background, foreground, mask, marker);
    }

    public static void styleToolbarWithDefaults(BrandingStyler styler, Toolbar view, int background, int foreground, int mask, Object marker) {
        styleToolbar$default(styler, view, background, foreground, mask, marker);
    }

    /** Gives the app bar the background colour, the primary colour by default. */
    public final void styleAppBar(AppBarLayout view, int background) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setBackgroundColor(background);
    }

    public final void styleAppBarLayout(AppBarLayout view) {
        styleAppBar(view, getPrimaryColor());
    }

    public static void styleAppBar$default(BrandingStyler styler, AppBarLayout view, int background, int mask, Object marker) {
        // Bit 2 fills the background with primary; applyAppBarStyle and
        // styleAppBarWithDefaults$default forward here unchanged.
        styler.styleAppBar(view, (mask & 2) != 0 ? styler.getPrimaryColor() : background);
    }

    public static void applyAppBarStyle(BrandingStyler styler, AppBarLayout view, int background, int mask, Object marker) {
        styleAppBar$default(styler, view, background, mask, marker);
    }

    public static void styleAppBarWithDefaults$default(BrandingStyler styler, AppBarLayout view, int background, int mask, Object marker) {
        styleAppBar$default(styler, view, background, mask, marker);
    }

    /** Tints the progress bar, with the secondary colour by default. */
    public final void styleProgressBar(ProgressBar view, int color) {
        tintProgress(view, color);
    }

    public static void styleProgressBar$default(BrandingStyler styler, ProgressBar view, int color, int mask, Object marker) {
        // Bit 2 fills the colour with secondary.
        styler.styleProgressBar(view, (mask & 2) != 0 ? styler.getSecondaryColor() : color);
    }

    public final void setProgressTint(ProgressBar view, int color) {
        // setProgressTint and tintProgressBar forward to tintProgress with no default colour.
        tintProgress(view, color);
    }

    public final void tintProgressBar(ProgressBar view, int color) {
        tintProgress(view, color);
    }

    public final void tintIcon(ImageView view, int color) {
        // Plain forward to tintImage.
        tintImage(view, color);
    }
}
