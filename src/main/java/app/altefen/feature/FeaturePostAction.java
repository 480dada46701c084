/*
 * Immutable carrier that bundles a ShareBoxPostItem, a callback that takes an updated
 * ShareBoxPostItem, and three boolean display flags, passed around as a NavigationAction. The
 * constructor rejects a null item or callback, and the getters return the stored values. equals,
 * hashCode and toString each cover all five fields, so two actions match only when the item, the
 * callback and every flag match.
 */
package app.altefen.feature;

import kotlin.Unit;

import com.welleno.android.core.data.model.ui.base.NavigationAction;
import com.welleno.android.core.data.model.ui.feed.ShareBoxPostItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FeaturePostAction implements NavigationAction {
    private final boolean showBackButton;
    private final boolean showDoneButton;
    private final boolean showPreview;
    private final ShareBoxPostItem postItem;
    private final Function1<ShareBoxPostItem, Unit> updateCallback;

    public FeaturePostAction(ShareBoxPostItem postItem, Function1<? super ShareBoxPostItem, Unit> updateCallback, boolean showPreview, boolean showBackButton, boolean showDoneButton) {
        // Each check throws when its argument is null, so an instance never holds a null item or
        // callback; hashCode relies on this when it calls hashCode on both without a null test.
        Intrinsics.checkNotNullParameter(postItem, "postItem");
        Intrinsics.checkNotNullParameter(updateCallback, "updateCallback");
        this.postItem = postItem;
        // The cast narrows the wildcard type: a function that accepts any supertype of
        // ShareBoxPostItem accepts every ShareBoxPostItem.
        this.updateCallback = (Function1<ShareBoxPostItem, Unit>) updateCallback;
        this.showPreview = showPreview;
        this.showBackButton = showBackButton;
        this.showDoneButton = showDoneButton;
    }

    public final boolean getShowBackButton() {
        return this.showBackButton;
    }

    public final boolean getShowDoneButton() {
        return this.showDoneButton;
    }

    public final ShareBoxPostItem getPostItem() {
        return this.postItem;
    }

    public final boolean getShowPreview() {
        return this.showPreview;
    }

    public final Function1<ShareBoxPostItem, Unit> getUpdateCallback() {
        return this.updateCallback;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeaturePostAction)) {
            return false;
        }
        FeaturePostAction featurePostAction = (FeaturePostAction) obj;
        // Callbacks are compared with their own equals, so two actions built around the same item
        // but with separate callback objects are unequal unless that callback's equals says
        // otherwise.
        if (!Intrinsics.areEqual(this.postItem, featurePostAction.postItem) || !Intrinsics.areEqual(this.updateCallback, featurePostAction.updateCallback) || this.showPreview != featurePostAction.showPreview || this.showBackButton != featurePostAction.showBackButton || this.showDoneButton != featurePostAction.showDoneButton) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over the five fields, with true counted as 1 and false as 0. For
        // item hash 1, callback hash 2 and all flags true, this line gives ((1*31+2)*31+1)*31 =
        // 31744, and the method returns (31744+1)*31+1 = 984096.
        int result = ((((this.postItem.hashCode() * 31) + this.updateCallback.hashCode()) * 31) + (this.showPreview ? 1 : 0)) * 31;
        boolean showBackButton = this.showBackButton;
        int doneValue = 1;
        int resultWithBack = (result + (showBackButton ? 1 : 0)) * 31;
        boolean showDoneButton = this.showDoneButton;
        if (!showDoneButton) {
            doneValue = 0;
        }
        return resultWithBack + doneValue;
    }

    @Override
    public String toString() {
        ShareBoxPostItem shareBoxPostItem = this.postItem;
        Function1<ShareBoxPostItem, Unit> callback = this.updateCallback;
        boolean showPreview = this.showPreview;
        boolean showBackButton = this.showBackButton;
        return "FeaturePostAction(postItem=" + shareBoxPostItem + ", updateCallback=" + ((Object) callback) + ", showPreview=" + showPreview + ", showBackButton=" + showBackButton + ", showDoneButton=" + this.showDoneButton + ")";
    }
}
