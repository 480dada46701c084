/*
 * Immutable list entry pairing a LinkedAccount with a display name and id, exposed through
 * NamedItem. equals and hashCode use all three fields, so items with the same account, name and id
 * are interchangeable.
 */
package linkedaccounts;

import integration.model.LinkedAccount;

import kotlin.jvm.internal.Intrinsics;

public final class LinkedAccountItem implements NamedItem {
    private final LinkedAccount linkedAccount;
    private final String accountName;
    private final String accountId;

    public LinkedAccountItem(LinkedAccount linkedAccount, String name, String id) {
        // linkedAccount and id fail fast when null; name is allowed to be null.
        Intrinsics.checkNotNullParameter(linkedAccount, "linkedAccount");
        Intrinsics.checkNotNullParameter(id, "id");
        this.linkedAccount = linkedAccount;
        this.accountName = name;
        this.accountId = id;
    }

    public final LinkedAccount getLinkedAccount() {
        return this.linkedAccount;
    }

    @Override
    public String getId() {
        return this.accountId;
    }

    @Override
    public String getName() {
        return this.accountName;
    }

    @Override
    public int hashCode() {
        int accountHash = this.linkedAccount.hashCode();
        int nameHash = this.accountName == null ? 0 : this.accountName.hashCode();
        // Standard 31-multiplier combination over account, name and id, with a null name counting
        // as 0; e.g. account hash 1, null name and id hash 5 give 5 + (0 + 1 * 31) * 31 = 966.
        return this.accountId.hashCode() + ((nameHash + (accountHash * 31)) * 31);
    }

    @Override
    public String toString() {
        LinkedAccount linkedAccount = this.linkedAccount;
        String name = this.accountName;
        String id = this.accountId;
        return "LinkedAccountItem(linkedAccount=" + linkedAccount + ", name=" + name + ", id=" + id + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LinkedAccountItem)) {
            return false;
        }
        LinkedAccountItem linkedAccountItem = (LinkedAccountItem) other;
        // areEqual is null-safe, which matters for the nullable name.
        return Intrinsics.areEqual(this.linkedAccount, linkedAccountItem.linkedAccount) && Intrinsics.areEqual(this.accountName, linkedAccountItem.accountName) && Intrinsics.areEqual(this.accountId, linkedAccountItem.accountId);
    }
}
