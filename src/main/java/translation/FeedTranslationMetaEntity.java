/*
 * Holds one item's translation state: the item id and hash, the translated text with its language
 * and direction, and loading and error flags. Factory, exposed as Companion, makes either a
 * placeholder with only id, hash and flags, or a finished result copied from a TranslateResponse
 * with both flags false. Instances are immutable and compare, hash and print by all seven fields.
 */
package translation;

import com.welleno.android.core.data.model.remote.translate.TranslateResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FeedTranslationMetaEntity {
    /**
     * Shared Factory instance, built through the marker constructor because the no-arg one is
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
     * id and hash must be non-null and fail fast otherwise; language, direction and text accept
     * null.
     */
    public FeedTranslationMetaEntity(String id, String hash, String language, String direction, String text, boolean hasError, boolean isLoading) {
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
    public /* synthetic */ FeedTranslationMetaEntity(String id, String hash, String language, String direction, String text, boolean hasError, boolean isLoading, int mask, DefaultConstructorMarker marker) {
        // Bits 4, 8 and 16 null out language, direction and text respectively; mask 12, for
        // example, nulls language and direction and keeps text.
        this(id, hash, (mask & 4) != 0 ? null : language, (mask & 8) != 0 ? null : direction, (mask & 16) != 0 ? null : text, hasError, isLoading);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedTranslationMetaEntity)) {
            return false;
        }
        FeedTranslationMetaEntity feedTranslationMetaEntity = (FeedTranslationMetaEntity) other;
        // Intrinsics.areEqual treats two nulls as equal, so two placeholders with the same id,
        // hash and flags are equal.
        if (!Intrinsics.areEqual(this.id, feedTranslationMetaEntity.id) || !Intrinsics.areEqual(this.hash, feedTranslationMetaEntity.hash) || !Intrinsics.areEqual(this.language, feedTranslationMetaEntity.language) || !Intrinsics.areEqual(this.direction, feedTranslationMetaEntity.direction) || !Intrinsics.areEqual(this.text, feedTranslationMetaEntity.text) || this.hasError != feedTranslationMetaEntity.hasError || this.isLoading != feedTranslationMetaEntity.isLoading) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Null strings add 0 and each flag adds 1 or 0, so for a placeholder only id, hash and the
        // two flags change the hash.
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
        return "FeedTranslationMetaEntity(id=" + this.id + ", hash=" + this.hash + ", language=" + this.language + ", direction=" + this.direction + ", text=" + this.text + ", hasError=" + this.hasError + ", isLoading=" + this.isLoading + ")";
    }

    public static final class Factory {
        public /* synthetic */ Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        // Both flags default to false when flagged in mask.
        public static FeedTranslationMetaEntity create$default(Factory factory, String eventId, String hash, boolean isLoading, boolean hasError, int mask, Object unused) {
            if ((mask & 4) != 0) {
                isLoading = false;
            }
            if ((mask & 8) != 0) {
                hasError = false;
            }
            return factory.create(eventId, hash, isLoading, hasError);
        }

        public final FeedTranslationMetaEntity create(String eventId, String hash, boolean isLoading, boolean hasError) {
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            Intrinsics.checkNotNullParameter(hash, "hash");
            // create takes isLoading before hasError but the constructor wants hasError first, so
            // the two are swapped here to match; mask 28 = 4 + 8 + 16 nulls language, direction
            // and text.
            return new FeedTranslationMetaEntity(eventId, hash, null, null, null, hasError, isLoading, 28, null);
        }

        public final FeedTranslationMetaEntity fromResponse(TranslateResponse translateResponse, String eventId) {
            Intrinsics.checkNotNullParameter(translateResponse, "translateResponse");
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            // Both flags are false, marking a result that is neither loading nor failed; a null
            // hash from the response would fail the constructor's check.
            return new FeedTranslationMetaEntity(eventId, translateResponse.getHash(), translateResponse.getLang(), translateResponse.getDir(), translateResponse.getText(), false, false);
        }
    }
}
