/*
 * Holds one app record as a mutable value object with data-class style equality, and builds such
 * records from API resources. AppFactory.toApp unwraps each value of an AppDataResource and falls
 * back for identityId. It maps media, connection and matches through their own factories, and
 * packs type and URL facts into the finalType bitmask through computeFlags. toAppList applies
 * toApp to every element of a list resource, and the has*Flag helpers later decode that mask. The
 * main constructor and setIdentityId keep identityId non-null, and hashCode depends on that.
 */
package app.model;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.app.AppDataResource;
import com.welleno.android.core.data.model.remote.app.ConnectionResource;
import com.welleno.android.core.data.model.remote.app.MediaItemResource;
import com.welleno.android.core.data.model.ui.search.Match;
import com.welleno.android.core.data.model.ui.search.MatchResource;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

import kotlin.text.StringsKt;

/**
 * Every field is nullable except identityId. equals, hashCode and toString each cover all 36
 * fields in declaration order, so two instances are equal only when every field matches, lists
 * included through List.equals.
 */
public final class App {
    /**
     * Single shared factory instance. The null argument only selects the constructor that takes
     * DefaultConstructorMarker.
     */
    public static final AppFactory factory = new AppFactory(null);
    private String id;
    private String appId;
    /**
     * Never null: the primary constructor and setIdentityId both reject null, and toApp
     * substitutes appId or the empty string before it constructs.
     */
    private String identityId;
    private String name;
    private String displayName;
    private String initials;
    private String description;
    private String developedBy;
    private String developerOrganisationId;
    private String companyName;
    private String jobTitle;
    private String organisationId;
    private String profilePhotoId;
    private String externalUrl;
    private String launchUrl;
    private String type;
    private String visibility;
    private String status;
    private String frameSize;
    /**
     * toApp fills this and updatedAt through DateTimeConverter.fromTimestamp from the resource's
     * string values, while the setters store whatever DateTime they are given, null included.
     */
    private DateTime createdAt;
    private DateTime updatedAt;
    private Boolean isFeatured;
    private Boolean isEnabled;
    private Boolean isDefault;
    private Boolean isConnectable;
    private Boolean isDisconnectable;
    /**
     * toApp always stores FALSE here, whatever the resource holds, so only the constructor or
     * setDirty can put another value in.
     */
    private Boolean isDirty;
    /**
     * Never null when built by toApp, because an empty list replaces a missing resource list, but
     * setMedia and the public constructors accept null.
     */
    private List<AppMediaItem> media;
    private Connection connection;
    /**
     * Unlike media, this stays null from toApp when the resource has no match list.
     */
    private List<Match> matches;
    /**
     * toApp leaves this null through its default mask, so it gets a value only from setViewType or
     * a direct constructor call.
     */
    private Integer viewType;
    private String headerPrimaryColor;
    private String headerSecondaryColor;
    /**
     * When built by toApp, holds the computeFlags bitmask. Test single bits with the AppFactory
     * helpers rather than comparing whole values, since bit value 1 is always set and several bits
     * can combine.
     */
    private Integer finalType;
    private List<String> permissions;
    /**
     * Copied from the boolean given to toApp or toAppList, and FALSE when that argument is omitted
     * there or masked out in the defaults constructor.
     */
    private Boolean isFromUnknown;

    public App(String id, String appId, String identityId, String name, String displayName,
               String initials, String description, String developedBy, String developerOrganisationId,
               String companyName, String jobTitle, String organisationId, String profilePhotoId,
               String externalUrl, String launchUrl, String type, String visibility, String status,
               String frameSize, DateTime createdAt, DateTime updatedAt, Boolean isFeatured,
               Boolean isEnabled, Boolean isDefault, Boolean isConnectable, Boolean isDisconnectable,
               Boolean isDirty, List<AppMediaItem> media, Connection connection, List<Match> matches,
               Integer viewType, String headerPrimaryColor, String headerSecondaryColor, Integer finalType,
               List<String> permissions, Boolean isFromUnknown) {
        // This is the only parameter checked, so every other field may start null, while a null
        // identityId fails here before any field is assigned.
        Intrinsics.checkNotNullParameter(identityId, "identityId");
        this.id = id;
        this.appId = appId;
        this.identityId = identityId;
        this.name = name;
        this.displayName = displayName;
        this.initials = initials;
        this.description = description;
        this.developedBy = developedBy;
        this.developerOrganisationId = developerOrganisationId;
        this.companyName = companyName;
        this.jobTitle = jobTitle;
        this.organisationId = organisationId;
        this.profilePhotoId = profilePhotoId;
        this.externalUrl = externalUrl;
        this.launchUrl = launchUrl;
        this.type = type;
        this.visibility = visibility;
        this.status = status;
        this.frameSize = frameSize;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.isFeatured = isFeatured;
        this.isEnabled = isEnabled;
        this.isDefault = isDefault;
        this.isConnectable = isConnectable;
        this.isDisconnectable = isDisconnectable;
        this.isDirty = isDirty;
        this.media = media;
        this.connection = connection;
        this.matches = matches;
        this.viewType = viewType;
        this.headerPrimaryColor = headerPrimaryColor;
        this.headerSecondaryColor = headerSecondaryColor;
        this.finalType = finalType;
        this.permissions = permissions;
        this.isFromUnknown = isFromUnknown;
    }

    public final void setIdentityId(String identityId) {
        // Same guard as the constructor, under the property setter's name. It matters because
        // hashCode calls identityId.hashCode() without a null test.
        Intrinsics.checkNotNullParameter(identityId, "<set-?>");
        this.identityId = identityId;
    }

    public App(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, String str13, String str14, String str15, String str16, String str17, String str18, String str19, DateTime dateTime, DateTime dateTime2, Boolean bool, Boolean bool2, Boolean bool3, Boolean bool4, Boolean bool5, Boolean bool6, List<AppMediaItem> list, Connection connection, List<Match> list2, Integer num, String str20, String str21, Integer num2, List<String> list3, Boolean bool7, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // This overload fills in defaults by bitmask. For the first 32 parameters, bit k of i
        // (value 1 << k) set means parameter k+1 was omitted. Bits 0 to 3 of i2 do the same for
        // headerSecondaryColor, finalType, permissions and isFromUnknown. Omitted strings, dates,
        // connection, matches, integers and permissions become null. Omitted Boolean flags become
        // FALSE, and omitted media becomes CollectionsKt.emptyList(). Bit value 4 is never tested, so identityId is
        // always taken as passed. Adding, removing or reordering a field shifts every later bit,
        // and every caller's mask has to shift with it.
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, str3, (i & 8) != 0 ? null : str4, (i & 16) != 0 ? null : str5, (i & 32) != 0 ? null : str6, (i & 64) != 0 ? null : str7, (i & 128) != 0 ? null : str8, (i & 256) != 0 ? null : str9, (i & 512) != 0 ? null : str10, (i & 1024) != 0 ? null : str11, (i & 2048) != 0 ? null : str12, (i & 4096) != 0 ? null : str13, (i & 8192) != 0 ? null : str14, (i & 16384) != 0 ? null : str15, (i & 32768) != 0 ? null : str16, (i & 65536) != 0 ? null : str17, (i & 131072) != 0 ? null : str18, (i & 262144) != 0 ? null : str19, (i & 524288) != 0 ? null : dateTime, (i & 1048576) != 0 ? null : dateTime2, (i & 2097152) != 0 ? Boolean.FALSE : bool, (i & 4194304) != 0 ? Boolean.FALSE : bool2, (i & 8388608) != 0 ? Boolean.FALSE : bool3, (i & 16777216) != 0 ? Boolean.FALSE : bool4, (i & 33554432) != 0 ? Boolean.FALSE : bool5, (i & 67108864) != 0 ? Boolean.FALSE : bool6, (i & 134217728) != 0 ? CollectionsKt.emptyList() : list, (i & 268435456) != 0 ? null : connection, (i & 536870912) != 0 ? null : list2, (i & 1073741824) != 0 ? null : num, (i & Integer.MIN_VALUE) != 0 ? null : str20, (i2 & 1) != 0 ? null : str21, (i2 & 2) != 0 ? null : num2, (i2 & 4) != 0 ? null : list3, (i2 & 8) != 0 ? Boolean.FALSE : bool7);
    }

    public App() {
        // Mask -5 is 0xFFFFFFFB, every bit set except value 4, so all of the first 32 parameters
        // except identityId take their defaults. The 15 sets all four bits of i2. The result has
        // identityId "", media from CollectionsKt.emptyList(), every Boolean flag FALSE and everything else null.
        this(null, null, "", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, -5, 15, null);
    }

    public final Integer getViewType() {
        return this.viewType;
    }

    public final String getVisibility() {
        return this.visibility;
    }

    public final Boolean isConnectable() {
        return this.isConnectable;
    }

    /**
     * Safe with no connection: the comparison is then null against "contact_list", which gives
     * false. The match is exact and case-sensitive, unlike the type tests in computeFlags.
     */
    public final boolean isContactList() {
        Connection connection = this.connection;
        return Intrinsics.areEqual((connection != null ? connection.getType() : null), "contact_list");
    }

    public final Boolean isDefault() {
        return this.isDefault;
    }

    public final Boolean isDirty() {
        return this.isDirty;
    }

    public final Boolean isDisconnectable() {
        return this.isDisconnectable;
    }

    public final Boolean isEnabled() {
        return this.isEnabled;
    }

    public final Boolean isFeatured() {
        return this.isFeatured;
    }

    public final Boolean isFromUnknown() {
        return this.isFromUnknown;
    }

    /**
     * Changes only appId; identityId keeps whatever it holds, even when toApp had copied appId
     * into it as a fallback.
     */
    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getDevelopedBy() {
        return this.developedBy;
    }

    public final String getDeveloperOrganisationId() {
        return this.developerOrganisationId;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getExternalUrl() {
        return this.externalUrl;
    }

    public final String getFrameSize() {
        return this.frameSize;
    }

    public final String getId() {
        return this.id;
    }

    public final String getIdentityId() {
        return this.identityId;
    }

    public final String getInitials() {
        return this.initials;
    }

    public final String getJobTitle() {
        return this.jobTitle;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public final void setConnectable(Boolean isConnectable) {
        this.isConnectable = isConnectable;
    }

    public final void setDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setDevelopedBy(String developedBy) {
        this.developedBy = developedBy;
    }

    public final void setDeveloperOrganisationId(String developerOrganisationId) {
        this.developerOrganisationId = developerOrganisationId;
    }

    public final void setDirty(Boolean isDirty) {
        this.isDirty = isDirty;
    }

    public final void setDisconnectable(Boolean isDisconnectable) {
        this.isDisconnectable = isDisconnectable;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final void setEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public final void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public final void setFeatured(Boolean isFeatured) {
        this.isFeatured = isFeatured;
    }

    public final void setFrameSize(String frameSize) {
        this.frameSize = frameSize;
    }

    public final void setFromUnknown(Boolean isFromUnknown) {
        this.isFromUnknown = isFromUnknown;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setInitials(String initials) {
        this.initials = initials;
    }

    public final void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getOrganisationId() {
        return this.organisationId;
    }

    public final void setOrganisationId(String organisationId) {
        this.organisationId = organisationId;
    }

    public final void setProfilePhotoId(String profilePhotoId) {
        this.profilePhotoId = profilePhotoId;
    }

    public final String getLaunchUrl() {
        return this.launchUrl;
    }

    public final void setLaunchUrl(String launchUrl) {
        this.launchUrl = launchUrl;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setViewType(Integer viewType) {
        this.viewType = viewType;
    }

    public final void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public final List<AppMediaItem> getMedia() {
        return this.media;
    }

    /**
     * Unlike toApp, this setter takes null, so getMedia can return null after it.
     */
    public final void setMedia(List<AppMediaItem> media) {
        this.media = media;
    }

    public final Connection getConnection() {
        return this.connection;
    }

    public final void setConnection(Connection connection) {
        // isContactList reads this field on every call, so replacing the connection changes its
        // answer at once.
        this.connection = connection;
    }

    public final String getHeaderPrimaryColor() {
        return this.headerPrimaryColor;
    }

    public final void setHeaderPrimaryColor(String headerPrimaryColor) {
        this.headerPrimaryColor = headerPrimaryColor;
    }

    public final String getHeaderSecondaryColor() {
        return this.headerSecondaryColor;
    }

    public final void setHeaderSecondaryColor(String headerSecondaryColor) {
        this.headerSecondaryColor = headerSecondaryColor;
    }

    public final Integer getFinalType() {
        return this.finalType;
    }

    /**
     * Stored as given. The AppFactory flag helpers take a primitive int, so passing a null
     * finalType to them would fail when it is unboxed.
     */
    public final void setFinalType(Integer finalType) {
        this.finalType = finalType;
    }

    public final DateTime getCreatedAt() {
        return this.createdAt;
    }

    public final void setCreatedAt(DateTime dateTime) {
        this.createdAt = dateTime;
    }

    public final DateTime getUpdatedAt() {
        return this.updatedAt;
    }

    public final void setUpdatedAt(DateTime dateTime) {
        this.updatedAt = dateTime;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final List<String> getPermissions() {
        return this.permissions;
    }

    public final String getProfilePhotoId() {
        return this.profilePhotoId;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    /**
     * Uses Intrinsics.areEqual on the same fields as hashCode, which treats two nulls as equal. A
     * new field has to be added here, in hashCode and in toString so that equal instances keep
     * equal hashes.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof App)) {
            return false;
        }
        App app = (App) obj;
        // media, matches and permissions compare through List.equals, so an ArrayList and an empty
        // list from CollectionsKt.emptyList() with the same elements count as equal, and changing
        // a held list changes the result.
        if (Intrinsics.areEqual(this.id, app.id) && Intrinsics.areEqual(this.appId, app.appId) && Intrinsics.areEqual(this.identityId, app.identityId) && Intrinsics.areEqual(this.name, app.name) && Intrinsics.areEqual(this.displayName, app.displayName) && Intrinsics.areEqual(this.initials, app.initials) && Intrinsics.areEqual(this.description, app.description) && Intrinsics.areEqual(this.developedBy, app.developedBy) && Intrinsics.areEqual(this.developerOrganisationId, app.developerOrganisationId) && Intrinsics.areEqual(this.companyName, app.companyName) && Intrinsics.areEqual(this.jobTitle, app.jobTitle) && Intrinsics.areEqual(this.organisationId, app.organisationId) && Intrinsics.areEqual(this.profilePhotoId, app.profilePhotoId) && Intrinsics.areEqual(this.externalUrl, app.externalUrl) && Intrinsics.areEqual(this.launchUrl, app.launchUrl) && Intrinsics.areEqual(this.type, app.type) && Intrinsics.areEqual(this.visibility, app.visibility) && Intrinsics.areEqual(this.status, app.status) && Intrinsics.areEqual(this.frameSize, app.frameSize) && Intrinsics.areEqual(this.createdAt, app.createdAt) && Intrinsics.areEqual(this.updatedAt, app.updatedAt) && Intrinsics.areEqual(this.isFeatured, app.isFeatured) && Intrinsics.areEqual(this.isEnabled, app.isEnabled) && Intrinsics.areEqual(this.isDefault, app.isDefault) && Intrinsics.areEqual(this.isConnectable, app.isConnectable) && Intrinsics.areEqual(this.isDisconnectable, app.isDisconnectable) && Intrinsics.areEqual(this.isDirty, app.isDirty) && Intrinsics.areEqual(this.media, app.media) && Intrinsics.areEqual(this.connection, app.connection) && Intrinsics.areEqual(this.matches, app.matches) && Intrinsics.areEqual(this.viewType, app.viewType) && Intrinsics.areEqual(this.headerPrimaryColor, app.headerPrimaryColor) && Intrinsics.areEqual(this.headerSecondaryColor, app.headerSecondaryColor) && Intrinsics.areEqual(this.finalType, app.finalType) && Intrinsics.areEqual(this.permissions, app.permissions) && Intrinsics.areEqual(this.isFromUnknown, app.isFromUnknown)) {
            return true;
        }
        return false;
    }

    /**
     * Folds every field in declaration order with the usual multiplier 31, adding 0 for a null
     * field and letting int overflow wrap. The fields are mutable, so changing one after the
     * instance goes into a HashSet or becomes a HashMap key leaves it filed under its old hash.
     */
    public int hashCode() {
        String str = this.id;
        int i = 0;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String appId = this.appId;
        // identityId.hashCode() has no null test here, relying on the non-null rule kept by the
        // constructor and setIdentityId.
        hashCode = ((hashCode + (appId == null ? 0 : appId.hashCode())) * 31 + this.identityId.hashCode()) * 31;
        String name = this.name;
        hashCode = (hashCode + (name == null ? 0 : name.hashCode())) * 31;
        String displayName = this.displayName;
        hashCode = (hashCode + (displayName == null ? 0 : displayName.hashCode())) * 31;
        String initials = this.initials;
        hashCode = (hashCode + (initials == null ? 0 : initials.hashCode())) * 31;
        String description = this.description;
        hashCode = (hashCode + (description == null ? 0 : description.hashCode())) * 31;
        String developedBy = this.developedBy;
        hashCode = (hashCode + (developedBy == null ? 0 : developedBy.hashCode())) * 31;
        String developerOrganisationId = this.developerOrganisationId;
        hashCode = (hashCode + (developerOrganisationId == null ? 0 : developerOrganisationId.hashCode())) * 31;
        String companyName = this.companyName;
        hashCode = (hashCode + (companyName == null ? 0 : companyName.hashCode())) * 31;
        String jobTitle = this.jobTitle;
        hashCode = (hashCode + (jobTitle == null ? 0 : jobTitle.hashCode())) * 31;
        String organisationId = this.organisationId;
        hashCode = (hashCode + (organisationId == null ? 0 : organisationId.hashCode())) * 31;
        String profilePhotoId = this.profilePhotoId;
        hashCode = (hashCode + (profilePhotoId == null ? 0 : profilePhotoId.hashCode())) * 31;
        String externalUrl = this.externalUrl;
        hashCode = (hashCode + (externalUrl == null ? 0 : externalUrl.hashCode())) * 31;
        String launchUrl = this.launchUrl;
        hashCode = (hashCode + (launchUrl == null ? 0 : launchUrl.hashCode())) * 31;
        String type = this.type;
        hashCode = (hashCode + (type == null ? 0 : type.hashCode())) * 31;
        String visibility = this.visibility;
        hashCode = (hashCode + (visibility == null ? 0 : visibility.hashCode())) * 31;
        String status = this.status;
        hashCode = (hashCode + (status == null ? 0 : status.hashCode())) * 31;
        String frameSize = this.frameSize;
        hashCode = (hashCode + (frameSize == null ? 0 : frameSize.hashCode())) * 31;
        DateTime dateTime = this.createdAt;
        hashCode = (hashCode + (dateTime == null ? 0 : dateTime.hashCode())) * 31;
        DateTime updatedAt = this.updatedAt;
        hashCode = (hashCode + (updatedAt == null ? 0 : updatedAt.hashCode())) * 31;
        Boolean bool = this.isFeatured;
        hashCode = (hashCode + (bool == null ? 0 : bool.hashCode())) * 31;
        Boolean isEnabled = this.isEnabled;
        hashCode = (hashCode + (isEnabled == null ? 0 : isEnabled.hashCode())) * 31;
        Boolean isDefault = this.isDefault;
        hashCode = (hashCode + (isDefault == null ? 0 : isDefault.hashCode())) * 31;
        Boolean isConnectable = this.isConnectable;
        hashCode = (hashCode + (isConnectable == null ? 0 : isConnectable.hashCode())) * 31;
        Boolean isDisconnectable = this.isDisconnectable;
        hashCode = (hashCode + (isDisconnectable == null ? 0 : isDisconnectable.hashCode())) * 31;
        Boolean isDirty = this.isDirty;
        hashCode = (hashCode + (isDirty == null ? 0 : isDirty.hashCode())) * 31;
        List<AppMediaItem> list = this.media;
        hashCode = (hashCode + (list == null ? 0 : list.hashCode())) * 31;
        Connection connection = this.connection;
        hashCode = (hashCode + (connection == null ? 0 : connection.hashCode())) * 31;
        List<Match> matches = this.matches;
        hashCode = (hashCode + (matches == null ? 0 : matches.hashCode())) * 31;
        Integer num = this.viewType;
        hashCode = (hashCode + (num == null ? 0 : num.hashCode())) * 31;
        String headerPrimaryColor = this.headerPrimaryColor;
        hashCode = (hashCode + (headerPrimaryColor == null ? 0 : headerPrimaryColor.hashCode())) * 31;
        String headerSecondaryColor = this.headerSecondaryColor;
        hashCode = (hashCode + (headerSecondaryColor == null ? 0 : headerSecondaryColor.hashCode())) * 31;
        Integer finalType = this.finalType;
        hashCode = (hashCode + (finalType == null ? 0 : finalType.hashCode())) * 31;
        List<String> permissions = this.permissions;
        hashCode = (hashCode + (permissions == null ? 0 : permissions.hashCode())) * 31;
        Boolean isFromUnknown = this.isFromUnknown;
        // The last field is added without a further multiply by 31, and i is the 0 used when
        // isFromUnknown is null.
        return hashCode + (isFromUnknown != null ? isFromUnknown.hashCode() : i);
    }

    /**
     * Prints each field as name=value in declaration order; nested objects and lists use their own
     * toString, and nulls print as null.
     */
    public String toString() {
        String str = this.id;
        String appId = this.appId;
        String identityId = this.identityId;
        String name = this.name;
        String displayName = this.displayName;
        String initials = this.initials;
        String description = this.description;
        String developedBy = this.developedBy;
        String developerOrganisationId = this.developerOrganisationId;
        String companyName = this.companyName;
        String jobTitle = this.jobTitle;
        String organisationId = this.organisationId;
        String profilePhotoId = this.profilePhotoId;
        String externalUrl = this.externalUrl;
        String launchUrl = this.launchUrl;
        String type = this.type;
        String visibility = this.visibility;
        String status = this.status;
        String frameSize = this.frameSize;
        DateTime dateTime = this.createdAt;
        DateTime updatedAt = this.updatedAt;
        Boolean bool = this.isFeatured;
        Boolean isEnabled = this.isEnabled;
        Boolean isDefault = this.isDefault;
        Boolean isConnectable = this.isConnectable;
        Boolean isDisconnectable = this.isDisconnectable;
        Boolean isDirty = this.isDirty;
        List<AppMediaItem> list = this.media;
        Connection connection = this.connection;
        List<Match> matches = this.matches;
        Integer num = this.viewType;
        String headerPrimaryColor = this.headerPrimaryColor;
        String headerSecondaryColor = this.headerSecondaryColor;
        Integer finalType = this.finalType;
        List<String> permissions = this.permissions;
        Boolean isFromUnknown = this.isFromUnknown;
        return "App(id=" + str + ", appId=" + appId + ", identityId=" + identityId + ", name=" + name + ", displayName=" + displayName + ", initials=" + initials + ", description=" + description + ", developedBy=" + developedBy + ", developerOrganisationId=" + developerOrganisationId + ", companyName=" + companyName + ", jobTitle=" + jobTitle + ", organisationId=" + organisationId + ", profilePhotoId=" + profilePhotoId + ", externalUrl=" + externalUrl + ", launchUrl=" + launchUrl + ", type=" + type + ", visibility=" + visibility + ", status=" + status + ", frameSize=" + frameSize + ", createdAt=" + dateTime + ", updatedAt=" + updatedAt + ", isFeatured=" + bool + ", isEnabled=" + isEnabled + ", isDefault=" + isDefault + ", isConnectable=" + isConnectable + ", isDisconnectable=" + isDisconnectable + ", isDirty=" + isDirty + ", media=" + list + ", connection=" + connection + ", matches=" + matches + ", viewType=" + num + ", headerPrimaryColor=" + headerPrimaryColor + ", headerSecondaryColor=" + headerSecondaryColor + ", finalType=" + finalType + ", permissions=" + permissions + ", isFromUnknown=" + isFromUnknown + ")";
    }

    /**
     * Holds no state, and App.factory is its instance. Its only no-argument constructor is
     * private, so outside code reaches it through the marker overload that App.factory uses.
     */
    public static final class AppFactory {
        // Bit 1 is always set; 2 = shortcut with external URL, 4 = non-demo launch URL,
        // 8 = demo launch URL, 16 = chatbot with a direct chat.
        private final int computeFlags(AppDataResource appDataResource) {
            int i;
            // The whole type must match, ignoring case. For example, type "Shortcut" with a
            // non-null external URL starts the mask at 3, while a shortcut without one stays at 1.
            if (StringsKt.equals("shortcut", (String) appDataResource.getType().getValue(), true) && appDataResource.getExternalUrl().getValue() != null) {
                i = 3;
            } else {
                i = 1;
            }
            // This test and the next share the demo check with opposite sense, so a launch URL
            // sets exactly one of 4 or 8. A null type counts as not demo, so an app with no type
            // but with a launch URL gets 1 | 4 = 5.
            if (!StringsKt.equals("demo", (String) appDataResource.getType().getValue(), true) && appDataResource.getLaunchUrl().getValue() != null) {
                i |= 4;
            }
            // Example: type "Demo" with a launch URL and no external URL gives 1 | 8 = 9, and
            // hasDemoFlag then returns true while hasLaunchUrlFlag returns false.
            if (StringsKt.equals("demo", (String) appDataResource.getType().getValue(), true) && appDataResource.getLaunchUrl().getValue() != null) {
                i |= 8;
            }
            String type = (String) appDataResource.getType().getValue();
            // type is null-checked here before StringsKt.contains is called. The chatbot bit also needs a
            // connection resource with a non-null direct chat id, and a missing connection
            // resource leaves the bit clear. For example, a chatbot with a direct chat and a
            // non-demo launch URL gives 1 | 4 | 16 = 21.
            if (type != null && StringsKt.contains(type, "chatbot", true)) {
                ConnectionResource connectionResource = (ConnectionResource) appDataResource.getConnectionResource().getValue();
                if ((connectionResource != null ? connectionResource.getDirectChatId() : null) != null) {
                    i |= 16;
                }
            }
            return i;
        }

        /**
         * Bridge for the omitted default: bit value 2 in i marks isFromUnknown as left out and
         * turns it into false, and the resource goes through unchanged.
         */
        public static List toAppList$default(AppFactory appFactory, ApiResource apiResource, boolean z, int i, Object obj) {
            if ((i & 2) != 0) {
                z = false;
            }
            return appFactory.toAppList(apiResource, z);
        }

        /**
         * Same bridge for toApp, so a caller that omits the flag gets the same result as
         * toApp(appDataResource).
         */
        public static App toApp$default(AppFactory appFactory, AppDataResource appDataResource, boolean z, int i, Object obj) {
            if ((i & 2) != 0) {
                z = false;
            }
            return appFactory.toApp(appDataResource, z);
        }

        /**
         * Every element goes through toApp with the same isFromUnknown, so one flag covers the
         * whole batch, and each element's flag bits are worked out independently.
         */
        public final List<App> toAppList(ApiResource<List<AppDataResource>> appResource, boolean isFromUnknown) {
            Intrinsics.checkNotNullParameter(appResource, "appResource");
            // The payload is cast to Iterable, and the output keeps its iteration order.
            Iterable<AppDataResource> iterable = (Iterable) appResource.getData();
            // The list is presized from CollectionsKt.collectionSizeOrDefault on the source, and items are appended in source
            // order.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (AppDataResource appDataResource : iterable) {
                arrayList.add(App.factory.toApp(appDataResource, isFromUnknown));
            }
            return arrayList;
        }

        /**
         * Private, so instances come only through the marker overload below.
         */
        private AppFactory() {
        }

        /** toApp with isFromUnknown omitted, as toApp$default makes it: false. */
        public final App toApp(AppDataResource appDataResource) {
            return toApp(appDataResource, false);
        }

        /**
         * Returns a new App whose isDirty is FALSE, viewType is null and finalType is the
         * computeFlags mask, with z as isFromUnknown. Each wrapped field is unwrapped with
         * getValue and cast, so a missing value leaves that field null except where a fallback
         * below replaces it.
         */
        public final App toApp(AppDataResource appDataResource, boolean z) {
            Intrinsics.checkNotNullParameter(appDataResource, "appDataResource");
            // Worked out first, straight from the resource, and it depends on none of the values
            // unwrapped below.
            int computeFlags = computeFlags(appDataResource);
            // id is read directly, not through getValue like the other fields.
            String id = appDataResource.getId();
            String str = (String) appDataResource.getAppId().getValue();
            String value = (String) appDataResource.getIdentityId().getValue();
            // Falls back in order: the resource's identityId, then its appId, then the empty
            // string. For example, a null identityId with appId "a1" gives "a1", and both null
            // give "", which passes the constructor's non-null check.
            if (value == null) {
                value = (String) appDataResource.getAppId().getValue();
                if (value == null) {
                    value = "";
                }
            }
            String str3 = (String) appDataResource.getName().getValue();
            String str4 = (String) appDataResource.getDisplayName().getValue();
            String str5 = (String) appDataResource.getInitials().getValue();
            String str6 = (String) appDataResource.getDescription().getValue();
            String str7 = (String) appDataResource.getDevelopedBy().getValue();
            String str8 = (String) appDataResource.getDeveloperOrganisationId().getValue();
            String str9 = (String) appDataResource.getCompanyName().getValue();
            String str10 = (String) appDataResource.getJobTitle().getValue();
            String str11 = (String) appDataResource.getOrganisationId().getValue();
            String str12 = (String) appDataResource.getProfilePhotoId().getValue();
            String str13 = (String) appDataResource.getExternalUrl().getValue();
            String str14 = (String) appDataResource.getLaunchUrl().getValue();
            String str15 = (String) appDataResource.getType().getValue();
            String str16 = (String) appDataResource.getVisibility().getValue();
            String str17 = (String) appDataResource.getStatus().getValue();
            String str18 = (String) appDataResource.getFrameSize().getValue();
            DateTime fromTimestamp = DateTimeConverter.fromTimestamp((String) appDataResource.getCreatedAt().getValue());
            DateTime fromTimestamp2 = DateTimeConverter.fromTimestamp((String) appDataResource.getUpdatedAt().getValue());
            Boolean bool = (Boolean) appDataResource.isFeatured().getValue();
            Boolean bool2 = (Boolean) appDataResource.isEnabled().getValue();
            Boolean bool3 = (Boolean) appDataResource.isDefault().getValue();
            Boolean bool4 = (Boolean) appDataResource.isConnectable().getValue();
            Boolean bool5 = (Boolean) appDataResource.isDisconnectable().getValue();
            List<MediaItemResource> list = (List) appDataResource.getMedia().getValue();
            ArrayList arrayList2;
            // Media items are mapped one by one with AppMediaItem.factory.from into a new
            // ArrayList in source order, so later changes to the resource list do not reach the
            // App.
            if (list != null) {
                arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (MediaItemResource mediaItemResource : list) {
                    arrayList2.add(AppMediaItem.factory.from(mediaItemResource));
                }
            } else {
                arrayList2 = null;
            }
            // A null media list from the resource becomes CollectionsKt.emptyList(), while a null match list below
            // stays null. Callers may see a null matches list but never a null media list from
            // toApp.
            List media = arrayList2 == null ? CollectionsKt.emptyList() : arrayList2;
            ConnectionResource connectionResource = (ConnectionResource) appDataResource.getConnectionResource().getValue();
            // With no connection resource the App gets a null connection, and its isContactList
            // then returns false.
            Connection connection = connectionResource != null ? Connection.factory.from(connectionResource) : null;
            List<MatchResource> list2 = (List) appDataResource.getMatches().getValue();
            ArrayList arrayList = null;
            // Each match is mapped with Match.Companion.from in source order, and an empty source
            // list gives an empty list, not null.
            if (list2 != null) {
                ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                for (MatchResource matchResource : list2) {
                    arrayList4.add(Match.Companion.from(matchResource));
                }
                arrayList = arrayList4;
            }
            // Mask 1073741824 is bit value 1 << 30 alone, so only viewType takes its default,
            // null. i2 of 0 keeps all four trailing arguments as passed, so headerSecondaryColor,
            // finalType, permissions and isFromUnknown all come from here.
            return new App(id, str, value, str3, str4, str5, str6, str7, str8, str9, str10, str11, str12, str13, str14, str15, str16, str17, str18, fromTimestamp, fromTimestamp2, bool, bool2, bool3, bool4, bool5, Boolean.FALSE, media, connection, arrayList, null, (String) appDataResource.getHeaderPrimaryColor().getValue(), (String) appDataResource.getHeaderSecondaryColor().getValue(), Integer.valueOf(computeFlags), (List) appDataResource.getPermissions().getValue(), Boolean.valueOf(z), 1073741824, 0, null);
        }

        /**
         * Only hands off to the private constructor and stores nothing from the marker.
         */
        public /* synthetic */ AppFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * True when computeFlags found a chatbot type with a direct chat id; for example mask 21
         * gives true and mask 5 gives false.
         */
        public final boolean hasDirectChatFlag(int i) {
            return (i & 16) != 0;
        }

        /**
         * Tests bit value 8, which computeFlags sets only for a demo type with a launch URL; mask
         * 9 gives true.
         */
        public final boolean hasDemoFlag(int i) {
            return (i & 8) != 0;
        }

        /**
         * Tests bit value 4, set only for a type other than demo with a launch URL, so on a mask
         * from computeFlags it is never true together with hasDemoFlag.
         */
        public final boolean hasLaunchUrlFlag(int i) {
            return (i & 4) != 0;
        }

        /**
         * Tests bit value 2, which computeFlags sets only for a shortcut type with a non-null
         * external URL; mask 3 gives true and mask 1 gives false.
         */
        public final boolean hasFlagBitTwo(int i) {
            return (i & 2) != 0;
        }
    }
}
