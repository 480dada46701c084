/*
 * Adds one abstract lookup, which returns a single EncryptedToken, to BlinkDao over that type.
 */
package com.welleno.android.core.data.local.dao;

import token.EncryptedToken;

public abstract class EncryptedTokenDao extends BlinkDao<EncryptedToken> {
  public abstract EncryptedToken token();
}
