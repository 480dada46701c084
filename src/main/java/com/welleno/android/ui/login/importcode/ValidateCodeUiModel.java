/*
 * Immutable value holding a validated code and two flags from the response, with equals, hashCode
 * and toString over all three fields.
 */
package com.welleno.android.ui.login.importcode;

import kotlin.jvm.internal.Intrinsics;

public final class ValidateCodeUiModel {
    private final String importCode;
    private final boolean isOtpSentToPhone;
    private final boolean requiresContactDetails;

    public ValidateCodeUiModel(boolean requiresContactDetails, String importCode, boolean isOtpSentToPhone) {
        // importCode must be non-null, because hashCode calls it directly.
        Intrinsics.checkNotNullParameter(importCode, "importCode");
        this.requiresContactDetails = requiresContactDetails;
        this.importCode = importCode;
        this.isOtpSentToPhone = isOtpSentToPhone;
    }

    public final String getImportCode() {
        return this.importCode;
    }

    public final boolean getRequiresContactDetails() {
        return this.requiresContactDetails;
    }

    public final boolean isOtpSentToPhone() {
        return this.isOtpSentToPhone;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValidateCodeUiModel)) {
            return false;
        }
        ValidateCodeUiModel validateCodeUiModel = (ValidateCodeUiModel) obj;
        // Two models are equal only when both flags match and the codes are equal strings.
        return this.requiresContactDetails == validateCodeUiModel.requiresContactDetails && Intrinsics.areEqual(this.importCode, validateCodeUiModel.importCode) && this.isOtpSentToPhone == validateCodeUiModel.isOtpSentToPhone;
    }

    @Override
    public int hashCode() {
        // Each boolean counts as 1 or 0 in the 31-multiplier scheme. For requiresContactDetails
        // true, importCode "A" (hash 65) and OTP false, the result is (1*31 + 65)*31 + 0 = 2976.
        // Large string hashes wrap around int as usual.
        int hashCode = ((this.requiresContactDetails ? 1 : 0) * 31 + this.importCode.hashCode()) * 31;
        return hashCode + (this.isOtpSentToPhone ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ValidateCodeUiModel(requiresContactDetails=" + this.requiresContactDetails + ", importCode=" + this.importCode + ", isOtpSentToPhone=" + this.isOtpSentToPhone + ')';
    }
}
