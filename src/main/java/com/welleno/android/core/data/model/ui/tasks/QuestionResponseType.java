/*
 * Maps three question response kinds to their wire strings and back. forType can be called
 * statically or through the Companion instance. It compares the input exactly and case-sensitively
 * against each constant's type, and returns the matching constant or null.
 */
package com.welleno.android.core.data.model.ui.tasks;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum  QuestionResponseType {
    ENPS("enps"),
    AGREEMENT_LEVEL("agreement_level"),
    TEXT("text");


    private final String type;

    public final String getType() {
        return this.type;
    }

    QuestionResponseType(String type) {
        this.type = type;
    }

    /**
     * The Companion instance that the static forType delegates to, so Java and Kotlin callers get
     * the same lookup.
     */
    public static final QuestionResponseType.Companion Companion = new QuestionResponseType.Companion((DefaultConstructorMarker)null);

    /** Companion.forType as a static call (Kotlin callers write QuestionResponseType.forType). */
    public static QuestionResponseType forType(String type) {
        return Companion.forType(type);
    }

    public static final class Companion {
        public final  QuestionResponseType forType(String type) {
            QuestionResponseType ENPS = QuestionResponseType.ENPS;
            // Checks run in the order ENPS, AGREEMENT_LEVEL, TEXT. Intrinsics.areEqual tolerates
            // null, so "text" returns TEXT, while "Text" or a null input returns null instead of
            // throwing.
            return !Intrinsics.areEqual(type, QuestionResponseType.ENPS.getType()) ? (!Intrinsics.areEqual(type, QuestionResponseType.AGREEMENT_LEVEL.getType()) ? (!Intrinsics.areEqual(type, QuestionResponseType.TEXT.getType()) ? null : QuestionResponseType.TEXT) : QuestionResponseType.AGREEMENT_LEVEL) : ENPS;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
