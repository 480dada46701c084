/*
 * Data one chip exposes: its id, display label, initials, photo id and membership.
 */
package com.welleno.android.ui.feed.altefen.chips;

import com.welleno.android.core.data.model.ui.IdItem;

public interface ChipItem extends IdItem {
	String getLabel();
	@Override
	String getId();
	String getInitials();
	String getProfilePhotoId();
	Boolean isMember();
}
