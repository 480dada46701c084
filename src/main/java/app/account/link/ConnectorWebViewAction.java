/*
 * Holds the address and title of a connector page as an immutable value that can be passed as a
 * navigation action. Either field may be null, and two nulls compare equal in equals.
 */
package app.account.link;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectorWebViewAction implements NavigationAction {
    private final String uri;
    private final String title;

    public ConnectorWebViewAction(String uri, String title) {
        this.uri = uri;
        this.title = title;
    }

    /**
     * Default-argument constructor: bit 1 of mask replaces uri with null and bit 2 replaces title
     * with null. The marker is only there to give the constructor a distinct signature.
     */
    public ConnectorWebViewAction(
        String uri,
        String title,
        int mask,
        DefaultConstructorMarker constructorMarker) {
        this((mask & 1) != 0 ? null : uri, (mask & 2) != 0 ? null : title);
    }

    public ConnectorWebViewAction() {
        // Mask 3 sets both bits, so this constructor gives an action whose uri and title are both
        // null.
        this(null, null, 3, null);
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUri() {
        return this.uri;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;

        if (!(object instanceof ConnectorWebViewAction))
            return false;

        ConnectorWebViewAction other = (ConnectorWebViewAction) object;

        if (!Intrinsics.areEqual(this.uri, other.uri))
            return false;
        else {
            if (!Intrinsics.areEqual(this.title, other.title)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        String uri = this.uri;
        // A null field counts as 0. For example, with a null uri the hash is just the title's hash
        // code, and with a null title it is 31 times the uri's hash code.
        int hash = (uri != null ? uri.hashCode() : 0) * 31;
        String title = this.title;
        return hash + (title != null ? title.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ConnectorWebViewAction(uri=" + this.uri + ", title=" + this.title + ")";
    }
}
