/*
 * Turns an App record into one of three launchable variants: basic, link or org. AppFactory reads
 * the App's nullable fields, replaces most missing strings with an empty string and missing
 * permissions with an empty list, then calls the matching constructor; link and org variants also
 * get a fixed fallback launch URL. createFromCode selects the variant from the App's type flags.
 * Every variant shares id, title and app id from LaunchableApp and launch URL, permissions, photo,
 * summary and initials from LaunchableAppDetails, while LinkApp and OrgApp add fields of their
 * own.
 */
package appinfo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import logging.Logger;
import app.model.App;
import app.model.Connection;

public abstract class LaunchableApp {
    /**
     * Shared factory instance, also used by createFromCode to dispatch through createForType.
     */
    public static final AppFactory factory = new AppFactory();
    private final String id;
    private final AppTitle title;
    private final String appId;
    
    public final static class AppFactory {
        private AppFactory() {
        }

        /**
         * Synthetic constructor taking an unused marker; it forwards to the private no-argument
         * constructor.
         */
        public /* synthetic */ AppFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
        
        /**
         * Builds a BasicApp. The connection's direct chat id goes into the launch URL slot, empty
         * when there is no connection or no chat id. Name, photo id and initials default to an
         * empty string and permissions to an empty list, while description may stay null. The
         * identity id is passed as is, so a null one fails the id check in BasicApp's constructor.
         */
        public final LaunchableApp createBasic(App app) {
            Intrinsics.checkNotNullParameter(app, "app");
            String identityId = app.getIdentityId();
            String appId = app.getAppId();
            String name = app.getName();

            String text = "";
            String title = name != null ? name : text;
            Connection connection = app.getConnection();
            String directChatId = connection != null ? connection.getDirectChatId() : null;
            String chatId = directChatId != null ? directChatId : text;

            List<String> permissionList = app.getPermissions();
            List<String> permissions = permissionList == null ? CollectionsKt.emptyList() : permissionList;

            String profilePhotoId = app.getProfilePhotoId();
            String photoId = profilePhotoId != null ? profilePhotoId : text;

            String description = app.getDescription();
            String initials = app.getInitials();
            String initialsText = initials != null ? initials : text;
            // Positional arguments map to id, appId, title, launchUrl, permissions,
            // profilePhotoId, summary and initials in BasicApp's constructor.
            LaunchableAppDetails.BasicApp basicApp = new LaunchableAppDetails.BasicApp(
                identityId,
                appId,
                title,
                chatId,
                permissions,
                photoId,
                description,
                initialsText
            );

            return basicApp;
        }

        /**
         * Returns null when the App has no final type; otherwise the type's int value picks the
         * variant, with an empty org name for org apps. An unrecognised type also yields null.
         */
        public final LaunchableApp createFromCode(App app) {
            Intrinsics.checkNotNullParameter(app, "app");

            Number number = app.getFinalType();
            if(number != null) {
                // intValue truncates a fractional or wider Number to int before the flag tests.
                int flag = number.intValue();
                return LaunchableApp.factory.createForType(flag, app, "");
            } else {
                return null;
            }
        }

        /**
         * Default-argument bridge: bit 2 of the mask means isPinned was omitted and is reset to
         * false. createForType passes mask 2 with false already set, so the result is an unpinned
         * link app.
         */
        public static /* synthetic */ LaunchableApp createLinkApp$default(AppFactory appFactory, App app, boolean z, int i, Object obj) {
            if ((i & 2) != 0) {
                z = false;
            }
            return appFactory.createLinkApp(app, z);
        }

        // Picks the kind of app from the flags set in the app type.
        private final LaunchableApp createForType(int typeFlag, App app, String orgName) {
            LaunchableApp launchableApp;
            App.AppFactory appFactory = App.factory;
            // The checks run in this order and the first match wins, so a type with several flags
            // set takes the earliest branch; a type carrying both the direct chat and demo flags,
            // for example, becomes a BasicApp.
            if (appFactory.hasDirectChatFlag(typeFlag)) {
                launchableApp = createBasic(app);
            } else if (appFactory.hasFlagBitTwo(typeFlag)) {
                launchableApp = createOrgApp(app, orgName);
            } else if (appFactory.hasLaunchUrlFlag(typeFlag)) {
                launchableApp = createLinkApp$default(this, app, false, 2, null);
            } else if (appFactory.hasDemoFlag(typeFlag)) {
                launchableApp = createLinkApp(app, true);
            } else {
                // Unknown types are logged and yield null instead of throwing, so callers must
                // handle a null app.
                Logger.INSTANCE.log("Unknown app type.");
                launchableApp = null;
            }
            return launchableApp;
        }

        /**
         * Builds an OrgApp. Missing name, photo id, initials, visibility and org name become empty
         * strings, missing permissions an empty list and a missing launch URL a fixed fallback;
         * description may stay null.
         */
        public final LaunchableApp createOrgApp(App app, String str) {
            Intrinsics.checkNotNullParameter(app, "app");
            String identityId = app.getIdentityId();
            String appId = app.getAppId();
            String name = app.getName();
            String str2 = "";
            if (name == null) {
                name = str2;
            }
            String launchUrl = app.getLaunchUrl();
            if (launchUrl == null) {
                launchUrl = "https://portal.example/404";
            }
            List<String> permissions = app.getPermissions();
            if (permissions == null) {
                permissions = CollectionsKt.emptyList();
            }
            String profilePhotoId = app.getProfilePhotoId();
            String photoId = profilePhotoId != null ? profilePhotoId : str2;
            String description = app.getDescription();

            String initials = app.getInitials();
            if(initials == null) {
                initials = str2;
            }

            String visibility = app.getVisibility();
            if(visibility == null) {
                visibility = str2;
            }
            // areEqual with true treats null as false, so shared is set only for an explicit TRUE
            // from isDefault, and isDisconnectable feeds external the same way.
            boolean z = Intrinsics.areEqual(app.isDefault(), (Boolean) true);
            boolean z2 = Intrinsics.areEqual(app.isDisconnectable(), (Boolean) true);
            if (str == null) {
                str = "";
            }

            LaunchableAppDetails.OrgApp orgApp = new LaunchableAppDetails.OrgApp(
                identityId,
                appId,
                name,
                launchUrl,
                permissions,
                photoId,
                description,
                initials,
                visibility,
                z,
                z2,
                str
            );

            return orgApp;
        }

        /**
         * Builds a LinkApp with the same defaults as createOrgApp for name, launch URL,
         * permissions, photo id and initials. The header primary and secondary colours, empty when
         * missing, are passed as kind and group in that order.
         */
        public final LaunchableApp createLinkApp(App app, boolean isPinned) {
            String str;
            Intrinsics.checkNotNullParameter(app, "app");
            String identityId = app.getIdentityId();
            String appId = app.getAppId();
            String name = app.getName();
            String str2 = "";
            if (name == null) {
                name = str2;
            }
            String launchUrl = app.getLaunchUrl();
            if (launchUrl == null) {
                launchUrl = "https://portal.example/404";
            }
            List<String> permissions = app.getPermissions();
            if (permissions == null) {
                permissions = CollectionsKt.emptyList();
            }

            String profilePhotoId = app.getProfilePhotoId();
            String photoId = profilePhotoId != null ? profilePhotoId : str2;
            String description = app.getDescription();
            String initials = app.getInitials();
            if(initials == null) {
                initials = str2;
            }

            String headerPrimaryColor = app.getHeaderPrimaryColor();
            if(headerPrimaryColor == null) {
                headerPrimaryColor = str2;
            }

            String headerSecondaryColor = app.getHeaderSecondaryColor();
            if(headerSecondaryColor == null) {
                str = str2;
            } else {
                str = headerSecondaryColor;
            }

            LaunchableApp.LaunchableAppDetails.LinkApp linkApp = new LaunchableApp.LaunchableAppDetails.LinkApp(
                identityId,
                appId,
                name,
                launchUrl,
                permissions,
                photoId,
                description,
                initials,
                headerPrimaryColor,
                str,
                isPinned
            );

            return linkApp;
        }

    }

    /**
     * Common base of the three variants holding the launch fields; its private constructor wraps
     * the title string in an AppTitle.
     */
    public static abstract class LaunchableAppDetails extends LaunchableApp {

        public final static class BasicApp extends LaunchableApp.LaunchableAppDetails {
            public BasicApp(
                String id,
                String appId,
                String title,
                String launchUrl,
                List<String> permissions,
                String profilePhotoId,
                String summary,
                String initials
            ) {
                // Java requires the super call first, so the null checks below run only after the
                // base fields are set, though a null argument still throws before the object is
                // returned. appId and summary are not checked and may be null.
                super(
                    id,
                    appId,
                    title,
                    launchUrl,
                    permissions,
                    profilePhotoId,
                    summary,
                    initials,
                    (DefaultConstructorMarker) null
                );
                Intrinsics.checkNotNullParameter(id, "id");
                Intrinsics.checkNotNullParameter(title, "title");
                Intrinsics.checkNotNullParameter(launchUrl, "launchUrl");
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                Intrinsics.checkNotNullParameter(profilePhotoId, "profilePhotoId");
                Intrinsics.checkNotNullParameter(initials, "initials");
                return;
            }
        }

        /**
         * Link variant carrying two extra strings and a pinned flag; through createForType, pinned
         * is true only in the demo branch.
         */
        public final static class LinkApp extends LaunchableApp.LaunchableAppDetails {
            private final String group;
            private final String kind;
            private final boolean pinned;

            public LinkApp(
                String id,
                String appId,
                String title,
                String launchUrl,
                List<String> permissions,
                String profilePhotoId,
                String summary,
                String initials,
                String kind,
                String group,
                boolean pinned
            ) {
                super(
                    id,
                    appId,
                    title,
                    launchUrl,
                    permissions,
                    profilePhotoId,
                    summary,
                    initials,
                    (DefaultConstructorMarker) null
                );
                Intrinsics.checkNotNullParameter(id, "id");
                Intrinsics.checkNotNullParameter(title, "title");
                Intrinsics.checkNotNullParameter(launchUrl, "launchUrl");
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                Intrinsics.checkNotNullParameter(profilePhotoId, "profilePhotoId");
                Intrinsics.checkNotNullParameter(initials, "initials");
                this.kind = kind;
                this.group = group;
                this.pinned = pinned;
                return;
            }

            public final String getKind() {
                return this.kind;
            }


            public final String getGroup() {
                return this.group;
            }

            public final boolean isPinned() {
                return this.pinned;
            }
        }

        /**
         * Org variant adding visibility, org name and two flags; visibility and orgName must be
         * non-null, which createOrgApp ensures by defaulting them to empty strings.
         */
        public final static class OrgApp extends LaunchableApp.LaunchableAppDetails {
            private final boolean external;
            private final String orgName;
            private final boolean shared;
            private final String visibility;

            public OrgApp(
                String id,
                String appId,
                String title,
                String launchUrl,
                List<String> permissions,
                String profilePhotoId,
                String summary,
                String initials,
                String visibility,
                boolean shared,
                boolean external,
                String orgName
            ) {
                super(
                    id,
                    appId,
                    title,
                    launchUrl,
                    permissions,
                    profilePhotoId,
                    summary,
                    initials,
                    (DefaultConstructorMarker) null
                );
                Intrinsics.checkNotNullParameter(id, "id");
                Intrinsics.checkNotNullParameter(title, "title");
                Intrinsics.checkNotNullParameter(launchUrl, "launchUrl");
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                Intrinsics.checkNotNullParameter(profilePhotoId, "profilePhotoId");
                Intrinsics.checkNotNullParameter(initials, "initials");
                Intrinsics.checkNotNullParameter(visibility, "visibility");
                Intrinsics.checkNotNullParameter(orgName, "orgName");
                this.visibility = visibility;
                this.shared = shared;
                this.external = external;
                this.orgName = orgName;
            }
        }

        private final String launchUrl;
        private final List<String> permissions;
        private final String profilePhotoId;
        private final String summary;
        private final String initials;

        private LaunchableAppDetails(
            String id,
            String appId,
            String title,
            String launchUrl,
            List<String> permissions,
            String profilePhotoId,
            String summary,
            String initials
        ) {
            super(id, new AppTitle(title), appId, (DefaultConstructorMarker) null);
            this.launchUrl = launchUrl;
            this.permissions = permissions;
            this.profilePhotoId = profilePhotoId;
            this.summary = summary;
            this.initials = initials;
        }

        /**
         * Synthetic overload taking a DefaultConstructorMarker so subclasses can reach the private
         * constructor; the marker itself is ignored.
         */
        public /* synthetic */ LaunchableAppDetails(
            String id,
            String appId,
            String title,
            String launchUrl,
            List<String> permissions,
            String profilePhotoId,
            String summary,
            String initials,
            DefaultConstructorMarker defaultConstructorMarker
        ) {
            this(id, appId, title, launchUrl, permissions, profilePhotoId, summary, initials);
        }

        public final String getInitials() {
            return this.initials;
        }

        public final String getLaunchUrl() {
            return this.launchUrl;
        }

        public final String getProfilePhotoId() {
            return this.profilePhotoId;
        }

        public final String getSummary() {
            return this.summary;
        }

        /**
         * Unwraps the title text with a null check; the public AppTitle constructor already
         * rejects null, so titles made there add no new failure here.
         */
        public final String getTitleText() {
            String title = getTitle().getTitle();
            Intrinsics.checkNotNull(title);
            return title;
        }
    }

    /**
     * Title holder with an optional integer code and text; the public constructor always leaves
     * the code null and requires the text.
     */
    public static final class AppTitle {
        private final Integer code;
        private final String text;

        private AppTitle(Integer code, String text) {
            this.code = code;
            this.text = text;
        }

        public final String getTitle() {
            return text;
        }

        public AppTitle(String title) {
            this((Integer) null, title);
            // The null check follows the delegating call because Java requires this(...) first; a
            // null title still throws before construction completes.
            Intrinsics.checkNotNullParameter(title, "title");
        }
    }

    /**
     * Stores the shared id, title and app id; LaunchableAppDetails calls it through the public
     * marker overload below.
     */
    private LaunchableApp(
        String id,
        AppTitle title,
        String appId
    ) {
        this.id = id;
        this.title = title;
        this.appId = appId;
    }

    public /* synthetic */ LaunchableApp(
        String str,
        AppTitle appTitle,
        String str2,
        DefaultConstructorMarker defaultConstructorMarker
    ) {
        this(str, appTitle, str2);
    }

    /**
     * For LaunchableAppDetails instances this is the AppTitle built from the title string passed
     * to its constructor.
     */
    public final AppTitle getTitle() {
        return this.title;
    }
}
