/*
 * Keeps the translation state of a single message, keyed by message id and hash: the translated
 * text, its language and direction, and loading and error flags. The Companion Factory builds
 * placeholders that hold only id, hash and flags, or complete results copied from a
 * TranslateResponse with both flags cleared. Every field is final, and equals, hashCode and
 * toString cover all seven.
 */
package translation;

import com.welleno.android.core.data.model.remote.translate.TranslateResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MessageTranslationMetaEntity {
    /**
     * Shared Factory instance, created through the marker constructor because the no-arg one is
     * private.
     */
    public static final Factory Companion = new Factory(null);
    private final String id;
    private final String hash;
    private final String language;
    private final String direction;
    private final String text;
    private final boolean hasError;
    private final boolean isLoading;

    public final String getId() {
        return this.id;
    }

    public final String getHash() {
        return this.hash;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getDirection() {
        return this.direction;
    }

    public final String getText() {
        return this.text;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final boolean getHasError() {
        return this.hasError;
    }

    /**
     * Fails fast on a null id or hash; language, direction and text accept null, which
     * placeholders rely on.
     */
    public MessageTranslationMetaEntity(String id, String hash, String language, String direction, String text, boolean hasError, boolean isLoading) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(hash, "hash");
        this.id = id;
        this.hash = hash;
        this.language = language;
        this.direction = direction;
        this.text = text;
        this.hasError = hasError;
        this.isLoading = isLoading;
    }

    // Leaves language, direction and text null when flagged in mask.
    public /* synthetic */ MessageTranslationMetaEntity(String id, String hash, String language, String direction, String text, boolean hasError, boolean isLoading, int mask, DefaultConstructorMarker marker) {
        // Bit 4 drops language, bit 8 drops direction and bit 16 drops text; mask 20, for
        // instance, keeps direction but nulls the other two.
        this(id, hash, (mask & 4) != 0 ? null : language, (mask & 8) != 0 ? null : direction, (mask & 16) != 0 ? null : text, hasError, isLoading);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessageTranslationMetaEntity)) {
            return false;
        }
        MessageTranslationMetaEntity messageTranslationMetaEntity = (MessageTranslationMetaEntity) other;
        // Nulls compare equal through Intrinsics.areEqual, so placeholders differ only by id, hash
        // or flags.
        if (!Intrinsics.areEqual(this.id, messageTranslationMetaEntity.id) || !Intrinsics.areEqual(this.hash, messageTranslationMetaEntity.hash) || !Intrinsics.areEqual(this.language, messageTranslationMetaEntity.language) || !Intrinsics.areEqual(this.direction, messageTranslationMetaEntity.direction) || !Intrinsics.areEqual(this.text, messageTranslationMetaEntity.text) || this.hasError != messageTranslationMetaEntity.hasError || this.isLoading != messageTranslationMetaEntity.isLoading) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each null string contributes 0 and each flag 1 or 0 before the next multiply by 31;
        // isLoading comes last and is added without a final multiply.
        int result = ((this.id.hashCode() * 31) + this.hash.hashCode()) * 31;
        String language = this.language;
        int languageResult = (result + (language == null ? 0 : language.hashCode())) * 31;
        String direction = this.direction;
        int directionResult = (languageResult + (direction == null ? 0 : direction.hashCode())) * 31;
        String text = this.text;
        int textResult = (directionResult + (text != null ? text.hashCode() : 0)) * 31;
        boolean hasError = this.hasError;
        int errorHash = hasError ? 1 : 0;
        int errorResult = (textResult + errorHash) * 31;
        boolean isLoading = this.isLoading;
        return errorResult + (isLoading ? 1 : 0);
    }

    @Override
    public String toString() {
        return "MessageTranslationMetaEntity(id=" + this.id + ", hash=" + this.hash + ", language=" + this.language + ", direction=" + this.direction + ", text=" + this.text + ", hasError=" + this.hasError + ", isLoading=" + this.isLoading + ")";
    }

    public static final class Factory {
        public /* synthetic */ Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        // Both flags default to false when flagged in mask.
        public static MessageTranslationMetaEntity create$default(Factory factory, String messageId, String hash, boolean isLoading, boolean hasError, int mask, Object unused) {
            if ((mask & 4) != 0) {
                isLoading = false;
            }
            if ((mask & 8) != 0) {
                hasError = false;
            }
            return factory.create(messageId, hash, isLoading, hasError);
        }

        public final MessageTranslationMetaEntity create(String messageId, String hash, boolean isLoading, boolean hasError) {
            Intrinsics.checkNotNullParameter(messageId, "messageId");
            Intrinsics.checkNotNullParameter(hash, "hash");
            // The constructor puts hasError before isLoading, the reverse of create's parameters,
            // so they are swapped here; mask 28 sets all three of bits 4, 8 and 16.
            return new MessageTranslationMetaEntity(messageId, hash, null, null, null, hasError, isLoading, 28, null);
        }

        public final MessageTranslationMetaEntity fromResponse(TranslateResponse translateResponse, String messageId) {
            Intrinsics.checkNotNullParameter(translateResponse, "translateResponse");
            Intrinsics.checkNotNullParameter(messageId, "messageId");
            // The response fills hash, language, direction and text, and both flags start false; a
            // null hash would be rejected by the constructor.
            return new MessageTranslationMetaEntity(messageId, translateResponse.getHash(), translateResponse.getLang(), translateResponse.getDir(), translateResponse.getText(), false, false);
        }
    }
}
