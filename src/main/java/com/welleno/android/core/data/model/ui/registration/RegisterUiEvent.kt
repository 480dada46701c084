/*
 * Carries the chosen registration option, one of the companion's integer codes, together with the
 * entered email.
 */
package com.welleno.android.core.data.model.ui.registration

data class RegisterUiEvent(
    val registerOption: Int,
    val email: String,
) {

    companion object {
        const val CONTINUE = 114
        const val GOOGLE = 115
        const val OFFICE365 = 116
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class RegisterOption
}
