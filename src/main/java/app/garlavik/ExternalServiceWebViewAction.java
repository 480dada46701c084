/*
 * Immutable navigation action describing an external web page: a uri and title, an optional
 * PreviewAction, and tracking properties. equals, hashCode and toString all cover all four fields,
 * so two actions built from equal values compare equal and hash alike.
 * ExternalServiceWebViewFragment's factory reads uri, title and the preview action from it.
 */
package app.garlavik;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

import java.util.Map;

import app.preview.PreviewAction;
import kotlin.jvm.internal.Intrinsics;

public final class ExternalServiceWebViewAction implements NavigationAction {
    private final String uri;
    private final String title;
    private final PreviewAction previewAction;
    /**
     * Only this field is null-checked in the constructor, so hashCode can call
     * trackingProps.hashCode without a guard.
     */
    private final Map<String, Object> trackingProps;

    public ExternalServiceWebViewAction(String uri, String title, PreviewAction previewAction, Map<String, ? extends Object> trackingProps) {
        Intrinsics.checkNotNullParameter(trackingProps, "trackingProps");
        this.uri = uri;
        this.title = title;
        this.previewAction = previewAction;
        // The unchecked cast only widens the declared value type. The caller's map is stored as
        // given.
        this.trackingProps = (Map<String, Object>) trackingProps;
    }

    public final PreviewAction getPreviewAction() {
        return this.previewAction;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUri() {
        return this.uri;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExternalServiceWebViewAction)) {
            return false;
        }
        ExternalServiceWebViewAction externalServiceWebViewAction = (ExternalServiceWebViewAction) obj;
        // areEqual treats two nulls as equal, so actions with a missing uri or title can still
        // compare equal.
        if (!Intrinsics.areEqual(this.uri, externalServiceWebViewAction.uri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, externalServiceWebViewAction.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.previewAction, externalServiceWebViewAction.previewAction)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trackingProps, externalServiceWebViewAction.trackingProps)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Null fields add 0, and each step multiplies by 31 before adding the next field. For
        // example, with uri, title and previewAction all null and an empty trackingProps map (hash
        // 0), ((0·31 + 0)·31 + 0)·31 + 0 gives 0.
        int hashCode = (this.uri == null ? 0 : this.uri.hashCode()) * 31;
        String str = this.title;
        int hashCode2 = str == null ? 0 : str.hashCode();
        int i = (hashCode + hashCode2) * 31;
        PreviewAction previewAction = this.previewAction;
        return (i + (previewAction != null ? previewAction.hashCode() : 0)) * 31 + this.trackingProps.hashCode();
    }

    @Override
    public String toString() {
        return "ExternalServiceWebViewAction(uri=" + this.uri + ", title=" + this.title + ", previewAction=" + this.previewAction + ", trackingProps=" + this.trackingProps + ")";
    }
}
