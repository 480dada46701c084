/*
 * Holds one contact shown as a chip, with value equality over all eight fields. The id is the only
 * required value and can be replaced later through setId; the other fields are fixed at
 * construction. The mask constructor fills in defaults for omitted arguments, and the companion
 * uses it to build chips from picker items.
 */
package com.welleno.android.ui.feed.altefen.chips;

import com.welleno.android.core.data.model.ui.base.PickerItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContactChip implements ChipItem {

	public static final Companion Companion = new Companion(null);

	/**
	 * Never null, because both the constructor and setId reject null; changing it also changes
	 * equals and hashCode.
	 */
	private String chipId;
	private final String directChatId;
	private final String label;
	private final Integer labelRes;
	private final String initials;
	private final String profilePhotoId;
	private final Boolean member;
	private final String subtitle;

	public ContactChip(String id, String directChatId2, String str2, Integer num, String str3, String str4, Boolean bool, String str5) {
		Intrinsics.checkNotNullParameter(id, "id");
		chipId =id;

		directChatId = directChatId2;
		label = str2;
		labelRes = num;
		initials = str3;
		profilePhotoId = str4;
		member = bool;
		subtitle= str5;
	}

	@Override
	public String getId() {
		return this.chipId;
	}

	@Override
	public String getInitials() {
		return this.initials;
	}

	@Override
	public String getLabel() {
		return this.label;
	}

	@Override
	public String getProfilePhotoId() {
		return this.profilePhotoId;
	}

	@Override
	public void setId(String str) {
		Intrinsics.checkNotNullParameter(str, "<set-?>");
		chipId = str;
	}

	@Override
	public Boolean isMember() {
		return member;
	}

	/**
	 * Each bit of i marks an argument to replace with its default: bit 1 gives the id an empty
	 * string, and bits 2 through 128 give null to the other seven arguments in order.
	 */
	public ContactChip(String str, String directChatId2, String str2, Integer num, String str3, String str4, Boolean bool, String str5, int i, DefaultConstructorMarker defaultConstructorMarker) {
		this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? null : directChatId2, (i & 4) != 0 ? null :
				str2, (i & 8) != 0 ? null : num, (i & 16) != 0 ? null : str3, (i & 32) != 0
				? null : str4, (i & 64) != 0 ? null : bool, (i & 128) != 0 ? null : str5);
	}

	public ContactChip() {
		// Mask 255 sets all eight bits, so this chip has an empty id and every other field null.
		this((String) null, (String) null, (String) null, (Integer) null, (String) null, (String) null, (Boolean) null, (String) null, 255, (DefaultConstructorMarker) null);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ContactChip)) {
			return false;
		}
		ContactChip contactChip = (ContactChip) obj;
		// Compares every field, including ones without getters such as directChatId and subtitle,
		// so two chips with the same id can still be unequal.
		return Intrinsics.areEqual(this.chipId, contactChip.chipId) && Intrinsics.areEqual(this.directChatId, contactChip.directChatId)
				&& Intrinsics.areEqual(this.label, contactChip.label) && Intrinsics.areEqual(this.labelRes, contactChip.labelRes)
				&& Intrinsics.areEqual(this.initials, contactChip.initials) && Intrinsics.areEqual(this.profilePhotoId, contactChip.profilePhotoId)
				&& Intrinsics.areEqual(this.member, contactChip.member) && Intrinsics.areEqual(this.subtitle, contactChip.subtitle);
	}

	@Override
	public int hashCode() {
		// Uses a 31-multiplier chain over the fields in declaration order, with each null field
		// adding 0; chipId needs no null test.
		int hashCode = this.chipId.hashCode() * 31;
		String str = this.directChatId;
		int i = 0;
		int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
		String label = this.label;
		int hashCode3 = (hashCode2 + (label == null ? 0 : label.hashCode())) * 31;
		Integer num = this.labelRes;
		int hashCode4 = (hashCode3 + (num == null ? 0 : num.hashCode())) * 31;
		String initials = this.initials;
		int hashCode5 = (hashCode4 + (initials == null ? 0 : initials.hashCode())) * 31;
		String profilePhotoId = this.profilePhotoId;
		int hashCode6 = (hashCode5 + (profilePhotoId == null ? 0 : profilePhotoId.hashCode())) * 31;
		Boolean bool = this.member;
		int hashCode7 = (hashCode6 + (bool == null ? 0 : bool.hashCode())) * 31;
		String subtitle = this.subtitle;
		if (subtitle != null) {
			i = subtitle.hashCode();
		}
		return hashCode7 + i;
	}

	@Override
	public String toString() {
		String str = this.chipId;
		String directChatId = this.directChatId;
		String label = this.label;
		Integer num = this.labelRes;
		String initials = this.initials;
		String profilePhotoId = this.profilePhotoId;
		Boolean bool = this.member;
		String subtitle = this.subtitle;
		// Lists all eight fields, reporting member under the name isMember.
		return "ContactChip(id=" + str + ", directChatId=" + directChatId + ", label=" + label + ", " +
				"labelRes=" + num +
				", initials=" + initials + ", profilePhotoId=" + profilePhotoId + ", isMember=" + bool + ", " +
				"subtitle=" + subtitle + ")";
	}

	public static final class Companion {

		public final ContactChip fromPickerItem(PickerItem item) {
			Intrinsics.checkNotNullParameter(item, "item");
			// Mask 138 is 2 + 8 + 128, so directChatId, labelRes and subtitle take their null
			// defaults, while id, title as label, initials, photo id and membership come from the
			// item.
			return new ContactChip(item.getId(), (String) null, item.getTitle(), (Integer) null, item.getInitials(), item.getProfilePhotoId(), item.isMember(), (String) null, 138, (DefaultConstructorMarker) null);
		}

		private Companion() {
		}

		public Companion(DefaultConstructorMarker companion) {
			this();
		}
	}
}
