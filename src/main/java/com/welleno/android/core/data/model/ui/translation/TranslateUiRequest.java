/*
 * Holds the source text, hash, detected language and markdown flag of content to translate. Two
 * subclasses add the id of a feed event or of a message. toRequest bridges to the remote layer: it
 * copies the stored fields into a TranslateRequest along with the target language the caller
 * passes. Every field is final and set once in the constructor.
 */
package com.welleno.android.core.data.model.ui.translation;

import com.welleno.android.core.data.model.remote.translate.TranslateRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public abstract class TranslateUiRequest { private final String detectedLanguage;
    private final String hash;
    private final String text;
    private final boolean isMarkdown;

    private TranslateUiRequest(String text, String hash, String detectedLanguage, boolean isMarkdown) {
        this.text = text;
        this.hash = hash;
        this.detectedLanguage = detectedLanguage;
        this.isMarkdown = isMarkdown;
    }



    @NotNull
    public final String getDetectedLanguage() {
        return this.detectedLanguage;
    }

    @NotNull
    public final String getHash() {
        return this.hash;
    }

    @NotNull
    public final String getText() {
        return this.text;
    }

    public final boolean isMarkdown() {
        return this.isMarkdown;
    }

    @NotNull
    public final TranslateRequest toRequest(@NotNull String toLanguage) {
        // The argument order differs from the constructor's: detectedLanguage first, then
        // toLanguage, text, hash and isMarkdown. Reordering them would put the wrong value in the
        // source or target language.
        return new TranslateRequest(this.detectedLanguage, toLanguage, this.text, this.hash, this.isMarkdown);
    }

    /**
     * Only forwards to the private constructor; the marker is unused. Message reaches the base
     * class through this overload, passing null.
     */
    public TranslateUiRequest(String text, String hash, String detectedLanguage, boolean isMarkdown, DefaultConstructorMarker marker) {
        this(text, hash, detectedLanguage, isMarkdown);
    }

    public static final class FeedEvent extends TranslateUiRequest {
        @NotNull
        private final String eventId;

        @NotNull
        public final String getEventId() {
            return this.eventId;
        }

        public FeedEvent(@NotNull String eventId, String text, String hash, String detectedLanguage, boolean isMarkdown) {
            // Nested classes may call the private four-argument constructor directly, so FeedEvent
            // skips the marker overload that Message uses. Both paths end in the same assignments.
            super( text, hash, detectedLanguage, isMarkdown);
            this.eventId = eventId;
        }


    }

    public static final class Message extends TranslateUiRequest {
        @NotNull
        private final String messageId;

        @NotNull
        public final String getMessageId() {
            return this.messageId;
        }

        // isMarkdown defaults to false when bit 16 of mask is set
        public Message(String messageId, String text, String hash, String detectedLanguage, boolean isMarkdown, int mask, DefaultConstructorMarker marker) {
            // Only isMarkdown has a fallback here; other mask bits are ignored. With mask 16 and
            // isMarkdown true the result is false, while mask 15 keeps true because 15 & 16 is 0.
            this(messageId, text, hash, detectedLanguage, (mask & 16) != 0 ? false : isMarkdown);
        }

        public Message(@NotNull String messageId, String text, String hash, String detectedLanguage, boolean isMarkdown) {
            super(text, hash, detectedLanguage, isMarkdown, (DefaultConstructorMarker)null);
            this.messageId = messageId;
        }


    }
}
