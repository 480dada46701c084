/*
 * Immutable value object holding the parameters of a navigation request toward a service's account
 * connector: a required service id, a flag for showing a primer, and an optional redirect path.
 * Equality, hash and text form all use the same three fields, so two actions built from the same
 * values compare equal and hash alike.
 */
package linkedaccounts;

import com.welleno.android.core.data.model.ui.base.NavigationAction;
import kotlin.jvm.internal.Intrinsics;

public final class LinkedAccountsConnectorAction implements NavigationAction {
    private final String serviceId;
    private final boolean showPrimer;
    private final String redirectPath;

    public LinkedAccountsConnectorAction(
            final String serviceId,
            final boolean showPrimer,
            final String redirectPath
    ) {
        // serviceId must be non-null, which lets hashCode call serviceId.hashCode() without a
        // guard; redirectPath may be null.
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        this.serviceId = serviceId;
        this.showPrimer = showPrimer;
        this.redirectPath = redirectPath;
    }

    public final String getRedirectPath() {
        return this.redirectPath;
    }

    public final String getServiceId() {
        return this.serviceId;
    }

    public final boolean getShowPrimer() {
        return this.showPrimer;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LinkedAccountsConnectorAction)) {
            return false;
        }
        final LinkedAccountsConnectorAction that = (LinkedAccountsConnectorAction)other;
        return Intrinsics.areEqual(this.serviceId, that.serviceId) &&
                this.showPrimer == that.showPrimer &&
                Intrinsics.areEqual(this.redirectPath, that.redirectPath);
    }

    /**
     * Combines the fields as (31 * h(serviceId) + primer) * 31 + h(redirectPath), with true
     * counted as 1 and a null path as 0; for example a serviceId hash of 5, showPrimer true and a
     * null path give (155 + 1) * 31 + 0 = 4836.
     */
    @Override
    public int hashCode() {
        int hash = this.serviceId.hashCode();
        hash *= 31;
        boolean showPrimer = this.showPrimer;
        int primerInt = showPrimer ? 1 : 0;
        final String redirectPath = this.redirectPath;
        return (hash + primerInt) * 31 + (redirectPath == null ? 0 : redirectPath.hashCode());
    }

    @Override
    public String toString() {
        return "LinkedAccountsConnectorAction(serviceId=" + this.serviceId + ", " +
                "showPrimer=" + this.showPrimer + ", redirectPath=" + this.redirectPath + ')';
    }
}
