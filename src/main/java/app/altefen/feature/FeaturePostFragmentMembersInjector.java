/*
 * Static setters that write ready-made presenters straight into the public fields of a
 * FeaturePostFragment.
 */
package app.altefen.feature;

import app.attachments.ShareBoxPresenter;

import com.welleno.android.ui.feed.altefen.settings.feature.FeaturePostFragment;

public final class FeaturePostFragmentMembersInjector {
    public static void injectPresenter(FeaturePostFragment featurePostFragment, FeaturePostPreviewPresenter featurePostPreviewPresenter) {
        featurePostFragment.feedEventPreviewPresenter = featurePostPreviewPresenter;
    }

    /**
     * Writes the ShareBoxPresenter into the shareBoxPresenter field, replacing any earlier value.
     */
    public static void injectSettings(FeaturePostFragment featurePostFragment, ShareBoxPresenter shareBoxPresenter) {
        featurePostFragment.shareBoxPresenter = shareBoxPresenter;
    }
}
