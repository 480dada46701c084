/*
 * Immutable holder for four lists of recipient ids (users, apps, groups and aliases), each exposed
 * by a getter.
 */
package app.sync2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RecipientLists {

    private final List<String> apps;
    private final List<String> groups;
    private final List<String> aliases;
    private final List<String> users;

    /**
     * Rejects null for every list; the references are kept as given, so later changes to a list
     * passed in show through the getters.
     */
    public RecipientLists(List<String> users, List<String> apps, List<String> groups, List<String> aliases) {
        Intrinsics.checkNotNullParameter(users, "users");
        Intrinsics.checkNotNullParameter(apps, "apps");
        Intrinsics.checkNotNullParameter(groups, "groups");
        Intrinsics.checkNotNullParameter(aliases, "aliases");
        this.users = users;
        this.apps = apps;
        this.groups = groups;
        this.aliases = aliases;
    }

    public final List<String> getUsers() {
        return this.users;
    }

    public final List<String> getApps() {
        return this.apps;
    }

    public final List<String> getGroups() {
        return this.groups;
    }

    public final List<String> getAliases() {
        return this.aliases;
    }
}
