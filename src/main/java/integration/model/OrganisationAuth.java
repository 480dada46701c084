/*
 * Domain model of an organisation's sign-in configuration for a service, nine nullable fields
 * apart from id. Companion.fromResource copies each resource getter into the full constructor
 * unchanged, so no masked defaults apply on that path. The mask constructor and the no-argument
 * constructor supply null defaults for every field except id. equals, hashCode and toString each
 * walk all nine fields in declaration order, so changing the field list means updating all three
 * together.
 */
package integration.model;

import com.welleno.android.core.data.model.remote.integration.OrganisationAuthResource;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * An organisation authorisation.
 */
public final class OrganisationAuth {

    /**
     * A companion object for converting {@code OrganisationAuth} resource to {@code OrganisationAuth}
     * entity.
     */
    public static final Companion Companion = new Companion(null);

    private String id;
    private String organisationId;
    private String serviceId;
    private String clientId;
    private String clientSecret;
    private String instanceUrl;
    private String accountType;
    /**
     * Three states: true, false or null, and null never equals false in equals.
     */
    private Boolean enabled;
    private String defaultScope;

    /**
     * Companion object for converting an {@code OrganisationAuth} resource object to an
     * {@code OrganisationAuth} entity.
     */
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * One-to-one copy through the full constructor; any null from the resource stays null, and
         * arguments follow the constructor's order exactly, which matters because most of them are
         * Strings and a swap would still compile.
         */
        public final OrganisationAuth fromResource(OrganisationAuthResource organisationAuthResource) {
            return new OrganisationAuth(
                    organisationAuthResource.getId(),
                    organisationAuthResource.getOrganisationId(),
                    organisationAuthResource.getServiceId(),
                    organisationAuthResource.getClientId(),
                    organisationAuthResource.getClientSecret(),
                    organisationAuthResource.getInstanceUrl(),
                    organisationAuthResource.getAccountType(),
                    organisationAuthResource.getEnabled(),
                    organisationAuthResource.getDefaultScope());
        }
    }

    public OrganisationAuth(String id,
                            String organisationId,
                            String serviceId,
                            String clientId,
                            String clientSecret,
                            String instanceUrl,
                            String accountType,
                            Boolean enabled,
                            String defaultScope) {
        this.id = id;
        this.organisationId = organisationId;
        this.serviceId = serviceId;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.instanceUrl = instanceUrl;
        this.accountType = accountType;
        this.enabled = enabled;
        this.defaultScope = defaultScope;
    }

    /**
     * Uses the default value for every argument whose bit is set in {@code mask}.
     */
    public OrganisationAuth(String id,
                            String organisationId,
                            String serviceId,
                            String clientId,
                            String clientSecret,
                            String instanceUrl,
                            String accountType,
                            Boolean enabled,
                            String defaultScope,
                            int mask,
                            DefaultConstructorMarker marker) {
        // Bit 2 clears organisationId, 4 serviceId, 8 clientId, 16 clientSecret, 32 instanceUrl,
        // 64 accountType, 128 enabled and 256 defaultScope. Bit 1 is never tested, so id passes
        // through. Every default here is null, so a set bit always means null.
        this(id, (mask & 2) != 0 ? null : organisationId,
                (mask & 4) != 0 ? null : serviceId,
                (mask & 8) != 0 ? null : clientId,
                (mask & 16) != 0 ? null : clientSecret,
                (mask & 32) != 0 ? null : instanceUrl,
                (mask & 64) != 0 ? null : accountType,
                (mask & 128) != 0 ? null : enabled,
                (mask & 256) != 0 ? null : defaultScope);
    }

    public OrganisationAuth() {
        // 510 = 2+4+8+16+32+64+128+256 clears all eight non-id fields, leaving id "" and nulls
        // everywhere else.
        this("", null, null, null, null, null, null, null, null, 510, null);
    }

    public final String getAccountType() {
        return this.accountType;
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final String getClientSecret() {
        return this.clientSecret;
    }

    public final String getDefaultScope() {
        return this.defaultScope;
    }

    public final Boolean getEnabled() {
        return this.enabled;
    }

    public final String getId() {
        return this.id;
    }

    public final String getInstanceUrl() {
        return this.instanceUrl;
    }

    public final String getOrganisationId() {
        return this.organisationId;
    }

    public final String getServiceId() {
        return this.serviceId;
    }

    /**
     * Null-safe comparison of each field in declaration order, stopping at the first mismatch.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrganisationAuth)) {
            return false;
        }
        OrganisationAuth organisationAuth = (OrganisationAuth) other;
        if (!Intrinsics.areEqual(id, organisationAuth.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(organisationId, organisationAuth.organisationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(serviceId, organisationAuth.serviceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(clientId, organisationAuth.clientId)) {
            return false;
        }
        if (!Intrinsics.areEqual(clientSecret, organisationAuth.clientSecret)) {
            return false;
        }
        if (!Intrinsics.areEqual(instanceUrl, organisationAuth.instanceUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(accountType, organisationAuth.accountType)) {
            return false;
        }
        if (!Intrinsics.areEqual(enabled, organisationAuth.enabled)) {
            return false;
        }
        if (!Intrinsics.areEqual(defaultScope, organisationAuth.defaultScope)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int n;
        int n2;
        int n3;
        int n4;
        int n5;
        int n6;
        int n7;
        int i;
        // Folds each field with multiplier 31, a null counting as 0; id is dereferenced directly,
        // so it must be non-null. Example: the default instance hashes to 0, because "".hashCode()
        // is 0 and every other field is null; with only enabled TRUE (1231), n13 = 1231 * 31 =
        // 38161, which is the result.
        int hashCode = this.id.hashCode() * 31;
        String organisationAuth = this.organisationId;
        if (organisationAuth != null) {
            n = organisationAuth.hashCode();
        } else {
            n = 0;
        }
        int n9 = (n + hashCode) * 31;
        String organisationAuth2 = this.serviceId;
        if (organisationAuth2 != null) {
            n2 = organisationAuth2.hashCode();
        } else {
            n2 = 0;
        }
        int n10 = (n2 + n9) * 31;
        String organisationAuth3 = this.clientId;
        if (organisationAuth3 != null) {
            n3 = organisationAuth3.hashCode();
        } else {
            n3 = 0;
        }
        int hashCode2 = (n3 + n10) * 31;
        String organisationAuth4 = this.clientSecret;
        if (organisationAuth4 != null) {
            n4 = organisationAuth4.hashCode();
        } else {
            n4 = 0;
        }
        int n11 = (n4 + hashCode2) * 31;
        String organisationAuth5 = this.instanceUrl;
        if (organisationAuth5 != null) {
            n5 = organisationAuth5.hashCode();
        } else {
            n5 = 0;
        }
        int n12 = (n5 + n11) * 31;
        String organisationAuth6 = this.accountType;
        if (organisationAuth6 != null) {
            n6 = organisationAuth6.hashCode();
        } else {
            n6 = 0;
        }
        int hashCode3 = (n6 + n12) * 31;
        Boolean organisationAuth7 = this.enabled;
        if (organisationAuth7 != null) {
            n7 = organisationAuth7.hashCode();
        } else {
            n7 = 0;
        }
        int n13 = (n7 + hashCode3) * 31;
        String organisationAuth8 = this.defaultScope;
        if (organisationAuth8 != null) {
            i = organisationAuth8.hashCode();
        } else {
            i = 0;
        }
        return n13 + i;
    }

    /**
     * Appends every field in declaration order; nulls print as "null".
     */
    @Override
    public final String toString() {
        StringBuilder sb;
        sb = new StringBuilder();
        sb.append("OrganisationAuth(id=");
        sb.append(this.id);
        sb.append(", organisationId=");
        sb.append(this.organisationId);
        sb.append(", serviceId=");
        sb.append(this.serviceId);
        sb.append(", clientId=");
        sb.append(this.clientId);
        sb.append(", clientSecret=");
        sb.append(this.clientSecret);
        sb.append(", instanceUrl=");
        sb.append(this.instanceUrl);
        sb.append(", accountType=");
        sb.append(this.accountType);
        sb.append(", enabled=");
        sb.append(this.enabled);
        sb.append(", defaultScope=");
        sb.append(this.defaultScope);
        sb.append(")");
        return sb.toString();
    }
}
