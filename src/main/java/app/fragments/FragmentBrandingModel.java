package app.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.branding.BrandingStyler;
import app.util.ContextUtilsKt2;

import com.welleno.android.ui.base.BaseFragment;

import java.util.List;

import app.collections.l_2;

/**
 * Base for list models tied to a host fragment. attachFragment must run before getFragment,
 * getContext, getAppContext or getBrandingService.
 */
public abstract class FragmentBrandingModel<T extends List<?>> extends u2.c_2<T> {

  public String analyticsName;
  private Fragment fragment;
  public BrandingStyler brandingService;
  private String entityId = "";
  private String subtitle = "";

  public void attachFragment(BaseFragment fragment) {
    l_2.f(fragment, "fragment");
    this.fragment = fragment;
    // The branding service always comes from the attached fragment, replacing any earlier value.
    setBrandingService(fragment.getBrandingService());
  }

  public final void setBrandingService(BrandingStyler brandingService) {
    l_2.f(brandingService, "<set-?>");
    this.brandingService = brandingService;
  }

  public final void setAnalyticsName(String analyticsName) {
    l_2.f(analyticsName, "<set-?>");
    this.analyticsName = analyticsName;
  }

  public final void setEntityId(String id) {
    l_2.f(id, "id");
    this.entityId = id;
  }

  public final void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  /**
   * Reads through getFragment, so it also requires attachFragment first.
   */
  public final Context getContext() {
    return ContextUtilsKt2.requireContextSafe(getFragment());
  }

  public final BrandingStyler getBrandingService() {
    BrandingStyler styler = brandingService;
    if (styler != null) {
      return styler;
    }
    l_2.w("brandingService");
    return null;
  }

  public final Context getAppContext() {
    return ContextUtilsKt2.getApplicationContextSafe(getContext());
  }

  public final String getSubtitle2() {
    return subtitle;
  }

  public final String getEntityId() {
    return entityId;
  }

  public final Fragment getFragment() {
    Fragment fragment = this.fragment;
    if (fragment == null) {
      l_2.w("fragment");
      fragment = null;
    }

    return fragment;
  }
}
