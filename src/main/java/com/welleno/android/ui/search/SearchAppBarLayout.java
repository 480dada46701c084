/*
 * Custom app bar that inflates its own layout and applies branding colours. The container and
 * search view background get the primary colour, and the back button, search text, hint and close
 * icon get the secondary colour.
 */
package com.welleno.android.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;

import app.branding.BrandingStyler;

import com.google.android.material.R;

import app.binding.SearchAppBarBinding;

final public class SearchAppBarLayout extends SearchAppBarBase {

    /**
     * Read in the constructor right after super, so it must already be set by injection in
     * SearchAppBarBase.
     */
    public BrandingStyler brandingService;

    private final SearchAppBarBinding binding;

    public SearchAppBarLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attach set to true, so the layout's views become children of this
        // AppBarLayout.
        SearchAppBarBinding binding = SearchAppBarBinding.inflate(LayoutInflater.from(getContext()), this, true);
        this.binding = binding;

        getBrandingService().tintBackground(binding.container, getBrandingService().getPrimaryColor());
        getBrandingService().tintImage(getBackButton(), getBrandingService().getSecondaryColor());
        getBrandingService().tintBackground(getSearchView(), getBrandingService().getPrimaryColor());

        applyBranding();
        applyBranding();
    }

    /**
     * Looks up the SearchView's inner text field and close button by their library ids, because
     * the SearchView offers no setters for these colours.
     */
    private void applyBranding() {
        SearchView.SearchAutoComplete searchText = getSearchView().findViewById(R.id.search_src_text);
        searchText.setTextColor(getBrandingService().getSecondaryColor());
        searchText.setHintTextColor(getBrandingService().getSecondaryColor());

        AppCompatImageView searchCloseIcon = getSearchView().findViewById(R.id.search_close_btn);
        getBrandingService().tintImage(searchCloseIcon, getBrandingService().getSecondaryColor());
    }

    public void setBrandingService(BrandingStyler brandingService) {
        this.brandingService = brandingService;
    }

    public AppCompatImageButton getBackButton() {
        return binding.searchBackButton;
    }

    public BrandingStyler getBrandingService() {
        return brandingService;
    }

    public SearchView getSearchView() {
        return binding.search;
    }
}
