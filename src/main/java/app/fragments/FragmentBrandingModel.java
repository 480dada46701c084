/*
 * Adapter delegate base that gives row delegates the fragment hosting them, its branding, and
 * per-screen strings: an entity id, a subtitle and an analytics name. attachFragment must run
 * before anything reads the context, the fragment or the branding; until then getFragment and
 * getBrandingService throw an uninitialized-property exception. getDisposables builds a Style that
 * turns the context and branding into the colours and pixel sizes message rows draw with.
 */
package app.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.branding.BrandingStyler;
import app.util.ContextUtilsKt2;

import com.welleno.android.ui.base.BaseFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

public abstract class FragmentBrandingModel<T extends List<?>> extends AdapterDelegate<T> {

  /**
   * Public and with no default, so it is null until setAnalyticsName or a direct write sets it.
   */
  public String analyticsName;
  private Fragment fragment;
  public BrandingStyler brandingService;
  /**
   * Both start empty rather than null. entityId can only be set to non-null values, while subtitle
   * can be set to null because its setter has no check.
   */
  private String entityId = "";
  private String subtitle = "";

  /**
   * Copies the fragment's branding service reference into this delegate. getFragment, getContext
   * and getBrandingService all depend on this call having run.
   */
  public void attachFragment(BaseFragment fragment) {
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    this.fragment = fragment;
    setBrandingService(fragment.getBrandingService());
  }

  public final void setBrandingService(BrandingStyler brandingService) {
    Intrinsics.checkNotNullParameter(brandingService, "<set-?>");
    this.brandingService = brandingService;
  }

  public final void setAnalyticsName(String analyticsName) {
    Intrinsics.checkNotNullParameter(analyticsName, "<set-?>");
    this.analyticsName = analyticsName;
  }

  public final void setEntityId(String id) {
    Intrinsics.checkNotNullParameter(id, "id");
    this.entityId = id;
  }

  public final void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  /**
   * Goes through getFragment, so calling it before attachFragment throws.
   */
  public final Context getContext() {
    return ContextUtilsKt2.requireContextSafe(getFragment());
  }

  public final BrandingStyler getBrandingService() {
    BrandingStyler styler = brandingService;
    if (styler != null) {
      return styler;
    }
    // When the field is unset this never returns normally; the null return after the throw is not
    // reached.
    Intrinsics.throwUninitializedPropertyAccessException("brandingService");
    return null;
  }

  /** The branding service under the name the message binders read it by. */
  public final BrandingStyler getBrandingStyler() {
    return getBrandingService();
  }

  public final String getSubtitle() {
    return subtitle;
  }

  /**
   * Needs an attached fragment as well, since it starts from getContext.
   */
  public final Context getAppContext() {
    return ContextUtilsKt2.getApplicationContextSafe(getContext());
  }

  /**
   * Reads the same field as getSubtitle, so the two always agree.
   */
  public final String getSubtitle2() {
    return subtitle;
  }

  public final String getEntityId() {
    return entityId;
  }

  public final Fragment getFragment() {
    Fragment fragment = this.fragment;
    if (fragment == null) {
      Intrinsics.throwUninitializedPropertyAccessException("fragment");
      fragment = null;
    }

    return fragment;
  }

  /**
   * The colours and sizes the message rows draw with, from the attached fragment's branding.
   */
  public final Style getDisposables() {
    // A new Style is built on each call, and getContext runs here, so the fragment must be
    // attached even when the caller only wants a colour.
    return new Style(getContext(), getBrandingService());
  }

  /**
   * Colours and sizes of message rows: initials avatars (text, background, size) and links.
   */
  public static final class Style {
    /**
     * Both are read again on every getter call rather than copied into values up front.
     */
    private final Context context;
    private final BrandingStyler branding;

    public Style(Context context, BrandingStyler branding) {
      this.context = context;
      this.branding = branding;
    }

    /** The size in pixels of an initials avatar. */
    public final int textSize() {
      // getDimensionPixelSize converts the dimension to whole pixels for the current density, so
      // the result can go straight to pixel-based APIs.
      return context.getResources().getDimensionPixelSize(com.welleno.android.calderstewart.R.dimen.standard_avatar_size);
    }

    public final int fallbackColor() {
      return branding.getFallbackColor();
    }

    /**
     * The colour a message's mentions are drawn in: the value every caller of
     * getSpannableWithMentions passes first (the branding's fallback colour).
     */
    public final int getUserId() {
      return branding.getFallbackColor();
    }

    /**
     * Initials text uses a fixed white from resources rather than the branding, while its
     * background is the branding fallback colour.
     */
    public final int getTextColor() {
      return androidx.core.content.ContextCompat.getColor(context, com.welleno.android.calderstewart.R.color.white);
    }

    public final int getBackgroundColor() {
      return branding.getFallbackColor();
    }

    /**
     * Links use the branding primary colour; every other colour here comes from the fallback
     * colour or resources.
     */
    public final int getLinkColor() {
      return branding.getPrimaryColor();
    }
  }
}
