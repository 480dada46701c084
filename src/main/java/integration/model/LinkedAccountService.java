/*
 * Domain model of an integration service and its nested requirements and organisation auth.
 * Companion.fromResource copies scalar fields, converts each requirement through
 * Requirement.Companion and the auth through OrganisationAuth.Companion, then builds through the
 * mask constructor; toServices applies it to every item of an ApiResource list.
 * LinkedAccount.Companion reuses fromResource for nested services. Predicate methods classify a
 * service by matching its id or name. equals, hashCode and toString cover all eight fields in the
 * same order.
 */
package integration.model;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.integration.OrganisationAuthResource;
import com.welleno.android.core.data.model.remote.integration.RequirementsResource;
import com.welleno.android.core.data.model.remote.integration.ServiceResource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A service.
 */
public final class LinkedAccountService {

    /**
     * A companion object for converting {@code Service} resource to {@code Service}
     * entity.
     */
    public static final Companion Companion = new Companion(null);

    private String id;
    private String name;
    private String profilePhotoId;
    private String description;
    private String helpUrl;
    private Boolean isDirty;
    private List<Requirement> requirements;
    private OrganisationAuth organisationAuth;

    /**
     * Companion object for converting a {@code Service} resource object to a
     * {@code Service} entity.
     */
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Converts in list order into a presized ArrayList; an empty list yields an empty result.
         */
        public final List<LinkedAccountService> toServices(ApiResource<List<ServiceResource>> serviceResource) {
            List<ServiceResource> data = serviceResource.getData();
            ArrayList<LinkedAccountService> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
            Iterator<ServiceResource> it = data.iterator();
            while (it.hasNext()) {
                arrayList.add(LinkedAccountService.Companion.fromResource(it.next()));
            }
            return arrayList;
        }

        /**
         * A null requirements list stays null, while an empty one becomes an empty list, so the
         * two results are not equal. The null isDirty argument is replaced by Boolean.FALSE
         * through mask 32, so converted services never carry a null flag.
         */
        public final LinkedAccountService fromResource(ServiceResource serviceResource) {
            ArrayList<Requirement> arrayList;

            String id = serviceResource.getId();
            String name = serviceResource.getName();
            String profilePhotoId = serviceResource.getProfilePhotoId();
            String description = serviceResource.getDescription();
            String helpUrl = serviceResource.getHelpUrl();
            List<RequirementsResource> requirements = serviceResource.getRequirements();
            if (requirements != null) {
                arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(requirements, 10));
                for (RequirementsResource requirementsResource : requirements) {
                    arrayList.add(Requirement.Companion.fromResource(requirementsResource));
                }
            } else {
                arrayList = null;
            }
            // A missing organisation auth stays null; otherwise it is converted field by field.
            OrganisationAuthResource organisationAuth = serviceResource.getOrganisationAuth();

            // Mask 32 leaves isDirty at its default value
            return new LinkedAccountService(
                    id,
                    name,
                    profilePhotoId,
                    description,
                    helpUrl,
                    null,
                    arrayList,
                    organisationAuth != null ? OrganisationAuth.Companion.fromResource(organisationAuth) : null,
                    32,
                    null);
        }
    }

    public LinkedAccountService(String id, String name, String profilePhotoId, String description, String helpUrl, Boolean isDirty, List<Requirement> requirements, OrganisationAuth organisationAuth) {
        this.id = id;
        this.name = name;
        this.profilePhotoId = profilePhotoId;
        this.description = description;
        this.helpUrl = helpUrl;
        this.isDirty = isDirty;
        this.requirements = requirements;
        this.organisationAuth = organisationAuth;
    }

    /**
     * Uses the default value for every argument whose bit is set in {@code mask}.
     */
    public LinkedAccountService(String id, String name, String profilePhotoId, String description, String helpUrl, Boolean isDirty, List<Requirement> requirements, OrganisationAuth organisationAuth, int mask, DefaultConstructorMarker marker) {
        // Bit 2 clears name, 4 profilePhotoId, 8 description, 16 helpUrl, 32 isDirty, 64
        // requirements and 128 organisationAuth. Bit 1 is never tested, so id always passes
        // through. isDirty is the only field whose default is Boolean.FALSE rather than null.
        this(id, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : profilePhotoId,
                (mask & 8) != 0 ? null : description, (mask & 16) != 0 ? null : helpUrl,
                (mask & 32) != 0 ? Boolean.FALSE : isDirty, (mask & 64) != 0 ? null : requirements,
                (mask & 128) != 0 ? null : organisationAuth);
    }

    public LinkedAccountService() {
        // 254 sets bits 2 through 128, giving id "", null for every other field except isDirty,
        // which becomes Boolean.FALSE.
        this("", null, null, null, null, null, null, null, 254, null);
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getHelpUrl() {
        return this.helpUrl;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * The sign-in services are asked for by key ("google", "o365": getGoogleAuthService /
     * getOffice365AuthService); the key is the service's id or its name.
     */
    private boolean isKey(String key) {
        // Matching ignores case, so "GOOGLE" matches as well. A null id or name simply fails that
        // side, because equalsIgnoreCase returns false for null.
        return key.equalsIgnoreCase(this.id) || key.equalsIgnoreCase(this.name);
    }

    /** Google's service: linked (and signed in to) through Google sign-in. */
    public final boolean isGoogle() {
        return isKey("google");
    }

    /** Microsoft 365's service (key "o365"). */
    public final boolean isOffice365() {
        // Either of two keys counts, each checked against both id and name.
        return isKey("o365") || isKey("office365");
    }

    /** The linked-accounts dialog's name for isGoogle. */
    public final boolean isGoogleService() {
        return isGoogle();
    }

    public final OrganisationAuth getOrganisationAuth() {
        return this.organisationAuth;
    }

    public final String getProfilePhotoId() {
        return this.profilePhotoId;
    }

    public final List<Requirement> getRequirements() {
        return this.requirements;
    }

    /**
     * Nullable: a service built directly with null keeps null, while the mask and default
     * constructors give FALSE.
     */
    public final Boolean getDirty() {
        return this.isDirty;
    }

    /**
     * Exact, case-sensitive comparison of the id alone, unlike isKey, which also checks name and
     * ignores case; a null id returns false.
     */
    public final boolean isKnownServiceA() {
        return Intrinsics.areEqual(this.id, "l-240fe1f8-77b8-4c5a-897f-11af36e57f19");
    }

    public final boolean isKnownServiceB() {
        return Intrinsics.areEqual(this.id, "l-60b81ef5-02df-4291-a1cf-b431a5000106");
    }

    /**
     * Null-safe, field by field, in declaration order. requirements compares through List.equals,
     * so element order and each Requirement.equals matter. A null isDirty differs from FALSE.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LinkedAccountService)) {
            return false;
        }
        LinkedAccountService service = (LinkedAccountService) other;
        if (!Intrinsics.areEqual(id, service.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, service.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(profilePhotoId, service.profilePhotoId)) {
            return false;
        }
        if (!Intrinsics.areEqual(description, service.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(helpUrl, service.helpUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(isDirty, service.isDirty)) {
            return false;
        }
        if (!Intrinsics.areEqual(requirements, service.requirements)) {
            return false;
        }
        if (!Intrinsics.areEqual(organisationAuth, service.organisationAuth)) {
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
        // Same 31-fold as the other models, a null counting as 0; id must be non-null. Example:
        // the default instance has only isDirty = FALSE (hash 1237) set, so n12 = 38347, n13 =
        // 1188757, result 1188757.
        int hashCode = this.id.hashCode() * 31;
        String service = this.name;
        if (service != null) {
            n = service.hashCode();
        } else {
            n = 0;
        }
        int n9 = (n + hashCode) * 31;
        String service2 = this.profilePhotoId;
        if (service2 != null) {
            n2 = service2.hashCode();
        } else {
            n2 = 0;
        }
        int n10 = (n2 + n9) * 31;
        String service3 = this.description;
        if (service3 != null) {
            n3 = service3.hashCode();
        } else {
            n3 = 0;
        }
        int hashCode2 = (n3 + n10) * 31;
        String service4 = this.helpUrl;
        if (service4 != null) {
            n4 = service4.hashCode();
        } else {
            n4 = 0;
        }
        int n11 = (n4 + hashCode2) * 31;
        Boolean service5 = this.isDirty;
        if (service5 != null) {
            n5 = service5.hashCode();
        } else {
            n5 = 0;
        }
        int n12 = (n5 + n11) * 31;
        List<Requirement> service6 = this.requirements;
        if (service6 != null) {
            n6 = service6.hashCode();
        } else {
            n6 = 0;
        }
        int n13 = (n6 + n12) * 31;
        OrganisationAuth service7 = this.organisationAuth;
        if (service7 != null) {
            n7 = service7.hashCode();
        } else {
            n7 = 0;
        }
        return n13 + n7;
    }

    @Override
    public final String toString() {
        StringBuilder sb;
        sb = new StringBuilder();
        // Prints "Service(" rather than the class name LinkedAccountService.
        sb.append("Service(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", profilePhotoId=");
        sb.append(this.profilePhotoId);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", helpUrl=");
        sb.append(this.helpUrl);
        sb.append(", isDirty=");
        sb.append(this.isDirty);
        sb.append(", requirements=");
        // The list prints through its own toString, which in turn calls Requirement.toString for
        // each element.
        sb.append(this.requirements);
        sb.append(", organisationAuth=");
        sb.append(this.organisationAuth);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Returns the same nullable Boolean as getDirty.
     */
    public final Boolean isDirty() {
        return getDirty();
    }
}
