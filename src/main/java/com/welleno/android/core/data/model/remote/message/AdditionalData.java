package com.welleno.android.core.data.model.remote.message;

/**
 * Declares no members, so it only gives implementing types a common type.
 */
public interface AdditionalData {
}
