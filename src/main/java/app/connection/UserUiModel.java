/*
 * Holds a mutable snapshot of one user's profile, presence, do-not-disturb and connection data,
 * plus flags for which list the user came from and whether the entry is a loading placeholder.
 * Models are built in three ways. Companion.fromResource copies each field's current value out of
 * a UserDataResource, and fromResources does this for every item of an API list. bind registers
 * callbacks on an existing model that keep copying later values in through its setters.
 * createLoadingUser, also reached through forPageKey, builds a placeholder whose id comes from a
 * UserPageKey. The masked constructor supplies per-field defaults so these factories can leave
 * arguments unset, and equals, hashCode and toString cover every field.
 */
package app.connection;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.model.entity.account.DoNotDisturb;
import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.account.DoNotDisturbResource;
import com.welleno.android.core.data.model.remote.user.ConnectionResource;
import com.welleno.android.core.data.model.remote.user.UserDataResource;
import com.welleno.android.core.data.model.ui.base.UserStatus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class UserUiModel {
    /**
     * Single shared factory instance; the static forPageKey below, and callers that need
     * fromResource, fromResources, createLoadingUser or loadingId, all go through it.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Shortcut that returns createLoadingUser's placeholder, so the result has isLoading TRUE and
     * its id is loadingId(pageKey, id), not the id passed in.
     */
    public static UserUiModel forPageKey(UserPageKey pageKey, String id) {
        return Companion.createLoadingUser(pageKey, id);
    }
    /**
     * Never null: the full constructor rejects a null id and no setter exists for it, which is why
     * hashCode calls id.hashCode() without a null check.
     */
    private String id;
    private String companyName;
    private String firstName;
    private String secondName;
    private String displayName;
    private String jobTitle;
    private String profilePhotoId;
    /**
     * Filled through UserStatus.Companion.from in both fromResource and bind; the raw status
     * string from the resource is not kept on the model.
     */
    private UserStatus userPresenceStatus;
    private String userPresenceMessage;
    /**
     * Built by mapping each DoNotDisturbResource through DoNotDisturb.Companion.fromResource in
     * source order; it stays null when the resource's list is null instead of becoming an empty
     * list.
     */
    private List<DoNotDisturb> doNotDisturbs;
    private Boolean doNotDisturbEnabled;
    private String organisationUuid;
    private String visibility;
    /**
     * createdAt and updatedAt hold DateTimeConverter.fromTimestamp results parsed from the
     * resource's timestamp strings, while lastActive below is kept as the raw string with no
     * parsing.
     */
    private DateTime createdAt;
    private DateTime updatedAt;
    /**
     * When its bit is set in the masked constructor, this defaults to FALSE rather than null, as
     * isDirty and isLoading do; every other defaulted field becomes null.
     */
    private Boolean connectable;
    private String lastActive;
    private String timezone;
    private String initials;
    private String email;
    private String skypeName;
    private String phoneWork;
    private String phoneMobile;
    /**
     * Converted from a ConnectionResource only when that resource is non-null. connectionString is
     * copied separately from its own resource field and is not derived from this object.
     */
    private Connection connection;
    private String connectionString;
    private String departmentId;
    private String departmentName;
    private String locationId;
    private String locationName;
    private String managerId;
    private String description;
    /**
     * fromResource sets it to FALSE and the masked default is also FALSE; no setter exists, so in
     * the shown code it keeps whatever value it was constructed with.
     */
    private Boolean isDirty;
    private Boolean isFromPage;
    private Boolean isFromFavourites;
    private Boolean isFromDirectory;
    /**
     * Unlike the three Boolean flags before it, this is a String: fromResource stores its
     * directReports argument here unchanged, and createLoadingUser sets it to null.
     */
    private String isFromDirectReports;
    /**
     * TRUE only on placeholders from createLoadingUser; models from fromResource get FALSE through
     * the masked default for this slot.
     */
    private Boolean isLoading;

    public UserUiModel(String id, String companyName, String firstName, String secondName, String displayName, String jobTitle, String profilePhotoId, UserStatus userPresenceStatus, String userPresenceMessage, List<DoNotDisturb> doNotDisturbs, Boolean doNotDisturbEnabled, String organisationUuid, String visibility, DateTime createdAt, DateTime updatedAt, Boolean connectable, String lastActive, String timezone, String initials, String email, String skypeName, String phoneWork, String phoneMobile, Connection connection, String connectionString, String departmentId, String departmentName, String locationId, String locationName, String managerId, String description, Boolean isDirty, Boolean isFromPage, Boolean isFromFavourites, Boolean isFromDirectory, String isFromDirectReports, Boolean isLoading) {
        // Only id is checked. A null id fails here with an exception from Intrinsics before any
        // field is assigned, while every other argument may be null and is stored as given.
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.companyName = companyName;
        this.firstName = firstName;
        this.secondName = secondName;
        this.displayName = displayName;
        this.jobTitle = jobTitle;
        this.profilePhotoId = profilePhotoId;
        this.userPresenceStatus = userPresenceStatus;
        this.userPresenceMessage = userPresenceMessage;
        // The list reference is stored directly, so later changes the caller makes to that same
        // list show through getDoNotDisturbs and affect equals and hashCode.
        this.doNotDisturbs = doNotDisturbs;
        this.doNotDisturbEnabled = doNotDisturbEnabled;
        this.organisationUuid = organisationUuid;
        this.visibility = visibility;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.connectable = connectable;
        this.lastActive = lastActive;
        this.timezone = timezone;
        this.initials = initials;
        this.email = email;
        this.skypeName = skypeName;
        this.phoneWork = phoneWork;
        this.phoneMobile = phoneMobile;
        this.connection = connection;
        this.connectionString = connectionString;
        this.departmentId = departmentId;
        this.departmentName = departmentName;
        this.locationId = locationId;
        this.locationName = locationName;
        this.managerId = managerId;
        this.description = description;
        this.isDirty = isDirty;
        this.isFromPage = isFromPage;
        this.isFromFavourites = isFromFavourites;
        this.isFromDirectory = isFromDirectory;
        this.isFromDirectReports = isFromDirectReports;
        this.isLoading = isLoading;
    }

    // Replaces every argument whose bit is set in the masks with its default value.
    public UserUiModel(String id, String companyName, String firstName, String secondName, String displayName, String jobTitle, String profilePhotoId, UserStatus userPresenceStatus, String userPresenceMessage, List doNotDisturbs, Boolean doNotDisturbEnabled, String organisationUuid, String visibility, DateTime createdAt, DateTime updatedAt, Boolean connectable, String lastActive, String timezone, String initials, String email, String skypeName, String phoneWork, String phoneMobile, Connection connection, String connectionString, String departmentId, String departmentName, String locationId, String locationName, String managerId, String description, Boolean isDirty, Boolean isFromPage, Boolean isFromFavourites, Boolean isFromDirectory, String isFromDirectReports, Boolean isLoading, int lowMask, int highMask, DefaultConstructorMarker marker) {
        // Bit n of lowMask matches the n-th argument counting id as bit 0, so bits 1 to 31 cover
        // companyName through isDirty; highMask bits 0 to 4 cover isFromPage through isLoading.
        // Bit 0 is never tested, so id is always passed through. For example, lowMask -2 sets
        // every bit but the lowest: companyName through description become null, and connectable
        // and isDirty become FALSE.
        this(id, (lowMask & 2) != 0 ? null : companyName, (lowMask & 4) != 0 ? null : firstName, (lowMask & 8) != 0 ? null : secondName, (lowMask & 16) != 0 ? null : displayName, (lowMask & 32) != 0 ? null : jobTitle, (lowMask & 64) != 0 ? null : profilePhotoId, (lowMask & 128) != 0 ? null : userPresenceStatus, (lowMask & 256) != 0 ? null : userPresenceMessage, (lowMask & 512) != 0 ? null : doNotDisturbs, (lowMask & 1024) != 0 ? null : doNotDisturbEnabled, (lowMask & 2048) != 0 ? null : organisationUuid, (lowMask & 4096) != 0 ? null : visibility, (lowMask & 8192) != 0 ? null : createdAt, (16384 & lowMask) != 0 ? null : updatedAt, (32768 & lowMask) != 0 ? Boolean.FALSE : connectable, (65536 & lowMask) != 0 ? null : lastActive, (131072 & lowMask) != 0 ? null : timezone, (262144 & lowMask) != 0 ? null : initials, (524288 & lowMask) != 0 ? null : email, (1048576 & lowMask) != 0 ? null : skypeName, (2097152 & lowMask) != 0 ? null : phoneWork, (4194304 & lowMask) != 0 ? null : phoneMobile, (8388608 & lowMask) != 0 ? null : connection, (16777216 & lowMask) != 0 ? null : connectionString, (33554432 & lowMask) != 0 ? null : departmentId, (67108864 & lowMask) != 0 ? null : departmentName, (134217728 & lowMask) != 0 ? null : locationId, (268435456 & lowMask) != 0 ? null : locationName, (536870912 & lowMask) != 0 ? null : managerId, (1073741824 & lowMask) != 0 ? null : description, (lowMask & Integer.MIN_VALUE) != 0 ? Boolean.FALSE : isDirty, (highMask & 1) != 0 ? null : isFromPage, (highMask & 2) != 0 ? null : isFromFavourites, (highMask & 4) != 0 ? null : isFromDirectory, (highMask & 8) != 0 ? null : isFromDirectReports, (highMask & 16) != 0 ? Boolean.FALSE : isLoading);
    }

    // Registers a callback on each field of the resource that copies its value onto this model.
    public final UserUiModel bind(UserDataResource userDataResource) {
        // Returns this after registering, so the call can be chained onto a factory result, for
        // example fromResource(r, ...).bind(r). id, isDirty and the isFrom and isLoading flags are
        // not observed and keep their current values whatever the resource later reports.
        Intrinsics.checkNotNullParameter(userDataResource, "userDataResource");
        userDataResource.getCompanyName().observe(obj -> {
            setCompanyName((String) obj);
            return Unit.INSTANCE;
        });

        userDataResource.getFirstName().observe(obj -> {
            setFirstName((String) obj);
            return Unit.INSTANCE;
        });

        userDataResource.getSecondName().observe(obj -> {
            setSecondName((String) obj);
            return Unit.INSTANCE;
        });

        userDataResource.getDisplayName().observe(obj -> {
            setDisplayName((String) obj);
            return Unit.INSTANCE;
        });

        userDataResource.getJobTitle().observe(obj -> {
            setJobTitle((String) obj);
            return Unit.INSTANCE;
        });

        userDataResource.getProfilePhotoId().observe(obj -> {
            setProfilePhotoId((String) obj);
            return Unit.INSTANCE;
        });

        userDataResource.getUserPresenceStatus().observe(obj -> {
            // The string is converted on every new value, using the same UserStatus.Companion.from
            // call as fromResource, so both paths store the same status for the same string.
            setUserPresenceStatus(UserStatus.Companion.from((String) obj));
            return Unit.INSTANCE;
        });

        userDataResource.getUserPresenceMessage().observe(obj -> {
            setUserPresenceMessage((String) obj);
            return Unit.INSTANCE;
        });

        userDataResource.getDoNotDisturbEnabled().observe(obj -> {
            setDoNotDisturbEnabled((Boolean) obj);
            return Unit.INSTANCE;
        });

        // Each update builds a fresh ArrayList and swaps it in through the setter; the previously
        // stored list object is not modified by this callback.
        userDataResource.getDoNotDisturbs().observe(list -> {
            ArrayList arrayList;
            if (list != null) {
                Iterable<DoNotDisturbResource> iterable = (Iterable<DoNotDisturbResource>) list;
                // collectionSizeOrDefault presizes the list to the source's size when it is a
                // Collection, or to 10 otherwise; a source list of three resources gives capacity
                // 3.
                arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (DoNotDisturbResource it : iterable) {
                    arrayList.add(DoNotDisturb.Companion.fromResource(it));
                }
            } else {
                // A null list from the resource clears the field to null rather than to an empty
                // list, so readers of getDoNotDisturbs must handle both cases.
                arrayList = null;
            }
            setDoNotDisturbs(arrayList);
            return Unit.INSTANCE;
        });

        userDataResource.getOrganisationUuid().observe(obj -> {
            setOrganisationUuid((String) obj);
            return Unit.INSTANCE;
        });

        userDataResource.getVisibility().observe(obj -> {
            setVisibility((String) obj);
            return Unit.INSTANCE;
        });

        userDataResource.getCreatedAt().observe(obj -> {
            // Timestamps arrive as strings and are parsed on each update; updatedAt below and
            // fromResource use the same converter, so both paths store the same DateTime for the
            // same string.
            setCreatedAt(DateTimeConverter.fromTimestamp((String) obj));
            return Unit.INSTANCE;
        });

        userDataResource.getUpdatedAt().observe(obj -> {
            setUpdatedAt(DateTimeConverter.fromTimestamp((String) obj));
            return Unit.INSTANCE;
        });

        userDataResource.getConnectable().observe(obj -> {
            setConnectable((Boolean) obj);
            return Unit.INSTANCE;
        });

        userDataResource.getLastActive().observe(obj -> {
            setLastActive((String) obj);
            return Unit.INSTANCE;
        });

        userDataResource.getTimezone().observe(obj -> {
            setTimezone((String) obj);
            return Unit.INSTANCE;
        });

        userDataResource.getInitials().observe(obj -> {
            setInitials((String) obj);
            return Unit.INSTANCE;
        });

        userDataResource.getEmail().observe(obj -> {
            setEmail((String) obj);
            return Unit.INSTANCE;
        });

        userDataResource.getSkypeName().observe(obj -> {
            setSkypeName((String) obj);
            return Unit.INSTANCE;
        });

        userDataResource.getPhoneWork().observe(obj -> {
            setPhoneWork((String) obj);
            return Unit.INSTANCE;
        });

        userDataResource.getPhoneMobile().observe(obj -> {
            setPhoneMobile((String) obj);
            return Unit.INSTANCE;
        });

        userDataResource.getConnection().observe(obj -> {
            ConnectionResource resource = (ConnectionResource) obj;
            // The null check keeps Connection.Companion.fromResource from being called with null;
            // a null resource value clears the model's connection to null.
            setConnection(resource != null ? Connection.Companion.fromResource(resource) : null);
            return Unit.INSTANCE;
        });

        userDataResource.getConnectionString().observe(obj -> {
            setConnectionString((String) obj);
            return Unit.INSTANCE;
        });

        userDataResource.getDepartmentId().observe(obj -> {
            setDepartmentId((String) obj);
            return Unit.INSTANCE;
        });

        userDataResource.getDepartmentName().observe(obj -> {
            setDepartmentName((String) obj);
            return Unit.INSTANCE;
        });

        userDataResource.getLocationId().observe(obj -> {
            setLocationId((String) obj);
            return Unit.INSTANCE;
        });

        userDataResource.getLocationName().observe(obj -> {
            setLocationName((String) obj);
            return Unit.INSTANCE;
        });

        userDataResource.getManagerId().observe(obj -> {
            setManagerId((String) obj);
            return Unit.INSTANCE;
        });

        userDataResource.getDescription().observe(obj -> {
            setDescription((String) obj);
            return Unit.INSTANCE;
        });

        return this;
    }

    /**
     * Getters return fields directly with no copying; getDoNotDisturbs hands out the stored list
     * itself.
     */
    public final String getCompanyName() {
        return this.companyName;
    }

    public final Boolean getConnectable() {
        return this.connectable;
    }

    public final Connection getConnection() {
        return this.connection;
    }

    public final String getConnectionString() {
        return this.connectionString;
    }

    public final DateTime getCreatedAt() {
        return this.createdAt;
    }

    public final String getDepartmentId() {
        return this.departmentId;
    }

    public final String getDepartmentName() {
        return this.departmentName;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final Boolean getDoNotDisturbEnabled() {
        return this.doNotDisturbEnabled;
    }

    public final List<DoNotDisturb> getDoNotDisturbs() {
        return this.doNotDisturbs;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getId() {
        return this.id;
    }

    public final String getInitials() {
        return this.initials;
    }

    public final String getJobTitle() {
        return this.jobTitle;
    }

    public final String getLastActive() {
        return this.lastActive;
    }

    public final String getLocationId() {
        return this.locationId;
    }

    public final String getLocationName() {
        return this.locationName;
    }

    public final String getManagerId() {
        return this.managerId;
    }

    public final String getOrganisationUuid() {
        return this.organisationUuid;
    }

    public final String getPhoneMobile() {
        return this.phoneMobile;
    }

    public final String getPhoneWork() {
        return this.phoneWork;
    }

    public final String getProfilePhotoId() {
        return this.profilePhotoId;
    }

    public final String getSecondName() {
        return this.secondName;
    }

    public final String getSkypeName() {
        return this.skypeName;
    }

    public final String getTimezone() {
        return this.timezone;
    }

    public final DateTime getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getUserPresenceMessage() {
        return this.userPresenceMessage;
    }

    public final UserStatus getUserPresenceStatus() {
        return this.userPresenceStatus;
    }

    public final String getVisibility() {
        return this.visibility;
    }

    /**
     * There is a getter for isDirty but no matching setter in this class, unlike the isFrom flags
     * and isLoading.
     */
    public final Boolean getIsDirty() {
        return this.isDirty;
    }

    public final String getIsFromDirectReports() {
        return this.isFromDirectReports;
    }

    public final Boolean getIsFromDirectory() {
        return this.isFromDirectory;
    }

    public final Boolean getIsFromFavourites() {
        return this.isFromFavourites;
    }

    public final Boolean getIsFromPage() {
        return this.isFromPage;
    }

    public final Boolean getIsLoading() {
        return this.isLoading;
    }

    /**
     * The setters are what bind's callbacks call. Each replaces its field without checks, and
     * because every field feeds equals and hashCode, any setter call can change the model's
     * equality and hash.
     */
    public final void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public final void setConnectable(Boolean connectable) {
        this.connectable = connectable;
    }

    public final void setConnection(Connection connection) {
        this.connection = connection;
    }

    public final void setConnectionString(String connectionString) {
        this.connectionString = connectionString;
    }

    public final void setCreatedAt(DateTime createdAt) {
        this.createdAt = createdAt;
    }

    public final void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public final void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final void setDoNotDisturbEnabled(Boolean doNotDisturbEnabled) {
        this.doNotDisturbEnabled = doNotDisturbEnabled;
    }

    public final void setDoNotDisturbs(List<DoNotDisturb> doNotDisturbs) {
        this.doNotDisturbs = doNotDisturbs;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Takes a String to match the field's type, unlike the neighbouring isFrom setters that take
     * Boolean.
     */
    public final void setIsFromDirectReports(String isFromDirectReports) {
        this.isFromDirectReports = isFromDirectReports;
    }

    public final void setIsFromDirectory(Boolean isFromDirectory) {
        this.isFromDirectory = isFromDirectory;
    }

    public final void setIsFromFavourites(Boolean isFromFavourites) {
        this.isFromFavourites = isFromFavourites;
    }

    public final void setIsFromPage(Boolean isFromPage) {
        this.isFromPage = isFromPage;
    }

    public final void setInitials(String initials) {
        this.initials = initials;
    }

    public final void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public final void setLastActive(String lastActive) {
        this.lastActive = lastActive;
    }

    /**
     * createLoadingUser calls this with true after construction, overriding the FALSE default the
     * masks gave the field.
     */
    public final void setIsLoading(Boolean isLoading) {
        this.isLoading = isLoading;
    }

    public final void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public final void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public final void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public final void setOrganisationUuid(String organisationUuid) {
        this.organisationUuid = organisationUuid;
    }

    public final void setPhoneMobile(String phoneMobile) {
        this.phoneMobile = phoneMobile;
    }

    public final void setPhoneWork(String phoneWork) {
        this.phoneWork = phoneWork;
    }

    public final void setProfilePhotoId(String profilePhotoId) {
        this.profilePhotoId = profilePhotoId;
    }

    public final void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public final void setSkypeName(String skypeName) {
        this.skypeName = skypeName;
    }

    public final void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public final void setUpdatedAt(DateTime updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setUserPresenceMessage(String userPresenceMessage) {
        this.userPresenceMessage = userPresenceMessage;
    }

    public final void setUserPresenceStatus(UserStatus userPresenceStatus) {
        this.userPresenceStatus = userPresenceStatus;
    }

    public final void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    @Override
    public boolean equals(Object obj) {
        // The same-reference check returns early. Because the class is final, the instanceof test
        // admits only UserUiModel instances, so the cast below cannot fail.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserUiModel)) {
            return false;
        }
        UserUiModel other = (UserUiModel) obj;
        // Fields are compared in declaration order with Intrinsics.areEqual, which treats two
        // nulls as equal and otherwise calls equals on the first value; the first difference
        // returns false. doNotDisturbs is therefore compared through List.equals, element by
        // element.
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.companyName, other.companyName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstName, other.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.secondName, other.secondName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, other.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.jobTitle, other.jobTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.profilePhotoId, other.profilePhotoId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userPresenceStatus, other.userPresenceStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userPresenceMessage, other.userPresenceMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.doNotDisturbs, other.doNotDisturbs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.doNotDisturbEnabled, other.doNotDisturbEnabled)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.organisationUuid, other.organisationUuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.visibility, other.visibility)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdAt, other.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updatedAt, other.updatedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.connectable, other.connectable)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastActive, other.lastActive)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timezone, other.timezone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.initials, other.initials)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, other.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.skypeName, other.skypeName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneWork, other.phoneWork)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneMobile, other.phoneMobile)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.connection, other.connection)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.connectionString, other.connectionString)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.departmentId, other.departmentId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.departmentName, other.departmentName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationId, other.locationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationName, other.locationName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.managerId, other.managerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, other.description)) {
            return false;
        }
        // The bookkeeping flags are compared too, so a placeholder with isLoading TRUE never
        // equals a model that differs only by having FALSE, and a dirty model never equals its
        // clean copy.
        if (!Intrinsics.areEqual(this.isDirty, other.isDirty)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isFromPage, other.isFromPage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isFromFavourites, other.isFromFavourites)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isFromDirectory, other.isFromDirectory)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isFromDirectReports, other.isFromDirectReports)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isLoading, other.isLoading)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same field order as equals. It starts from id's hash times 31, then for each
        // later field adds its hash, or 0 for null, and multiplies by 31, with int overflow
        // wrapping. A model whose fields after id are all null hashes to id.hashCode() times 31 to
        // the 36th power.
        int result = this.id.hashCode() * 31;
        String companyName = this.companyName;
        result = (result + (companyName == null ? 0 : companyName.hashCode())) * 31;
        String firstName = this.firstName;
        result = (result + (firstName == null ? 0 : firstName.hashCode())) * 31;
        String secondName = this.secondName;
        result = (result + (secondName == null ? 0 : secondName.hashCode())) * 31;
        String displayName = this.displayName;
        result = (result + (displayName == null ? 0 : displayName.hashCode())) * 31;
        String jobTitle = this.jobTitle;
        result = (result + (jobTitle == null ? 0 : jobTitle.hashCode())) * 31;
        String profilePhotoId = this.profilePhotoId;
        result = (result + (profilePhotoId == null ? 0 : profilePhotoId.hashCode())) * 31;
        UserStatus userPresenceStatus = this.userPresenceStatus;
        result = (result + (userPresenceStatus == null ? 0 : userPresenceStatus.hashCode())) * 31;
        String userPresenceMessage = this.userPresenceMessage;
        result = (result + (userPresenceMessage == null ? 0 : userPresenceMessage.hashCode())) * 31;
        List<DoNotDisturb> doNotDisturbs = this.doNotDisturbs;
        result = (result + (doNotDisturbs == null ? 0 : doNotDisturbs.hashCode())) * 31;
        Boolean doNotDisturbEnabled = this.doNotDisturbEnabled;
        result = (result + (doNotDisturbEnabled == null ? 0 : doNotDisturbEnabled.hashCode())) * 31;
        String organisationUuid = this.organisationUuid;
        result = (result + (organisationUuid == null ? 0 : organisationUuid.hashCode())) * 31;
        String visibility = this.visibility;
        result = (result + (visibility == null ? 0 : visibility.hashCode())) * 31;
        DateTime createdAt = this.createdAt;
        result = (result + (createdAt == null ? 0 : createdAt.hashCode())) * 31;
        DateTime updatedAt = this.updatedAt;
        result = (result + (updatedAt == null ? 0 : updatedAt.hashCode())) * 31;
        Boolean connectable = this.connectable;
        result = (result + (connectable == null ? 0 : connectable.hashCode())) * 31;
        String lastActive = this.lastActive;
        result = (result + (lastActive == null ? 0 : lastActive.hashCode())) * 31;
        String timezone = this.timezone;
        result = (result + (timezone == null ? 0 : timezone.hashCode())) * 31;
        String initials = this.initials;
        result = (result + (initials == null ? 0 : initials.hashCode())) * 31;
        String email = this.email;
        result = (result + (email == null ? 0 : email.hashCode())) * 31;
        String skypeName = this.skypeName;
        result = (result + (skypeName == null ? 0 : skypeName.hashCode())) * 31;
        String phoneWork = this.phoneWork;
        result = (result + (phoneWork == null ? 0 : phoneWork.hashCode())) * 31;
        String phoneMobile = this.phoneMobile;
        result = (result + (phoneMobile == null ? 0 : phoneMobile.hashCode())) * 31;
        Connection connection = this.connection;
        result = (result + (connection == null ? 0 : connection.hashCode())) * 31;
        String connectionString = this.connectionString;
        result = (result + (connectionString == null ? 0 : connectionString.hashCode())) * 31;
        String departmentId = this.departmentId;
        result = (result + (departmentId == null ? 0 : departmentId.hashCode())) * 31;
        String departmentName = this.departmentName;
        result = (result + (departmentName == null ? 0 : departmentName.hashCode())) * 31;
        String locationId = this.locationId;
        result = (result + (locationId == null ? 0 : locationId.hashCode())) * 31;
        String locationName = this.locationName;
        result = (result + (locationName == null ? 0 : locationName.hashCode())) * 31;
        String managerId = this.managerId;
        result = (result + (managerId == null ? 0 : managerId.hashCode())) * 31;
        String description = this.description;
        result = (result + (description == null ? 0 : description.hashCode())) * 31;
        Boolean isDirty = this.isDirty;
        result = (result + (isDirty == null ? 0 : isDirty.hashCode())) * 31;
        Boolean isFromPage = this.isFromPage;
        result = (result + (isFromPage == null ? 0 : isFromPage.hashCode())) * 31;
        Boolean isFromFavourites = this.isFromFavourites;
        result = (result + (isFromFavourites == null ? 0 : isFromFavourites.hashCode())) * 31;
        Boolean isFromDirectory = this.isFromDirectory;
        result = (result + (isFromDirectory == null ? 0 : isFromDirectory.hashCode())) * 31;
        String isFromDirectReports = this.isFromDirectReports;
        result = (result + (isFromDirectReports == null ? 0 : isFromDirectReports.hashCode())) * 31;
        Boolean isLoading = this.isLoading;
        // The last field is added without a final multiply, so with isLoading TRUE the result is
        // the preceding value plus Boolean.TRUE.hashCode(), which is 1231.
        return result + (isLoading != null ? isLoading.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Fields are read into locals and then appended as name=value pairs in constructor order;
        // null fields print as the text null through StringBuilder.append.
        String id = this.id;
        String companyName = this.companyName;
        String firstName = this.firstName;
        String secondName = this.secondName;
        String displayName = this.displayName;
        String jobTitle = this.jobTitle;
        String profilePhotoId = this.profilePhotoId;
        UserStatus userPresenceStatus = this.userPresenceStatus;
        String userPresenceMessage = this.userPresenceMessage;
        List<DoNotDisturb> doNotDisturbs = this.doNotDisturbs;
        Boolean doNotDisturbEnabled = this.doNotDisturbEnabled;
        String organisationUuid = this.organisationUuid;
        String visibility = this.visibility;
        DateTime createdAt = this.createdAt;
        DateTime updatedAt = this.updatedAt;
        Boolean connectable = this.connectable;
        String lastActive = this.lastActive;
        String timezone = this.timezone;
        String initials = this.initials;
        String email = this.email;
        String skypeName = this.skypeName;
        String phoneWork = this.phoneWork;
        String phoneMobile = this.phoneMobile;
        Connection connection = this.connection;
        String connectionString = this.connectionString;
        String departmentId = this.departmentId;
        String departmentName = this.departmentName;
        String locationId = this.locationId;
        String locationName = this.locationName;
        String managerId = this.managerId;
        String description = this.description;
        Boolean isDirty = this.isDirty;
        Boolean isFromPage = this.isFromPage;
        Boolean isFromFavourites = this.isFromFavourites;
        Boolean isFromDirectory = this.isFromDirectory;
        String isFromDirectReports = this.isFromDirectReports;
        Boolean isLoading = this.isLoading;
        StringBuilder sb = new StringBuilder();
        // The output starts with User( rather than the class name. The builder chain is split into
        // two statements at timezone, and the second statement continues the same builder.
        sb.append("User(id=").append(id).append(", companyName=").append(companyName).append(", firstName=").append(firstName).append(", secondName=").append(secondName).append(", displayName=").append(displayName).append(", jobTitle=").append(jobTitle).append(", profilePhotoId=").append(profilePhotoId).append(", userPresenceStatus=").append(userPresenceStatus).append(", userPresenceMessage=").append(userPresenceMessage).append(", doNotDisturbs=").append(doNotDisturbs).append(", doNotDisturbEnabled=").append(doNotDisturbEnabled).append(", organisationUuid=").append(organisationUuid).append(", visibility=").append(visibility).append(", createdAt=").append(createdAt).append(", updatedAt=").append(updatedAt).append(", connectable=").append(connectable).append(", lastActive=").append(lastActive).append(", timezone=");
        sb.append(timezone).append(", initials=").append(initials).append(", email=").append(email).append(", skypeName=").append(skypeName).append(", phoneWork=").append(phoneWork).append(", phoneMobile=").append(phoneMobile).append(", connection=").append(connection).append(", connectionString=").append(connectionString).append(", departmentId=").append(departmentId).append(", departmentName=").append(departmentName).append(", locationId=").append(locationId).append(", locationName=").append(locationName).append(", managerId=").append(managerId).append(", description=").append(description).append(", isDirty=").append(isDirty).append(", isFromPage=").append(isFromPage).append(", isFromFavourites=").append(isFromFavourites).append(", isFromDirectory=").append(isFromDirectory).append(", isFromDirectReports=").append(isFromDirectReports).append(", isLoading=").append(isLoading).append(")");
        return sb.toString();
    }

    /**
     * Pairs a name with a boolean. Each nested subclass fixes the name to the text of the matching
     * isFrom field name, and the caller chooses the value; createLoadingUser reads the subclass
     * and value, and loadingId embeds the name.
     */
    public static abstract class UserPageKey {
        private final String name;
        private final boolean value;

        /**
         * Private, so only code inside this class body can call it directly; the nested keys reach
         * it through the public overload that takes a DefaultConstructorMarker.
         */
        private UserPageKey(String name, boolean value) {
            this.name = name;
            this.value = value;
        }

        public UserPageKey(String name, boolean value, DefaultConstructorMarker marker) {
            this(name, value);
        }

        public final String getName() {
            return this.name;
        }

        public final boolean getValue() {
            return this.value;
        }

        public static final class PageKey extends UserPageKey {
            public PageKey(boolean value) {
                // Passing null for the marker is fine because the overload it selects only
                // forwards name and value.
                super("isFromPage", value, null);
            }
        }

        public static final class FavouritesKey extends UserPageKey {
            public FavouritesKey(boolean value) {
                super("isFromFavourites", value, null);
            }
        }

        public static final class DirectoryKey extends UserPageKey {
            public DirectoryKey(boolean value) {
                super("isFromDirectory", value, null);
            }
        }

        /**
         * createLoadingUser has no instanceof branch for this key, so a DirectReportsKey
         * placeholder gets all three Boolean flags false and isFromDirectReports null. Its name
         * still makes its loadingId differ from the other keys' ids.
         */
        public static final class DirectReportsKey extends UserPageKey {
            public DirectReportsKey(boolean value) {
                super("isFromDirectReports", value, null);
            }
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Bridge for default arguments. The mask's value-1 bit is userResource's slot and is never
         * tested. Bits 2, 4 and 8 replace the three Boolean flags with false, and bit 16 replaces
         * directReports with null. For example, mask 24 keeps fromPage and fromFavourites as
         * passed but uses false for fromDirectory and null for directReports.
         */
        public static List fromResources$default(Companion companion, ApiResource apiResource, boolean fromPage, boolean fromFavourites, boolean fromDirectory, String directReports, int mask, Object obj) {
            return companion.fromResources(apiResource, (mask & 2) != 0 ? false : fromPage, (mask & 4) != 0 ? false : fromFavourites, (mask & 8) != 0 ? false : fromDirectory, (mask & 16) != 0 ? null : directReports);
        }

        /**
         * Same bit layout as fromResources$default, applied to fromResource's four optional
         * parameters.
         */
        public static UserUiModel fromResource$default(Companion companion, UserDataResource userDataResource, boolean fromPage, boolean fromFavourites, boolean fromDirectory, String directReports, int mask, Object obj) {
            return companion.fromResource(userDataResource, (mask & 2) != 0 ? false : fromPage, (mask & 4) != 0 ? false : fromFavourites, (mask & 8) != 0 ? false : fromDirectory, (mask & 16) != 0 ? null : directReports);
        }

        public final List<UserUiModel> fromResources(ApiResource<List<UserDataResource>> userResource, boolean fromPage, boolean fromFavourites, boolean fromDirectory, String directReports) {
            Intrinsics.checkNotNullParameter(userResource, "userResource");
            // The response's data list is mapped in order through fromResource with the same four
            // flags, so every model in the result carries the same source marking. The output is
            // presized from the data's size, or 10 if it is not a Collection.
            List<UserDataResource> data = userResource.getData();
            ArrayList<UserUiModel> users = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
            for (UserDataResource resource : data) {
                users.add(UserUiModel.Companion.fromResource(resource, fromPage, fromFavourites, fromDirectory, directReports));
            }
            return users;
        }

        public final UserUiModel fromResource(UserDataResource userDataResource, boolean fromPage, boolean fromFavourites, boolean fromDirectory, String directReports) {
            Intrinsics.checkNotNullParameter(userDataResource, "userDataResource");
            // id comes straight from getId rather than from an observable field. It must be
            // non-null, or the constructor at the end of this method throws.
            String id = userDataResource.getId();
            // Each field's current value is read once through getValue, so the returned model is a
            // snapshot; it only follows later changes if bind is then called on it with the same
            // resource.
            String companyName = (String) userDataResource.getCompanyName().getValue();
            String firstName = (String) userDataResource.getFirstName().getValue();
            String secondName = (String) userDataResource.getSecondName().getValue();
            String displayName = (String) userDataResource.getDisplayName().getValue();
            String jobTitle = (String) userDataResource.getJobTitle().getValue();
            String profilePhotoId = (String) userDataResource.getProfilePhotoId().getValue();
            // The presence string is passed to UserStatus.Companion.from exactly as read,
            // including when it is null; whatever that call returns is stored.
            UserStatus userPresenceStatus = UserStatus.Companion.from((String) userDataResource.getUserPresenceStatus().getValue());
            String userPresenceMessage = (String) userDataResource.getUserPresenceMessage().getValue();
            List<DoNotDisturbResource> doNotDisturbResources = (List) userDataResource.getDoNotDisturbs().getValue();
            List<DoNotDisturb> doNotDisturbs;
            // This uses the same mapping as bind's list callback: a null source stays null, and
            // otherwise each resource becomes one DoNotDisturb in the same order.
            if (doNotDisturbResources != null) {
                doNotDisturbs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(doNotDisturbResources, 10));
                for (DoNotDisturbResource resource : doNotDisturbResources) {
                    doNotDisturbs.add(DoNotDisturb.Companion.fromResource(resource));
                }
            } else {
                doNotDisturbs = null;
            }
            Boolean doNotDisturbEnabled = (Boolean) userDataResource.getDoNotDisturbEnabled().getValue();
            String organisationUuid = (String) userDataResource.getOrganisationUuid().getValue();
            String visibility = (String) userDataResource.getVisibility().getValue();
            // Both timestamps are parsed with the converter that bind uses, so a model built here
            // and one updated through bind hold equal DateTime values for the same strings.
            DateTime parsedCreatedAt = DateTimeConverter.fromTimestamp((String) userDataResource.getCreatedAt().getValue());
            DateTime parsedUpdatedAt = DateTimeConverter.fromTimestamp((String) userDataResource.getUpdatedAt().getValue());
            Boolean connectable = (Boolean) userDataResource.getConnectable().getValue();
            String lastActive = (String) userDataResource.getLastActive().getValue();
            String timeZone = (String) userDataResource.getTimezone().getValue();
            String initials = (String) userDataResource.getInitials().getValue();
            String emailAddress = (String) userDataResource.getEmail().getValue();
            String skypeName = (String) userDataResource.getSkypeName().getValue();
            String phoneWork = (String) userDataResource.getPhoneWork().getValue();
            String phoneMobile = (String) userDataResource.getPhoneMobile().getValue();
            ConnectionResource connectionResource = (ConnectionResource) userDataResource.getConnection().getValue();
            // A null ConnectionResource leaves connection null rather than calling
            // Connection.Companion.fromResource with null.
            Connection connection = connectionResource != null ? Connection.Companion.fromResource(connectionResource) : null;
            String connectionString = (String) userDataResource.getConnectionString().getValue();
            String departmentId = (String) userDataResource.getDepartmentId().getValue();
            String departmentName = (String) userDataResource.getDepartmentName().getValue();
            String locationId = (String) userDataResource.getLocationId().getValue();
            String locationName = (String) userDataResource.getLocationName().getValue();
            String managerId = (String) userDataResource.getManagerId().getValue();
            String description = (String) userDataResource.getDescription().getValue();
            // Models built from a resource always start with isDirty FALSE.
            Boolean isDirty = Boolean.FALSE;
            // The primitive flags are boxed here, so on this path these three are never null.
            // Placeholders from createLoadingUser get the same kind of values only through
            // explicit setter calls.
            Boolean isFromPage = fromPage;
            Boolean isFromFavourites = fromFavourites;
            Boolean isFromDirectory = fromDirectory;
            // isLoading is passed as null with lowMask 0 and highMask 16. No lowMask bit is set,
            // so all 32 leading values are kept, and bit 16 of highMask replaces the null
            // isLoading with FALSE. directReports goes in unchanged as isFromDirectReports.
            return new UserUiModel(id, companyName, firstName, secondName, displayName, jobTitle, profilePhotoId, userPresenceStatus, userPresenceMessage, doNotDisturbs, doNotDisturbEnabled, organisationUuid, visibility, parsedCreatedAt, parsedUpdatedAt, connectable, lastActive, timeZone, initials, emailAddress, skypeName, phoneWork, phoneMobile, connection, connectionString, departmentId, departmentName, locationId, locationName, managerId, description, isDirty, isFromPage, isFromFavourites, isFromDirectory, directReports, null, 0, 16, null);
        }

        public final UserUiModel createLoadingUser(UserPageKey pageKey, String id) {
            Intrinsics.checkNotNullParameter(pageKey, "pageKey");
            // highMask 31 sets all five high bits, so the last five arguments take their defaults
            // and isLoading starts as FALSE until the setter below changes it. The id stored is
            // loadingId's result, not the raw id.
            UserUiModel userUiModel = new UserUiModel(loadingId(pageKey, id),
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null,
                    -2, 31, null);
            // Replaces the null connection that the mask left with a Connection built from the
            // string contact_list, so getConnection on a placeholder returns a non-null value.
            userUiModel.setConnection(new Connection("contact_list", null, null, 6, null));
            // highMask 31 left these flags null. The flag named by the page key takes the key's
            // value and the others are set to false, so a placeholder carries the same non-null
            // values that fromResource produces.
            userUiModel.setIsFromPage(pageKey instanceof UserPageKey.PageKey && pageKey.getValue());
            userUiModel.setIsFromFavourites(pageKey instanceof UserPageKey.FavouritesKey && pageKey.getValue());
            userUiModel.setIsFromDirectory(pageKey instanceof UserPageKey.DirectoryKey && pageKey.getValue());
            // This flag is cleared to null whichever key is passed, including DirectReportsKey.
            userUiModel.setIsFromDirectReports(null);
            // Set last so that the returned object reports TRUE, which is what distinguishes
            // placeholders from models built by fromResource.
            userUiModel.setIsLoading(true);
            return userUiModel;
        }

        public final String loadingId(UserPageKey pageKey, String id) {
            Intrinsics.checkNotNullParameter(pageKey, "pageKey");
            // Joins a fixed prefix, the key's name and the id with no separator, so PageKey with
            // id 42 gives LOADING_ID-isFromPage42. The same id under different keys gives
            // different results. id is not checked, and a null id is appended as the text null.
            return "LOADING_ID-" + pageKey.getName() + id;
        }
    }
}
