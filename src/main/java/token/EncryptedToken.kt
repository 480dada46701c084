package token

/**
 * The access and refresh tokens as ciphertext. The database keeps exactly one row, uid 1; value
 * holds the encrypted access token.
 */
data class EncryptedToken(
    val value: String?,
    val refreshToken: String?
) {
    var uid: Int = 1

    val accessToken: String?
        get() = value
}
