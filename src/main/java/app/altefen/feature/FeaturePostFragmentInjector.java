/*
 * Declares the single injection method the fragment's component must supply.
 */
package app.altefen.feature;

import com.welleno.android.ui.feed.altefen.settings.feature.FeaturePostFragment;

public interface FeaturePostFragmentInjector {
    void inject(FeaturePostFragment featurePostFragment);
}
