/*
 * Domain model of a linked account, built from remote resources. Companion.fromResource unwraps
 * the resource's optional fields, converts any nested service through
 * LinkedAccountService.Companion, and builds the account through the mask constructor;
 * toLinkedAccounts applies it to every item of an ApiResource list. The mask constructor puts in
 * defaults bit by bit and then delegates to the full constructor. equals, hashCode and toString
 * each cover all six fields in the same order.
 */
package integration.model;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.integration.LinkedAccountResource;
import com.welleno.android.core.data.model.remote.integration.ServiceResource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A linked account.
 */
public final class LinkedAccount {

    /**
     * A companion object for converting {@code LinkedAccount} resource to {@code LinkedAccount}
     * entity.
     */
    public static final Companion Companion = new Companion(null);

    private String id;
    private String userId;
    private String externalAccountId;
    private boolean requiresReauthentication;
    /**
     * Part of equality and hashing, so a dirty copy never equals an otherwise identical clean one.
     */
    private boolean isDirty;
    private LinkedAccountService service;

    /**
     * Companion object for converting a {@code LinkedAccount} resource object to a
     * {@code LinkedAccount} entity.
     */
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * A null reauthentication flag becomes false and a null service resource gives a null
         * service. isDirty is false both as passed and through mask bit 16, so every converted
         * account starts clean. id is taken directly, not unwrapped with c().
         */
        public final LinkedAccount fromResource(LinkedAccountResource linkedAccountResource) {
            String id = linkedAccountResource.getId();
            String userId = (String) linkedAccountResource.getUserId().c();
            String externalAccountId = (String) linkedAccountResource.getExternalAccountId().c();
            Boolean reauthentication = (Boolean) linkedAccountResource.getRequiresReauthentication().c();
            boolean requiresReauthentication = reauthentication != null ? reauthentication.booleanValue() : false;
            ServiceResource serviceResource = (ServiceResource) linkedAccountResource.getService().c();
            LinkedAccountService service = serviceResource != null ? LinkedAccountService.Companion.fromResource(serviceResource) : null;
            return new LinkedAccount(
                    id,
                    userId,
                    externalAccountId,
                    requiresReauthentication,
                    false,
                    service,
                    16,
                    null);
        }

        /**
         * Presizes the list from the data's size and converts items in order; an empty list yields
         * an empty ArrayList.
         */
        public final List<LinkedAccount> toLinkedAccounts(ApiResource<List<LinkedAccountResource>> apiResource) {
            List<LinkedAccountResource> data = apiResource.getData();
            ArrayList<LinkedAccount> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
            Iterator<LinkedAccountResource> it = data.iterator();
            while (it.hasNext()) {
                arrayList.add(LinkedAccount.Companion.fromResource(it.next()));
            }
            return arrayList;
        }
    }

    public LinkedAccount(String id, String userId, String externalAccountId, boolean requiresReauthentication, boolean isDirty, LinkedAccountService service) {
        this.id = id;
        this.userId = userId;
        this.externalAccountId = externalAccountId;
        this.requiresReauthentication = requiresReauthentication;
        this.isDirty = isDirty;
        this.service = service;
    }

    /**
     * Uses the default value for every argument whose bit is set in {@code mask}.
     */
    public LinkedAccount(String id, String userId, String externalAccountId, boolean requiresReauthentication, boolean isDirty, LinkedAccountService service, int mask, DefaultConstructorMarker marker) {
        // Bit 2 clears userId, 4 externalAccountId, 8 requiresReauthentication, 16 isDirty and 32
        // service. Bit 1 is never tested, so id is always taken as given. Example: mask 16 keeps
        // everything except isDirty, which is forced to false.
        this(id, (mask & 2) != 0 ? null : userId,
                (mask & 4) != 0 ? null : externalAccountId,
                (mask & 8) != 0 ? false : requiresReauthentication, (mask & 16) != 0 ? false : isDirty,
                (mask & 32) != 0 ? null : service);
    }

    public LinkedAccount() {
        // 62 = 2+4+8+16+32 sets every bit except id's, giving id "", null strings and service, and
        // both flags false.
        this("", null, null, false, false, null, 62, null);
    }

    public final String getExternalAccountId() {
        return externalAccountId;
    }

    public final String getId() {
        return id;
    }

    public final boolean getRequiresReauthentication() {
        return requiresReauthentication;
    }

    public final LinkedAccountService getService() {
        return service;
    }

    public final String getUserId() {
        return userId;
    }

    /**
     * Compares fields with null-safe equality in declaration order and stops at the first
     * difference; service uses LinkedAccountService.equals, which compares its requirements and
     * organisation auth in depth.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LinkedAccount)) {
            return false;
        }
        LinkedAccount account = (LinkedAccount) other;
        if (!Intrinsics.areEqual(id, account.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(userId, account.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(externalAccountId, account.externalAccountId)) {
            return false;
        }
        if (requiresReauthentication != account.requiresReauthentication) {
            return false;
        }
        if (isDirty != account.isDirty) {
            return false;
        }
        if (!Intrinsics.areEqual(service, account.service)) {
            return false;
        }
        return true;
    }

    public final boolean isDirty() {
        return isDirty;
    }

    @Override
    public final int hashCode() {
        int i;
        // Folds fields with multiplier 31, a null counting as 0 and each boolean as 1 or 0. id is
        // dereferenced without a check, so it must be non-null. Example: the default account
        // hashes to 0; with only requiresReauthentication true, i8 = 31, i9 = 961, result 961.
        int hashCode = id.hashCode() * 31;
        String str = userId;
        int i2 = 0;
        if (str != null) {
            i = str.hashCode();
        } else {
            i = 0;
        }
        int i3 = (i + hashCode) * 31;
        String str2 = externalAccountId;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        int i5 = (i3 + i2) * 31;
        int i6 = requiresReauthentication ? 1 : 0;
        int i8 = (i5 + i6) * 31;
        int i4 = isDirty ? 1 : 0;
        int i9 = (i8 + i4) * 31;
        int i10 = 0;
        LinkedAccountService service2 = service;
        if (service2 != null) {
            i10 = service2.hashCode();
        }
        return i9 + i10;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LinkedAccount(id=");
        sb.append(id);
        sb.append(", userId=");
        sb.append(userId);
        sb.append(", externalAccountId=");
        sb.append(externalAccountId);
        sb.append(", requiresReauthentication=");
        sb.append(requiresReauthentication);
        sb.append(", isDirty=");
        sb.append(isDirty);
        sb.append(", service=");
        sb.append(service);
        sb.append(")");
        return sb.toString();
    }
}
